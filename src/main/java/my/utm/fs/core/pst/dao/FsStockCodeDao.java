/*
 * Declares access to a tree of stock codes: roots (optionally limited to one FsStockCodeType),
 * children by parent, and paged searches that combine type, level and keyword across several
 * overloads, with count overloads for most combinations. A stock code list can also be looked up
 * from an FsSodoCode, and writes take the acting user.
 */
package my.utm.fs.core.pst.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pst.model.FsStockCode;
import my.utm.fs.core.pst.model.FsStockCodeType;

public interface FsStockCodeDao {
    List<FsStockCode> findByParent(FsStockCode parent);
    List<FsStockCode> findRoots();
    /**
     * The FsStockCodeType argument is named country here and in several finders but type in two
     * count overloads; it is the same parameter type throughout.
     */
    List<FsStockCode> findRoots(FsStockCodeType country);

    List<FsStockCode> find(Integer firstResult, Integer maxResults);
    List<FsStockCode> find(Integer level, Integer firstResult, Integer maxResults);
    List<FsStockCode> find(FsStockCodeType country, Integer firstResult, Integer maxResults);
    List<FsStockCode> find(FsStockCodeType country, String keyword, Integer firstResult, Integer maxResults);
    List<FsStockCode> find(Integer level, String keyword, Integer firstResult, Integer maxResults);
    List<FsStockCode> find(FsStockCodeType country, Integer level, Integer firstResult, Integer maxResults);
    List<FsStockCode> find(FsStockCodeType country, Integer level, String keyword, Integer firstResult, Integer maxResults);


    Integer count();
    Integer count(FsStockCodeType country);
    Integer count(FsStockCode parent);
    Integer count(FsStockCodeType country, String keyword);
    Integer count(Integer level, String keyword);
    Integer count(FsStockCodeType type, Integer level);
    Integer count(FsStockCodeType type, Integer level, String keyword);

    boolean hasChildren(FsStockCode stockCode);
    FsStockCode findById(Long id);
    FsStockCode findByCode(String code);
    List<FsStockCode> find(FsSodoCode sodoCode);

    FsStockCode save(FsStockCode stockCode, FsUser user);
    FsStockCode update(FsStockCode stockCode, FsUser user);
    FsStockCode deactivate(FsStockCode stockCode, FsUser user);
}
