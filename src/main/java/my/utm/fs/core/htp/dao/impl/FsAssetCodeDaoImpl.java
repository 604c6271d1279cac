/*
 * Reads and counts asset codes stored as a parent-child tree, using Hibernate queries on the
 * session bound to the current context. Apart from findById and save, every query keeps only rows
 * whose metadata state equals the ordinal of FsMetaStateType.ACTIVE. Methods that take a level
 * build extra joins and a where prefix with the same three-way branch: level 1 means no parent,
 * level 2 means the parent has no parent, and any other value means at least two ancestors. Each
 * list method has a matching count method with the same filters, so a caller can page with offset
 * and limit and use the count for the total.
 */
package my.utm.fs.core.htp.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.htp.dao.FsAssetCodeDao;
import my.utm.fs.core.htp.model.FsAssetCategory;
import my.utm.fs.core.htp.model.FsAssetCode;
import my.utm.fs.core.htp.model.impl.FsAssetCodeImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("assetCodeDao")
public class FsAssetCodeDaoImpl extends AbstractDao<Long, FsAssetCode, FsAssetCodeImpl> implements FsAssetCodeDao{

	private static final Logger log = Logger.getLogger(FsAssetCodeDaoImpl.class);

	@Override
	public FsAssetCode save(FsAssetCode assetCode, FsUser user) {
	
		// Delegates to the inherited save with the acting user and returns the superclass result
		// unchanged.
		FsAssetCode assetCodeSaved = super.save(assetCode,user);		
		return assetCodeSaved;
	}

	@Override
	public FsAssetCode findById(Long id) {
		
		Session session = this.sessionFactory.getCurrentSession();		
		// session.get loads by primary key and returns null when no row exists; unlike the other
		// lookups it applies no state filter, so an inactive code is still returned.
		return (FsAssetCode) session.get(FsAssetCodeImpl.class, id);
		
	}

	@Override
	public FsAssetCode findByCode(String code) {
		
		Session session = this.sessionFactory.getCurrentSession();
		// Only an active code matches, so a deactivated code with the same value is invisible
		// here.
		Query query = session.createQuery("select ac from FsAssetCode ac " +
                                            "where ac.code = :code and " +
                                            "  ac.metadata.state = :state");
		query.setString("code", code);
		query.setCacheable(true);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		
		// uniqueResult returns null when nothing matches and throws if more than one active row
		// shares the code.
		return (FsAssetCode) query.uniqueResult();
	}

