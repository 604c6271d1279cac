/*
 * Declares the persistence contract for FsRevisionCode records arranged as a tree. findRoots and
 * findByParent walk the tree, and count(parent) and hasChildren check a node's children. The typed
 * find overloads narrow results by FsRevisionCodeType, level and filter, with paging. Writes take
 * the acting FsUser.
 */
package my.utm.fs.core.mgj.dao;

import java.util.List;

import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.mgj.model.FsRevisionCode;
import my.utm.fs.core.mgj.model.FsRevisionCodeType;

public interface FsRevisionCodeDao {

    List<FsRevisionCode> findByParent(FsRevisionCode parent);

    List<FsRevisionCode> findRoots();

    List<FsRevisionCode> find(FsRevisionCodeType type, Integer firstResult,
            Integer maxResults);

    /**
     * level is a boxed Integer; the filtered overload pairs with count(type, level, filter) for
     * paged totals.
     */
    List<FsRevisionCode> find(FsRevisionCodeType type, Integer level,
            Integer firstResult, Integer maxResults);

    List<FsRevisionCode> find(FsRevisionCodeType type, Integer level,
            String filter, Integer firstResult, Integer maxResults);

    Integer count();

    Integer count(FsRevisionCode parent);

    Integer count(FsRevisionCodeType type);

    Integer count(FsRevisionCodeType type, Integer level, String filter);

    boolean hasChildren(FsRevisionCode revisionCode);

    FsRevisionCode findById(Long id);

    FsRevisionCode findByCode(String code);

    FsRevisionCode save(FsRevisionCode revisionCode, FsUser user);

    FsRevisionCode update(FsRevisionCode revisionCode, FsUser user);

    FsRevisionCode deactivate(FsRevisionCode revisionCode, FsUser user);

}
