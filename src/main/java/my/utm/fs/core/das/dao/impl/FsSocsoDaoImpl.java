/*
 * Reads SOCSO contribution tables through the current Hibernate session: versions, masters that
 * refer to a version, and detail rows holding salary bands under a master. Callers page detail
 * lists with offset and limit and size those pages with the count methods. findBySalary looks up
 * the single active band for a salary within a version. Only findBySalary and the filter-only
 * findDetails limit rows to the ACTIVE state; the other queries and all counts take every row.
 */
package my.utm.fs.core.das.dao.impl;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.dao.FsSocsoDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsSocsoDetail;
import my.utm.fs.core.das.model.FsSocsoMaster;
import my.utm.fs.core.das.model.FsSocsoVersion;
import my.utm.fs.core.das.model.impl.FsSocsoDetailImpl;
import my.utm.fs.core.das.model.impl.FsSocsoVersionImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository ("socsoDao")
// class : FsSocsoDetailImpl
public class FsSocsoDaoImpl extends AbstractDao<Long, FsSocsoDetail, FsSocsoDetailImpl> implements FsSocsoDao {

	private static final Logger log = Logger.getLogger(FsSocsoDaoImpl.class);
	
	
	@Override
	public FsSocsoDetail newInstance() {
		// Returns a new detail with no id that is not attached to the session.
		FsSocsoDetailImpl socso = new FsSocsoDetailImpl();
		return socso;
	}

	
	@Override
	public FsSocsoDetail findById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsSocsoDetail) session.get(FsSocsoDetailImpl.class, id);
	}
	
	@Override
	public FsSocsoVersion findVersionById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsSocsoVersion) session.get(FsSocsoVersionImpl.class, id);
	}
	
	@Override
	public List<FsSocsoDetail> find(Integer offset, Integer limit) { 
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select sd from FsSocsoDetail sd");
		// There is no order by, so which rows fall on a page follows the database's order; offset
		// and limit are unboxed, so a null for either throws.
		query.setFirstResult(offset); 
		query.setMaxResults(limit); 
		
		return query.list(); 
	}
	
	@Override
	public FsSocsoDetail findBySalary(BigDecimal salary, FsSocsoVersion version) {
		Session session = sessionFactory.getCurrentSession();
		// The band is inclusive at both ends, and the master code is fixed to "1". Salary is
		// rounded to whole units with HALF_DOWN: 1500.50 becomes 1500 and 1500.51 becomes 1501. A
		// null salary throws. Overlapping active bands make uniqueResult throw.
		Query query = session.createQuery("select sd from FsSocsoDetail sd where :salary between sd.minSalary and sd.maxSalary and sd.master.code = :code and sd.master.version = :version and sd.metadata.state = :state");
		query.setString("code", "1");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setBigDecimal("salary", salary.setScale(0, BigDecimal.ROUND_HALF_DOWN));
		// The version is matched as an entity, by its identifier.
		query.setEntity("version", version);
		
		return (FsSocsoDetail) query.uniqueResult();
	}
	
	@Override
	public List<FsSocsoDetail> findDetails(FsSocsoMaster socso) { 
		Session session = sessionFactory.getCurrentSession();
		// Returns every detail of the master, in any state and unordered.
		Query query = session.createQuery("select sd from FsSocsoDetail sd where sd.master = :socso");
		query.setEntity("socso", socso);
		
		return query.list(); 
	}
	
	@Override
	public List<FsSocsoDetail> findDetails(FsSocsoMaster socso, String filter, Integer offset, Integer limit) { 
		Session session = sessionFactory.getCurrentSession();
		// Only the pattern is upper-cased, not the code, so filter "ab" becomes %AB% and matches
		// upper-case codes only. Because the master is fixed, the filter just decides whether that
		// master's details appear at all. A null filter becomes the text %null%.
		Query query = session.createQuery("select sd from FsSocsoDetail sd where sd.master = :socso and sd.master.code like upper(:filter)");
		query.setEntity("socso", socso);
		query.setString("filter", "%" + filter + "%");
		query.setFirstResult(offset); 
		query.setMaxResults(limit); 
		
		return query.list(); 
	}
	
	@Override
	public List<FsSocsoDetail> findDetails(FsSocsoMaster socso, Integer offset, Integer limit) { 
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select sd from FsSocsoDetail sd where sd.master = :socso");
		query.setEntity("socso", socso);
		query.setFirstResult(offset); 
		query.setMaxResults(limit); 
		
		return query.list(); 
	}
	
	@Override
	public List<FsSocsoDetail> findDetails(String filter, Integer offset, Integer limit) { 
		Session session = sessionFactory.getCurrentSession();
		// Same pattern rules across all masters, kept to active rows and ordered by id so pages
		// follow one another without gaps.
		Query query = session.createQuery("select sd from FsSocsoDetail sd " +
				"where sd.master.code like upper(:filter) and sd.metadata.state = :state order by sd.id");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state",FsMetaStateType.ACTIVE.ordinal()); 
		query.setFirstResult(offset); 
		query.setMaxResults(limit); 
		
		return query.list(); 
	}
	
	@Override
	public List<FsSocsoVersion> findVersion() {
		Session session = sessionFactory.getCurrentSession();
		// Every version, ordered by id and unpaged.
		Query query = session.createQuery("select sv from FsSocsoVersion sv order by sv.id");
				
		return query.list(); 
	}

	//################ COUNT METHOD #######################
	    
    @Override 
    public Integer count() { 
    	Session session = sessionFactory.getCurrentSession();
    	// Counts all details with no state or master filter, so it can exceed what the filtered
    	// findDetails methods return.
    	Query query = session.createQuery("select count(sd) from FsSocsoDetail sd");
    	
    	return ((Long) query.uniqueResult()).intValue(); 
    }  
    
    @Override 
    public Integer countMaster() { 
    	Session session = sessionFactory.getCurrentSession();
    	Query query = session.createQuery("select count(sm) from FsSocsoMaster sm");
    	
    	return ((Long) query.uniqueResult()).intValue(); 
    }  
    
    @Override 
    public Integer countVersion() { 
    	Session session = sessionFactory.getCurrentSession();
    	Query query = session.createQuery("select count(sv) from FsSocsoVersion sv");
    	
    	return ((Long) query.uniqueResult()).intValue(); 
    }  
}
