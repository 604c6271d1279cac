/*
 * Reads and saves cost centers through the session factory's current Hibernate session, each
 * method binding one HQL query and returning an entity, a list or a count. All lists and counts
 * keep only rows whose state equals the ACTIVE ordinal, and lists sort ascending by code, while
 * findById, findByCode and isExist match rows in any state. Paged lists take a zero-based first
 * row and a page size, and several counts reuse the filter of a paged list so a caller can size
 * its pages. The bank lookups chain: the cost-center and budget overloads walk to a campus and
 * reuse the campus query.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import my.utm.fs.core.das.dao.FsCostCenterDao;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFund;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsPrincipal;
import my.utm.fs.core.das.model.FsProject;
import my.utm.fs.core.das.model.FsResponsibilityCenter;
import my.utm.fs.core.das.model.FsSubProject;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.security.FsUser;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Hibernate DAO for cost centers. Lists and counts see only active rows, sorted by code; the
 * principal overloads list the cost centers that the principals are members of.
 */
@Repository("costCenterDao")
public class FsCostCenterDaoImpl extends AbstractDao<Long, FsCostCenter, FsCostCenterImpl> implements FsCostCenterDao {

    /**
     * Looks the cost center up again through the id overload; a null argument throws
     * NullPointerException when its id is read.
     */
    @Override
    public FsCostCenter findById(FsCostCenter costCenter) {
        return findById(costCenter.getId());
    }

