package my.utm.fs.core.das.dao.impl;

import my.utm.fs.core.das.dao.FsSodoOldMapDao;
import my.utm.fs.core.das.model.FsSodoOldMap;
import my.utm.fs.core.das.model.impl.FsSodoOldMapImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository ("sodoOldMapDao")
public class FsSodoOldMapDaoImpl extends AbstractDao<Long, FsSodoOldMap, FsSodoOldMapImpl> implements FsSodoOldMapDao {

	private static final Logger log = Logger.getLogger(FsSodoOldMapDaoImpl.class);

	@Override
	public FsSodoOldMap findByOldCode(String code) {
		Session session = sessionFactory.getCurrentSession();
		// The old code is matched against sagaCode and the result is cached. Returns null when
		// nothing matches; several matches make uniqueResult throw.
		Query query = session.createQuery("select i from FsSodoOldMap i where i.sagaCode = :code");
		query.setString("code", code);
		query.setCacheable(true);
		return (FsSodoOldMap) query.uniqueResult();
	}


}
