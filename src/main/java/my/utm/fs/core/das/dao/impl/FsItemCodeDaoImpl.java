/*
 * Reads and counts FsItemCode records through the current Hibernate session, and saves them
 * through the inherited AbstractDao logic. Items form a tree through a parent link. Most queries
 * keep only rows whose metadata state equals the ordinal of FsMetaStateType.ACTIVE, so inactive
 * items are hidden from lookups, pages and counts alike. Paged finders take an offset and a limit,
 * and each has a count method with the same conditions that gives the pager's total, so when a
 * finder's where clause changes its matching count must change with it. A level argument picks the
 * tree depth by adding joins and parent conditions to the query text.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsItemCodeDao;
import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsItemCodeType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.impl.FsItemCodeImpl;
import my.utm.fs.core.das.model.security.FsUser;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered as the Spring bean itemCodeDao; the AbstractDao type arguments tie it to Long ids,
 * the FsItemCode interface and the mapped FsItemCodeImpl class.
 */
@Repository("itemCodeDao")
public class FsItemCodeDaoImpl extends AbstractDao<Long, FsItemCode, FsItemCodeImpl> implements FsItemCodeDao {

	private static final Logger log = Logger.getLogger(FsItemCodeDaoImpl.class);
	
	@Override
	public FsItemCode save(FsItemCode fsItemCode, FsUser user) {
		// Delegates to AbstractDao with the acting user; nothing item-specific is added here.
		return super.save(fsItemCode, user);
	}

	@Override
	public FsItemCode findById(Long id) {
		Session session = this.sessionFactory.getCurrentSession();
		// Looks up the mapped FsItemCodeImpl class by primary key with no state check, so inactive
		// items are returned too, and an unknown id gives null.
		return (FsItemCode)session.get(FsItemCodeImpl.class, id);
	}

	@Override
	public FsItemCode findByCode(String code) {
		Session session = this.sessionFactory.getCurrentSession();
		// The code is compared exactly, case included; uniqueResult returns null when no active
		// item has the code and throws when more than one does.
		Query query = session.createQuery("select i from FsItemCode i where i.code = :code and   i.metadata.state = :state");
		
		query.setString("code", code);
		// Marks the query for Hibernate's query cache, which takes effect only if that cache is
		// enabled for the session factory.
		query.setCacheable(true);
		// The state is bound as the enum's ordinal, so the stored column holds ordinals, and
		// reordering the FsMetaStateType constants would change which rows match.
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return (FsItemCode)query.uniqueResult();
	}

