/*
 * Reads and updates collection transfers and their linked collections through the Hibernate
 * session bound to the current context, so a session must already be open when any method runs.
 * Every query keeps only rows whose metadata state equals the ACTIVE ordinal. Each list query has
 * a count query with the same where clause, so a page and its total agree. The exception is
 * findUnassignedTransfer, which also requires flow state COMPLETED and has no count to match it.
 * Linking sets a collection's transfer and stamps who changed it and when. Unlinking clears the
 * transfer and sets the state back to ACTIVE.
 */
package my.utm.fs.core.pnm.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pnm.dao.FsCollectionTransferDao;
import my.utm.fs.core.pnm.model.FsCollection;
import my.utm.fs.core.pnm.model.FsCollectionTransfer;
import my.utm.fs.core.pnm.model.impl.FsCollectionImpl;
import my.utm.fs.core.pnm.model.impl.FsCollectionTransferImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * The bean is registered as collectionTransferDao, and injection by name relies on this string.
 */
@Repository("collectionTransferDao")
public class FsCollectionTransferDaoImpl extends AbstractDao<Long, FsCollectionTransfer, FsCollectionTransferImpl> implements
		FsCollectionTransferDao {

	private static final Logger log = Logger.getLogger(FsCollectionTransferDaoImpl.class);

	@Override
	public FsCollectionTransfer newInstance() {
		// Returns a fresh unsaved object; nothing is persisted until a save call is made.
		return new FsCollectionTransferImpl();
	}

	@Override
	public FsCollectionTransfer findByReferenceNo(String referenceNo) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select c from FsCollectionTransfer c where c.referenceNo = :referenceNo");
		query.setString("referenceNo", referenceNo);
		// Returns null when no row matches, and Hibernate throws NonUniqueResultException when
		// more than one row has this reference number.
		return (FsCollectionTransfer) query.uniqueResult();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsCollectionTransfer> find() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select c from FsCollectionTransfer c where c.metadata.state = :state");
		// State is bound as the enum's ordinal, so reordering FsMetaStateType constants would
		// change which rows match.
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsCollectionTransfer> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select c from FsCollectionTransfer c where c.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// offset and limit are unboxed here, so both must be non-null; for example offset 20 and
		// limit 10 return rows 21 to 30.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsCollectionTransfer> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select c from FsCollectionTransfer c where (upper(c.referenceNo) like upper(:filter) or upper(c.description) like upper(:filter)) and c.metadata.state = :state");
		// The filter is wrapped in wildcards and upper-cased on both sides, so "abc" becomes
		// "%abc%" and matches "XABCY" in either column; an empty filter matches any non-null
		// value.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<FsCollectionTransfer> findUnassignedTransfer(String filter, Integer offset,Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		// Same text filter as find(filter, offset, limit), narrowed to transfers whose flow state
		// equals the COMPLETED ordinal.
		Query query = session.createQuery("select c from FsCollectionTransfer c " +
				"where (upper(c.referenceNo) like upper(:filter) or upper(c.description) like upper(:filter)) and c.metadata.state = :state " +
				"and c.flowdata.state = :flowState ");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
		}

	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(c) from FsCollectionTransfer c where c.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// The count arrives as a Long and is narrowed to Integer for the interface.
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(c) from FsCollectionTransfer c where (upper(c.referenceNo) like upper(:filter) or upper(c.description) like upper(:filter)) and c.metadata.state = :state");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsCollection> findCollections(FsCollectionTransfer transfer) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select c from FsCollection c where c.transfer = :transfer and c.metadata.state = :state ");
		// The transfer is bound as an entity, so it is compared by its identifier and must already
		// be persistent.
		query.setEntity("transfer", transfer);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsCollection> findCollections(FsCollectionTransfer transfer, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select c from FsCollection c where c.transfer = :transfer and c.metadata.state = :state ");
		query.setEntity("transfer", transfer);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public Integer countCollection(FsCollectionTransfer transfer) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select count(c) from FsCollection c where c.transfer = :transfer and c.metadata.state = :state ");
		query.setEntity("transfer", transfer);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public void addCollection(FsCollectionTransfer collectionTransfer, FsCollection collection, FsUser user) {
		// The collection must be an FsCollectionImpl, because the cast below throws
		// ClassCastException for any other implementation, and it must already carry metadata.
		Session session = sessionFactory.getCurrentSession();

		((FsCollectionImpl) collection).setTransfer(collectionTransfer);
		FsMetadata metadata = collection.getMetadata();
		// Each call takes its own timestamp, so collections linked in one batch can differ by
		// milliseconds.
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		collection.setMetadata(metadata);
		// save is used here, while removeCollection uses update, for the same kind of object.
		session.save(collection);
	}

	@Override
	public void addCollections(FsCollectionTransfer collectionTransfer, List<FsCollection> collections, FsUser user) {
		// Collections are linked one at a time in list order, and an empty list changes nothing.
		for (FsCollection collection : collections) {
			addCollection(collectionTransfer, collection, user);
		}
	}

	@Override
	public void removeCollection(FsCollectionTransfer collectionTransfer, FsCollection collection, FsUser user) {
		Session session = sessionFactory.getCurrentSession();

		((FsCollectionImpl) collection).setTransfer(null);
		FsMetadata metadata = collection.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		// After unlinking, the state is set to ACTIVE whatever it was before.
		metadata.setState(FsMetaStateType.ACTIVE);
		collection.setMetadata(metadata);
		session.update(collection);
	}

	@Override
	public void removeCollections(FsCollectionTransfer collectionTransfer, List<FsCollection> collections, FsUser user) {
		// Each collection is unlinked in turn; the transfer argument is passed on but
		// removeCollection does not read it.
		for (FsCollection collection : collections) {
			removeCollection(collectionTransfer, collection, user);
		}
	}

}
