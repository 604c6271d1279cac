/*
 * Declares access to FsReferenceNo records by id, code, or code and campus, with paged lists and
 * counts filtered by code name or campus. Each change, whether save, update, deactivate or remove,
 * takes the acting FsUser.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.FsReferenceNo;
import my.utm.fs.core.das.model.security.FsUser;

import org.hibernate.LockMode;

public interface FsReferenceNoDao {
    /**
     * Creates a new FsReferenceNo object through the DAO instead of through its constructor.
     */
    FsReferenceNo newInstance();
    FsReferenceNo findById(final Long id);

    FsReferenceNo findByCode(final String code);

    FsReferenceNo findByCodeAndCampus(final String code, final FsCampus campus);

    /**
     * The Hibernate LockMode argument lets the caller ask for the row to be locked when read. Use
     * it when the record is read and then changed within the same transaction.
     */
    FsReferenceNo findByCodeAndCampus(final String code, final FsCampus campus, final LockMode lockMode);

    List<FsReferenceNo> find(final Integer start, final Integer limit);

    List<FsReferenceNo> find(final String codeName, final Integer start, final Integer limit);

    List<FsReferenceNo> find(final FsCampus campus, final Integer start, final Integer limit);

    Integer count();

    Integer count(final String codeName);

    Integer count(final FsCampus campus);
    FsReferenceNo save(final FsReferenceNo entity, final FsUser actor);
    FsReferenceNo update(final FsReferenceNo entity, final FsUser actor);
    FsReferenceNo deactivate(final FsReferenceNo entity, final FsUser actor);
    void remove(final FsReferenceNo entity, final FsUser actor);
}
