/*
 * Reads locations through the current Hibernate session, each method binding one HQL query and
 * returning an entity, a list or a count. All lists and counts keep only rows whose state equals
 * the ACTIVE ordinal, and lists sort by code, whereas findById, findByCode and isExist ignore
 * state. Filters combine by AND: a code-or-description keyword, the owning cost center, the block,
 * a set of codes, or membership of given principals through FsLocationMember rows, the last
 * optionally narrowed by the fund code of the location's cost center. Several counts use the same
 * filter as a paged list so callers can size pages.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;
import java.util.Set;

import my.utm.fs.core.das.dao.FsLocationDao;
import my.utm.fs.core.das.model.FsBlock;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsPrincipal;
import my.utm.fs.core.das.model.impl.FsLocationImpl;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Hibernate DAO for locations. Lists and counts see only active rows, sorted by code; the
 * principal overloads list the locations that the principals are members of, and their types
 * (jenis) are fund codes of the cost center.
 */
@Repository("locationDao")
public class FsLocationDaoImpl extends AbstractDao<Long, FsLocation, FsLocationImpl> implements FsLocationDao {

    @Override
    public FsLocation findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // Session.get returns null when no location has this id; inactive rows are returned too.
        return (FsLocation) session.get(FsLocationImpl.class, id);
    }

    @Override
    public FsLocation findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        // Exact code in any state; uniqueResult returns null for no match and throws
        // NonUniqueResultException if two rows share the code.
        Query query = session.createQuery("select l from FsLocation l where l.code = :code");
        query.setString("code", code);
        return (FsLocation) query.uniqueResult();
    }

    @Override
    public List<FsLocation> find() {
        Session session = sessionFactory.getCurrentSession();
        // Unpaged, so every active location is loaded; state is bound as the ACTIVE ordinal, so
        // reordering FsMetaStateType constants changes what counts as active.
        Query query = session.createQuery("select l from FsLocation l where l.metadata.state = :state order by l.code asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsLocation> findShared() {
        Session session = sessionFactory.getCurrentSession();
        // Only rows flagged shared and active are listed.
        Query query = session.createQuery("select l from FsLocation l where l.shared = :shared and l.metadata.state = :state order by l.code asc");
        query.setBoolean("shared", true);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsLocation> findShared(String code) {
        Session session = sessionFactory.getCurrentSession();
        // The code parameter is used as a contains-filter: "%code%" is upper-cased and matched
        // against the upper-cased description and the code as stored, so "ab" matches a
        // description "Lab" and a code "AB1"; a null value becomes "%null%".
        Query query = session.createQuery("select l from FsLocation l where l.shared = :shared and (l.code like upper(:filter) or upper(l.description) like upper(:filter)) and l.metadata.state = :state order by l.code asc");
        query.setBoolean("shared", true);
        query.setString("filter", "%" + code + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsLocation> find(Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select l from FsLocation l where l.metadata.state = :state order by l.code asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // firstResult is zero-based and maxResults the page size; firstResult 40 with maxResults
        // 20 returns the 41st to 60th locations, and null throws NullPointerException on unboxing.
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    public List<FsLocation> find(String code, Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select l from FsLocation l where (l.code like upper(:filter) or upper(l.description) like upper(:filter)) and l.metadata.state = :state order by l.code asc");
        query.setString("filter", "%" + code + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    public List<FsLocation> find(FsCostCenter costCenter, Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        // The cost center is bound as an entity, so rows compare by its identifier;
        // count(FsCostCenter) gives the total for these pages.
        Query query = session.createQuery("select l from FsLocation l where l.costCenter = :costCenter and l.metadata.state = :state order by l.code asc");
        query.setEntity("costCenter", costCenter);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    public List<FsLocation> find(String code, FsCostCenter costCenter, Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        // Keyword and cost center are ANDed; count(String, FsCostCenter) applies the same filter.
        Query query = session.createQuery("select l from FsLocation l where (l.code like upper(:filter) or upper(l.description) like upper(:filter)) and l.costCenter = :costCenter and l.metadata.state = :state order by l.code asc");
        query.setString("filter", "%" + code + "%");
        query.setEntity("costCenter", costCenter);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    public List<FsLocation> find(FsBlock block, Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        // The block is bound as an entity and compared by identifier.
        Query query = session.createQuery("select l from FsLocation l where l.block = :block and l.metadata.state = :state order by l.code asc");
        query.setEntity("block", block);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    public List<FsLocation> find(String code, FsBlock block, Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        // Keyword and block are ANDed; count(String, FsBlock) supplies the matching total.
        Query query = session.createQuery("select l from FsLocation l where (l.code like upper(:filter) or upper(l.description) like upper(:filter)) and l.block = :block and l.metadata.state = :state order by l.code asc");
        query.setString("filter", "%" + code + "%");
        query.setEntity("block", block);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    public List<FsLocation> find(FsBlock block, FsCostCenter costCenter, Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        // A location must belong to both the block and the cost center.
        Query query = session.createQuery("select l from FsLocation l where l.block = :block and l.costCenter = :costCenter and l.metadata.state = :state order by l.code asc");
        query.setEntity("block", block);
        query.setEntity("costCenter", costCenter);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    public List<FsLocation> find(Set<String> locationCodes) {
        Session session = sessionFactory.getCurrentSession();
        // Codes with no active row are dropped, so the list can be shorter than the set, ordered
        // by code rather than by set order.
        Query query = session.createQuery("select l from FsLocation l where l.code in (:codes) and l.metadata.state = :state order by l.code asc");
        query.setParameterList("codes", locationCodes);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsLocation> find(Set<String> locationCodes, Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        // Paged form of the code-set query; count(Set) gives its total.
        Query query = session.createQuery("select l from FsLocation l where l.code in (:codes) and l.metadata.state = :state order by l.code asc");
        query.setParameterList("codes", locationCodes);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    public List<FsLocation> find(List<FsPrincipal> principals) {
        Session session = sessionFactory.getCurrentSession();
        // The subquery gathers locations from the FsLocationMember rows of any listed principal;
        // the outer in test returns each location once even if several principals are its members.
        Query query = session.createQuery("select l from FsLocation l where l in (select m.location from FsLocationMember m where m.principal in (:principals)) and l.metadata.state = :state order by l.code asc");
        query.setParameterList("principals", principals);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsLocation> find(List<FsPrincipal> principals, String name) {
        Session session = sessionFactory.getCurrentSession();
        // Adds the keyword test to the membership test without paging.
        Query query = session.createQuery("select l from FsLocation l where l in (select m.location from FsLocationMember m where m.principal in (:principals)) and (l.code like upper(:filter) or upper(l.description) like upper(:filter)) and l.metadata.state = :state order by l.code asc");
        query.setParameterList("principals", principals);
        query.setString("filter", "%" + name + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsLocation> find(List<FsPrincipal> principals, Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        // Paged membership list; count(List) gives its total.
        Query query = session.createQuery("select l from FsLocation l where l in (select m.location from FsLocationMember m where m.principal in (:principals)) and l.metadata.state = :state order by l.code asc");
        query.setParameterList("principals", principals);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    public List<FsLocation> find(List<FsPrincipal> principals, String code, Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        // Membership and keyword together, paged.
        Query query = session.createQuery("select l from FsLocation l where l in (select m.location from FsLocationMember m where m.principal in (:principals)) and (l.code like upper(:filter) or upper(l.description) like upper(:filter)) and l.metadata.state = :state order by l.code asc");
        query.setParameterList("principals", principals);
        query.setString("filter", "%" + code + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    public List<FsLocation> find(List<FsPrincipal> principals, String code, String[] jenis, Integer firstResult, Integer maxResults) {
        Session session = sessionFactory.getCurrentSession();
        // l.costCenter.fund.code walks from the location to its cost center's fund, so a location
        // with no cost center cannot pass, and only fund codes listed in jenis are kept.
        Query query = session.createQuery("select l from FsLocation l where l in (select m.location from FsLocationMember m where m.principal in (:principals)) and (l.code like upper(:filter) or upper(l.description) like upper(:filter)) and l.costCenter.fund.code in (:jenis) and l.metadata.state = :state order by l.code asc");
        query.setParameterList("principals", principals);
        query.setString("filter", "%" + code + "%");
        query.setParameterList("jenis", jenis);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstResult);
        query.setMaxResults(maxResults);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        // The Long count is narrowed with intValue; no ordering is needed for a count.
        Query query = session.createQuery("select count(l) from FsLocation l where l.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        // Counts active locations of one cost center, matching find(FsCostCenter, Integer,
        // Integer).
        Query query = session.createQuery("select count(l) from FsLocation l where l.costCenter = :costCenter and l.metadata.state = :state");
        query.setEntity("costCenter", costCenter);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String code) {
        Session session = sessionFactory.getCurrentSession();
        // Same keyword filter as find(String, Integer, Integer), so 45 matches at 20 per page mean
        // pages starting at 0, 20 and 40.
        Query query = session.createQuery("select count(l) from FsLocation l where (l.code like upper(:filter) or upper(l.description) like upper(:filter)) and l.metadata.state = :state");
        query.setString("filter", "%" + code + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String code, FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        // Keyword and cost center ANDed, matching find(String, FsCostCenter, Integer, Integer).
        Query query = session.createQuery("select count(l) from FsLocation l where (l.code like upper(:filter) or upper(l.description) like upper(:filter)) and l.costCenter = :costCenter and l.metadata.state = :state");
        query.setString("filter", "%" + code + "%");
        query.setEntity("costCenter", costCenter);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String code, FsBlock block) {
        Session session = sessionFactory.getCurrentSession();
        // Keyword and block ANDed, matching find(String, FsBlock, Integer, Integer).
        Query query = session.createQuery("select count(l) from FsLocation l where (l.code like upper(:filter) or upper(l.description) like upper(:filter)) and l.block = :block and l.metadata.state = :state");
        query.setString("filter", "%" + code + "%");
        query.setEntity("block", block);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(Set<String> kodLokasi) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(l) from FsLocation l where l.code in (:codes) and l.metadata.state = :state");
        // Counts only the active codes in kodLokasi.
        query.setParameterList("codes", kodLokasi);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(List<FsPrincipal> principals) {
        Session session = sessionFactory.getCurrentSession();
        // Each member location counts once, matching the paged membership list.
        Query query = session.createQuery("select count(l) from FsLocation l where l in (select m.location from FsLocationMember m where m.principal in (:principals)) and l.metadata.state = :state");
        query.setParameterList("principals", principals);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public boolean isExist(String code) {
        Session session = sessionFactory.getCurrentSession();
        // Counts rows in any state, so an inactive location's code still reports true, and
        // duplicate codes cannot raise the exception that findByCode would.
        Query query = session.createQuery("select count(l) from FsLocation l where l.code = :code");
        query.setString("code", code);
        return ((Long) query.uniqueResult()) > 0;
    }
}
