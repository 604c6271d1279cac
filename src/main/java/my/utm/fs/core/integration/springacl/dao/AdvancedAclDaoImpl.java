/*
 * Lists the domain objects of one class that a principal may access, and counts them, by querying
 * ACL object identities through Hibernate and then loading each matching object. At startup it
 * builds a map from interface to entity class, which transform needs because callers pass the
 * interface type. Both find and count clear the current session, enable the caller's named filter
 * with its parameters, and match rows against the principal's effective group sids and an exact
 * mask.
 */
package my.utm.fs.core.integration.springacl.dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.utm.fs.core.das.dao.FsPrincipalDao;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.integration.springacl.model.AclObjectIdentity;

import org.apache.log4j.Logger;
import org.hibernate.Filter;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.classic.Session;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository("advanvedAclDao")
public class AdvancedAclDaoImpl implements AdvancedAclDao, InitializingBean {
    
    private static final Logger log = Logger.getLogger(AdvancedAclDaoImpl.class);    
    
    @Autowired(required = true)
    protected SessionFactory sessionFactory;
    
    @Autowired
    protected FsPrincipalDao principalDao;
    
    /**
     * Filled once in afterPropertiesSet and only read afterwards, by transform.
     */
    private Map<Class, Class> map;

    /**
     * Maps each Hibernate entity's first declared interface to that entity class, taking the
     * entity name as the class name. If a class cannot be loaded, the error is logged and the
     * entities after it are left out of the map.
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        map = new HashMap();
        try {
            Map allClassMetadata = sessionFactory.getAllClassMetadata();
            for (Object key : allClassMetadata.keySet()) {
                String sentityName = (String) key;
                Class<?> entityClass = Class.forName(sentityName);
                Class<?>[] interfaces = entityClass.getInterfaces();
                map.put(interfaces[0], entityClass);
            }
        } catch (ClassNotFoundException e) {
            log.error("error occured", e);
        }
    }    
    
    @Override
    public List<FsObject> find(                 
            String namedFilter,
            Class clazz,
            Map<String, Object> param,     
            FsUser principal,
            int mask,
            Integer offset,
            Integer limit
            ) {
        Session session = sessionFactory.getCurrentSession();
        // Clearing detaches every object the session holds, so the objects loaded later come fresh
        // from the query rather than from earlier work in this session.
        session.clear();       
        
        //apply named filter
        Filter filter = session.enableFilter(namedFilter);
        // Each key must name a parameter that the named filter defines, and its value is bound to
        // that parameter; the filter stays enabled on the session after this call.
        for (String key : param.keySet()) {
            log.debug(key + "  " + param.get(key));
            filter.setParameter(key, param.get(key));
        }        
        
        //retrieve data
        Query query = session.createQuery("select distinct aoi from AclObjectIdentity aoi join aoi.entries e where aoi.objectClass.aclClass = :clazz and e.sid.sid in (:name) and e.mask = :mask");
        query.setString("clazz", clazz.getCanonicalName());
        query.setInteger("mask", mask);
        // A row matches if any sid of the principal or of the principal's effective groups has an
        // entry with the mask.
        query.setParameterList("name", principalDao.loadEffectivePrincipalGroupsAsString(principal));   
        // Paging applies to distinct identities, before transform drops objects that cannot be
        // loaded.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return transform(clazz, query.list());        
    }    
    
    @SuppressWarnings("unchecked")
    @Override
    public Integer count(
            String namedFilter,
            Class clazz,
            Map<String, Object> param,  
            FsUser principal,
            int mask
            ) {
        Session session = sessionFactory.getCurrentSession();
        session.clear();        
        
        //apply named filter
        Filter filter = session.enableFilter(namedFilter);
        for (String key : param.keySet()) {
            filter.setParameter(key, param.get(key));
        }          
        
        //count matching acl identities
        Query query = session.createQuery("select count(distinct aoi.id) from AclObjectIdentity aoi join aoi.entries e where aoi.objectClass.aclClass = :clazz and e.sid.sid in (:name) and e.mask = :mask");
        query.setString("clazz", clazz.getCanonicalName());
        query.setInteger("mask", mask);
        query.setParameterList("name", principalDao.loadEffectivePrincipalGroupsAsString(principal));        
        query.setCacheable(true);
        // The HQL count comes back as a Long and is narrowed to an int.
        return ((Long) query.uniqueResult()).intValue();
    }    
    
    /**
     * Loads each object by the identity's object id through the entity class mapped from clazz.
     * Ids with no row are skipped, so a page of 10 identities where 2 objects are missing returns
     * 8 records.
     */
    private List<FsObject> transform(Class clazz, List<AclObjectIdentity> acls) {
        Session session = sessionFactory.getCurrentSession();
        List<FsObject> records = new ArrayList();
        for (AclObjectIdentity aclIdentity : acls) {
            log.debug("id: " + aclIdentity.getObjectIdIdentity());
            FsObject object = (FsObject) session.get(map.get(clazz), aclIdentity.getObjectIdIdentity());
            if (null != object) {
                records.add(object);
            }
        }
        return records;
    }

}