    @Override
    public FsCostCenter findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // Session.get returns null when no row has this id; with no state test an inactive cost
        // center is returned as well.
        return (FsCostCenter) session.get(FsCostCenterImpl.class, id);
    }

    @Override
    public FsCostCenter findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        // Matches the exact code in any state; uniqueResult yields null when nothing matches and
        // throws NonUniqueResultException if two rows share the code.
        Query query = session.createQuery("select c from FsCostCenter c where c.code = :code");
        query.setString("code", code);
        return (FsCostCenter) query.uniqueResult();
    }

    @Override
    public List<FsCostCenter> findShared() {
        Session session = sessionFactory.getCurrentSession();
        // State is bound as the ordinal of ACTIVE, so the stored value is the enum's position;
        // reordering the FsMetaStateType constants would change which rows every query here treats
        // as active.
        Query query = session.createQuery("select c from FsCostCenter c where c.shared = :shared and c.metadata.state = :state order by c.code asc");
        query.setBoolean("shared", true);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsCostCenter> findShared(String keyword) {
        Session session = sessionFactory.getCurrentSession();
        // The keyword is wrapped in % on both sides and upper-cased by the database, and the
        // description is upper-cased too, so the description test ignores case while the code
        // column is compared as stored: keyword "ab" becomes "%AB%", matching a description "Lab"
        // and a code "AB12" but not a code "ab12". A null keyword becomes the text "%null%" by
        // string concatenation, and any % or _ typed in the keyword acts as a wildcard.
        Query query = session.createQuery("select c from FsCostCenter c where c.shared = :shared and (c.code like upper(:filter) or upper(c.description) like upper(:filter)) and c.metadata.state = :state order by c.code asc");
        query.setBoolean("shared", true);
        query.setString("filter", "%" + keyword + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsCostCenter> find(Integer firstRow, Integer height) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCostCenter c where c.metadata.state = :state order by c.code asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // firstRow is a zero-based offset into the code-ordered result and height the page size,
        // so firstRow 20 with height 10 returns the 21st to 30th rows; both are unboxed to int, so
        // null throws NullPointerException.
        query.setFirstResult(firstRow);
        query.setMaxResults(height);
        return query.list();
    }

    @Override
    public List<FsCostCenter> find(FsFund fundCode, Integer firstRow, Integer height) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCostCenter c where c.fund = :fund and c.metadata.state = :state order by c.code asc");
        // The fund is bound as an entity, so rows are compared by the fund's identifier rather
        // than by its code.
        query.setEntity("fund", fundCode);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstRow);
        query.setMaxResults(height);
        return query.list();
    }

    @Override
    public List<FsCostCenter> find(String keyword, FsFund fundCode, Integer firstRow, Integer height) {
        Session session = sessionFactory.getCurrentSession();
        // Keyword and fund are ANDed; count(String, FsFund) applies the same filter, so its total
        // matches the rows these pages can return.
        Query query = session.createQuery("select c from FsCostCenter c where (c.code like upper(:filter) or upper(c.description) like upper(:filter)) and c.fund = :fund and c.metadata.state = :state order by c.code asc");
        query.setString("filter", "%" + keyword + "%");
        query.setEntity("fund", fundCode);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstRow);
        query.setMaxResults(height);
        return query.list();
    }

    @Override
    public List<FsCostCenter> find(FsResponsibilityCenter responsibilityCenter, Integer firstRow, Integer maxRow) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCostCenter c where c.responsibilityCenter = :responsibilityCenter and c.metadata.state = :state order by c.code asc");
        // Same shape as the fund overload with the responsibility center bound as an entity; the
        // project and sub-project overloads follow it.
        query.setEntity("responsibilityCenter", responsibilityCenter);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstRow);
        query.setMaxResults(maxRow);
        return query.list();
    }

    @Override
    public List<FsCostCenter> find(FsProject project, Integer firstRow, Integer maxRow) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCostCenter c where c.project = :project and c.metadata.state = :state order by c.code asc");
        query.setEntity("project", project);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstRow);
        query.setMaxResults(maxRow);
        return query.list();
    }

    @Override
    public List<FsCostCenter> find(FsSubProject subProject, Integer firstRow, Integer maxRow) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCostCenter c where c.subProject = :subProject and c.metadata.state = :state order by c.code asc");
        query.setEntity("subProject", subProject);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstRow);
        query.setMaxResults(maxRow);
        return query.list();
    }

    @Override
    public List<FsCostCenter> find(FsFund fundCode, FsResponsibilityCenter responsibilityCenter, Integer firstRow, Integer maxRow) {
        Session session = sessionFactory.getCurrentSession();
        // Both associations must match the same cost center; the next overload adds the project as
        // a third ANDed condition.
        Query query = session.createQuery("select c from FsCostCenter c where c.fund = :fund and c.responsibilityCenter = :responsibilityCenter and c.metadata.state = :state order by c.code asc");
        query.setEntity("fund", fundCode);
        query.setEntity("responsibilityCenter", responsibilityCenter);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstRow);
        query.setMaxResults(maxRow);
        return query.list();
    }

    @Override
    public List<FsCostCenter> find(FsFund fundCode, FsResponsibilityCenter responsibilityCenter, FsProject project, Integer firstRow, Integer maxRow) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCostCenter c where c.fund = :fund and c.responsibilityCenter = :responsibilityCenter and c.project = :project and c.metadata.state = :state order by c.code asc");
        query.setEntity("fund", fundCode);
        query.setEntity("responsibilityCenter", responsibilityCenter);
        query.setEntity("project", project);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstRow);
        query.setMaxResults(maxRow);
        return query.list();
    }

    @Override
    public List<FsCostCenter> find() {
        Session session = sessionFactory.getCurrentSession();
        // Unpaged, so every active cost center is loaded at once.
        Query query = session.createQuery("select c from FsCostCenter c where c.metadata.state = :state order by c.code asc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsCostCenter> find(String keyword, Integer firstRow, Integer maxRow) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCostCenter c where (c.code like upper(:filter) or upper(c.description) like upper(:filter)) and c.metadata.state = :state order by c.code asc");
        query.setString("filter", "%" + keyword + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstRow);
        query.setMaxResults(maxRow);
        return query.list();
    }

    @Override
    public List<FsCostCenter> find(Set<String> costCenters) {
        Session session = sessionFactory.getCurrentSession();
        // The set is expanded into the in list; codes with no active row are dropped, so the
        // result can be shorter than the set, and it is ordered by code, not by the set's
        // iteration order.
        Query query = session.createQuery("select c from FsCostCenter c where c.code in (:codes) and c.metadata.state = :state order by c.code asc");
        query.setParameterList("codes", costCenters);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsCostCenter> find(Set<String> costCenters, Integer firstRow, Integer maxRow) {
        Session session = sessionFactory.getCurrentSession();
        // Paged form of the code-set query; count(Set) uses the same filter for the total.
        Query query = session.createQuery("select c from FsCostCenter c where c.code in (:codes) and c.metadata.state = :state order by c.code asc");
        query.setParameterList("codes", costCenters);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstRow);
        query.setMaxResults(maxRow);
        return query.list();
    }

    @Override
    public List<FsCostCenter> find(List<FsPrincipal> principals) {
        Session session = sessionFactory.getCurrentSession();
        // The subquery gathers cost centers from the FsCostCenterMember rows of any listed
        // principal, and the outer in test returns each cost center once even when several
        // principals are its members; principals with no membership add nothing.
        Query query = session.createQuery("select c from FsCostCenter c where c in (select m.costCenter from FsCostCenterMember m where m.principal in (:principals)) and c.metadata.state = :state order by c.code asc");
        query.setParameterList("principals", principals);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsCostCenter> find(List<FsPrincipal> principals, String keyword) {
        Session session = sessionFactory.getCurrentSession();
        // Adds the keyword test described for find(String, Integer, Integer) to the membership
        // test, without paging.
        Query query = session.createQuery("select c from FsCostCenter c where c in (select m.costCenter from FsCostCenterMember m where m.principal in (:principals)) and (c.code like upper(:filter) or upper(c.description) like upper(:filter)) and c.metadata.state = :state order by c.code asc");
        query.setParameterList("principals", principals);
        query.setString("filter", "%" + keyword + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsCostCenter> find(List<FsPrincipal> principals, Integer firstRow, Integer maxRow) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select c from FsCostCenter c where c in (select m.costCenter from FsCostCenterMember m where m.principal in (:principals)) and c.metadata.state = :state order by c.code asc");
        query.setParameterList("principals", principals);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstRow);
        query.setMaxResults(maxRow);
        return query.list();
    }

    @Override
    public List<FsCostCenter> find(List<FsPrincipal> principals, String keyword, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // offset and limit play the roles of firstRow and maxRow in the other paged overloads.
        Query query = session.createQuery("select c from FsCostCenter c where c in (select m.costCenter from FsCostCenterMember m where m.principal in (:principals)) and (c.code like upper(:filter) or upper(c.description) like upper(:filter)) and c.metadata.state = :state order by c.code asc");
        query.setParameterList("principals", principals);
        query.setString("filter", "%" + keyword + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsCostCenter> find(List<FsPrincipal> principals, String keyword, String[] fundCodes, Integer firstRow, Integer maxRow) {
        Session session = sessionFactory.getCurrentSession();
        // c.fund.code navigates from the cost center to its fund, so only members whose fund code
        // appears in the array pass; the array is expanded into the in list alongside the
        // principal list.
        Query query = session.createQuery("select c from FsCostCenter c where c in (select m.costCenter from FsCostCenterMember m where m.principal in (:principals)) and (c.code like upper(:filter) or upper(c.description) like upper(:filter)) and c.fund.code in (:fundCodes) and c.metadata.state = :state order by c.code asc");
        query.setParameterList("principals", principals);
        query.setString("filter", "%" + keyword + "%");
        query.setParameterList("fundCodes", fundCodes);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(firstRow);
        query.setMaxResults(maxRow);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        // No order by is needed because ordering cannot change a count; Hibernate returns the
        // count as a Long, narrowed here with intValue.
        Query query = session.createQuery("select count(c) from FsCostCenter c where c.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String keyword) {
        Session session = sessionFactory.getCurrentSession();
        // Uses the filter of find(String, Integer, Integer), so 23 matches at 10 per page mean
        // pages starting at rows 0, 10 and 20.
        Query query = session.createQuery("select count(c) from FsCostCenter c where (c.code like upper(:filter) or upper(c.description) like upper(:filter)) and c.metadata.state = :state");
        query.setString("filter", "%" + keyword + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String keyword, FsFund fundCode) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(c) from FsCostCenter c where (c.code like upper(:filter) or upper(c.description) like upper(:filter)) and c.fund = :fund and c.metadata.state = :state");
        query.setString("filter", "%" + keyword + "%");
        query.setEntity("fund", fundCode);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(Set<String> costCenters) {
        Session session = sessionFactory.getCurrentSession();
        // Counts only the active codes of the set, matching find(Set, Integer, Integer).
        Query query = session.createQuery("select count(c) from FsCostCenter c where c.code in (:codes) and c.metadata.state = :state");
        query.setParameterList("codes", costCenters);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(List<FsPrincipal> principals) {
        Session session = sessionFactory.getCurrentSession();
        // Each member cost center counts once, since the outer in test does not repeat a row per
        // membership.
        Query query = session.createQuery("select count(c) from FsCostCenter c where c in (select m.costCenter from FsCostCenterMember m where m.principal in (:principals)) and c.metadata.state = :state");
        query.setParameterList("principals", principals);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public boolean isExist(String costCenterCode) {
        Session session = sessionFactory.getCurrentSession();
        // Counts rows with the code in any state, so a code held only by an inactive cost center
        // still gives true; testing the count against zero cannot hit the NonUniqueResultException
        // that findByCode raises on duplicates.
        Query query = session.createQuery("select count(c) from FsCostCenter c where c.code = :code");
        query.setString("code", costCenterCode);
        return ((Long) query.uniqueResult()) > 0;
    }

    @Override
    public FsCostCenter save(Session sess, FsCostCenter being, FsUser session) {
        // prepareMetadata from the base class runs first, receiving the FsUser named session; the
        // entity is then saved through the passed Hibernate session sess, not the current one, and
        // the same instance is returned.
        prepareMetadata(being, session);
        sess.save(being);
        return being;
    }

    @Override
    public FsCostCenter findBankCostCenter(FsCampus campus) {
        Session session = sessionFactory.getCurrentSession();
        // The bank cost center of a campus is the one of the two bank codes whose responsibility
        // center sits on that campus.
        Query query = session.createQuery("select c from FsCostCenter c where c.code in (:codes) and c.responsibilityCenter.campus = :campus and c.metadata.state = :state");
        // The two bank codes form the in list; uniqueResult returns null when neither is active on
        // the campus and throws NonUniqueResultException if both are.
        query.setParameterList("codes", Arrays.asList(FsCostCenter.BANK_COST_CENTER_JB, FsCostCenter.BANK_COST_CENTER_KL));
        query.setEntity("campus", campus);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return (FsCostCenter) query.uniqueResult();
    }

    @Override
    public FsBudget findBankBudget(FsCampus campus) {
        FsCostCenter costCenter = findBankCostCenter(campus);
        // Null propagates when the campus has no active bank cost center; otherwise the budget
        // comes from getCurrentBudget.
        return null == costCenter ? null : costCenter.getCurrentBudget();
    }

    @Override
    public FsCostCenter findBankCostCenter(FsCostCenter costCenter) {
        // Walks to the campus of the argument's responsibility center, so the argument and that
        // responsibility center must be non-null; a bank cost center passed in resolves to itself
        // when it is active.
        return findBankCostCenter(costCenter.getResponsibilityCenter().getCampus());
    }

    @Override
    public FsBudget findBankBudget(FsCostCenter costCenter) {
        // Delegates to the campus overload through the same navigation, with the same non-null
        // preconditions.
        return findBankBudget(costCenter.getResponsibilityCenter().getCampus());
    }
}
