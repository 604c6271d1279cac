/*
 * Reads consumer records and their person, vendor, organization, agency and staff kinds through
 * Hibernate, and saves staff. Each method takes the thread's current session from the injected
 * SessionFactory, builds an HQL query, binds its parameters and returns a single entity, a list,
 * or a count narrowed to Integer. Text searches wrap the filter in % wildcards and compare it
 * without case against name, identityNo, code and description. Most searches and counts keep only
 * rows whose metadata state equals the ACTIVE ordinal, while the plain lookups by id, the
 * unfiltered lists and the unfiltered subtype counts do not. Calls need a session bound to the
 * current context, such as an open Spring-managed transaction.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsConsumerDao;
import my.utm.fs.core.das.model.FsAgency;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsConsumerType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsOrganization;
import my.utm.fs.core.das.model.FsPerson;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.das.model.impl.FsConsumerImpl;
import my.utm.fs.core.das.model.security.FsUser;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.classic.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Unchecked warnings are suppressed because query.list() returns a raw List that every list method
 * casts to a typed list; the repository is registered under the bean name consumerDao.
 */
@SuppressWarnings("unchecked")
@Repository("consumerDao")
public class FsConsumerDaoImpl extends AbstractDao<Long, FsConsumer, FsConsumerImpl> implements FsConsumerDao {

	/**
	 * Spring injects this factory, and with required set to true the application context fails to
	 * start if no SessionFactory bean exists; every method in this class reads its current session
	 * from it.
	 */
	@Autowired(required = true)
	protected SessionFactory sessionFactory;

	// ================================================================================
	// FsConsumer
	// ================================================================================

