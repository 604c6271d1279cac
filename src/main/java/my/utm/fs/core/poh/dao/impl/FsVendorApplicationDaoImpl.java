/*
 * Hibernate data access for vendor applications and their four child record kinds: members,
 * fields, PKK entries and CIDB entries. Each method works on the session bound to the current
 * context through the inherited sessionFactory, so callers must already be inside a session or
 * transaction. Except for the lookups by reference number and consumer id, every query keeps only
 * rows whose metadata state equals the ACTIVE ordinal. Child writes go through doAdd, doUpdate and
 * doRemove, which stamp audit metadata with the acting user and time. Removal is soft: it flips
 * the state to INACTIVE, which hides the row from the state-filtered queries.
 */
package my.utm.fs.core.poh.dao.impl;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.poh.dao.FsVendorApplicationDao;
import my.utm.fs.core.poh.model.FsVendorApplication;
import my.utm.fs.core.poh.model.FsVendorApplicationCidb;
import my.utm.fs.core.poh.model.FsVendorApplicationField;
import my.utm.fs.core.poh.model.FsVendorApplicationMember;
import my.utm.fs.core.poh.model.FsVendorApplicationPkk;
import my.utm.fs.core.poh.model.impl.FsVendorApplicationCidbImpl;
import my.utm.fs.core.poh.model.impl.FsVendorApplicationFieldImpl;
import my.utm.fs.core.poh.model.impl.FsVendorApplicationImpl;
import my.utm.fs.core.poh.model.impl.FsVendorApplicationMemberImpl;
import my.utm.fs.core.poh.model.impl.FsVendorApplicationPkkImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered under the bean name "vendorApplicationDao", so injection by name must use exactly
 * this string.
 */
