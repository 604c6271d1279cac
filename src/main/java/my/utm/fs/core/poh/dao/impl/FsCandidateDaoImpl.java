/*
 * Reads and writes procurement candidates and their items through Hibernate, running each query or
 * write on the session that sessionFactory binds to the current context, so callers need an open
 * session. Queries that filter on state compare metadata.state with the ordinal of
 * FsMetaStateType.ACTIVE. Rows are never deleted: removeItem marks an item INACTIVE with a
 * deletion time and user, which hides it from findItems and countItem. addItem links an item to
 * its candidate and gives it fresh ACTIVE metadata before saving, updateItem only stamps the
 * modification fields, and the plural methods call the single-item ones in list order.
 */
package my.utm.fs.core.poh.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.poh.dao.FsCandidateDao;
import my.utm.fs.core.poh.model.FsCandidate;
import my.utm.fs.core.poh.model.FsCandidateItem;
import my.utm.fs.core.poh.model.FsProcurement;
import my.utm.fs.core.poh.model.FsRequisitionItem;
import my.utm.fs.core.poh.model.impl.FsCandidateImpl;
import my.utm.fs.core.poh.model.impl.FsCandidateItemImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("candidateDao")
public class FsCandidateDaoImpl extends AbstractDao<Long, FsCandidate, FsCandidateImpl> implements FsCandidateDao {

	private static final Logger log = Logger.getLogger(FsCandidateDaoImpl.class);
	
	// Create a new instance
	
	public FsCandidate newInstance() {
		// The new object is not attached to the session; it is only persisted once passed to a
		// saving method.
		return new FsCandidateImpl();
	}
	
	// Find an entry by alias
	
	public FsCandidate findByAlias(String alias) {
		
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session.createQuery("select c from FsCandidate c where c.alias = :alias");
		
		query.setString("alias", alias);
		
		// uniqueResult gives null when no candidate has the alias and throws
		// NonUniqueResultException when more than one does.
		return (FsCandidate)query.uniqueResult();
	}
	
	// Find an entry by vendor number
	
	public FsCandidate findByVendorNo(String vendorNo) {
		
		Session session = sessionFactory.getCurrentSession();
		
		// Matches on the vendor's identityNo through the vendor association. No state filter
		// applies, so inactive candidates are found too. A vendor quoted in several procurements
		// gives its latest candidate.
		Query query = session.createQuery("select c from FsCandidate c where c.vendor.identityNo = :vendorNo order by c.id desc");
		
		query.setString("vendorNo", vendorNo);
		// Limiting the result to one row lets uniqueResult succeed even when the vendor has
		// several candidates.
		query.setMaxResults(1);
		
		return (FsCandidate)query.uniqueResult();
	}
	
	// Find an item by ID
	
	public FsCandidateItem findCandidateItemById(Long id) {
		
		Session session = sessionFactory.getCurrentSession();
		
		// get returns null when no item has this id, and it ignores state, so INACTIVE items are
		// returned too.
		return (FsCandidateItem)session.get(FsCandidateItemImpl.class, id);
	}
	
	/**
	 * There is no state filter here, so an item already marked INACTIVE by removeItem still
	 * matches the candidate and requisition item pair.
	 */
	public FsCandidateItem findCandidateItemByCandidateAndRequisitionItem(FsCandidate candidate, FsRequisitionItem requisitionItem) {
		
		Session session = sessionFactory.getCurrentSession();
		
		String queryString = new StringBuilder()
			.append("select ")
			.append("	ci ")
			.append("from ")
			.append("	FsCandidateItem ci ")
			.append("where ")
			.append("	ci.candidate = :candidate ")
			.append("and ")
			.append("	ci.requisitionItem = :requisitionItem ")
			.toString();
		
		Query query = session.createQuery(queryString);
		
		query.setEntity("candidate", candidate);
		query.setEntity("requisitionItem", requisitionItem);
		
		return (FsCandidateItem)query.uniqueResult();
	}
	
	// Find entries by procurement
	
	public List<FsCandidate> find(FsProcurement procurement) {
		
		Session session = sessionFactory.getCurrentSession();
		
		String queryString = new StringBuilder()
			.append("select ")
			.append("	c ")
			.append("from ")
			.append("	FsCandidate c ")
			.append("where ")
			.append("	c.procurement = :procurement ")
			.append("and ")
			.append("	c.metadata.state = :state")
			.toString();
		
		Query query = session.createQuery(queryString);
		
		query.setEntity("procurement", procurement);
		// State is stored and compared as an ordinal, so reordering the constants of
		// FsMetaStateType would change which rows match.
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		
		return query.list();
	}
	
	// Find entries by procurement, at most recordLimit of them
	
	public List<FsCandidate> find(FsProcurement procurement, Integer recordLimit) {
		
		Session session = sessionFactory.getCurrentSession();
		
		String queryString = new StringBuilder()
			.append("select ")
			.append("	c ")
			.append("from ")
			.append("	FsCandidate c ")
			.append("where ")
			.append("	c.procurement = :procurement ")
			.append("and ")
			.append("	c.metadata.state = :state ")
			.toString();
		
		Query query = session.createQuery(queryString);
		
		query.setEntity("procurement", procurement);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// recordLimit is unboxed here, so a null limit throws NullPointerException.
		query.setMaxResults(recordLimit);
		
		return query.list();
	}
	
