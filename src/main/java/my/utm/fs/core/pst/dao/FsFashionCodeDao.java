/*
 * Declares lookups over a tree of fashion codes: children by parent, roots, single codes by id or
 * code, and paged searches filtered by level and/or code, each with a count overload taking the
 * same filters. Writes go through save, update and deactivate, each given the acting user.
 */
package my.utm.fs.core.pst.dao;

import java.util.List;

import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pst.model.FsFashionCode;

public interface FsFashionCodeDao {
    List<FsFashionCode> findByParent(FsFashionCode parent);
    List<FsFashionCode> findRoots();

    List<FsFashionCode> find(Integer firstResult, Integer maxResults);
    List<FsFashionCode> find(Integer level, Integer firstResult, Integer maxResults);
    List<FsFashionCode> find(String code, Integer firstResult, Integer maxResults);
    List<FsFashionCode> find(String code, Integer level, Integer firstResult, Integer maxResults);

    Integer count();
    Integer count(FsFashionCode parent);
    Integer count(String code);
    Integer count(Integer level);
    Integer count(String code, Integer level);

    boolean hasChildren(FsFashionCode parent);
    FsFashionCode findById(Long id);
    FsFashionCode findByCode(String code);

    FsFashionCode save(FsFashionCode fashionCode, FsUser user);
    FsFashionCode update(FsFashionCode fashionCode, FsUser user);
    FsFashionCode deactivate(FsFashionCode fashionCode, FsUser user);
}
