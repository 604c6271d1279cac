/*
 * Hibernate lookups for destination codes used for flight and train travel. Four public finders
 * each fix a direction (DESTINATION or FROM) and a usage (FLIGHT or TRAIN), then delegate to one
 * private query, findDest. That query also accepts rows marked BOTH in either column. Every query
 * keeps only rows whose metadata state is the ACTIVE ordinal.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsDestinationCodeDao;
import my.utm.fs.core.das.model.FsDestinationCode;
import my.utm.fs.core.das.model.FsDestinationType;
import my.utm.fs.core.das.model.FsDestinationUsageType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsDestinationCodeImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("destCodeDao")
public class FsDestinationCodeDaoImpl extends AbstractDao<Long, FsDestinationCode, FsDestinationCodeImpl> implements FsDestinationCodeDao {

	private static final Logger log = Logger.getLogger(FsDestinationCodeDaoImpl.class);

	@Override
	public FsDestinationCode findByCode(String code) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
				"select c from FsDestinationCode c where c.code = :code and c.metadata.state = :state");
		query.setString("code", code);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return (FsDestinationCode) query.uniqueResult();
	}

	@Override
	public FsDestinationCode findByDescription(String desc) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
				"select c from FsDestinationCode c where c.name = :desc and c.metadata.state = :state");
		// The description argument is matched against the name column, not a separate description
		// field.
		query.setString("desc", desc);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return (FsDestinationCode) query.uniqueResult();
	}

	/**
	 * For findFlightFrom, the query keeps rows whose usage is FLIGHT or BOTH and whose type is
	 * FROM or BOTH. A code marked BOTH in both columns therefore appears in all four lists.
	 */
	private List<FsDestinationCode> findDest(FsDestinationType type, FsDestinationUsageType usageType) {
		// Logs the pair as usage then type, for example "TRAIN-DESTINATION".
		log.debug(usageType + "-" + type);
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select c from FsDestinationCode c "
						+ "where (c.usageType = :usageType or c.usageType = :usageType2) "
						+ "and  ( c.type = :destType1 or c.type = :destType2 ) "
						+ "and c.metadata.state = :state order by c.name");
		// Enum values are bound by name(), so the usage and type columns hold the constant names
		// as text. Renaming a constant would stop its rows from matching.
		query.setString("usageType", usageType.name());
		query.setString("usageType2", FsDestinationUsageType.BOTH.name());
		query.setString("destType1", type.name());
		query.setString("destType2", FsDestinationType.BOTH.name());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// Results are sorted by name and include active rows only.
		return query.list();
	}

	@Override
	public List<FsDestinationCode> findFlightDestination() {
		return findDest(FsDestinationType.DESTINATION, FsDestinationUsageType.FLIGHT);
	}

	@Override
	public List<FsDestinationCode> findFlightFrom() {
		return findDest(FsDestinationType.FROM, FsDestinationUsageType.FLIGHT);
	}

	@Override
	public List<FsDestinationCode> findTrainDestination() {
		return findDest(FsDestinationType.DESTINATION, FsDestinationUsageType.TRAIN);
	}

	@Override
	public List<FsDestinationCode> findTrainFrom() {
		return findDest(FsDestinationType.FROM, FsDestinationUsageType.TRAIN);
	}

	@Override
	public List<FsDestinationCode> findAll() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
				"select c from FsDestinationCode c where c.metadata.state = :state order by c.name");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// Returns every active code sorted by name, whatever its usage or type.
		return query.list();
	}

	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(c) from FsDestinationCode c where c.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// The Long count is narrowed with intValue to fit the Integer return type.
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
				"select count(c) from FsDestinationCode c "
				+ "where (c.code like upper(:filter)) and c.metadata.state = :state");
		// Only the code column is searched, against the upper-cased "%text%" pattern; the name
		// column is not part of this count.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

}
