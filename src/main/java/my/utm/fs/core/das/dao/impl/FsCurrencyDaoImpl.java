/*
 * Hibernate lookups for currencies. Apart from findById, every query keeps only rows whose
 * metadata state is the ACTIVE ordinal. The listings are ordered by description, so pages taken
 * with offset and limit follow a fixed order. The two count methods use the same where clauses as
 * the two listings, so their totals describe those listings.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsCurrencyDao;
import my.utm.fs.core.das.model.FsCurrency;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsCurrencyImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("currencyDao")
public class FsCurrencyDaoImpl extends AbstractDao<Long, FsCurrency, FsCurrencyImpl> implements FsCurrencyDao {
	
	private static final Logger log = Logger.getLogger(FsCurrencyDaoImpl.class);

	@Override
	public FsCurrency findById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// session.get applies no state check, so an inactive currency is still returned here,
		// while findByCode would return null for it.
		return (FsCurrency) session.get(FsCurrencyImpl.class, id);	
	}

	@Override
	public FsCurrency findByCode(String code) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select p from FsCurrency p where p.code = :code and p.metadata.state = :state ");
		// Parameters are bound by name, so the order of these set calls does not matter.
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setString("code", code);
		return (FsCurrency) query.uniqueResult();
	}

	@Override
	public FsCurrency findByDescription(String description) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select p from FsCurrency p where p.description = :description and p.metadata.state = :state ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// uniqueResult throws if two active currencies share this description.
		query.setString("description", description);
		return (FsCurrency) query.uniqueResult();
	}

	@Override
	public List<FsCurrency> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select c from FsCurrency c where c.metadata.state = :state order by c.description");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public List<FsCurrency> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		// The filter becomes "%text%". Description is upper-cased on both sides; the code column
		// is compared as stored against the upper-cased pattern.
		Query query = session.createQuery("select c from FsCurrency c where (c.code like upper(:filter) or upper(c.description) like upper(:filter)) and c.metadata.state = :state order by c.description");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}
	
	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(c) from FsCurrency c where c.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long)query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();
		// Same where clause as the filtered find, so this count equals that listing's unpaged
		// size.
		Query query = session.createQuery("select count(c) from FsCurrency c where (c.code like upper(:filter) or upper(c.description) like upper(:filter)) and c.metadata.state = :state");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long)query.uniqueResult()).intValue();
	}
}
