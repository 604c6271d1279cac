/*
 * Declares access to FsSocsoDetail rows, grouped under an FsSocsoMaster and tied to an
 * FsSocsoVersion. It declares lookup by salary within a version, paged and searchable detail
 * lists, counts for details, masters and versions, and changes that take the acting FsUser.
 */
package my.utm.fs.core.das.dao;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.model.FsSocsoDetail;
import my.utm.fs.core.das.model.FsSocsoMaster;
import my.utm.fs.core.das.model.FsSocsoVersion;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsSocsoDao {
    /**
     * Creates a new FsSocsoDetail object through the DAO.
     */
    FsSocsoDetail newInstance();
    FsSocsoDetail findById(final Long id);
    FsSocsoVersion findVersionById(final Long id);

    /**
     * Salary is a BigDecimal and the version is required, so the same salary can map to different
     * details in different versions.
     */
    FsSocsoDetail findBySalary(final BigDecimal salary, final FsSocsoVersion version);

    List<FsSocsoDetail> find(final Integer start, final Integer limit);

    List<FsSocsoDetail> findDetails(final String search, final Integer start, final Integer limit);

    /**
     * Unpaged list of every detail under one master; the overloads below add start and limit, then
     * a search string.
     */
    List<FsSocsoDetail> findDetails(final FsSocsoMaster master);

    List<FsSocsoDetail> findDetails(final FsSocsoMaster master, final Integer start, final Integer limit);

    List<FsSocsoDetail> findDetails(final FsSocsoMaster master, final String search, final Integer start, final Integer limit);

    List<FsSocsoVersion> findVersion();

    Integer count();

    /**
     * Masters and versions have their own counts, though changes are declared only for details.
     */
    Integer countMaster();

    Integer countVersion();

    FsSocsoDetail save(final FsSocsoDetail entity, final FsUser actor);
    FsSocsoDetail update(final FsSocsoDetail entity, final FsUser actor);
    FsSocsoDetail deactivate(final FsSocsoDetail entity, final FsUser actor);
    void remove(final FsSocsoDetail entity, final FsUser actor);
}
