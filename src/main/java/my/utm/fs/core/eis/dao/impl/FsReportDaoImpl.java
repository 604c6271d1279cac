/*
 * Hibernate-backed implementation of the report data-access contract, registered as the Spring
 * repository bean "reportDao". Each query keeps only reports whose metadata state is ACTIVE, so
 * deactivated reports drop out of both lists and counts. The paged finds and the counts apply the
 * same filters, so a caller can pair count with a paged find to build page controls. Lookup,
 * refresh, save, update, deactivate and remove are not declared here, so the class takes them from
 * its AbstractDao superclass.
 */
package my.utm.fs.core.eis.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsModule;
import my.utm.fs.core.eis.dao.FsReportDao;
import my.utm.fs.core.eis.model.FsReport;
import my.utm.fs.core.eis.model.impl.FsReportImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("reportDao")
public class FsReportDaoImpl extends AbstractDao<Long, FsReport, FsReportImpl> implements FsReportDao {

	private static final Logger log = Logger.getLogger(FsReportDaoImpl.class);
	
	@Override
	public FsReport newInstance() {
		// The report is only constructed here; it is not attached to the session or stored.
		return new FsReportImpl();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<FsReport> find(Integer offset, Integer limit) {
		// getCurrentSession needs a session already bound to the current context, such as an open
		// transaction; outside one Hibernate throws.
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select c from FsReport c where c.metadata.state = :state");
		// The state is matched by the enum's ordinal, so reordering the FsMetaStateType constants
		// would change which rows count as active.
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// Offset and limit are unboxed to int, so a null for either throws NullPointerException;
		// offset 20 with limit 10 returns at most the 21st to 30th matching rows.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<FsReport> find(FsModule module) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select c from FsReport c where c.module = :module and c.metadata.state = :state");
		// The module is bound as an entity, so it is compared by its identifier and must carry
		// one.
		query.setEntity("module", module);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// This form has no paging and returns every active report of the module.
		return query.list();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<FsReport> find(FsModule module, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select c from FsReport c where c.module = :module and c.metadata.state = :state");
		query.setEntity("module", module);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(c) from FsReport c where c.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// An HQL count comes back as a Long and is narrowed to int here, so a count above
		// Integer.MAX_VALUE would not fit.
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(FsModule module) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(c) from FsReport c where c.module = :module and c.metadata.state = :state");
		query.setEntity("module", module);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Object[]> executeQuery(FsReport report) {
		Session session = sessionFactory.getCurrentSession();
		// the report's stored query is run as native SQL
		SQLQuery sqlQuery = session.createSQLQuery(report.getQuery());
		// No parameters are bound and no entity or scalar mapping is declared, so the result holds
		// whatever columns the stored SQL selects; the unchecked List<Object[]> type is only a
		// compile-time label.
		return sqlQuery.list();
	}

}