	@Override
	public List<FsItemCode> findByParent(FsItemCode parent) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.createQuery("select i from FsItemCode i where i.parent = :parent and i.metadata.state = :state ");
		// Hibernate compares the bound parent entity by its identifier, so only direct children
		// are returned, not deeper descendants.
		query.setEntity("parent", parent);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsItemCode> findRoots() {
		Session session = this.sessionFactory.getCurrentSession();
		// Roots are the items with no parent.
		Query query = session.createQuery("select i from FsItemCode i where i.parent is null and i.metadata.state = :state ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsItemCode> findRoots(FsItemCodeType type) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.createQuery("select i from FsItemCode i where i.parent is null and i.type = :type and i.metadata.state = :state ");
		// The item type is also stored as an ordinal, so it is bound the same way as the state.
		query.setInteger("type", type.ordinal());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsItemCode> find(Integer offset, Integer limit) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.createQuery("select i from FsItemCode i where i.metadata.state = :state ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// Offset is the zero-based first row and limit the page size; e.g. offset 20 and limit 10
		// return rows 21 to 30 of the result.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsItemCode> find(Integer level, Integer offset, Integer limit) {
		Query query = null;
		String innerClause = "";
		String whereClause = "";
		
		// Level picks the depth, and it must not be null since equals is called on it. 1 keeps
		// roots, 2 keeps items whose parent is a root, and any other value, including 0 or
		// negatives, keeps items with at least two ancestors. E.g. for root A, child B, grandchild
		// C and great-grandchild D, level 1 gives A, level 2 gives B, and level 3 gives C and D.
		if (level.equals(1)) {
			whereClause = " i.parent is null and ";
		}else if (level.equals(2)){
			innerClause = " inner join i.parent t ";
			whereClause = " t.parent is null and ";
		}else {
			// There is no where fragment here; the inner joins alone drop items that lack a parent
			// or a grandparent.
			innerClause = " inner join i.parent t inner join t.parent ";
		}
		
		Session session = this.sessionFactory.getCurrentSession();
		// Each where fragment ends in 'and ', so the state condition always completes a valid
		// clause, even when the fragment is empty.
		query = session.createQuery("select i from FsItemCode i " + innerClause + " where "+ whereClause + " i.metadata.state = :state ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}
	
	@Override
	public List<FsItemCode> find(FsItemCodeType type, Integer offset, Integer limit) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.createQuery("select i from FsItemCode i where i.type = :type and i.metadata.state = :state ");
		query.setInteger("type", type.ordinal());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}
	
	@Override
	public List<FsItemCode> find (FsItemCodeType type, Integer level, Integer offset, Integer limit) {
		Query query = null;
		String inner = "";
		String where = "";
		
		if (level.equals(1)) {
			where = " i.parent is null and ";
		}else if (level.equals(2)){
			inner = " inner join i.parent t ";
			where = " t.parent is null and ";
		}else {
			inner = " inner join i.parent t inner join t.parent ";
		}
		Session session = this.sessionFactory.getCurrentSession();
		// Applies the same level rule as find(level, offset, limit), adds a type match and orders
		// by code; count(type, level) gives this list's total, and this query is not marked
		// cacheable.
		query = session.createQuery(""
				+ "select i from FsItemCode i " + inner + "where "+ where
				+ " i.type = :type  "
				+ "and i.metadata.state = :state  "
				+ "order by i.code");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setInteger("type", type.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}
	
	@Override
	public List<FsItemCode> find(FsItemCodeType type, String filter, Integer offset, Integer limit) {
		Session session = this.sessionFactory.getCurrentSession();
		// Matches the filter against the code, the upper-cased description and the upper-cased
		// sodo code; the bracketed ORs make the state and type conditions apply to every match.
		Query query = session.createQuery("select i from FsItemCode i where " +
				"(i.code like upper(:filter) " +
				"or upper(i.description) like upper(:filter) " +
				"or upper(i.sodo.code) like upper(:filter)) " +
				"and i.metadata.state = :state " +
				"and i.type = :type order by i.code");
		
		// The surrounding % signs make this a contains search: filter 'ab' binds '%ab%', which
		// matches a description 'xABy'. Any % or _ inside the filter also acts as a wildcard.
		query.setString("filter", "%"+filter+"%");
		query.setInteger("type", type.ordinal());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public List<FsItemCode> find(FsItemCodeType type, Integer level, String filter, Integer offset, Integer limit) {
		log.debug("finding item code with filter : " + filter);
		log.debug("finding item code with level : " + level);
		
		Query query = null;
		String innerClause = "";
		String whereClause = "";
		
		if (level.equals(1)) {
			whereClause = " i.parent is null and ";
		}else if (level.equals(2)){
			innerClause = " inner join i.parent t ";
			whereClause = " t.parent is null and ";
		}else {
			innerClause = " inner join i.parent t inner join t.parent ";
		}
		
		Session session = this.sessionFactory.getCurrentSession();
		// Combines the level joins with the filter and type conditions; count(type, level, filter)
		// is built from the same clauses and gives this list's total.
		query = session.createQuery(""
				+ "select i from FsItemCode i " + innerClause + "where " + whereClause 
				+ "(i.code like upper(:filter) "
				+ "or upper(i.description) like upper(:filter) "
				+ "or upper(i.sodo.code) like upper(:filter)) "
				+ "and i.type = :type  "
				+ "and i.metadata.state = :state  "
				+ "order by i.code");
		
		query.setString("filter", "%"+filter+"%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setInteger("type", type.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public List<FsItemCode> find(Integer level, String filter, Integer offset, Integer limit) {
		log.debug("finding item code with filter : " + filter);
		log.debug("finding item code with level : " + level);

		Query query = null;
		String innerClause = "";
		String whereClause = "";

		if (level.equals(1)) {
			whereClause = " i.parent is null and ";
		}else if (level.equals(2)){
			innerClause = " inner join i.parent t ";
			whereClause = " t.parent is null and ";
		}else {
			innerClause = " inner join i.parent t inner join t.parent ";
		}
		
		Session session = this.sessionFactory.getCurrentSession();
		// Works like the typed variant but matches items of every type; count(level, filter) gives
		// its total.
		query = session.createQuery(""
				+ "select i from FsItemCode i " + innerClause + "where " + whereClause
				+ "(i.code like upper(:filter) "
				+ "or upper(i.description) like upper(:filter) "
				+ "or upper(i.sodo.code) like upper(:filter)) "
				+ "and i.metadata.state = :state  "
				+ "order by i.code");

		query.setString("filter", "%"+filter+"%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		query.setCacheable(true);
		return query.list();
	}

	@Override
	public Integer count() {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(i) from FsItemCode i where i.metadata.state = :state ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// The HQL count comes back as a Long and is narrowed to Integer here.
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(FsItemCodeType type) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(i) from FsItemCode i where i.type = :type and i.metadata.state = :state ");
		query.setInteger("type", type.ordinal());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(FsItemCode parent) {
		Session session = this.sessionFactory.getCurrentSession();
		// Uses the same condition as hasChildren and gives the number of active direct children.
		Query query = session.createQuery("select count(i) from FsItemCode i where i.parent = (:parent) and i.metadata.state = :state ");
		query.setEntity("parent", parent);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(FsItemCodeType type, String filter) {
		Session session = this.sessionFactory.getCurrentSession();
		// Uses the same conditions as find(type, filter, offset, limit) but with no ordering,
		// since ordering does not change a count.
		Query query = session.createQuery("select count(i) from FsItemCode i where (i.code like upper(:filter) or upper(i.description) like upper(:filter) or upper(i.sodo.code) like upper(:filter)) and i.metadata.state = :state and i.type = :type");
		query.setInteger("type", type.ordinal());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setString("filter", "%"+filter+"%");
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(Integer level, String filter) {
		Query query = null;
		String inner = "";
		String where = "";
		
		if (level.equals(1)) {
			where = " i.parent is null and ";
		}else if (level.equals(2)){
			inner = " inner join i.parent t ";
			where = " t.parent is null and ";
		}else {
			inner = " inner join i.parent t inner join t.parent ";
		}
		
		Session session = this.sessionFactory.getCurrentSession();
		// Mirrors find(level, filter, offset, limit) without the ordering, so its total matches
		// that list.
		query = session.createQuery(""
				+ "select count(i) from FsItemCode i " + inner + "where "+ where
				+ "(i.code like upper(:filter) "
				+ "or upper(i.description) like upper(:filter) "
				+ "or upper(i.sodo.code) like upper(:filter)) "
				+ "and i.metadata.state = :state  ");
		query.setString("filter", "%"+filter+"%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	
	@Override
	public Integer count(FsItemCodeType type, Integer level) {
		Query query = null;
		String inner = "";
		String where = "";
		
		if (level.equals(1)) {
			where = " i.parent is null and ";
		}else if (level.equals(2)){
			inner = " inner join i.parent t ";
			where = " t.parent is null and ";
		}else {
			inner = " inner join i.parent t inner join t.parent ";
		}
		
		Session session = this.sessionFactory.getCurrentSession();
		// Mirrors find(type, level, offset, limit) without the ordering.
		query = session.createQuery(""
				+ "select count(i) from FsItemCode i " + inner + "where "+ where
				+ " i.type = :type  "
				+ "and i.metadata.state = :state  ");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setInteger("type", type.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(FsItemCodeType type, Integer level, String filter) {
		Query query = null;
		String inner = "";
		String where = "";
		
		if (level.equals(1)) {
			where = " i.parent is null and ";
		}else if (level.equals(2)){
			inner = " inner join i.parent t ";
			where = " t.parent is null and ";
		}else {
			inner = " inner join i.parent t inner join t.parent ";
		}
		
		Session session = this.sessionFactory.getCurrentSession();
		// Mirrors find(type, level, filter, offset, limit) without the ordering.
		query = session.createQuery(""
				+ "select count(i) from FsItemCode i " + inner + "where "+ where
				+ "(i.code like upper(:filter) "
				+ "or upper(i.description) like upper(:filter) "
				+ "or upper(i.sodo.code) like upper(:filter)) "
				+ "and i.type = :type  "
				+ "and i.metadata.state = :state  ");
		query.setString("filter", "%"+filter+"%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setInteger("type", type.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}
	@Override
	public boolean hasChildren(FsItemCode parent) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(i) from FsItemCode i where i.parent = :parent and i.metadata.state = :state ");
		query.setEntity("parent", parent);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// Returns true when at least one active direct child exists; an item whose children are
		// all inactive counts as childless.
		return ((Long)query.uniqueResult()).intValue() > 0;
	}

	@Override
	public List<FsItemCode> find(FsSodoCode sodo) {
		Session session = this.sessionFactory.getCurrentSession();
		// Unlike the other finders there is no state condition, so items in every state that point
		// at this sodo code are returned, ordered by code.
		Query query = session.createQuery("select i from FsItemCode i where i.sodo = :sodo  order by i.code ");
		query.setEntity("sodo", sodo);
		return query.list();
	}
	
}