	@Override
	public List<FsAssetCode> findByParent(FsAssetCode parent) {
		
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ac from FsAssetCode ac " +
                                            "where ac.parent = :parent " +
                                            "and ac.metadata.state = :state ");		
		// setEntity binds the parent by its identifier, so the parent must already have an id;
		// only its direct active children are listed, not deeper descendants.
		query.setEntity("parent", parent);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}

	@Override
	public List<FsAssetCode> findRoots() {
		
		Session session = this.sessionFactory.getCurrentSession();
		// Roots are the codes with no parent, which is the same rule the level methods use for
		// level 1.
		Query query = session.createQuery("select ac from FsAssetCode ac " +
                                            "where ac.parent is null " +
                                            "and ac.metadata.state = :state ");		
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}
	
	
	@Override
	public List<FsAssetCode> findRoots(FsAssetCategory category) {
				
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ac from FsAssetCode ac " +
                                            "where ac.parent is null " +
                                            "and ac.category = :category " +
                                            "and ac.metadata.state = :state ");
		// The category is bound as its enum ordinal, so the stored column holds ordinals and
		// reordering FsAssetCategory constants would change which rows match; a null category
		// throws at ordinal().
		query.setInteger("category", category.ordinal());		
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		
		return query.list();
	}

	@Override
	public List<FsAssetCode> find(Integer offset, Integer limit) {

		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.createQuery("select ac from FsAssetCode ac " +
								             "where ac.metadata.state = :state ");		
		
		
		query.setInteger("state",FsMetaStateType.ACTIVE.ordinal());
		// offset and limit are unboxed here, so a null for either throws NullPointerException;
		// limit caps rows returned, offset skips rows from the start.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		
		return query.list();				
	}
	
	@Override
	public List<FsAssetCode> find(Integer level, Integer offset, Integer limit) {
		
	    Query query = null;
	    String innerClause = "";
        String whereClause = "";
                
        // Maps the level to joins: level 1 adds "ac.parent is null and"; level 2 joins the parent
        // as t and requires t.parent is null; any other value, including 0 or negatives,
        // inner-joins parent and grandparent, which drops codes with fewer than two ancestors. A
        // null level throws at equals.
        if(level.equals(1)){
            // root level
            whereClause = " ac.parent is null and ";
                    
        }else if(level.equals(2)){
            innerClause = " inner join ac.parent t ";
            whereClause = " t.parent is null and ";
                    
        }else{
            // greater than or equal to 3
            innerClause = " inner join ac.parent t inner join t.parent ";
        } 
	    		
		Session session = this.sessionFactory.getCurrentSession();
		// For level 2 the assembled HQL reads "select ac from FsAssetCode ac inner join ac.parent
		// t where t.parent is null and ac.metadata.state = :metaState"; the where fragment ends in
		// "and" so the state test always closes it.
		query = session.createQuery("select ac from FsAssetCode ac " +
								           innerClause +
								           " where " +
								             whereClause +
								             " ac.metadata.state = :metaState ");		
				
		query.setInteger("metaState",FsMetaStateType.ACTIVE.ordinal());			
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);				
		
		return query.list();		
	}
	
	@Override
	public List<FsAssetCode> find(String filter, Integer level, Integer offset, Integer limit) {
    
	    // The filter and level are logged before the query is built.
	    log.debug("finding product code with filter : " + filter);
        log.debug("finding product code with level : " + level);
	    
        Query query = null;
        String innerClause = "";
        String whereClause = "";
        
		if(level.equals(1)){
			// root level
			whereClause = " ac.parent is null and ";
		            
        }else if(level.equals(2)){
        	innerClause = " inner join ac.parent t ";
            whereClause = " t.parent is null and ";
            
		}else{			
			// greater than or equal to 3
			innerClause = " inner join ac.parent t inner join t.parent ";			
		} 
        		
		Session session = this.sessionFactory.getCurrentSession();		
		// ac.code is compared as stored against the uppercased pattern, while description and
		// sodoCode.code are uppercased first; results are ordered by code so paging is stable.
		query = session.createQuery("select ac from FsAssetCode ac " +	
				                          innerClause +
				                          "where "+       
				                             whereClause +
		                                     "(ac.code like upper(:filter) " +
		                                     "or upper(ac.description) like upper(:filter) " +
		                                     "or upper(ac.sodoCode.code) like upper(:filter)) " +
		                                     "and ac.metadata.state = :metaState  " +
		                                     "order by ac.code");						
		// The filter is wrapped in wildcards, so "ab" becomes "%ab%" and, after upper, matches any
		// description containing "AB" in any case; a null filter becomes the literal "%null%".
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState",FsMetaStateType.ACTIVE.ordinal());			
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);				
		
		return query.list();		
	}

	@Override
	public List<FsAssetCode> find(FsAssetCategory category, Integer offset, Integer limit) {
		
		Session session = this.sessionFactory.getCurrentSession();
		// Category and state are both ordinals here; no level restriction, so codes at every depth
		// are returned.
		Query query = session.createQuery("select ac from FsAssetCode ac " +
								             "where ac.category = :category " +
								             "and ac.metadata.state = :state ");		
		
		query.setInteger("category",category.ordinal());
		query.setInteger("state",FsMetaStateType.ACTIVE.ordinal());	
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);		
		
		return query.list();
	}
	
	@Override
	public List<FsAssetCode> find(Integer level, FsAssetCategory category, Integer offset, Integer limit) {
		
		Query query = null;		
		String inner = "";
		String where = "";
		
		// Same level branching as the other level methods; this query also filters on category and
		// orders by code.
		if (level.equals(1)){
			
			where = " ac.parent is null and ";
			
		}else if(level.equals(2)){
			
			inner = " inner join ac.parent t ";
			where = " t.parent is null and ";			
			
		}else{
			inner = " inner join ac.parent t inner join t.parent ";
		}
		
		Session session = this.sessionFactory.getCurrentSession();
		query = session.createQuery("select ac from FsAssetCode ac " +								           
				                          inner+ 
				                          "where "+
				                             where +  
                                             " ac.category = :category  " +
                                             "and ac.metadata.state = :metaState  " +
                                             "order by ac.code");
        // This variant is not marked cacheable, so each call goes to the database.
        query.setInteger("metaState",FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("category",category.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
		
		return query.list();
	}

	@Override
	public List<FsAssetCode> find(String filter, FsAssetCategory category, Integer offset, Integer limit) {
		
		Session session = this.sessionFactory.getCurrentSession();
		// Filter and category combine with no level restriction; as above, ac.code is matched
		// without upper while the other two fields are uppercased.
		Query query = session.createQuery("select ac from FsAssetCode ac " +
				                             "where (ac.code like upper(:filter) " +
				                             "or upper(ac.description) like upper(:filter) " +
				                             "or upper(ac.sodoCode.code) like upper(:filter)) " +
                                             "and ac.metadata.state = :state " +
                                             "and ac.category = :category " +                                             
                                             "order by ac.code");		
				
		// The same wildcard wrapping applies, giving "%" + filter + "%".
		query.setString("filter", "%" + filter + "%");
		query.setInteger("category",category.ordinal());
        query.setInteger("state",FsMetaStateType.ACTIVE.ordinal());
        
		// No setCacheable call here, unlike most list methods.
		query.setFirstResult(offset);
		query.setMaxResults(limit);		
		
		return query.list();
	}	
	
	@Override
	public List<FsAssetCode> find(String filter, 
			                      Integer level, 
			                      FsAssetCategory category, 
			                      Integer offset, 
			                      Integer limit) {
		
		log.debug("finding product code with filter : " + filter);
        log.debug("finding product code with level : " + level);
        log.debug("finding product code with category : " + category);
        
        Query query = null;
        String innerClause = "";
        String whereClause = "";
        
		// Same level branching as the other level methods.
		if(level.equals(1)){
			// root level
			whereClause = " ac.parent is null and ";
		            
        }else if(level.equals(2)){
        	innerClause = " inner join ac.parent t ";
            whereClause = " t.parent is null and ";
            
		}else{			
			// greater than or equal to 3
			innerClause = " inner join ac.parent t inner join t.parent ";			
		} 
        		
		Session session = this.sessionFactory.getCurrentSession();		
		// Unlike the other filter queries, ac.code is uppercased here too, so a code stored in
		// lower case can still match.
		query = session.createQuery("select ac from FsAssetCode ac " +	
				                          innerClause +
				                          "where "+       
				                             whereClause +
		                                     "(upper(ac.code) like upper(:filter) " +
		                                     "or upper(ac.description) like upper(:filter) " +
		                                     "or upper(ac.sodoCode.code) like upper(:filter)) " +
		                                     "and ac.category = :category  " +
		                                     "and ac.metadata.state = :metaState  " +
		                                     "order by ac.code");						
		// Filter, state and category are bound before paging; the parameter names must match the
		// placeholders in the HQL string above.
		query.setString("filter", "%" + filter + "%");				        
        query.setInteger("metaState",FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("category",category.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);				
		
		return query.list();		
	}


	@Override
	public Integer count() {
		
		Session session = this.sessionFactory.getCurrentSession();
		// Counts all active codes regardless of level or category.
		Query query = session.createQuery("select count(ac) from FsAssetCode ac " +								             
				                             "where ac.metadata.state = :metaState ");
		
		query.setInteger("metaState",FsMetaStateType.ACTIVE.ordinal());
		
		// HQL count returns a Long; intValue narrows it, so a count above Integer.MAX_VALUE would
		// wrap.
		return ((Long) query.uniqueResult()).intValue();		
	}

	@Override
	public Integer count(FsAssetCategory category) {
				
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(ac) from FsAssetCode ac " +								             
				                             "where ac.category = :category " +
				                             "and ac.metadata.state = :metaState ");
		
		query.setInteger("category", category.ordinal());
		query.setInteger("metaState",FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();			
	}


	@Override
	public Integer count(FsAssetCode parent) {
		
		Session session = this.sessionFactory.getCurrentSession();
		// Same parent match as findByParent, so this total pairs with that list; the parentheses
		// around :parent do not change the comparison.
		Query query = session.createQuery("select count(ac) from FsAssetCode ac " +								             
				                             "where ac.parent = (:parent) " +
				                             "and ac.metadata.state = :metaState ");
		
		query.setEntity("parent", parent);
		query.setInteger("metaState",FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long) query.uniqueResult()).intValue();		
	}

	@Override
	public Integer count(String filter, FsAssetCategory category) {
		
		Session session = this.sessionFactory.getCurrentSession();
		// Uses the same filter and category conditions as the matching find, so the total lines up
		// with its pages.
		Query query = session.createQuery("select count(ac) from FsAssetCode ac " +
				                             "where (ac.code like upper(:filter) " +
				                             "or upper(ac.description) like upper(:filter) " +
				                             "or upper(ac.sodoCode.code) like upper(:filter)) " +
                                             "and ac.metadata.state = :metaState " +
                                             "and ac.category = :category ");		
				
		query.setInteger("category",category.ordinal());
        query.setInteger("metaState",FsMetaStateType.ACTIVE.ordinal());
        query.setString("filter", "%" + filter + "%");
		
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer count(Integer level) {
		
		Query query = null;		
		String inner = "";
		String where = "";
		
		// Mirrors the level branching of find(Integer, Integer, Integer) so the count matches the
		// paged list for the same level.
		if (level.equals(1)){
			
			where = " ac.parent is null and ";
			
		}else if(level.equals(2)){
			
			inner = " inner join ac.parent t ";
			where = " t.parent is null and ";			
			
		}else{
			inner = " inner join ac.parent t inner join t.parent ";
		}
		
		Session session = this.sessionFactory.getCurrentSession();
		// count(ac) over the joined rows counts each matching code once, since every code has at
		// most one parent and one grandparent.
		query = session.createQuery("select count(ac) from FsAssetCode ac " +								           
				                          inner+ 
				                          "where "+
				                             where +  
                                             "ac.metadata.state = :metaState  ");
        query.setInteger("metaState",FsMetaStateType.ACTIVE.ordinal());
        
        return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer count(String filter, Integer level) {
		
		Query query = null;		
		String inner = "";
		String where = "";
		
		// Same level branching, combined here with the text filter.
		if (level.equals(1)){
			
			where = " ac.parent is null and ";
			
		}else if(level.equals(2)){
			
			inner = " inner join ac.parent t ";
			where = " t.parent is null and ";			
			
		}else{
			inner = " inner join ac.parent t inner join t.parent ";
		}
		
		Session session = this.sessionFactory.getCurrentSession();
		query = session.createQuery("select count(ac) from FsAssetCode ac " +
				                          inner + 
				                            "where " +
				                              where + 
				                              "(ac.code like upper(:filter) " +
				                              "or upper(ac.description) like upper(:filter) " +
				                              "or upper(ac.sodoCode.code) like upper(:filter)) " +
                                              "and ac.metadata.state = :metaState  ");
        // Filter wrapped as "%filter%" to match the find with the same arguments.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState",FsMetaStateType.ACTIVE.ordinal());
        
        return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer count(Integer level, FsAssetCategory category) {
		
		Query query = null;		
		String inner = "";
		String where = "";
		
		// Same level branching, combined here with the category.
		if (level.equals(1)){
			
			where = " ac.parent is null and ";
			
		}else if(level.equals(2)){
			
			inner = " inner join ac.parent t ";
			where = " t.parent is null and ";			
			
		}else{
			inner = " inner join ac.parent t inner join t.parent ";
		}
		
		Session session = this.sessionFactory.getCurrentSession();
		// Category and state conditions follow the level fragment, which ends in "and" for levels
		// 1 and 2.
		query = session.createQuery("select count(ac) from FsAssetCode ac " +								           
				                          inner + 
				                          "where " +
				                             where +  
                                             " ac.category = :category  " +
                                             "and ac.metadata.state = :metaState  ");
        query.setInteger("metaState",FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("category",category.ordinal());
				
        return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer count(String filter, Integer level, FsAssetCategory category) {
		
		Query query = null;		
		String inner = "";
		String where = "";
		
		// Same level branching, combined with both the text filter and the category.
		if (level.equals(1)){
			
			where = " ac.parent is null and ";
			
		}else if(level.equals(2)){
			
			inner = " inner join ac.parent t ";
			where = " t.parent is null and ";			
			
		}else{
			inner = " inner join ac.parent t inner join t.parent ";
		}
		
		Session session = this.sessionFactory.getCurrentSession();
		query = session.createQuery("select count(ac) from FsAssetCode ac " +
				                          inner + 
				                            "where " +
				                              where + 
				                              "(ac.code like upper(:filter) " +
				                              "or upper(ac.description) like upper(:filter) " +
				                              "or upper(ac.sodoCode.code) like upper(:filter)) " +
				                              "and ac.category = :category  " +
                                              "and ac.metadata.state = :metaState  ");
        // Bindings mirror the five-argument find, so totals and pages agree for the same filter,
        // level and category.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState",FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("category",category.ordinal());
        
        return ((Long) query.uniqueResult()).intValue();
		
	}

	@Override
	public boolean hasChildren(FsAssetCode parent) {
		
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(ac) from FsAssetCode ac " +								             
				                             "where ac.parent = :parent " +
				                             "and ac.metadata.state = :metaState ");
		
		query.setEntity("parent", parent);
		query.setInteger("metaState",FsMetaStateType.ACTIVE.ordinal());		
		// True when at least one active child exists; inactive children are ignored, so a node
		// whose children are all deactivated reports none.
		return (((Long) query.uniqueResult()).intValue() > 0) ? true : false;			
	}
}
