/*
 * Reads and writes asset applications and their child components, attributes and queries through
 * the current Hibernate session taken from sessionFactory. Most finders and every count filter on
 * metadata state ACTIVE, so rows marked INACTIVE drop out of lists and totals but stay in the
 * table. Add methods stamp fresh creation metadata before saving, update methods stamp modifier
 * and time on the existing metadata, and remove methods also set INACTIVE and update instead of
 * deleting. The list variants loop over the single-item methods, so every item goes through the
 * same session and the same rules.
 */
package my.utm.fs.core.htp.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.htp.dao.FsAssetApplicationDao;
import my.utm.fs.core.htp.model.FsAssetApplication;
import my.utm.fs.core.htp.model.FsAssetApplicationAttribute;
import my.utm.fs.core.htp.model.FsAssetApplicationComponent;
import my.utm.fs.core.htp.model.FsAssetApplicationQuery;
import my.utm.fs.core.htp.model.FsAssetType;
import my.utm.fs.core.htp.model.impl.FsAssetApplicationAttributeImpl;
import my.utm.fs.core.htp.model.impl.FsAssetApplicationComponentImpl;
import my.utm.fs.core.htp.model.impl.FsAssetApplicationImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("assetApplicationDao")
public class FsAssetApplicationDaoImpl extends AbstractDao<Long, FsAssetApplication, FsAssetApplicationImpl> implements FsAssetApplicationDao {

	private static final Logger	log	= Logger.getLogger(FsAssetApplicationDaoImpl.class);

	@Override
	public FsAssetApplication newInstance(FsAssetType type) {
		// Every asset type gets the same implementation class; the type argument plays no part in
		// the result.
		return new FsAssetApplicationImpl();
	}

	@Override
	public FsAssetApplication findByReferenceNo(String referenceNo) {
		Session session = sessionFactory.getCurrentSession();
		// No state filter here, so an INACTIVE application still matches; uniqueResult returns
		// null for no row and throws if more than one row shares the reference number.
		Query query = session.createQuery("select a from FsAssetApplication a " + "where a.referenceNo = :referenceNo");
		query.setString("referenceNo", referenceNo);
		return (FsAssetApplication) query.uniqueResult();
	}

	@Override
	public FsAssetApplication findByBarcode(String barcode) {
		Session session = sessionFactory.getCurrentSession();
		// Unlike the reference-number and source-number lookups, only an ACTIVE application is
		// returned for a barcode.
		Query query = session.createQuery("select a from FsAssetApplication a " + "where a.barcode = :barcode and a.metadata.state = :metaState ");

		query.setString("barcode", barcode);
		// The state is bound as the enum ordinal, so the stored column must hold ordinals and
		// reordering FsMetaStateType constants would change which rows match.
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return (FsAssetApplication) query.uniqueResult();
	}

	@Override
	public FsAssetApplication findBySourceNo(String sourceNo) {
		Session session = sessionFactory.getCurrentSession();
		// Like findByReferenceNo, this ignores state and returns null when nothing matches.
		Query query = session.createQuery("select a from FsAssetApplication a " + "where a.sourceNo = :sourceNo");
		query.setString("sourceNo", sourceNo);
		return (FsAssetApplication) query.uniqueResult();
	}

