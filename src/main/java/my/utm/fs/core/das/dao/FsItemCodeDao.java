/*
 * Declares queries and writes for FsItemCode entries, which are reached by parent, as roots, by
 * FsItemCodeType, by code or by FsSodoCode. The find overloads combine optional type, id and name
 * filters with firstResult and maxResults paging, and count overloads mirror most of those
 * filters.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsItemCodeType;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsItemCodeDao {

    List<FsItemCode> findByParent(FsItemCode parent);

    List<FsItemCode> findRoots();

    List<FsItemCode> findRoots(FsItemCodeType type);

    List<FsItemCode> find(Integer firstResult, Integer maxResults);

    List<FsItemCode> find(Integer id, Integer firstResult, Integer maxResults);

    List<FsItemCode> find(FsItemCodeType type, Integer firstResult, Integer maxResults);

    List<FsItemCode> find(FsItemCodeType type, String name, Integer firstResult,
        Integer maxResults);

    List<FsItemCode> find(Integer id, String name, Integer firstResult,
        Integer maxResults);

    List<FsItemCode> find(FsItemCodeType type, Integer id, Integer firstResult,
        Integer maxResults);

    List<FsItemCode> find(FsItemCodeType type, Integer id, String name,
        Integer firstResult, Integer maxResults);

    Integer count();

    /**
     * Counts entries of one FsItemCodeType; pair with find(type, firstResult, maxResults) to size
     * its pages.
     */
    Integer count(FsItemCodeType fcBP);

    Integer count(FsItemCode parent);

    Integer count(FsItemCodeType type, String name);

    Integer count(Integer id, String name);

    Integer count(FsItemCodeType type, Integer id);

    Integer count(FsItemCodeType type, Integer id, String name);

    /**
     * Boolean check for children, for callers that need no list from findByParent.
     */
    boolean hasChildren(FsItemCode fcItem);

    FsItemCode findById(Long id);

    FsItemCode findByCode(String code);

    /**
     * Returns a list with no paging arguments, unlike the other filtered finds.
     */
    List<FsItemCode> find(FsSodoCode sodoDesc);

    /**
     * save, update and deactivate all take the acting FsUser and return an FsItemCode.
     */
    FsItemCode save(FsItemCode fcItem, FsUser usr);

    FsItemCode update(FsItemCode fcItem, FsUser usr);

    FsItemCode deactivate(FsItemCode fcItem, FsUser usr);
}
