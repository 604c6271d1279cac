/*
 * Looks up factors by id, code or registration number and lists them a page at a time, either
 * unfiltered or through a text search. The search wraps the filter in percent signs and matches it
 * anywhere in code, registrationNo, name, email, contact or description, keeping only rows whose
 * metadata.state equals the ACTIVE ordinal. count(String) repeats that same where clause, so its
 * total lines up with the pages of find(String, Integer, Integer).
 */
package my.utm.fs.core.poh.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.poh.dao.FsFactorDao;
import my.utm.fs.core.poh.model.FsFactor;
import my.utm.fs.core.poh.model.impl.FsFactorImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("factorDao")
public class FsFactorDaoImpl extends AbstractDao<Long, FsFactor, FsFactorImpl> implements FsFactorDao {

	private static final Logger log = Logger.getLogger(FsFactorDaoImpl.class);
	
	public FsFactor findById(Long id) {
		
		Session session = sessionFactory.getCurrentSession();
		
		// get returns null when no factor has this id.
		return (FsFactor)session.get(FsFactorImpl.class, id);
	}
	
	public FsFactor findByCode(String code) {
		
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session.createQuery("select f from FsFactor f where f.code = :code");
		
		query.setString("code", code);
		
		// uniqueResult gives null when no factor has the code and throws NonUniqueResultException
		// when several share it; findByRegistrationNo behaves the same way.
		return (FsFactor)query.uniqueResult();
	}
	
	public FsFactor findByRegistrationNo(String registrationNo) {
		
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session.createQuery("select f from FsFactor f where f.registrationNo = :registrationNo");
		
		query.setString("registrationNo", registrationNo);
		
		return (FsFactor)query.uniqueResult();
	}
	
	/**
	 * Pages over every factor regardless of state, ordered by code and then id. This matches
	 * count() rather than count(String).
	 */
	public List<FsFactor> find(Integer offset, Integer limit) {
		
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session.createQuery("select f from FsFactor f order by f.code, f.id");
		
		// With offset 20 and limit 10 the page holds the 21st to 30th factors; a null offset or
		// limit throws NullPointerException on unboxing.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		
		return query.list();
	}
	
	public List<FsFactor> find(String filter, Integer offset, Integer limit) {
		
		Session session = sessionFactory.getCurrentSession();
		
		// Ordering is by code alone, so factors sharing a code have no fixed order across pages,
		// unlike the unfiltered find, which breaks ties by id.
		String queryString = new StringBuilder()
			.append("select ")
			.append("	f ")
			.append("from ")
			.append("	FsFactor f ")
			.append("where ")
			.append("	(")
			.append("	f.code like :filter ")
			.append("or ")
			.append("	f.registrationNo like :filter ")
			.append("or ")
			.append("	f.name like :filter ")
			.append("or ")
			.append("	f.email like :filter ")
			.append("or ")
			.append("	f.contact like :filter ")
			.append("or ")
			.append("	f.description like :filter ")
			.append(") ")
			.append("and ")
			.append("	f.metadata.state = :state ")
			.append("order by ")
			.append("	f.code")
			.toString();
		
		Query query = session.createQuery(queryString);
		
		// A filter of abc becomes %abc% and matches it anywhere in each field; a null filter
		// becomes %null%, and any percent or underscore in the filter acts as a wildcard.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		
		return query.list();
	}
	
	public Integer count() {
		
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session.createQuery("select count(f) from FsFactor f");
		
		// The count covers factors in every state, so it can exceed count(String) for any filter,
		// even a matching-everything one.
		return ((Long)query.uniqueResult()).intValue();
	}
	
	public Integer count(String filter) {
		
		Session session = sessionFactory.getCurrentSession();
		
		String queryString = new StringBuilder()
			.append("select ")
			.append("	count(f) ")
			.append("from ")
			.append("	FsFactor f ")
			.append("where ")
			.append("	(")
			.append("	f.code like :filter ")
			.append("or ")
			.append("	f.registrationNo like :filter ")
			.append("or ")
			.append("	f.name like :filter ")
			.append("or ")
			.append("	f.email like :filter ")
			.append("or ")
			.append("	f.contact like :filter ")
			.append("or ")
			.append("	f.description like :filter ")
			.append(") ")
			.append("and ")
			.append("	f.metadata.state = :state ")
			.toString();
		
		Query query = session.createQuery(queryString);
		
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		
		return ((Long)query.uniqueResult()).intValue();
	}
}
