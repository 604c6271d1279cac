package my.utm.fs.core.sys.dao.impl;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.sys.dao.FsObjectDao;

import org.apache.log4j.Logger;
import org.hibernate.SessionFactory;
import org.hibernate.classic.Session;
import org.hibernate.engine.SessionFactoryImplementor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository("objectDao")
public class FsObjectDaoImpl implements FsObjectDao{

	private static final Logger log = Logger.getLogger(FsObjectDaoImpl.class);
	
	/**
	 * Injected here because this class does not extend AbstractDao; startup fails if no
	 * SessionFactory bean exists.
	 */
	@Autowired(required=true)
	protected SessionFactory sessionFactory;

	@Override
	public FsObject findObjectById(String entityName, Long id) {
    	Session session = sessionFactory.getCurrentSession();
        // Null when no row matches; the cast fails for entities not implementing FsObject. The
        // entity name is resolved to the mapped class name that Session.get expects.
        return (FsObject)session.get(((SessionFactoryImplementor) sessionFactory).getImportedClassName(entityName), id);
	}

}
