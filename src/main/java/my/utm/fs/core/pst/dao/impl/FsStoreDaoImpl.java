/*
 * Looks up and counts stores, and lists the active stocks of a store, through the Hibernate
 * session bound to the current context. Lookups by id, code or location ignore the metadata state,
 * while lists and counts keep only rows whose state equals the ACTIVE ordinal, and the lists sort
 * by code. Each paged find has a count with the same conditions so callers can show a total beside
 * a page. Most queries are marked cacheable, which lets Hibernate's query cache serve repeated
 * calls when that cache is enabled.
 */
package my.utm.fs.core.pst.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.pst.dao.FsStoreDao;
import my.utm.fs.core.pst.model.FsStock;
import my.utm.fs.core.pst.model.FsStore;
import my.utm.fs.core.pst.model.impl.FsStoreImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * FsStore DAO implementation class
 *
 */
@Repository(value = "storeDao")
public class FsStoreDaoImpl extends AbstractDao<Long, FsStore, FsStoreImpl>
		implements FsStoreDao {
    
    private static final Logger log = Logger.getLogger(FsStoreDaoImpl.class);

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStoreDao#findById(java.lang.Long)
     */
	@Override
	public FsStore findById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// Primary key lookup; session.get returns null for an unknown id and applies no state
		// check.
		return (FsStore) session.get(FsStoreImpl.class, id);
	}

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStoreDao#findByCode(java.lang.String)
     */
	@Override
	public FsStore findByCode(String code) {
		Session session = sessionFactory.getCurrentSession();
		// Exact code match regardless of state; uniqueResult gives null for no match and throws
		// NonUniqueResultException if the code occurs twice.
		Query query = session.createQuery("select s from FsStore s where s.code = :code");
		query.setString("code", code);		
		query.setCacheable(true);
		return (FsStore) query.uniqueResult();
	}

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStoreDao#findByLocation(my.utm.fs.core.das.model.FsLocation)
     */
	@Override
	public FsStore findByLocation(FsLocation location) {
		Session session = sessionFactory.getCurrentSession();
		// Same single-result rules as findByCode: a second store at the location makes
		// uniqueResult throw, and an inactive store is still returned.
		Query query = session.createQuery("select s from FsStore s where s.location = :location");
		query.setEntity("location", location);		
		query.setCacheable(true);
		return (FsStore) query.uniqueResult();
	}
	
    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStoreDao#find(java.lang.Integer, java.lang.Integer)
     */
	@Override
	public List<FsStore> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		// Ordering by code keeps pages consistent between calls, so offset 10 with limit 10
		// returns the 11th to 20th active stores by code; a null offset or limit throws
		// NullPointerException on unboxing.
		Query query = session.createQuery("select s from FsStore s where s.metadata.state = :metaState order by s.code");		
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);		
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}
    
    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStoreDao#find(java.lang.String,
     * java.lang.Integer, java.lang.Integer)
     */
    @Override
    public List<FsStore> find(String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Description is compared in upper case on both sides, but code is not: the pattern is
        // uppercased while s.code is used as stored, so filter "ab" matches code "AB01" and not
        // "ab01".
        Query query = session.createQuery("select s from FsStore s where "
                + "(s.code like upper(:filter) or upper(s.description) like upper(:filter)) and "
                + "s.metadata.state = :metaState order by s.code");
        // A null filter becomes "%null%", and a % or _ inside the filter acts as a wildcard.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);       
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStoreDao#find(java.lang.String,
     * java.util.List, java.lang.Integer, java.lang.Integer)
     */
    @Override
    public List<FsStore> find(String filter, List<FsLocation> locations,
            Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Restricts the search to stores whose location is in the given list; setParameterList
        // expands the list into one bound value per location.
        Query query = session.createQuery("select s from FsStore s where "
                + "(s.code like upper(:filter) or upper(s.description) like upper(:filter)) and "
                + "s.location in (:locations) and s.metadata.state = :metaState order by s.code");
        query.setString("filter", "%" + filter + "%");
        query.setParameterList("locations", locations);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);       
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStoreDao#find(boolean, java.lang.String,
     * java.lang.Integer, java.lang.Integer)
     */
    @Override
    public List<FsStore> find(boolean filterCentral,
            String filter, Integer offset, Integer limit) {
        // Maps the flag to the central values to accept: true gives {true}, only central stores;
        // false gives {false, true}, every store. The empty initial array is always replaced
        // because exactly one of the two branches runs.
        Boolean[] stores = new Boolean[0];
        if (filterCentral) {
            stores = new Boolean[] { true };
        }
        if (!filterCentral) {
            stores = new Boolean[] { false, true };
        }
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select s from FsStore s where "
                + "(s.code like upper(:filter) or upper(s.description) like upper(:filter)) and "
                + "s.central in (:stores) and s.metadata.state = :metaState order by s.code");
        query.setString("filter", "%" + filter + "%");
        query.setParameterList("stores", stores);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);       
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }
	
    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStoreDao#findStocks(my.utm.fs.core.pst.model.FsStore)
     */
	@Override
	public List<FsStock> findStocks(FsStore store) {
		Session session = sessionFactory.getCurrentSession();
		// Lists the active stocks held by the store, ordered by code and without paging.
		Query query = session.createQuery("select s from FsStock s where s.store = :store and s.metadata.state = :metaState order by s.code");
		query.setEntity("store", store);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStoreDao#count()
     */
	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();			
		// The Long from count is narrowed with intValue, so a count beyond Integer.MAX_VALUE would
		// wrap.
		Query query = session.createQuery("select count(s) from FsStore s where s.metadata.state = :metaState");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());		
		return ((Long) query.uniqueResult()).intValue();
	}
	
    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStoreDao#count(java.lang.String)
     */
    @Override
    public Integer count(String filter) {
        Session session = sessionFactory.getCurrentSession();
        // Same conditions as find(filter, offset, limit), so the total matches its pages; change
        // both together.
        Query query = session.createQuery("select count(s) from FsStore s where "
                + "(s.code like upper(:filter) or upper(s.description) like upper(:filter)) and "
                + "s.metadata.state = :metaState ");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
    
    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStoreDao#count(java.lang.String, java.util.List)
     */
    @Override
    public Integer count(String filter, List<FsLocation> locations) {
        Session session = sessionFactory.getCurrentSession();
        // Counts what find(filter, locations, offset, limit) returns across all its pages, with
        // the same case rules on code.
        Query query = session.createQuery("select count(s) from FsStore s where "
                + "(s.code like upper(:filter) or upper(s.description) like upper(:filter)) and "
                + "s.location in (:locations) and s.metadata.state = :metaState ");
        query.setString("filter", "%" + filter + "%");
        query.setParameterList("locations", locations);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
    
    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStoreDao#count(boolean, java.lang.String)
     */
    @Override
    public Integer count(boolean filterCentral, String filter) {
        // Builds the accepted central values exactly as find(boolean, filter, offset, limit) does,
        // so true counts only central stores and false counts all stores.
        Boolean[] stores = new Boolean[0];
        if (filterCentral) {
            stores = new Boolean[] { true };
        }
        if (!filterCentral) {
            stores = new Boolean[] { false, true };
        }
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(s) from FsStore s where "
                + "(s.code like upper(:filter) or upper(s.description) like upper(:filter)) and "
                + "s.central in (:stores) and s.metadata.state = :metaState ");
        query.setString("filter", "%" + filter + "%");
        query.setParameterList("stores", stores);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStoreDao#isExists(java.lang.String)
     */
	@Override
	public boolean isExists(String code) {
		Session session = sessionFactory.getCurrentSession();
		// Runs the findByCode query without the cache; inactive stores count as existing, and two
		// stores with the code make uniqueResult throw instead of returning true.
		Query query = session.createQuery("select s from FsStore s where s.code = :code");
		query.setString("code", code);
		return (query.uniqueResult() != null);
	}
	
    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStoreDao#isStore(my.utm.fs.core.das.model.FsLocation)
     */
	@Override
	public boolean isStore(FsLocation location) {
		Session session = sessionFactory.getCurrentSession();
		// True when any store, active or not, sits at the location; more than one store there
		// makes uniqueResult throw.
		Query query = session.createQuery("select s from FsStore s where s.location  = :location");
		query.setEntity("location", location);
		return (query.uniqueResult() != null);
	}
}
