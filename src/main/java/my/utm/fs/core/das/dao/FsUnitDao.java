/*
 * Declares access to FsUnit records by id or code. It declares lists filtered by name, by
 * FsCostCenter or by both, with counts, an existence check, and changes that take the acting
 * FsUser.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsUnit;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsUnitDao {
    FsUnit findById(final Long id);

    FsUnit findByCode(final String code);

    List<FsUnit> find();

    List<FsUnit> find(final Integer start, final Integer limit);

    List<FsUnit> find(final String name, final Integer start, final Integer limit);

    List<FsUnit> find(final FsCostCenter costCenter, final Integer start, final Integer limit);

    /**
     * Combines the name and cost center filters; count(search, costCenter) is the matching total.
     */
    List<FsUnit> find(final String name, final FsCostCenter costCenter, final Integer start, final Integer limit);

    Integer count();

    Integer count(final String search);

    Integer count(final String search, final FsCostCenter costCenter);
    /**
     * Boolean answer for a search string, alongside count(search).
     */
    boolean isExist(final String search);

    FsUnit save(final FsUnit unitMaster, final FsUser user);

    FsUnit update(final FsUnit unitMaster, final FsUser user);

    FsUnit deactivate(final FsUnit unitMaster, final FsUser user);

    void remove(final FsUnit unitMaster, final FsUser user);
}