@Repository(value = "vendorApplicationDao")
public class FsVendorApplicationDaoImpl extends
		AbstractDao<Long, FsVendorApplication, FsVendorApplicationImpl>
		implements FsVendorApplicationDao {

	private static final Logger log = Logger
			.getLogger(FsVendorApplicationDaoImpl.class);

	/**
	 * Creates a new instance of FsVendorApplicationImpl
	 */
	@Override
	public FsVendorApplication newInstance() {
		return new FsVendorApplicationImpl();
	}

	/**
	 * Has no state filter, so a soft-removed application is still found; uniqueResult returns null
	 * when nothing matches and throws when more than one row shares the reference number.
	 */
	@Override
	public FsVendorApplication findByReferenceNo(String referenceNo) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select o from FsVendorApplication o where o.referenceNo = :referenceNo");
		query.setString("referenceNo", referenceNo);
		return (FsVendorApplication) query.uniqueResult();
	}

	/**
	 * Matches on the associated consumer's id and, like findByReferenceNo, also returns inactive
	 * applications; two applications for one consumer make uniqueResult throw.
	 */
	@Override
	public FsVendorApplication findByConsumerId(Long id) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select o from FsVendorApplication o where o.consumer.id = :consumerId");
		query.setLong("consumerId", id);
		return (FsVendorApplication) query.uniqueResult();
	}

	/**
	 * Returns every active application in one unpaged list.
	 */
	@Override
	public List<FsVendorApplication> find() {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select o from FsVendorApplication o where o.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	/**
	 * Offset and limit unbox to int, so neither may be null. For example, offset 20 and limit 10
	 * return the 21st to 30th active rows. The query has no order by clause, so which rows fall on
	 * a page follows the database's return order.
	 */
	@Override
	public List<FsVendorApplication> find(Integer offset, Integer limit) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select o from FsVendorApplication o where o.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	/**
	 * The filter is wrapped in % on both sides and both sides are upper-cased, giving a
	 * case-insensitive substring match. For example, "ab" becomes "%ab%" and matches reference
	 * "XAB12". A null filter becomes the literal "%null%" through string concatenation, and any %
	 * or _ typed by the user acts as a LIKE wildcard.
	 */
	@Override
	public List<FsVendorApplication> find(String filter, Integer offset,
			Integer limit) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select o from FsVendorApplication o where (upper(o.referenceNo) like upper(:filter) )"
						+ "and o.metadata.state = :state");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	/**
	 * Counts active applications with this exact name and identity number whose flow state is
	 * neither APPROVED nor REMOVED, meaning applications still moving through the flow. A result
	 * above zero therefore means a matching application is already in process. count never yields
	 * null, so the Long-to-int conversion is always reached.
	 */
	@Override
	public Integer findInProcessVendorApplication(String name, String regno) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(o) from FsVendorApplication o where o.metadata.state = :state "
						+ "and o.name = :name and o.identityNo = :regno and o.flowdata.state not in (:flowState)");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setString("name", name);
		query.setString("regno", regno);
		// setParameterList expands the list into the IN clause, here giving two values.
		List<FsFlowStateType> types = new ArrayList<FsFlowStateType>();
		types.add(FsFlowStateType.APPROVED);
		types.add(FsFlowStateType.REMOVED);
		query.setParameterList("flowState", types);
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Same count as findInProcessVendorApplication but matched on identity number alone. Passing
	 * the list as an array through toArray binds the same two IN values.
	 */
	@Override
	public Integer findInProcessVendorApplicationByRegNo(String regno) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(o) from FsVendorApplication o where o.metadata.state = :state "
						+ "and o.identityNo = :regno and o.flowdata.state not in (:flowState)");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setString("regno", regno);
		List<FsFlowStateType> types = new ArrayList<FsFlowStateType>();
		types.add(FsFlowStateType.APPROVED);
		types.add(FsFlowStateType.REMOVED);
		query.setParameterList("flowState", types.toArray());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Same count matched on name alone, so any active, unfinished application with an identical
	 * name is counted regardless of its identity number.
	 */
	@Override
	public Integer findInProcessVendorApplicationByName(String name) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(o) from FsVendorApplication o where o.metadata.state = :state "
						+ "and o.name = :name and o.flowdata.state not in (:flowState)");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setString("name", name);
		List<FsFlowStateType> types = new ArrayList<FsFlowStateType>();
		types.add(FsFlowStateType.APPROVED);
		types.add(FsFlowStateType.REMOVED);
		query.setParameterList("flowState", types);
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Total of active applications, usable with find(offset, limit) to compute page counts.
	 */
	@Override
	public Integer count() {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(o) from FsVendorApplication o where o.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * Uses the same filter wrapping and state condition as find(filter, offset, limit), so this
	 * total matches the rows that method pages through.
	 */
	@Override
	public Integer count(String filter) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(o) from FsVendorApplication o where(upper(o.referenceNo) like upper(:filter)) "
						+ "and o.metadata.state = :state");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	/**
	 * The HQL uses the mapped entity name FsVendorAppMember rather than the interface name. It
	 * returns null both when the id is unknown and when the member has been soft-removed.
	 */
	@Override
	public FsVendorApplicationMember findMemberById(Long id) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select o from FsVendorAppMember o where o.id = :id and o.metadata.state = :state");
		query.setLong("id", id);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return (FsVendorApplicationMember) query.uniqueResult();
	}

	/**
	 * Same pattern as findMemberById for CIDB rows; a removed row reads as null.
	 */
	@Override
	public FsVendorApplicationCidb findCidbById(Long id) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select o from FsVendorAppCidb o where o.id = :id and o.metadata.state = :state");
		query.setLong("id", id);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return (FsVendorApplicationCidb) query.uniqueResult();
	}

	/**
	 * Same pattern for PKK rows.
	 */
	@Override
	public FsVendorApplicationPkk findPkkById(Long id) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select o from FsVendorAppPkk o where o.id = :id and o.metadata.state = :state");
		query.setLong("id", id);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return (FsVendorApplicationPkk) query.uniqueResult();
	}

	/**
	 * Same pattern for field rows.
	 */
	@Override
	public FsVendorApplicationField findFieldById(Long id) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select o from FsVendorAppField o where o.id = :id and o.metadata.state = :state");
		query.setLong("id", id);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return (FsVendorApplicationField) query.uniqueResult();
	}

	/**
	 * Loads the active members linked to the given application through vendor.id. The application
	 * must be non-null, since its id is read directly.
	 */
	@Override
	public List<FsVendorApplicationMember> findMembers(
			FsVendorApplication vendorApplication) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select o from FsVendorAppMember o where o.vendor.id = :vendorApplicationId and o.metadata.state = :state");
		query.setLong("vendorApplicationId", vendorApplication.getId());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	/**
	 * Active CIDB rows of one application, selected the same way as findMembers.
	 */
	@Override
	public List<FsVendorApplicationCidb> findCidbs(
			FsVendorApplication vendorApplication) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select o from FsVendorAppCidb o where o.vendor.id = :vendorApplicationId and o.metadata.state = :state");
		query.setLong("vendorApplicationId", vendorApplication.getId());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	/**
	 * Active PKK rows of one application.
	 */
	@Override
	public List<FsVendorApplicationPkk> findPkks(
			FsVendorApplication vendorApplication) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select o from FsVendorAppPkk o where o.vendor.id = :vendorApplicationId and o.metadata.state = :state");
		query.setLong("vendorApplicationId", vendorApplication.getId());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	/**
	 * Active field rows of one application.
	 */
	@Override
	public List<FsVendorApplicationField> findFields(
			FsVendorApplication vendorApplication) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select o from FsVendorAppField o where o.vendor.id = :vendorApplicationId and o.metadata.state = :state");
		query.setLong("vendorApplicationId", vendorApplication.getId());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	/**
	 * The user check throws IllegalArgumentException before anything is touched. A fresh metadata
	 * object replaces whatever the item carried, so every new row starts ACTIVE with creation time
	 * and creator set. save then assigns the identifier.
	 */
	private void doAdd(FsObject item, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = this.sessionFactory.getCurrentSession();
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		item.setMetadata(metadata);
		session.save(item);
	}

	/**
	 * Reuses the item's existing metadata, so creation date, creator and state are kept and only
	 * the modification fields change. update attaches the item to the current session for writing.
	 */
	private void doUpdate(FsObject item, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = this.sessionFactory.getCurrentSession();
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		item.setMetadata(metadata);
		session.update(item);
	}

	/**
	 * Soft delete: the row stays in the table, but its INACTIVE state makes findXById return null
	 * and drops it from findXs. Calling this twice only refreshes the modification fields.
	 */
	private void doRemove(FsObject item, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = this.sessionFactory.getCurrentSession();
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.INACTIVE);
		item.setMetadata(metadata);
		session.update(item);
	}

	/**
	 * The cast requires the concrete member implementation; any other implementation throws
	 * ClassCastException. The vendor link is set before doAdd so the saved row already points at
	 * its application.
	 */
	@Override
	public FsVendorApplicationMember add(FsVendorApplication vendor,
			FsVendorApplicationMember vendorMember, FsUser user) {
		((FsVendorApplicationMemberImpl) vendorMember).setVendor(vendor);
		doAdd(vendorMember, user);
		return vendorMember;
	}

	/**
	 * Links the field to its application, then saves it with fresh metadata.
	 */
	@Override
	public FsVendorApplicationField add(FsVendorApplication vendor,
			FsVendorApplicationField vendorField, FsUser user) {
		((FsVendorApplicationFieldImpl) vendorField).setVendor(vendor);
		doAdd(vendorField, user);
		return vendorField;
	}

	/**
	 * Links the PKK row to its application, then saves it.
	 */
	@Override
	public FsVendorApplicationPkk add(FsVendorApplication vendor,
			FsVendorApplicationPkk vendorPkk, FsUser user) {
		((FsVendorApplicationPkkImpl) vendorPkk).setVendor(vendor);
		doAdd(vendorPkk, user);
		return vendorPkk;
	}

	/**
	 * Links the CIDB row to its application, then saves it.
	 */
	@Override
	public FsVendorApplicationCidb add(FsVendorApplication vendor,
			final FsVendorApplicationCidb vendorCidb, FsUser user) {

		((FsVendorApplicationCidbImpl) vendorCidb).setVendor(vendor);
		doAdd(vendorCidb, user);
		return vendorCidb;

	}

	/**
	 * Saves one member per element in list order. An empty list saves nothing. If one save fails,
	 * earlier ones remain in the session, and whether they persist depends on the surrounding
	 * transaction.
	 */
	@Override
	public void addMembers(FsVendorApplication vendor,
			List<FsVendorApplicationMember> vendorMembers, FsUser user) {
		for (FsVendorApplicationMember vendorMember : vendorMembers) {
			add(vendor, vendorMember, user);
		}
	}

	/**
	 * Saves each field in turn, as addMembers does.
	 */
	@Override
	public void addFields(FsVendorApplication vendor,
			List<FsVendorApplicationField> vendorFields, FsUser user) {
		for (FsVendorApplicationField vendorField : vendorFields) {
			add(vendor, vendorField, user);
		}
	}

	/**
	 * Saves each PKK row in turn.
	 */
	@Override
	public void addPkks(FsVendorApplication vendor,
			List<FsVendorApplicationPkk> vendorPkks, FsUser user) {
		for (FsVendorApplicationPkk vendorPkk : vendorPkks) {
			add(vendor, vendorPkk, user);
		}
	}

	/**
	 * Saves each CIDB row in turn.
	 */
	@Override
	public void addCidbs(FsVendorApplication vendor,
			List<FsVendorApplicationCidb> vendorCidbs, FsUser user) {
		for (FsVendorApplicationCidb vendorCidb : vendorCidbs) {
			add(vendor, vendorCidb, user);
		}
	}

	/**
	 * Same as add for a member but discards the returned instance.
	 */
	@Override
	public void addMember(FsVendorApplication vendor,
			FsVendorApplicationMember vendorMember, FsUser user) {
		add(vendor, vendorMember, user);
	}

	/**
	 * Marks the member INACTIVE rather than deleting it.
	 */
	@Override
	public void removeMember(FsVendorApplicationMember vendorMember, FsUser user) {
		doRemove(vendorMember, user);
	}

	/**
	 * Records the modifying user and time, then writes the member's current values.
	 */
	@Override
	public void updateMember(FsVendorApplicationMember vendorMember, FsUser user) {
		doUpdate(vendorMember, user);
	}

	/**
	 * Same as add for a field without returning it.
	 */
	@Override
	public void addField(FsVendorApplication vendor,
			FsVendorApplicationField vendorField, FsUser user) {
		add(vendor, vendorField, user);
	}

	/**
	 * Soft-removes the field.
	 */
	@Override
	public void removeField(FsVendorApplicationField vendorField, FsUser user) {
		doRemove(vendorField, user);
	}

	/**
	 * Writes the field's changes with modification stamps.
	 */
	@Override
	public void updateField(FsVendorApplicationField vendorField, FsUser user) {
		doUpdate(vendorField, user);
	}

	/**
	 * Same as add for a CIDB row without returning it.
	 */
	@Override
	public void addCidb(FsVendorApplication vendor,
			FsVendorApplicationCidb vendorCidb, FsUser user) {
		add(vendor, vendorCidb, user);
	}

	/**
	 * Soft-removes the CIDB row.
	 */
	@Override
	public void removeCidb(FsVendorApplicationCidb vendorCidb, FsUser user) {
		doRemove(vendorCidb, user);
	}

	/**
	 * Writes the CIDB row's changes with modification stamps.
	 */
	@Override
	public void updateCidb(FsVendorApplicationCidb vendorCidb, FsUser user) {
		doUpdate(vendorCidb, user);
	}

	/**
	 * Same as add for a PKK row without returning it.
	 */
	@Override
	public void addPkk(FsVendorApplication vendor,
			FsVendorApplicationPkk vendorPkk, FsUser user) {
		add(vendor, vendorPkk, user);
	}

	/**
	 * Soft-removes the PKK row.
	 */
	@Override
	public void removePkk(FsVendorApplicationPkk vendorPkk, FsUser user) {
		doRemove(vendorPkk, user);
	}

	/**
	 * Writes the PKK row's changes with modification stamps.
	 */
	@Override
	public void updatePkk(FsVendorApplicationPkk vendorPkk, FsUser user) {
		doUpdate(vendorPkk, user);
	}
}
