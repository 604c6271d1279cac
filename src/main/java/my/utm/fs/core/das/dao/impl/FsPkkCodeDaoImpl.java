/*
 * Reads active PKK codes at three levels, kelas, kepala and sub-kepala, where each sub-kepala
 * points to a kepala through its kepala reference and kelas and kepala rows both carry a
 * FsPkkKelasType. Every query filters on the ACTIVE state, bound by ordinal, so the by-id lookups
 * return null for an inactive row instead of loading it. Text filters are wrapped in WILDCARD and
 * uppercased inside the query. Sub-kepala lists come in pages, paired with counts that use the
 * same where clause for totals.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsPkkCodeDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsPkkKelasCode;
import my.utm.fs.core.das.model.FsPkkKelasType;
import my.utm.fs.core.das.model.FsPkkKepalaCode;
import my.utm.fs.core.das.model.FsPkkSubKepalaCode;
import my.utm.fs.core.das.model.impl.FsPkkKelasCodeImpl;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("pkkCodeDao")
public class FsPkkCodeDaoImpl extends AbstractDao<Long, FsPkkKelasCode, FsPkkKelasCodeImpl> implements FsPkkCodeDao {

    /**
     * Prepended and appended to each text filter to form a LIKE substring pattern.
     */
    public final static String WILDCARD = "%";

    @Override
    public FsPkkKelasCode findKelasById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // Uses a query rather than session.get so the ACTIVE check applies; a missing or inactive
        // id yields null.
        Query query = session.createQuery("select p from FsPkkKelasCode p where p.id = :id and p.metadata.state = :state");
        query.setLong("id", id);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return (FsPkkKelasCode) query.uniqueResult();
    }

    @Override
    public FsPkkKepalaCode findKepalaById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsPkkKepalaCode p where p.id = :id and p.metadata.state = :state");
        query.setLong("id", id);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return (FsPkkKepalaCode) query.uniqueResult();
    }

    @Override
    public FsPkkSubKepalaCode findSubKepalaById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsPkkSubKepalaCode p where p.id = :id and p.metadata.state = :state");
        query.setLong("id", id);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return (FsPkkSubKepalaCode) query.uniqueResult();
    }

    @Override
    public List<FsPkkKelasCode> findKelas() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsPkkKelasCode p where p.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsPkkKelasCode> findKelas(FsPkkKelasType type) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsPkkKelasCode p where p.type = :type and p.metadata.state = :state");
        // The type is bound by ordinal, so a null type throws NullPointerException and reordering
        // the FsPkkKelasType constants changes which rows match.
        query.setInteger("type", type.ordinal());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsPkkKepalaCode> findKepala() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsPkkKepalaCode p where p.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsPkkKepalaCode> findKepala(String filter) {
        Session session = sessionFactory.getCurrentSession();
        // upper applies to the parameter only, not to the columns: "kel" becomes "%kel%" and then
        // "%KEL%", so rows whose code or description hold that text in lowercase do not match.
        Query query = session.createQuery("select p from FsPkkKepalaCode p where (p.code like upper(:filter) or p.description like upper(:filter)) and  p.metadata.state = :state");
        // An empty filter yields "%%", matching every active kepala with a non-null code or
        // description.
        query.setString("filter", WILDCARD + filter + WILDCARD);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsPkkKepalaCode> findKepala(FsPkkKelasType type) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsPkkKepalaCode p where p.type = :type and p.metadata.state = :state");
        query.setInteger("type", type.ordinal());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsPkkKepalaCode> findKepala(FsPkkKelasType type, String filter) {
        Session session = sessionFactory.getCurrentSession();
        // Combines the text filter with the kelas type; both conditions must hold.
        Query query = session.createQuery("select p from FsPkkKepalaCode p"
                + " where (p.code like upper(:filter) or p.description like upper(:filter))"
                + " and p.type = :type"
                + " and p.metadata.state = :state");
        query.setString("filter", WILDCARD + filter + WILDCARD);
        query.setInteger("type", type.ordinal());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsPkkSubKepalaCode> findSubKepala(FsPkkKepalaCode kepala, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsPkkSubKepalaCode p"
                + " where p.kepala.id = :kepalaId"
                + " and p.metadata.state = :state");
        // A null kepala throws NullPointerException here.
        query.setLong("kepalaId", kepala.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Paging is applied in the database: offset 20 with limit 10 returns rows 21 to 30 of the
        // match; no order by is given, so page contents depend on the database's row order.
        query.setFirstResult(offset);
        query.setMaxResults(limit);

        return query.list();
    }

    @Override
    public List<FsPkkSubKepalaCode> findSubKepala(FsPkkKepalaCode kepala, String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsPkkSubKepalaCode p"
                + " where (p.code like upper(:filter) or p.description like upper(:filter))"
                + " and p.kepala.id = :kepalaId"
                + " and p.metadata.state = :state");
        query.setString("filter", WILDCARD + filter + WILDCARD);
        query.setLong("kepalaId", kepala.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);

        return query.list();
    }

    @Override
    public Integer countPkkSubKepala(FsPkkKepalaCode kepala, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Counts with the same where clause as the unfiltered findSubKepala, giving the total for
        // its pages.
        Query query = session.createQuery("select count(p) from FsPkkSubKepalaCode p"
                + " where p.kepala.id = :kepalaId"
                + " and p.metadata.state = :state");
        query.setLong("kepalaId", kepala.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // paging is not applied: the count query yields a single row
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countPkkSubKepala(FsPkkKepalaCode kepala, String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Mirrors the where clause of the filtered findSubKepala, including upper on the
        // parameter, so the total lines up with its pages.
        Query query = session.createQuery("select count(p) from FsPkkSubKepalaCode p"
                + " where (p.code like upper(:filter) or p.description like upper(:filter))"
                + " and p.kepala.id = :kepalaId"
                + " and p.metadata.state = :state");
        query.setString("filter", WILDCARD + filter + WILDCARD);
        query.setLong("kepalaId", kepala.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // paging is not applied: the count query yields a single row
        return ((Long) query.uniqueResult()).intValue();
    }

}
