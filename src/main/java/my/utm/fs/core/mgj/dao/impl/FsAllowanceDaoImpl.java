/*
 * Hibernate data access for allowances and the items, queries and purposes that hang off them, all
 * run on sessionFactory.getCurrentSession(), so each call needs a session bound to the current
 * context and joins whatever transaction that session carries. All finders except
 * findByReferenceNo keep only rows whose metadata state equals the ACTIVE ordinal, so a
 * soft-removed row stays in the table but vanishes from them. Writes stamp an FsMetadata with the
 * current time and the user's id and then save or update. Removal sets the state to INACTIVE
 * instead of deleting. The bulk methods loop over the single-entity writers, so every element gets
 * its own stamp; addItems also saves each item's purposes straight after the item.
 */
package my.utm.fs.core.mgj.dao.impl;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.mgj.dao.FsAllowanceDao;
import my.utm.fs.core.mgj.model.FsAllowance;
import my.utm.fs.core.mgj.model.FsAllowanceItem;
import my.utm.fs.core.mgj.model.FsAllowancePurpose;
import my.utm.fs.core.mgj.model.FsAllowanceQuery;
import my.utm.fs.core.mgj.model.FsAllowanceType;
import my.utm.fs.core.mgj.model.impl.FsAllowanceImpl;
import my.utm.fs.core.mgj.model.impl.FsAllowancePurposeImpl;
import my.utm.fs.core.mgj.model.impl.FsOvertimeAllowanceImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Spring registers this as the bean allowanceDao; sessionFactory is not declared here and is
 * inherited from AbstractDao.
 */
