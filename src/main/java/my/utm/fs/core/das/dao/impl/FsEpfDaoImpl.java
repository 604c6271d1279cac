/*
 * Reads salary bands through Hibernate: a master is found by code, and each detail row holds a
 * minSalary to maxSalary band under a master tied to a version. Every method takes its session
 * from getCurrentSession, so each call joins the session that the surrounding context has bound.
 * The master lookup, the highest and lowest band lookups and the filtered list keep only rows
 * whose metadata state is the ACTIVE ordinal. The salary checks, the version list, the plain list
 * and the counts match any state. Salary inputs are rounded to whole units before they are
 * compared.
 */
package my.utm.fs.core.das.dao.impl;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.dao.FsEpfDao;
import my.utm.fs.core.das.model.FsEpfDetail;
import my.utm.fs.core.das.model.FsEpfMaster;
import my.utm.fs.core.das.model.FsEpfVersion;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsEpfDetailImpl;
import my.utm.fs.core.das.model.impl.FsEpfVersionImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("epfDao")
public class FsEpfDaoImpl extends AbstractDao<Long, FsEpfDetail, FsEpfDetailImpl> implements FsEpfDao {

	private static final Logger log = Logger.getLogger(FsEpfDaoImpl.class);

	@Override
	public FsEpfDetail newDetailInstance() {
		// Returns a new unsaved detail that is not attached to the session until it is saved.
		FsEpfDetailImpl epfDetail = new FsEpfDetailImpl();
		return epfDetail;
	}

	@Override
	public FsEpfVersion findVersionById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// session.get returns null when no version has this id.
		return (FsEpfVersion) session.get(FsEpfVersionImpl.class, id);
	}

	@Override
	public FsEpfMaster findMasterByCode(String code) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select m from FsEpfMaster m where m.code = :code and m.metadata.state = :metaState");
		query.setString("code", code);
		// State is stored as the enum's ordinal, so reordering the FsMetaStateType constants would
		// change which rows match.
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		// uniqueResult returns null when no active master has the code, and throws if more than
		// one does.
		return (FsEpfMaster) query.uniqueResult();
	}

	@Override
	public FsEpfDetail findMaximumByCode(String code, FsEpfVersion version) {
		Session session = sessionFactory.getCurrentSession();
		// Only the detail's own state is checked, not the master's; sorting by maxSalary
		// descending puts the top band first.
		Query query = session.createQuery("select d from FsEpfDetail d where d.master.code = :code and d.master.version = :version and d.metadata.state = :metaState order by d.maxSalary desc");
		query.setString("code", code);
		query.setEntity("version", version);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(0);
		// Limiting the result to one row lets uniqueResult return the first sorted band even when
		// several bands share the code and version.
		query.setMaxResults(1);
		return (FsEpfDetail) query.uniqueResult();
	}

	@Override
	public FsEpfDetail findMinimumByCode(String code, FsEpfVersion version) {
		Session session = sessionFactory.getCurrentSession();
		// Same shape as the maximum lookup, with ascending minSalary putting the lowest band
		// first.
		Query query = session.createQuery("select d from FsEpfDetail d where d.master.code = :code and d.master.version = :version and d.metadata.state = :metaState order by d.minSalary asc");
		query.setString("code", code);
		query.setEntity("version", version);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(0);
		query.setMaxResults(1);
		return (FsEpfDetail) query.uniqueResult();
	}

	@Override
	public FsEpfDetail findByCodeAndSalary(String code, BigDecimal salary, FsEpfVersion version) {

		Session session = sessionFactory.getCurrentSession();
		// between is inclusive at both ends and no state filter applies, so inactive bands can
		// match; two bands that both contain the salary make uniqueResult throw.
		Query query = session.createQuery("select ed from FsEpfDetail ed where ed.master.code = :code " + " and :salary between ed.minSalary and ed.maxSalary " + " and ed.master.version = :version");
		query.setString("code", code);
		// HALF_DOWN rounds to a whole number with exact halves going down: 2499.50 becomes 2499
		// and 2499.51 becomes 2500. A null salary throws NullPointerException here.
		query.setBigDecimal("salary", salary.setScale(0, BigDecimal.ROUND_HALF_DOWN));
		query.setEntity("version", version);

		return (FsEpfDetail) query.uniqueResult();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<FsEpfDetail> findDetails(String filter, Integer offset, Integer limit) {

		Session session = sessionFactory.getCurrentSession();
		// Ordering by id keeps pages stable from one offset to the next.
		Query query = session.createQuery("select ed from FsEpfDetail ed where upper(ed.master.code) like upper(:filter)" + " and ed.metadata.state = :state order by ed.id");

		// The filter is wrapped in wildcards so it matches anywhere in the master code, and any %
		// or _ in it also acts as a wildcard.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);

		return query.list();
	}

	@Override
	public List<FsEpfVersion> findVersion() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select v from FsEpfVersion v order by v.id");
		return query.list();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<FsEpfDetail> findDetails(Integer offset, Integer limit) {

		Session session = sessionFactory.getCurrentSession();
		// There is no ordering and no state filter, so page boundaries depend on the database's
		// row order.
		Query query = session.createQuery("select ed from FsEpfDetail ed ");

		query.setFirstResult(offset);
		query.setMaxResults(limit);

		return query.list();
	}

	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(l) from FsEpfDetail l");
		// The HQL count comes back as a Long and is narrowed to int.
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer countMaster() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(em) from FsEpfMaster em");
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer countVersion() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(ev) from FsEpfVersion ev");
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public boolean isWithinMaximumRange(String code, BigDecimal grossSalary, FsEpfVersion version) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(ed) from FsEpfDetail ed where ed.master.code = :code " + "and ed.maxSalary >= :grossSalary and ed.master.version = :version");
		query.setString("code", code);
		query.setEntity("version", version);
		// If the highest maxSalary is 5000, a gross of 5000.50 rounds down to 5000 and returns
		// true, while 5000.51 rounds to 5001 and returns false.
		query.setBigDecimal("grossSalary", grossSalary.setScale(0, BigDecimal.ROUND_HALF_DOWN));

		return ((Long) query.uniqueResult()).intValue() > 0;
	}

	@Override
	public boolean isWithinMinimumRange(String code, BigDecimal grossSalary, FsEpfVersion version) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(ed) from FsEpfDetail ed where ed.master.code = :code" + " and ed.minSalary <= :grossSalary and ed.master.version = :version");
		query.setString("code", code);
		query.setEntity("version", version);
		// Lower-bound counterpart: with a lowest minSalary of 1000, a gross of 999.50 rounds to
		// 999 and returns false.
		query.setBigDecimal("grossSalary", grossSalary.setScale(0, BigDecimal.ROUND_HALF_DOWN));

		return ((Long) query.uniqueResult()).intValue() > 0;
	}

}