	@Override
	public FsConsumer findById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// Looks up by primary key with no state condition, so inactive consumers are returned too.
		Query query = session.createQuery("select c from FsConsumer c where c.id = :id");
		query.setLong("id", id);
		// Marks the result as cacheable in Hibernate's query cache; this only takes effect when
		// the query cache is enabled in the Hibernate configuration, and otherwise the query
		// simply runs each time.
		query.setCacheable(true);
		// uniqueResult gives null when no row has this id and throws when more than one row
		// matches.
		return (FsConsumer) query.uniqueResult();
	}

	/**
	 * Returns only an active consumer, so a number held only by an inactive record yields null;
	 * two active records sharing the number make uniqueResult throw instead of picking one.
	 */
	@Override
	public FsConsumer findByIdentityNo(String identityNo) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select c from FsConsumer c where c.identityNo = :identityNo and c.metadata.state = :metaState");
		// The state is compared as the enum's ordinal, so the stored column holds the constant's
		// position and reordering FsMetaStateType constants would change which rows count as
		// active.
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setString("identityNo", identityNo);
		query.setCacheable(true);
		return (FsConsumer) query.uniqueResult();
	}

	/**
	 * Same active-only unique lookup as findByIdentityNo, keyed on code instead.
	 */
	@Override
	public FsConsumer findByCode(String code) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select c from FsConsumer c where c.code = :code and c.metadata.state = :metaState");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setString("code", code);
		query.setCacheable(true);
		return (FsConsumer) query.uniqueResult();
	}

	/**
	 * A row matches when any one of the four text columns contains the filter, ignoring case, and
	 * the row is active; a column that is null never matches on its own.
	 */
	@Override
	public List<FsConsumer> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select c from FsConsumer c where (upper(c.name) like upper(:filter) or upper(c.identityNo) like upper(:filter) or upper(c.code) like upper(:filter) or upper(c.description) like upper(:filter)) and c.metadata.state = :metaState");
		// The filter becomes a contains pattern: "abc" turns into "%abc%", which matches "xABCy"
		// after both sides are upper-cased. An empty filter gives "%%" and matches every non-null
		// column, a null filter becomes the literal "%null%", and any % or _ typed by the caller
		// act as wildcards.
		query.setString("filter", '%' + filter + '%');
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		// offset and limit are unboxed to int here, so a null for either throws
		// NullPointerException. With offset 20 and limit 10 the query returns the 21st to 30th
		// matching rows; the query has no order by, so the database decides which rows fall on
		// each page.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return (List<FsConsumer>) query.list();
	}

	/**
	 * Pages through active consumers of one consumer type, with no text filter.
	 */
	@Override
	public List<FsConsumer> find(FsConsumerType type, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(" select c from FsConsumer c where "
				+ " c.consumerType = :type and c.metadata.state = :metaState");
		// The type is bound by ordinal like the state, so a null type throws NullPointerException
		// before any query runs.
		query.setInteger("type", type.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return (List<FsConsumer>) query.list();
	}

	/**
	 * Combines the text filter and the type condition; all three conditions must hold for a row to
	 * be returned.
	 */
	@Override
	public List<FsConsumer> find(FsConsumerType type, String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select c from FsConsumer c where (upper(c.name) like upper(:filter) or upper(c.identityNo) like upper(:filter) or upper(c.code) like upper(:filter) or upper(c.description) like upper(:filter)) and c.consumerType = :type and c.metadata.state = :metaState");
		query.setString("filter", '%' + filter + '%');
		query.setInteger("type", type.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return (List<FsConsumer>) query.list();
	}

	/**
	 * Counts only active consumers, matching the rows find(type, ...) and the filtered searches
	 * can return.
	 */
	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(c) from FsConsumer c where c.metadata.state = :metaState");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		// HQL count returns a Long, which is narrowed to int here, so a total above
		// Integer.MAX_VALUE would wrap around.
		return ((Long) (query.uniqueResult())).intValue();
	}

	/**
	 * Uses the same where clause as find(filter, offset, limit), so the two together give a page
	 * and the total needed to work out the page count.
	 */
	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(c) from FsConsumer c where (upper(c.name) like upper(:filter) or upper(c.identityNo) like upper(:filter) or upper(c.code) like upper(:filter) or upper(c.description) like upper(:filter)) and c.metadata.state = :metaState");
		query.setString("filter", '%' + filter + '%');
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return ((Long) (query.uniqueResult())).intValue();
	}

	/**
	 * Pairs with find(type, offset, limit) in the same way, sharing its type and state conditions.
	 */
	@Override
	public Integer count(FsConsumerType type) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(c) from FsConsumer c where c.consumerType = :type and c.metadata.state = :metaState");
		query.setInteger("type", type.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return ((Long) (query.uniqueResult())).intValue();
	}

	// ================================================================================
	// FsPerson
	// ================================================================================

	@Override
	public FsPerson findPersonById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// Id lookup for persons with no state condition; returns null when no FsPerson has this
		// id.
		Query query = session.createQuery("select c from FsPerson c where c.id = :id");
		query.setLong("id", id);
		query.setCacheable(true);
		return (FsPerson) query.uniqueResult();
	}

	// ================================================================================
	// FsVendor
	// ================================================================================

	@Override
	public FsVendor findVendorById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// Same id lookup, run against FsVendor.
		Query query = session.createQuery("select c from FsVendor c where c.id = :id");
		query.setLong("id", id);
		query.setCacheable(true);
		return (FsVendor) query.uniqueResult();
	}

	// ================================================================================
	// FsOrganization
	// ================================================================================

	@Override
	public FsOrganization findOrganizationById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// Same id lookup, run against FsOrganization.
		Query query = session.createQuery("select c from FsOrganization c where c.id = :id");
		query.setLong("id", id);
		query.setCacheable(true);
		return (FsOrganization) query.uniqueResult();
	}

	// ================================================================================
	// FsAgency
	// ================================================================================
	@Override
	public FsAgency findAgencyById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// Same id lookup, run against FsAgency.
		Query query = session.createQuery("select c from FsAgency c where c.id = :id");
		query.setLong("id", id);
		query.setCacheable(true);
		return (FsAgency) query.uniqueResult();
	}

	// ================================================================================
	// FsStaff
	// ================================================================================
	@Override
	public FsStaff findStaffById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// Same id lookup, run against FsStaff.
		Query query = session.createQuery("select c from FsStaff c where c.id = :id");
		query.setLong("id", id);
		query.setCacheable(true);
		return (FsStaff) query.uniqueResult();
	}

	/**
	 * Loads every staff record in every state, sorted by name, with no paging, so the whole table
	 * is read in one list.
	 */
	@Override
	public List<FsStaff> findStaffs() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select c from FsStaff c order by c.name");
		query.setCacheable(true);
		return (List<FsStaff>) query.list();
	}

	/**
	 * Active staff whose text columns contain the filter, sorted by name, with no paging.
	 */
	@Override
	public List<FsStaff> findStaffs(String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select c from FsStaff c where (upper(c.name) like upper(:filter)"
				+ " or upper(c.identityNo) like upper(:filter) or upper(c.code) like upper(:filter)"
				+ " or upper(c.description) like upper(:filter)) and c.metadata.state = :metaState order by c.name");
		query.setString("filter", '%' + filter + '%');
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return (List<FsStaff>) query.list();
	}

	/**
	 * Paged form of findStaffs(filter); its where clause equals the one in countStaff(filter), so
	 * that count gives the total for these pages.
	 */
	@Override
	public List<FsStaff> findStaffs(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select c from FsStaff c where (upper(c.name) like upper(:filter)"
				+ " or upper(c.identityNo) like upper(:filter) or upper(c.code) like upper(:filter)"
				+ " or upper(c.description) like upper(:filter)) and c.metadata.state = :metaState order by c.name");
		query.setString("filter", '%' + filter + '%');
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		// All settings are applied before list() runs, so placing the cache flag before the paging
		// calls has no effect on the result; pages follow name order.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return (List<FsStaff>) query.list();
	}

	@Override
	public Integer countStaff() {
		Session session = sessionFactory.getCurrentSession();
		// Counts staff in every state, matching findStaffs() rather than the filtered, active-only
		// variants.
		Query query = session.createQuery("select count(c) from FsStaff c");
		query.setCacheable(true);
		return ((Long) (query.uniqueResult())).intValue();
	}

	@Override
	public Integer countStaff(String filter) {
		Session session = sessionFactory.getCurrentSession();
		// Counts active staff matching the filter, the same rows that findStaffs(filter) returns.
		Query query = session.createQuery("select count(c) from FsStaff c where (upper(c.name) like upper(:filter)"
				+ " or upper(c.identityNo) like upper(:filter) or upper(c.code) like upper(:filter)"
				+ " or upper(c.description) like upper(:filter)) and c.metadata.state = :metaState");
		query.setString("filter", '%' + filter + '%');
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return ((Long) (query.uniqueResult())).intValue();
	}

	// ================================================================================
	// FsPerson
	// ================================================================================
	@Override
	public List<FsPerson> findPersons() {
		Session session = sessionFactory.getCurrentSession();
		// Every person in every state, sorted by name.
		Query query = session.createQuery("select c from FsPerson c order by c.name");
		query.setCacheable(true);
		return (List<FsPerson>) query.list();
	}

	@Override
	public List<FsPerson> findPersons(String filter) {
		Session session = sessionFactory.getCurrentSession();
		// Active persons matching the filter, with no sort order, unlike the staff variant.
		Query query = session.createQuery("select c from FsPerson c where (upper(c.name) like upper(:filter)"
				+ " or upper(c.identityNo) like upper(:filter) or upper(c.code) like upper(:filter)"
				+ " or upper(c.description) like upper(:filter)) and c.metadata.state = :metaState");
		query.setString("filter", '%' + filter + '%');
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return (List<FsPerson>) query.list();
	}

	@Override
	public List<FsPerson> findPersons(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		// Sorting by id after name keeps the order fixed among persons who share a name, so
		// consecutive pages neither repeat nor skip those rows.
		Query query = session.createQuery("select c from FsPerson c where (upper(c.name) like upper(:filter)"
				+ " or upper(c.identityNo) like upper(:filter) or upper(c.code) like upper(:filter)"
				+ " or upper(c.description) like upper(:filter)) and c.metadata.state = :metaState order by c.name, c.id");
		query.setString("filter", '%' + filter + '%');
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return (List<FsPerson>) query.list();
	}

	@Override
	public Integer countPerson() {
		Session session = sessionFactory.getCurrentSession();
		// Counts persons in every state, unlike countPerson(filter), which counts only active
		// ones.
		Query query = session.createQuery("select count(c) from FsPerson c");
		query.setCacheable(true);
		return ((Long) (query.uniqueResult())).intValue();
	}

	@Override
	public Integer countPerson(String filter) {
		Session session = sessionFactory.getCurrentSession();
		// Shares its where clause with findPersons(filter, offset, limit) and so gives the total
		// for those pages.
		Query query = session
				.createQuery("select count(c) from FsPerson c where (upper(c.name) like upper(:filter)"
						+ " or upper(c.identityNo) like upper(:filter) or upper(c.code) like upper(:filter)"
						+ " or upper(c.description) like upper(:filter)) and c.metadata.state = :metaState");
		query.setString("filter", '%' + filter + '%');
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return ((Long) (query.uniqueResult())).intValue();
	}

	// ================================================================================
	// FsVendor
	// ================================================================================
	@Override
	public List<FsVendor> findVendors() {
		Session session = sessionFactory.getCurrentSession();
		// Every vendor in every state, sorted by name.
		Query query = session.createQuery("select c from FsVendor c order by c.name");
		query.setCacheable(true);
		return (List<FsVendor>) query.list();
	}

	@Override
	public List<FsVendor> findVendors(String filter) {
		Session session = sessionFactory.getCurrentSession();
		// Active vendors matching the filter, unsorted.
		Query query = session.createQuery("select c from FsVendor c where (upper(c.name) like upper(:filter)"
				+ " or upper(c.identityNo) like upper(:filter) or upper(c.code) like upper(:filter)"
				+ " or upper(c.description) like upper(:filter)) and c.metadata.state = :metaState");
		query.setString("filter", '%' + filter + '%');
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return (List<FsVendor>) query.list();
	}

	@Override
	public List<FsVendor> findVendors(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		// Paged active vendor search; there is no order by, so row order within and across pages
		// is left to the database.
		Query query = session.createQuery("select c from FsVendor c where (upper(c.name) like upper(:filter)"
				+ " or upper(c.identityNo) like upper(:filter) or upper(c.code) like upper(:filter)"
				+ " or upper(c.description) like upper(:filter)) and c.metadata.state = :metaState");
		query.setString("filter", '%' + filter + '%');
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return (List<FsVendor>) query.list();
	}

	@Override
	public Integer countVendor() {
		Session session = sessionFactory.getCurrentSession();
		// Counts vendors in every state.
		Query query = session.createQuery("select count(c) from FsVendor c");
		query.setCacheable(true);
		return ((Long) (query.uniqueResult())).intValue();
	}

	@Override
	public Integer countVendor(String filter) {
		Session session = sessionFactory.getCurrentSession();
		// Counts active vendors with the same where clause as the vendor search methods.
		Query query = session
				.createQuery("select count(c) from FsVendor c where (upper(c.name) like upper(:filter)"
						+ " or upper(c.identityNo) like upper(:filter) or upper(c.code) like upper(:filter)"
						+ " or upper(c.description) like upper(:filter)) and c.metadata.state = :metaState");
		query.setString("filter", '%' + filter + '%');
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return ((Long) (query.uniqueResult())).intValue();
	}

	// ================================================================================
	// FsOrganization
	// ================================================================================
	@Override
	public List<FsOrganization> findOrganizations() {
		Session session = sessionFactory.getCurrentSession();
		// Every organization in every state, sorted by name.
		Query query = session.createQuery("select c from FsOrganization c order by c.name");
		query.setCacheable(true);
		return (List<FsOrganization>) query.list();
	}

	@Override
	public List<FsOrganization> findOrganizations(String filter) {
		Session session = sessionFactory.getCurrentSession();
		// Active organizations matching the filter, unsorted.
		Query query = session.createQuery("select c from FsOrganization c where (upper(c.name) like upper(:filter)"
				+ " or upper(c.identityNo) like upper(:filter) or upper(c.code) like upper(:filter)"
				+ " or upper(c.description) like upper(:filter)) and c.metadata.state = :metaState");
		query.setString("filter", '%' + filter + '%');
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return (List<FsOrganization>) query.list();
	}

	@Override
	public List<FsOrganization> findOrganizations(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		// Paged organization search with the same conditions and no order by.
		Query query = session.createQuery("select c from FsOrganization c where (upper(c.name) like upper(:filter)"
				+ " or upper(c.identityNo) like upper(:filter) or upper(c.code) like upper(:filter)"
				+ " or upper(c.description) like upper(:filter)) and c.metadata.state = :metaState");
		query.setString("filter", '%' + filter + '%');
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return (List<FsOrganization>) query.list();
	}

	@Override
	public Integer countOrganization() {
		Session session = sessionFactory.getCurrentSession();
		// Counts organizations in every state.
		Query query = session.createQuery("select count(c) from FsOrganization c");
		query.setCacheable(true);
		return ((Long) (query.uniqueResult())).intValue();
	}

	@Override
	public Integer countOrganization(String filter) {
		Session session = sessionFactory.getCurrentSession();
		// Counts active organizations matching the filter, the same rows the organization searches
		// return.
		Query query = session.createQuery("select count(c) from FsOrganization c where (upper(c.name) like upper(:filter)"
				+ " or upper(c.identityNo) like upper(:filter) or upper(c.code) like upper(:filter)"
				+ " or upper(c.description) like upper(:filter)) and c.metadata.state = :metaState");
		query.setString("filter", '%' + filter + '%');
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return ((Long) (query.uniqueResult())).intValue();
	}

	// ================================================================================
	// FsAgency
	// ================================================================================
	@Override
	public List<FsAgency> findAgencies() {
		Session session = sessionFactory.getCurrentSession();
		// Every agency in every state, sorted by name.
		Query query = session.createQuery("select c from FsAgency c order by c.name");
		query.setCacheable(true);
		return (List<FsAgency>) query.list();
	}

	@Override
	public List<FsAgency> findAgencies(String filter) {
		Session session = sessionFactory.getCurrentSession();
		// Both sides are upper-cased, so the match ignores case, like the other filtered agency
		// queries.
		Query query = session.createQuery("select c from FsAgency c where (upper(c.name) like upper(:filter)"
				+ " or upper(c.identityNo) like upper(:filter) or upper(c.code) like upper(:filter)"
				+ " or upper(c.description) like upper(:filter)) and c.metadata.state = :metaState");
		query.setString("filter", '%' + filter + '%');
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return (List<FsAgency>) query.list();
	}

	@Override
	public List<FsAgency> findAgencies(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		// Pages through active agencies with no text filter; with no order by, page contents
		// depend on the database's row order.
		Query query = session.createQuery("select c from FsAgency c where c.metadata.state = :metaState");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return (List<FsAgency>) query.list();
	}

	@Override
	public List<FsAgency> findAgencies(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		// Paged form of findAgencies(filter), matching the same rows as countAgency(filter).
		Query query = session.createQuery("select c from FsAgency c where (upper(c.name) like upper(:filter)"
				+ " or upper(c.identityNo) like upper(:filter) or upper(c.code) like upper(:filter)"
				+ " or upper(c.description) like upper(:filter)) and c.metadata.state = :metaState");
		query.setString("filter", '%' + filter + '%');
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return (List<FsAgency>) query.list();
	}

	@Override
	public Integer countAgency() {
		Session session = sessionFactory.getCurrentSession();
		// Counts agencies in every state.
		Query query = session.createQuery("select count(c) from FsAgency c");
		query.setCacheable(true);
		return ((Long) (query.uniqueResult())).intValue();
	}

	@Override
	public Integer countAgency(String filter) {
		Session session = sessionFactory.getCurrentSession();
		// Counts active agencies matching the filter.
		Query query = session.createQuery("select count(c) from FsAgency c where (upper(c.name) like upper(:filter)"
				+ " or upper(c.identityNo) like upper(:filter) or upper(c.code) like upper(:filter)"
				+ " or upper(c.description) like upper(:filter)) and c.metadata.state = :metaState");
		query.setString("filter", '%' + filter + '%');
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return ((Long) (query.uniqueResult())).intValue();
	}

	// ================================================================================
	// OTHERS
	// ================================================================================

	@Override
	public Boolean isStaffExist(String filter) {
		Session session = sessionFactory.getCurrentSession();
		// Runs the same query as countStaff(filter), so the test is a contains match, not an exact
		// one: a filter of "ABC" finds a staff named "xabcy". A true result therefore does not
		// show that a record with exactly that identity number or code exists.
		Query query = session
				.createQuery("select count(c) from FsStaff c where (upper(c.name) like upper(:filter)"
						+ " or upper(c.identityNo) like upper(:filter) or upper(c.code) like upper(:filter)"
						+ " or upper(c.description) like upper(:filter)) and c.metadata.state = :metaState");
		query.setString("filter", '%' + filter + '%');
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		// True when at least one active staff matches the pattern.
		return 0 < ((Long) (query.uniqueResult())).intValue();
	}

	@Override
	public FsStaff save(FsStaff staff, FsUser user) {
		Session session = sessionFactory.getCurrentSession();
		// The two preparation steps run before session.save, so any values they set on staff are
		// in place when it is persisted.
		prepareMetadata(staff, user);
		prepareFlowdata(staff, user);
		// save attaches staff to the current session and assigns its identifier; the insert itself
		// may wait until the session flushes, usually at commit.
		session.save(staff);
		// Returns the same instance that was passed in, now attached to the session.
		return staff;
	}

}
