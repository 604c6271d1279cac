/*
 * Reads field codes arranged as a tree through Hibernate, where each code may point to a parent
 * code. Depth is expressed through joins: level 1 has no parent, level 2 has a root as its parent,
 * and level 3 needs both a parent and a grandparent. Every query except the id and code lookups
 * keeps only rows whose metadata state is the ACTIVE ordinal. Most list queries are marked
 * cacheable. count(), count(parent) and count(filter) use the same conditions as the matching find
 * calls, so they give page totals for them.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsFieldCodeDao;
import my.utm.fs.core.das.model.FsFieldCode;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsFieldCodeImpl;
import my.utm.fs.core.das.model.security.FsUser;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("fieldCodeDao")
public class FsFieldCodeDaoImpl extends AbstractDao<Long, FsFieldCode, FsFieldCodeImpl> implements FsFieldCodeDao {

	@Override
	public FsFieldCode save(FsFieldCode field, FsUser user) {
		// Adds no behaviour of its own and passes the field and user straight to AbstractDao.save.
		return super.save(field, user);
	}

	@Override
	public FsFieldCode findById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// Returns null when the id is absent and ignores metadata state.
		return (FsFieldCode) session.get(FsFieldCodeImpl.class, id);
	}

	@Override
	public FsFieldCode findByCode(String code) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select f from FsFieldCode f where f.code = :code");
		query.setString("code", code);
		// Cacheable marks the result for Hibernate's query cache, which only takes effect when
		// that cache is enabled in configuration.
		query.setCacheable(true);
		// No state filter applies, so an inactive code is still found; duplicate codes make
		// uniqueResult throw.
		return (FsFieldCode) query.uniqueResult();
	}

	@Override
	public List<FsFieldCode> findByParent(FsFieldCode parent) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select f from FsFieldCode f where f.parent = :parent and f.metadata.state = :state ");
		// setEntity binds the parent by its identifier, so the parent must be a persisted
		// instance.
		query.setEntity("parent", parent);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsFieldCode> findRoots() {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select f from FsFieldCode f where f.parent is null and f.metadata.state = :state ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsFieldCode> findLevel23() {

		Session session = sessionFactory.getCurrentSession();
		// Matches any code that has a parent, whatever its depth below the roots.
		Query query = session.createQuery("select s from FsFieldCode s where s.parent is not null and s.metadata.state = :metaState");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsFieldCode> findLevel12() {

		Session session = sessionFactory.getCurrentSession();

		String query1 = "select s from FsFieldCode s " + "where s.parent is null and s.metadata.state = :metaState ";

		// Selects children of roots: the inner join reaches the parent, and a null grandparent
		// marks that parent as a root.
		String query2 = "select s from FsFieldCode s " + "inner join s.parent p " + "where s.parent is not null and p.parent is null " + "and s.metadata.state = :metaState ";

		String query3 = "select s from FsFieldCode s where ";

		// Roots and children of roots are combined through two in-subqueries. Both share
		// :metaState, so one binding serves both, and the result has no ordering.
		Query query = session.createQuery(query3 + " s in (" + query1 + ") or s in (" + query2 + ")");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsFieldCode> find(FsFieldCode parent, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select f from FsFieldCode f where f.parent = :parent and f.metadata.state = :state ");
		query.setEntity("parent", parent);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsFieldCode> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select f from FsFieldCode f where f.metadata.state = :state ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsFieldCode> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		// The code is compared as stored against the uppercased filter, while the description is
		// uppercased first, so only the description match ignores case.
		Query query = session.createQuery("select f from FsFieldCode f where (f.code like upper(:filter) or upper(f.description) like upper(:filter)) and f.metadata.state = :state order by f.code");
		// A null filter is concatenated into the text "%null%" rather than matching everything.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public List<FsFieldCode> find(Integer level, String filter, Integer offset, Integer limit) {

		Query query = null;
		String innerClause = "";
		String whereClause = "";

		// A null level throws NullPointerException when unboxed. A level with no case leaves both
		// clauses empty, so every active filter match is returned.
		switch (level) {
		// Level -2: any code that has a parent.
		case -2:
			whereClause = " s.parent is not null and ";
			break;
		case -1:
			// Level -1: the left join keeps roots, whose t is null, so both roots and children of
			// roots qualify.
			innerClause = " left join s.parent t ";
			whereClause = " (s.parent is null or t.parent is null) and ";
			break;
		case 1:
			whereClause = " s.parent is null and ";
			break;
		case 2:
			// Level 2: the inner join drops roots, and a null grandparent keeps only children of
			// roots.
			innerClause = " inner join s.parent t ";
			whereClause = " t.parent is null and ";
			break;
		case 3:
			// Level 3: two inner joins require a parent and a grandparent, so any deeper code is
			// also admitted.
			innerClause = " inner join s.parent t inner join t.parent ";
			break;
		}

		Session session = sessionFactory.getCurrentSession();
		// The clauses are concatenated directly, so each whereClause ends in "and" to join the
		// filter condition that follows.
		query = session.createQuery("select s from FsFieldCode s " + innerClause + "where " + whereClause + "(s.code like upper(:filter) " + "or upper(s.description) like upper(:filter)) " + "and s.metadata.state = :metaState  " + "order by s.code");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsFieldCode> find(Integer level, Integer offset, Integer limit) {

		Query query = null;
		String innerClause = "";
		String whereClause = "";

		if (level.equals(1)) {
			whereClause = " s.parent is null and ";
		} else if (level.equals(2)) {
			innerClause = " inner join s.parent t ";
			whereClause = " t.parent is null and ";
		} else {
			// Any level other than 1 or 2, including -1, -2 or 0, falls through to the grandparent
			// join.
			innerClause = " inner join s.parent t inner join t.parent ";
		}

		Session session = sessionFactory.getCurrentSession();
		query = session.createQuery("select s from FsFieldCode s " + innerClause + " where " + whereClause + "s.metadata.state = :metaState");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(f) from FsFieldCode f where f.metadata.state = :state ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(FsFieldCode parent) {
		Session session = sessionFactory.getCurrentSession();
		// Uses the same conditions as find(parent, offset, limit) and hasChildren, without paging.
		Query query = session.createQuery("select count(f) from FsFieldCode f where f.parent = (:parent) and f.metadata.state = :state ");
		query.setEntity("parent", parent);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter) {

		Session session = sessionFactory.getCurrentSession();
		// Uses the same match rules as find(filter, offset, limit), giving the total for its
		// pages.
		Query query = session.createQuery("select count(f) from FsFieldCode f where (f.code like upper(:filter) or upper(f.description) like upper(:filter)) and f.metadata.state = :state");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(Integer level, String filter) {

		Query query = null;
		String innerClause = "";
		String whereClause = "";

		// Same level rules as the filtered list query above, so counts and pages agree for levels
		// -2, -1, 1, 2 and 3.
		if (level.equals(1)) {
			whereClause = " s.parent is null and ";
		} else if (level.equals(2)) {
			innerClause = " inner join s.parent t ";
			whereClause = " t.parent is null and ";
		} else if (level.equals(-2)) {
			whereClause = " s.parent is not null and ";
		} else if (level.equals(-1)) {
			innerClause = " left join s.parent t ";
			whereClause = " (s.parent is null or t.parent is null) and ";
		} else {
			// Any other level falls into the grandparent join, as in find(level, offset, limit).
			innerClause = " inner join s.parent t inner join t.parent ";
		}

		Session session = sessionFactory.getCurrentSession();
		query = session.createQuery("select count(s) from FsFieldCode s " + innerClause + "where " + whereClause + "(s.code like upper(:filter) " + "or upper(s.description) like upper(:filter)) " + "and s.metadata.state = :metaState  ");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public boolean hasChildren(FsFieldCode parent) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(f) from FsFieldCode f where f.parent = :parent and f.metadata.state = :state ");
		query.setEntity("parent", parent);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		// Inactive children are not counted, so a code whose children are all inactive reports
		// false.
		return ((Long) query.uniqueResult()).intValue() > 0;
	}
}
