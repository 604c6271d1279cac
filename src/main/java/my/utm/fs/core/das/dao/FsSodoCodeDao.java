/*
 * Declares access to FsSodoCode entries, which form a tree through a parent of the same type and
 * are also listed by level. It declares root, child and level queries, paged searches with counts,
 * and changes that take the acting FsUser. It also looks up FsSodoMap by item code and,
 * optionally, campus, and finds a campus's bank code.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsAccountCode;
import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.FsSodoMap;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsSodoCodeDao {
    FsSodoCode findById(final Long id);

    FsSodoCode findByCode(final String code);

    /**
     * Unpaged children of one parent; find(parent, start, limit) and count(parent) page the same
     * set.
     */
    List<FsSodoCode> findByParent(final FsSodoCode parent);

    List<FsSodoCode> findRoots();

    /**
     * Roots narrowed to one FsAccountCode.
     */
    List<FsSodoCode> findRoots(final FsAccountCode accountCode);

    List<FsSodoCode> find(final Integer start, final Integer limit);

    /**
     * findLevel12 and findLevel23 take no arguments and return fixed sets whose meaning is not
     * stated here; the find and count overloads with Integer level take any level.
     */
    List<FsSodoCode> findLevel12();

    List<FsSodoCode> findLevel23();

    List<FsSodoCode> find(final Integer level, final Integer start, final Integer limit);

    List<FsSodoCode> find(final FsSodoCode parent, final Integer start, final Integer limit);

    List<FsSodoCode> find(final String search, final Integer start, final Integer limit);

    List<FsSodoCode> find(final Integer level, final String search, final Integer start, final Integer limit);

    Integer count();

    Integer count(final FsSodoCode parent);

    Integer count(final String search);

    Integer count(final Integer level, final String search);

    /**
     * Answers whether the entry has children.
     */
    boolean hasChildren(final FsSodoCode entity);
    FsSodoCode save(final FsSodoCode entity, final FsUser actor);
    FsSodoCode update(final FsSodoCode entity, final FsUser actor);
    FsSodoCode deactivate(final FsSodoCode entity, final FsUser actor);
    void remove(final FsSodoCode entity, final FsUser actor);

    /**
     * Maps an FsItemCode to its FsSodoMap, with or without a campus.
     */
    FsSodoMap findSodoMap(final FsItemCode entity);
    FsSodoMap findSodoMap(final FsItemCode entity, final FsCampus campus);
    FsSodoCode findBankSodo(final FsCampus campus);
}