@Repository("allowanceDao")
public class FsAllowanceDaoImpl 
	extends AbstractDao<Long, FsAllowance, FsAllowanceImpl> 
	implements FsAllowanceDao {

    private static final Logger log = Logger.getLogger(FsAllowanceDaoImpl.class);
    
    @Override
    public FsAllowance newInstance(FsAllowanceType type) {
    	FsAllowance allowance = null;
    	switch(type) {
    		case OVERTIME:
    			allowance = new FsOvertimeAllowanceImpl();
    			break;
    	}
    	return allowance;
    }

	@Override
	public FsAllowance findByReferenceNo(String referenceNo) {

        // There is no metadata state condition, so an inactive allowance is still found;
        // uniqueResult gives null when nothing matches and throws when more than one row shares
        // the reference number.
        Session session = sessionFactory.getCurrentSession();
        
        Query query = session.createQuery("select r from FsAllowance r where r.referenceNo = :referenceNo");
        query.setString("referenceNo", referenceNo);
        
        return (FsAllowance) query.uniqueResult();
	}
	
    @Override
    public FsAllowanceItem findItemById(Long id) {
        
        Session session = sessionFactory.getCurrentSession();
        
        // Both id and ACTIVE state must match, so a soft-removed item whose row still exists comes
        // back as null.
        Query query = session.createQuery(
        	"select ri from FsAllowanceItem ri where ri.id = :id and ri.metadata.state = :metaState ");
        query.setLong("id", id);
        // The state is compared as the enum's ordinal integer, so the order of the FsMetaStateType
        // constants must stay in step with the stored values.
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        
        return (FsAllowanceItem) query.uniqueResult();
    }
    
    @Override
    public FsAllowanceQuery findQueryById(Long id) {
        
        Session session = sessionFactory.getCurrentSession();
        
        Query query = session.createQuery(
        	"select ri from FsAllowanceQuery ri where ri.id = :id and ri.metadata.state = :metaState ");
        query.setLong("id", id);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        
        return (FsAllowanceQuery) query.uniqueResult();
    }

    @Override
    public FsAllowancePurpose findPurposeById(Long id){
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery(
        	"select p from FsAllowancePurpose p where " +
        	" p.id = :purposeId  " +
        	"and p.metadata.state = :metaState");  
        query.setLong("purposeId", id);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // Marks the result for Hibernate's query cache, which only takes effect when the query
        // cache is enabled in the session factory configuration.
        query.setCacheable(true);
        return (FsAllowancePurpose) query.uniqueResult();
    }

    @Override
    public List<FsAllowance> find(FsAllowanceType type, Integer offset, Integer limit) {
        
        Session session = sessionFactory.getCurrentSession();
        
        // Paging has no order by clause, so which rows land on a given page is left to the
        // database. A null type, offset or limit throws NullPointerException, because ordinal()
        // and the int parameters of setFirstResult and setMaxResults need real values.
        Query query = session.createQuery(
                "select r from FsAllowance r where r.allowanceType = :allowanceType and r.metadata.state = :metaState");
        query.setInteger("allowanceType", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        
        return (List<FsAllowance>) query.list();
    }
    
    @Override
    public List<FsAllowance> find(FsAllowanceType type, String filter, Integer offset, Integer limit) {
        
        Session session = sessionFactory.getCurrentSession();
        
        Query query = session.createQuery(
                "select r from FsAllowance r where (r.referenceNo like upper(:filter) " +
                "or upper(r.description) like upper(:filter)) " +
                "and r.allowanceType = :allowanceType "  +
                "and r.metadata.state = :metaState");
        // The filter is wrapped for a substring match: "ot" becomes "%ot%", uppercased to "%OT%",
        // which matches a description of "Overtime claim". A % or _ typed by the user is not
        // escaped and acts as a wildcard.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("allowanceType", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        
        return (List<FsAllowance>) query.list();
    }
    
    @Override
    public List<FsAllowanceItem> findItems(FsAllowance allowance) {
        
        Session session = sessionFactory.getCurrentSession();
        
        // Items come back by start time, then by their order field, so items on the same start
        // follow that field.
        Query query = session.createQuery(
            "select ri from FsAllowanceItem ri where ri.allowance = :allowance and ri.metadata.state = :metaState order by ri.startDt asc, ri.order asc");
        query.setEntity("allowance", allowance);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        
        return (List<FsAllowanceItem>) query.list();
    }
    
    @Override
    public List<FsAllowanceItem> findItems(FsAllowance allowance, Date start) {
        
        Session session = sessionFactory.getCurrentSession();
        
        // trunc is passed through to the database and drops the time of day from startDt, so an
        // item starting mid-afternoon matches a start of that calendar day.
        Query query = session.createQuery(
            "select r from FsAllowanceItem r where " +
            " r.allowance = :allowance  " +
            "and (trunc(r.startDt) = :startDate ) " +
            " and r.metadata.state = :metaState");
        query.setEntity("allowance", allowance);
        // setDate binds start with Hibernate's date type, so only its date part takes part in the
        // comparison.
        query.setDate("startDate", start);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        
        return (List<FsAllowanceItem>) query.list();
    }
    
    @Override
    public List<FsAllowanceItem> findItems(String staffno, Date date) {
        
        Session session = sessionFactory.getCurrentSession();
        
        // The path through allowance.recipient joins across every allowance whose recipient has
        // this identity number, not just one allowance.
        Query query = session.createQuery(
            "select r from FsAllowanceItem r where " +
            " r.allowance.recipient.identityNo = :staffno  " +
            "and (trunc(r.startDt) = :date ) " +
            " and r.metadata.state = :metaState");
        query.setString("staffno", staffno);
        query.setDate("date", date);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        
        return (List<FsAllowanceItem>) query.list();
    }
    
    @Override
    public List<FsAllowanceItem> findItems(FsAllowance allowance, final String filter) {
        
        Session session = sessionFactory.getCurrentSession();
        
        // Every returned item shares the same allowance, so the reference and description
        // conditions are equal for all rows: the result is either every active item of that
        // allowance or nothing.
        Query query = session.createQuery(
            "select r from FsAllowanceItem r where " +
            " r.allowance = :allowance " +
            "and (upper(r.allowance.referenceNo) like upper(:filter) " +
            "or upper(r.allowance.description) like upper(:filter)) " +
            "and r.metadata.state = :metaState");
        query.setEntity("allowance", allowance);
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        
        return (List<FsAllowanceItem>) query.list();
    }
    
    /**
     * Only type.getAllowanceType() is used, so items of every allowance sharing that type can
     * match, not just items of type itself.
     */
    @Override
    public List<FsAllowanceItem> findItems(FsAllowance type, String filter, Integer offset, Integer limit) {
        
        Session session = sessionFactory.getCurrentSession();
        
        Query query = session.createQuery(
            "select r from FsAllowanceItem r where " +
            " r.allowance.allowanceType = :allowanceType " +
            "and (upper(r.allowance.referenceNo) like upper(:filter) " +
            "or upper(r.allowance.description) like upper(:filter)) " +
            "and r.metadata.state = :metaState");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("allowanceType", type.getAllowanceType().ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        
        return (List<FsAllowanceItem>) query.list();
    }
    
    @Override
    public List<FsAllowanceItem> findItems(FsAllowance allowance, Integer offset, Integer limit) {
        
        Session session = sessionFactory.getCurrentSession();
        
        // Ordered by claimedAmount descending, so the first page holds the largest claims.
        Query query = session.createQuery(
            "select ri from FsAllowanceItem ri where ri.allowance = :allowance and ri.metadata.state = :metaState order by ri.claimedAmount desc");
        query.setEntity("allowance", allowance);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        
        return (List<FsAllowanceItem>) query.list();
    }
    
    @Override
    public List<FsAllowanceQuery> findQueries(FsAllowance allowance) {
        
        Session session = sessionFactory.getCurrentSession();
        
        Query query = session.createQuery(
            "select r from FsAllowanceQuery r where " +
            " r.allowance = :allowance " +
            "and r.metadata.state = :metaState");
        query.setEntity("allowance", allowance);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        
        return (List<FsAllowanceQuery>) query.list();
    }

    @Override
    public List<FsAllowanceQuery> findQueries(FsAllowance allowance, Integer offset, Integer limit) {
        
        Session session = sessionFactory.getCurrentSession();
        
        // Highest id first, then paged; cached like the other item and query lists.
        Query query = session.createQuery(
            "select ri from FsAllowanceQuery ri where ri.allowance = :allowance and ri.metadata.state = :metaState order by ri.id desc");
        query.setEntity("allowance", allowance);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        
        return (List<FsAllowanceQuery>) query.list();
    }
    
    @Override
    public List<FsAllowancePurpose> getAllPurposes(FsAllowanceItem allowanceItem) {
        
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery(
            "select p from FsAllowancePurpose p where " +
            " p.allowanceItem = :allowanceItem  " +
            "and p.metadata.state = :metaState");
        query.setEntity("allowanceItem", allowanceItem);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return (List<FsAllowancePurpose>) query.list();
    }
    
    @Override
    public Integer countPurposes(FsAllowanceItem allowanceItem) {
        
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery(
            "select count(p.id) from FsAllowancePurpose p where " +
            " p.allowanceItem = :allowanceItem  " +
            "and p.metadata.state = :metaState");
        query.setEntity("allowanceItem", allowanceItem);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        // HQL count yields a Long; intValue narrows it, so a count above Integer.MAX_VALUE would
        // wrap.
        return ((Long) query.uniqueResult()).intValue(); 
    }
    
    @Override
    public Integer count(FsAllowanceType type) {
        
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery(
                "select count(r) from FsAllowance r where " +
                " r.allowanceType = :allowanceType  " +
                "and r.metadata.state = :metaState");
        query.setInteger("allowanceType", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
    
    @Override
    public Integer countItem(FsAllowance allowance) {
        
        Session session = sessionFactory.getCurrentSession();
        
        Query query = session.createQuery(
            "select count(ri) from FsAllowanceItem ri where ri.allowance = :allowance and ri.metadata.state = :metaState");
        query.setEntity("allowance", allowance);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
    
    @Override
    public Integer countQuery(FsAllowance allowance) {
        
        Session session = sessionFactory.getCurrentSession();
        
        Query query = session.createQuery(
            "select count(ri) from FsAllowanceQuery ri where ri.allowance = :allowance and ri.metadata.state = :metaState");
        query.setEntity("allowance", allowance);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
    
    @Override
    public void addItem(FsAllowance allowance, FsAllowanceItem item, FsUser user) {
        
    	// Validate.notNull throws IllegalArgumentException with this message, before the session
    	// is touched.
    	Validate.notNull(user, "User cannot be null");
    	
        Session session = sessionFactory.getCurrentSession();
        item.setAllowance(allowance);
        // A fresh FsMetadata replaces whatever metadata the item carried, so any creator or state
        // set by the caller is overwritten with ACTIVE and this user.
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        item.setMetadata(metadata);
        // save makes the item persistent in the current session; the insert is issued at flush or
        // commit.
        session.save(item);
    }
    
    @Override
    public void updateItem(FsAllowance allowance, FsAllowanceItem item, FsUser user) {
        
    	Validate.notNull(user, "User cannot be null");
    	
        Session session = sessionFactory.getCurrentSession();
        item.setAllowance(allowance);
        // The existing metadata is reused so the creator fields survive; a null metadata throws
        // NullPointerException here. The state is not touched, so an update cannot bring an
        // INACTIVE item back.
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        item.setMetadata(metadata);
        // update reattaches the item to the session; Hibernate throws if a different instance with
        // the same id is already held by that session.
        session.update(item);
    }
    
    @Override
    public void removeItem(FsAllowance allowance, FsAllowanceItem item, FsUser user) {
        
    	Validate.notNull(user, "User cannot be null");
    	
        Session session = sessionFactory.getCurrentSession();
        item.setAllowance(allowance);
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        // Soft delete: the INACTIVE state makes every ACTIVE-filtered finder above skip this item
        // while its row remains.
        metadata.setState(FsMetaStateType.INACTIVE);
        item.setMetadata(metadata);
        session.update(item);
    }
    
    @Override
    public void addItems(FsAllowance allowance, List<FsAllowanceItem> items, FsUser user) {
    	Validate.notNull(user, "User cannot be null");
    	
        // Each item is saved before its purposes, so the item is already persistent when each
        // purpose is linked to it. A null items list throws NullPointerException in the loop.
        for (FsAllowanceItem item : items) {
            addItem(allowance, item, user);
            // A null or empty purpose list is skipped, leaving the item saved on its own.
            if (null != item.getPurposes() && item.getPurposes().size() > 0 ){
              for (FsAllowancePurpose purpose : item.getPurposes() )
                addPurpose(item, purpose, user);
            }
        }
    }
    
    @Override
    public void updateItems(FsAllowance allowance, List<FsAllowanceItem> items, FsUser user) {
    	Validate.notNull(user, "User cannot be null");
        // Only the items are updated; their purposes are left as they are.
        for (FsAllowanceItem item : items) {
            updateItem(allowance, item, user);
        }
    }
    
    @Override
    public void removeItems(FsAllowance allowance, List<FsAllowanceItem> items, FsUser user) {
    	Validate.notNull(user, "User cannot be null");
        // Only the items are flagged INACTIVE; their purposes keep their ACTIVE state.
        for (FsAllowanceItem item : items) {
            removeItem(allowance, item, user);
        }
    }
    
    @Override
    public void addQuery(FsAllowance allowance, FsAllowanceQuery query, FsUser user) {
        
    	Validate.notNull(user, "User cannot be null");
    	
        Session session = sessionFactory.getCurrentSession();
        query.setAllowance(allowance);
        // Same stamping as addItem: new metadata, ACTIVE state, creator set to this user.
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        query.setMetadata(metadata);
        session.save(query);
    }
    
    @Override
    public void updateQuery(FsAllowance allowance, FsAllowanceQuery query, FsUser user) {
        
    	Validate.notNull(user, "User cannot be null");
    	
        Session session = sessionFactory.getCurrentSession();
        query.setAllowance(allowance);
        // Existing metadata kept for the creator fields; the state is left unchanged.
        FsMetadata metadata = query.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        query.setMetadata(metadata);
        session.update(query);
    }

    @Override
    public void removeQuery(FsAllowance allowance, FsAllowanceQuery query, FsUser user) {
        
    	Validate.notNull(user, "User cannot be null");
    	
        Session session = sessionFactory.getCurrentSession();
        query.setAllowance(allowance);
        FsMetadata metadata = query.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        // Soft delete for queries: the row stays but findQueries, findQueryById and countQuery
        // stop seeing it.
        metadata.setState(FsMetaStateType.INACTIVE);
        query.setMetadata(metadata);
        session.update(query);
    }
    
    @Override
    public void addQueries(FsAllowance allowance, List<FsAllowanceQuery> queries, FsUser user) {
    	Validate.notNull(user, "User cannot be null");
        // Each query is stamped and saved one at a time through addQuery.
        for (FsAllowanceQuery query : queries) {
            addQuery(allowance, query, user);
        }
    }
    
    @Override
    public void updateQueries(FsAllowance allowance, List<FsAllowanceQuery> queries, FsUser user) {
    	Validate.notNull(user, "User cannot be null");
        for (FsAllowanceQuery query : queries) {
            updateQuery(allowance, query, user);
        }
    }
    
    @Override
    public void removeQueries(FsAllowance allowance, List<FsAllowanceQuery> queries, FsUser user) {
    	Validate.notNull(user, "User cannot be null");
        for (FsAllowanceQuery query : queries) {
            removeQuery(allowance, query, user);
        }
    }

    @Override
    public void addPurpose(FsAllowanceItem allowanceItem, FsAllowancePurpose item, FsUser user){
      	Validate.notNull(user, "User cannot be null");
        // The cast below means item must be an FsAllowancePurposeImpl; any other implementation
        // throws ClassCastException.
        Session session = sessionFactory.getCurrentSession();
        ((FsAllowancePurposeImpl) item).setAllowanceItem(allowanceItem);
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        item.setMetadata(metadata);
        session.save(item);
    }

    @Override
    public void updatePurpose(FsAllowanceItem allowanceItem, FsAllowancePurpose item, FsUser user){
      Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        ((FsAllowancePurposeImpl) item).setAllowanceItem(allowanceItem);
        // Reused metadata keeps the creator fields; a null metadata throws NullPointerException.
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        item.setMetadata(metadata);
        session.update(item);
    }

    @Override
    public void removePurpose(FsAllowanceItem allowanceItem, FsAllowancePurpose item, FsUser user){
      Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        ((FsAllowancePurposeImpl) item).setAllowanceItem(allowanceItem);
        FsMetadata metadata = item.getMetadata();
        // Unlike removeItem and removeQuery, removal here records the deleted date and deleter id,
        // leaving the modified fields as they were.
        metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setDeleterId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);
        item.setMetadata(metadata);
        session.update(item);
    }

    @Override
    public void addPurposes(FsAllowanceItem allowanceItem, List<FsAllowancePurpose> purposes, FsUser user){
      Validate.notNull(user, "User cannot be null");
      // Unlike the other bulk methods, a null allowanceItem or purposes list fails here with
      // IllegalArgumentException before anything is saved.
      Validate.notNull(allowanceItem, "Allowance purpose cannot be null");
      Validate.notNull(purposes, "Allowance purpose cannot be null");
      for (FsAllowancePurpose purpose : purposes) {
        addPurpose(allowanceItem, purpose, user);
      }
    }

    @Override
    public void removePurposes(FsAllowanceItem allowanceItem, List<FsAllowancePurpose> purposes, FsUser user){
      Validate.notNull(user, "User cannot be null");
      // A null purposes list throws NullPointerException in the loop, since only user is checked.
      for (FsAllowancePurpose purpose : purposes) {
        removePurpose(allowanceItem, purpose, user);
      }
    }


}