	@Override
	public FsAssetApplicationComponent findItemById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// session.get returns null for an unknown id and returns INACTIVE components too, since it
		// applies no state filter.
		return (FsAssetApplicationComponent) session.get(FsAssetApplicationComponentImpl.class, id);
	}

	@Override
	public FsAssetApplicationAttribute findAttributeById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsAssetApplicationAttribute) session.get(FsAssetApplicationAttributeImpl.class, id);
	}

	@Override
	public List<FsAssetApplication> find(FsAssetType type) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select a from FsAssetApplication a " + "where a.assetType = :assetType and a.metadata.state = :metaState");
		// The asset type is also compared by ordinal, with the same dependency on enum order as
		// the state.
		query.setInteger("assetType", type.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return query.list();
	}

	@Override
	public List<FsAssetApplication> find(FsAssetType type, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select a from FsAssetApplication a " + "where a.assetType = :assetType and a.metadata.state = :metaState");
		query.setInteger("assetType", type.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		// offset and limit are unboxed here, so a null for either throws NullPointerException;
		// offset 20 with limit 10 returns at most rows 21 to 30 of the matches.
		query.setFirstResult(offset);
		query.setMaxResults(limit);

		return query.list();
	}

	@Override
	public List<FsAssetApplication> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select a from FsAssetApplication a "
				+ "where (upper(a.referenceNo) like upper(:filter) or upper(a.sourceNo) like upper(:filter)) and a.metadata.state = :metaState");
		// The filter is wrapped as a substring pattern and both sides are upper-cased, so "ab"
		// becomes "%ab%" and matches a reference "XAB12"; a null filter becomes "%null%", and any
		// % or _ the caller passes acts as a wildcard.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		query.setFirstResult(offset);
		query.setMaxResults(limit);

		return query.list();
	}

	@Override
	public List<FsAssetApplication> find(String filter, FsAssetType type, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		// Same substring match as the filter-only find, narrowed further to one asset type.
		Query query = session.createQuery("select a from FsAssetApplication a "
				+ "where (upper(a.referenceNo) like upper(:filter) or upper(a.sourceNo) like upper(:filter)) and a.assetType = :assetType and a.metadata.state = :metaState");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("assetType", type.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		query.setFirstResult(offset);
		query.setMaxResults(limit);

		return query.list();
	}

	@Override
	public List<FsAssetApplicationComponent> findComponents(FsAssetApplication assetApplication) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ri from FsAssetApplicationComponent ri "
				+ "where ri.application = :assetApplication and ri.metadata.state = :metaState order by ri.order asc ");
		query.setEntity("assetApplication", assetApplication);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		// The query is marked cacheable, so with Hibernate's query cache enabled, repeated calls
		// may be answered without hitting the database.
		query.setCacheable(true);

		return query.list();
	}

	@Override
	public List<FsAssetApplicationAttribute> findAttributes(FsAssetApplication assetApplication) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ri from FsAssetApplicationAttribute ri "
				+ "where ri.application = :assetApplication and ri.metadata.state = :metaState ");
		query.setEntity("assetApplication", assetApplication);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);

		return query.list();
	}

	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(a) from FsAssetApplication a " + "where a.metadata.state = :metaState ");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		// HQL count yields a Long; intValue truncates any count above Integer.MAX_VALUE.
		return ((Long) query.uniqueResult()).intValue();

	}

	@Override
	public Integer count(FsAssetType type) {
		Session session = sessionFactory.getCurrentSession();
		// Uses the same conditions as find(type), so this total matches the paged results of that
		// method.
		Query query = session.createQuery("select count(a) from FsAssetApplication a " + "where a.assetType = :assetType and a.metadata.state = :metaState ");
		query.setInteger("assetType", type.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(a) from FsAssetApplication a "
				+ "where (upper(a.referenceNo) like upper(:filter) or upper(a.sourceNo) like upper(:filter)) and a.metadata.state = :metaState ");
		// The pattern and conditions mirror find(filter, offset, limit), keeping page counts
		// consistent with the pages returned.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter, FsAssetType type) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(a) from FsAssetApplication a "
				+ "where (upper(a.referenceNo) like upper(:filter) or upper(a.sourceNo) like upper(:filter)) and a.assetType = :assetType and a.metadata.state = :metaState ");
		// Mirrors find(filter, type, offset, limit) so the total lines up with its pages.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("assetType", type.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer countComponent(FsAssetApplication assetApplication) {
		Session session = sessionFactory.getCurrentSession();

		// Counts only ACTIVE components, matching what findComponents returns.
		Query query = session.createQuery("select count(ri) from FsAssetApplicationComponent ri "
				+ "where ri.application = :assetApplication and ri.metadata.state = :metaState ");
		query.setEntity("assetApplication", assetApplication);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer countAttribute(FsAssetApplication assetApplication) {
		Session session = sessionFactory.getCurrentSession();

		// Counts only ACTIVE attributes, matching what findAttributes returns.
		Query query = session.createQuery("select count(ri) from FsAssetApplicationAttribute ri "
				+ "where ri.application = :assetApplication and ri.metadata.state = :metaState ");
		query.setEntity("assetApplication", assetApplication);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public void addQuery(FsAssetApplication application, FsAssetApplicationQuery query, FsUser user) {
		// Only the user is checked; the application and query are used as given.
		Validate.notNull(user, "User cannot be null");

		Session session = sessionFactory.getCurrentSession();

		// The owning application is set before saving so the link is written with the new row.
		query.setApplication(application);

		// A new metadata object replaces whatever the query carried, making the creator, creation
		// time and ACTIVE state come from this call alone.
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		query.setMetadata(metadata);

		// save schedules an insert in the current session; the row is written when the session
		// flushes.
		session.save(query);
	}

	@Override
	public void addQueries(FsAssetApplication application, List<FsAssetApplicationQuery> queries, FsUser user) {
		// The user is checked once up front, so a null user fails even for an empty list, and
		// addQuery checks again for each item.
		Validate.notNull(user, "User cannot be null");

		for (FsAssetApplicationQuery query : queries) {
			addQuery(application, query, user);
		}
	}

	@Override
	public void addComponent(FsAssetApplication AssetApplication, FsAssetApplicationComponent component, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		Session session = sessionFactory.getCurrentSession();

		// Reassigning the application on each add lets a caller attach a component built without
		// an owner.
		component.setApplication(AssetApplication);

		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		component.setMetadata(metadata);

		session.save(component);
	}

	@Override
	public void updateComponent(FsAssetApplication AssetApplication, FsAssetApplicationComponent component, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		Session session = sessionFactory.getCurrentSession();

		component.setApplication(AssetApplication);

		// The existing metadata is reused, so creator, creation time and state survive the update;
		// a component without metadata would throw NullPointerException here.
		FsMetadata metadata = component.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		// Setting the same metadata object back keeps the component's reference explicit before
		// update.
		component.setMetadata(metadata);

		// update reattaches a detached component; Hibernate throws if a different instance with
		// the same id is already in the session.
		session.update(component);
	}

	@Override
	public void removeComponent(FsAssetApplication AssetApplication, FsAssetApplicationComponent component, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		Session session = sessionFactory.getCurrentSession();

		component.setApplication(AssetApplication);

		FsMetadata metadata = component.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		// Removal is a soft delete: INACTIVE hides the component from findComponents and
		// countComponent, while findItemById can still load it.
		metadata.setState(FsMetaStateType.INACTIVE);
		component.setMetadata(metadata);

		session.update(component);
	}

	@Override
	public void addComponents(FsAssetApplication AssetApplication, List<FsAssetApplicationComponent> components, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		for (FsAssetApplicationComponent component : components) {
			// Each element goes through addComponent, so each gets its own fresh metadata with the
			// current time.
			addComponent(AssetApplication, component, user);
		}
	}

	@Override
	public void updateComponents(FsAssetApplication AssetApplication, List<FsAssetApplicationComponent> components, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		for (FsAssetApplicationComponent component : components) {
			// Each element must already carry metadata, since updateComponent modifies it in
			// place.
			updateComponent(AssetApplication, component, user);
		}
	}

	@Override
	public void removeComponents(FsAssetApplication AssetApplication, List<FsAssetApplicationComponent> components, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		for (FsAssetApplicationComponent component : components) {
			// Each element is soft-deleted in turn; an exception partway leaves earlier elements
			// already marked INACTIVE in the session.
			removeComponent(AssetApplication, component, user);
		}
	}

	@Override
	public void addAttribute(FsAssetApplication AssetApplication, FsAssetApplicationAttribute attribute, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		Session session = sessionFactory.getCurrentSession();

		attribute.setApplication(AssetApplication);

		// Attributes get the same fresh ACTIVE metadata as components do on add.
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		attribute.setMetadata(metadata);

		session.save(attribute);
	}

	@Override
	public void updateAttribute(FsAssetApplication AssetApplication, FsAssetApplicationAttribute attribute, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		Session session = sessionFactory.getCurrentSession();

		attribute.setApplication(AssetApplication);

		// As with components, the attribute's existing metadata must be non-null and keeps its
		// creation fields and state.
		FsMetadata metadata = attribute.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		attribute.setMetadata(metadata);

		session.update(attribute);
	}

	@Override
	public void removeAttribute(FsAssetApplication AssetApplication, FsAssetApplicationAttribute attribute, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		Session session = sessionFactory.getCurrentSession();

		attribute.setApplication(AssetApplication);

		FsMetadata metadata = attribute.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		// Soft delete again: the attribute stays in the table but no longer appears in
		// findAttributes or countAttribute.
		metadata.setState(FsMetaStateType.INACTIVE);
		attribute.setMetadata(metadata);

		session.update(attribute);
	}

	@Override
	public void addAttributes(FsAssetApplication AssetApplication, List<FsAssetApplicationAttribute> attributes, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		for (FsAssetApplicationAttribute attribute : attributes) {
			// Delegates per item so every attribute receives its own creation metadata.
			addAttribute(AssetApplication, attribute, user);
		}
	}

	@Override
	public void updateAttributes(FsAssetApplication AssetApplication, List<FsAssetApplicationAttribute> attributes, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		for (FsAssetApplicationAttribute attribute : attributes) {
			// Every attribute in the list is updated with the same user and its own current
			// timestamp.
			updateAttribute(AssetApplication, attribute, user);
		}
	}

	@Override
	public void removeAttributes(FsAssetApplication AssetApplication, List<FsAssetApplicationAttribute> attributes, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		for (FsAssetApplicationAttribute attribute : attributes) {
			// Marks every attribute INACTIVE one by one through removeAttribute.
			removeAttribute(AssetApplication, attribute, user);
		}
	}

}
