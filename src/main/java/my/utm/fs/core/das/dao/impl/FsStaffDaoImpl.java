/*
 * Looks up and lists staff records through the current Hibernate session. Single lookups each
 * match one identifier and return null when nothing matches. Lists come either whole or paged by
 * offset and limit, and the count methods size those pages. Lookups and lists mark their queries
 * cacheable, while the counts do not. Most queries keep only rows whose metadata state equals the
 * ACTIVE ordinal; findByCode, findByStaffNo and the plain count take every state.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsStaffDao;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsPositionCode;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsStaffImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository ("staffDao")
public class FsStaffDaoImpl extends AbstractDao<Long, FsStaff, FsStaffImpl> implements FsStaffDao {

	private static final Logger log = Logger.getLogger(FsStaffDaoImpl.class);
	
	@Override
	public FsStaff findById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// session.get returns null when no staff has this id.
		return (FsStaff) session.get(FsStaffImpl.class, id);
	}
	
	@Override 
	public FsStaff findByCode(String code) { 
		Session session = sessionFactory.getCurrentSession();
		// No state filter, so an inactive record is returned too; duplicate codes make
		// uniqueResult throw.
		Query query =session.createQuery("select s from FsStaff s where s.code = :code");
		query.setString("code", code);
		query.setCacheable(true);
		return (FsStaff) query.uniqueResult(); 
	} 
	
	@Override 
	public FsStaff findByStaffNo(String staffNo) { 
		Session session = sessionFactory.getCurrentSession();
		// The staff number is matched against identityNo, in any state.
		Query query =session.createQuery("select s from FsStaff s where s.identityNo = :staffNo");
		query.setString("staffNo", staffNo);
		query.setCacheable(true);
		return (FsStaff) query.uniqueResult(); 
	} 
	
	@Override 
	public FsStaff findByNricNo(String nricNo) { 
		Session session = sessionFactory.getCurrentSession();
		// Inactive rows are ignored, so two records sharing a number resolve to the active one,
		// while two active ones make uniqueResult throw.
		Query query =session.createQuery("select s from FsStaff s where s.nricNo = :nricNo and s.metadata.state = :metaState");
		query.setString("nricNo", nricNo);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return (FsStaff) query.uniqueResult(); 
	}
	
	@Override 
	public FsStaff findByArpoNo(String arpoNo) { 
		Session session = sessionFactory.getCurrentSession();
		// Same rule as findByNricNo. Calling setCacheable before the last parameter binding has no
		// effect on the result, since nothing runs until uniqueResult.
		Query query =session.createQuery("select s from FsStaff s where s.arpoNo = :arpoNo and s.metadata.state = :metaState");
		query.setString("arpoNo", arpoNo);
		query.setCacheable(true);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return (FsStaff) query.uniqueResult(); 
	}
	
	@Override
	public List<FsStaff> find(Integer offset, Integer limit) { 
		Session session = sessionFactory.getCurrentSession();
		// There is no order by, so page contents follow the database's order; this pairs with
		// countActive for the total.
		Query query = session.createQuery("select s from FsStaff s where s.metadata.state = :metaState");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset); 
		query.setMaxResults(limit); 
		query.setCacheable(true);
		return query.list(); 
	} 
	
	// active staff with the given status
	@Override
	public List<FsStaff> findByStatus(int status, Integer offset, Integer limit) { 
		Session session = sessionFactory.getCurrentSession();
		// status is compared as a plain int alongside the active-state filter.
		Query query = session.createQuery("select s from FsStaff s where s.status=:status and s.metadata.state = :metaState");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setInteger("status",status);
		query.setFirstResult(offset); 
		query.setMaxResults(limit); 
		query.setCacheable(true);
		return query.list(); 
	} 
	
	@Override
	public List<FsStaff> find(String filter, Integer offset, Integer limit) { 
		Session session = sessionFactory.getCurrentSession();
		// Matching ignores case on both sides: filter "ali" becomes %ali%, upper-cased to %ALI%,
		// and is tested against the upper-cased identityNo and name. Pairs with count(String) for
		// the total.
		Query query = session.createQuery("select s from FsStaff s where (upper(s.identityNo) like upper(:filter) or upper(s.name) like upper(:filter)) and s.metadata.state = :metaState order by s.name");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal()); 
		query.setFirstResult(offset); 
		query.setMaxResults(limit); 
		query.setCacheable(true);
		return query.list(); 
	} 
	
	@Override
	public List<FsStaff> find(FsCostCenter payrollCostCenter) { 
		Session session = sessionFactory.getCurrentSession();
		// The cost center is matched as an entity, by its identifier; the result is unpaged and
		// ordered by name.
		Query query = session.createQuery("select s from FsStaff s where s.payrollCostCenter = :costCenter and s.metadata.state = :metaState order by s.name");
		query.setEntity("costCenter", payrollCostCenter);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal()); 
		query.setCacheable(true);
		return query.list(); 
	} 
	
	@Override
	public List<FsStaff> find(FsCostCenter payrollCostCenter, FsPositionCode positionCode) { 
		Session session = sessionFactory.getCurrentSession();
		// Both the cost center and the position code must match.
		Query query = session.createQuery("select s from FsStaff s where s.payrollCostCenter = :costCenter and s.positionCode = :positionCode and s.metadata.state = :metaState order by s.name");
		query.setEntity("costCenter", payrollCostCenter);
		query.setEntity("positionCode", positionCode);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal()); 
		query.setCacheable(true);
		return query.list(); 
	} 
	
	@Override
	public List<FsStaff> findActive() { 
		Session session = sessionFactory.getCurrentSession();
		// The unpaged list is ordered by identityNo but the paged one by name, so their pages do
		// not line up.
		Query query = session.createQuery("select s from FsStaff s where s.metadata.state = :metaState order by s.identityNo");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal()); 
		query.setCacheable(true);
		return query.list(); 
	} 
	
	@Override
	public List<FsStaff> findActive(Integer offset, Integer limit) { 
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select s from FsStaff s where s.metadata.state = :metaState order by s.name");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal()); 
		query.setFirstResult(offset); 
		query.setMaxResults(limit); 
		query.setCacheable(true);
		return query.list(); 
	} 
	 
	//################ COUNT METHOD #######################
	    
    @Override 
    public Integer count() { 
    	Session session = sessionFactory.getCurrentSession();
    	// Counts every state, so it can exceed countActive, which is the total matching the paged
    	// active lists.
    	Query query = session.createQuery("select count(s) from FsStaff s");
    	
    	return ((Long) query.uniqueResult()).intValue(); 
    }  
    
    @Override 
    public Integer count(String filter) { 
    	Session session = sessionFactory.getCurrentSession();
    	// Uses the same where clause as find(String, Integer, Integer), so the total matches that
    	// list.
    	Query query = session.createQuery("select count(s) from FsStaff s where (upper(s.identityNo) like upper(:filter) or upper(s.name) like upper(:filter)) and s.metadata.state = :metaState");
    	query.setString("filter", "%" + filter + "%");
    	query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal()); 
    	
    	return ((Long) query.uniqueResult()).intValue(); 
    }  
    
    @Override 
    public Integer countActive() { 
    	Session session = sessionFactory.getCurrentSession();
    	// Uses the same filter as findActive and find(Integer, Integer).
    	Query query = session.createQuery("select count(s) from FsStaff s where s.metadata.state = :metaState");
    	query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
    	
    	return ((Long) query.uniqueResult()).intValue(); 
    }  

}