	// Count the number of active entries with a procurement reference
	
	public Integer count(FsProcurement procurement) {
		
		Session session = sessionFactory.getCurrentSession();
		
		String queryString = new StringBuilder()
			.append("select ")
			.append("	count(c) ")
			.append("from ")
			.append("	FsCandidate c ")
			.append("where ")
			.append("	c.procurement = :procurement ")
			.append("and ")
			.append("	c.metadata.state = :state ")
			.toString();
		
		Query query = session.createQuery(queryString);
		
		query.setEntity("procurement", procurement);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		
		// Hibernate returns count as a Long; intValue narrows it, and zero matching rows gives 0
		// rather than null.
		return ((Long)query.uniqueResult()).intValue();
	}
	
	// Find and return all items for a candidate
	
	public List<FsCandidateItem> findItems(FsCandidate candidate) {
		
		Session session = sessionFactory.getCurrentSession();
		
		// Only ACTIVE items are returned, so items marked INACTIVE by removeItem are skipped.
		// countItem counts them the same way.
		String queryString = new StringBuilder()
			.append("select ")
			.append("	ci ")
			.append("from ")
			.append("	FsCandidateItem ci ")
			.append("where ")
			.append("	ci.candidate = :candidate ")
			.append("and ")
			.append("	ci.metadata.state = :state")
			.toString();
		
		Query query = session.createQuery(queryString);
		
		query.setEntity("candidate", candidate);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		
		return query.list();
	}
	
	// Find and return how many items a candidate has
	
	public Integer countItem(FsCandidate candidate) {
		
		Session session = sessionFactory.getCurrentSession();
		
		String queryString = new StringBuilder()
			.append("select ")
			.append("	count(ci) ")
			.append("from ")
			.append("	FsCandidateItem ci ")
			.append("where ")
			.append("	ci.candidate = :candidate ")
			.append("and ")
			.append("	ci.metadata.state = :state ")
			.toString();
		
		Query query = session.createQuery(queryString);
		
		query.setEntity("candidate", candidate);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long)query.uniqueResult()).intValue();
	}
	
	// Create and add a new item to an entry
	
	public void addItem(FsCandidate candidate, FsCandidateItem item, FsUser user) {
		
		Session session = sessionFactory.getCurrentSession();
		
		// Set related entries
		
		((FsCandidateItemImpl)item).setCandidate(candidate);
		
		// Set metadata
		
		FsMetadata metadata = new FsMetadata();
		
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		// Unlike the other writers, addItem has no Validate check, so a null user fails here with
		// a NullPointerException.
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		
		item.setMetadata(metadata);
		
		// Once saved as ACTIVE, the item is counted by countItem and listed by findItems for this
		// candidate.
		session.save(item);
	}
	
	// Update an item of an entry
	
	public void updateItem(FsCandidate candidate, FsCandidateItem item, FsUser user) {
		
		// Validate.notNull throws IllegalArgumentException with this message before anything is
		// changed.
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();
		
		// Set metadata
		
		FsMetadata metadata = item.getMetadata();
		
		// Only the modification fields are set; state, creator and creation date are kept as they
		// were.
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		
		item.setMetadata(metadata);
		
		// update reattaches the item to the session and throws NonUniqueObjectException if another
		// instance with the same id is already held there.
		session.update(item);
	}
	
	// Remove an item from an entry
	
	public void removeItem(FsCandidate candidate, FsCandidateItem item, FsUser user) {
		
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();
		
		// Set metadata
		
		FsMetadata metadata = item.getMetadata();
		
		// This is a soft delete: the row stays, but the INACTIVE state keeps it out of findItems
		// and countItem.
		metadata.setState(FsMetaStateType.INACTIVE);
		metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setDeleterId(user.getId());
		
		item.setMetadata(metadata);
		
		session.update(item);
	}
	
	// Add multiple items to an entry
	
	public void addItems(FsCandidate candidate, List<FsCandidateItem> items, FsUser user) {
		
		// The user is checked once for the batch before any item is handled; a null list throws
		// NullPointerException and an empty one does nothing.
		Validate.notNull(user, "User cannot be null");
		
		for(FsCandidateItem item : items) {
			
			// If one item fails, the loop stops with earlier items already handed to the session;
			// whether they persist depends on the surrounding transaction.
			addItem(candidate, item, user);
		}
	}
	
	// Update multiple items of an entry
	
	public void updateItems(FsCandidate candidate, List<FsCandidateItem> items, FsUser user) {
		
		Validate.notNull(user, "User cannot be null");
		
		for(FsCandidateItem item : items) {
			
			updateItem(candidate, item, user);
		}
	}
	
	// Remove multiple items from an entry
	
	public void removeItems(FsCandidate candidate, List<FsCandidateItem> items, FsUser user) {
		
		Validate.notNull(user, "User cannot be null");
		
		for(FsCandidateItem item : items) {
			
			removeItem(candidate, item, user);
		}
	}
}
