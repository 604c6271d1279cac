/*
 * Hibernate data access for groups, their members and their roles, all run on the session bound to
 * the current context by sessionFactory.getCurrentSession(). Plain HQL lookups return groups,
 * members and parents, with paging and an ACTIVE-state filter where asked. Two native Oracle
 * hierarchical queries resolve every group that holds a principal, directly or through nested
 * groups, and the roles of those groups; their results sit in the "hierarchicalGroup" and
 * "hierarchicalGroupRole" caches. Each membership-changing method empties those caches before it
 * runs. New memberships pass a lock check and a cycle check first, and the sync methods compare
 * stored against requested membership, removing first and then adding.
 */
package my.utm.fs.core.das.dao.impl;

import com.googlecode.ehcache.annotations.Cacheable;
import com.googlecode.ehcache.annotations.TriggersRemove;
import com.googlecode.ehcache.annotations.When;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import my.utm.fs.core.das.dao.FsGroupDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsPrincipal;
import my.utm.fs.core.das.model.FsPrincipalType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsGroup;
import my.utm.fs.core.das.model.security.FsGroupMember;
import my.utm.fs.core.das.model.security.FsGroupRole;
import my.utm.fs.core.das.model.security.FsRole;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.das.model.security.impl.FsGroupImpl;
import my.utm.fs.core.das.model.security.impl.FsGroupMemberImpl;
import my.utm.fs.core.das.model.security.impl.FsGroupRoleImpl;
import my.utm.fs.core.sys.dao.impl.LockedGroupException;
import my.utm.fs.core.sys.dao.impl.RecursiveGroupException;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.classic.Session;
import org.perf4j.aop.Profiled;
import org.springframework.stereotype.Repository;

/**
 * Implementasi untuk interface {@link FsGroupDao}
 * 
 */
@Repository("groupDao")
public class FsGroupDaoImpl extends AbstractDao<Long, FsGroup, FsGroupImpl>
		implements FsGroupDao {
	/**
	 * Used only when addMember refuses a locked group.
	 */
	private static final Logger log = Logger.getLogger(FsGroupDaoImpl.class);
	
	/**
	 * Builds an unsaved group whose metadata is filled by prepareMetadata for the given user.
	 */
	protected FsGroup newInstance(FsUser user) {
		FsGroup group = new FsGroupImpl();
		super.prepareMetadata(group, user);
		return group;
	}

	@Profiled
	@Override
	public FsGroup findById(Long id) {
		// session.get returns null when no row has this id.
		Session session = sessionFactory.getCurrentSession();
		return (FsGroup) session.get(FsGroupImpl.class, id);
	}
	
	@Profiled
	@Override
	public List<FsGroup> findAll() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select g from FsGroup g order by g.name");
		return query.list();
	}
	
	@Profiled
	@Override
	public List<String> findAllGroupName() {
		Session session = sessionFactory.getCurrentSession();
		// Unlike find, this has no state filter and no ordering.
		Query query = session.createQuery("select g.name from FsGroup g");
		return query.list();
	}
	
	@Profiled
	@Override
	public FsGroup findByName(String name) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select g from FsGroup g where g.name = :name");
		query.setString("name", name);
		// uniqueResult gives null when no group has the name and throws if more than one does.
		return (FsGroup) query.uniqueResult();
	}
	
	@Profiled
	@Override
	public List<FsPrincipal> findMembers(FsGroup group) {
		Session session = sessionFactory.getCurrentSession();
		// Only direct members are returned; members of nested groups are not expanded.
		Query query = session.createQuery("select gm.principal from FsGroupMember gm where gm.group = :group order by gm.principal.name");
		query.setEntity("group", group);
		return query.list();
	}
	
	@Profiled
	@Override
	public List<FsPrincipal> findMembers(FsGroup group, FsPrincipalType type) {
		Session session = sessionFactory.getCurrentSession();
		Query query = null;
		
		 // Both queries pick ids from the membership subquery and load them as the concrete type,
		 // so the result holds full FsGroup or FsUser entities.
		 String selectGroup = "select g from FsGroup g where id in " +
		                      "(select gm.principal.id from FsGroupMember gm where gm.group = :group and gm.principal.principalType = :type )" +
		                      "order by g.name";
		 String selectUser = "select u from FsUser u where id in " +
				             "(select gm.principal.id from FsGroupMember gm where gm.group = :group and gm.principal.principalType = :type )" +
				             "order by u.name";
		switch (type) {
		case USER:
			query = session.createQuery(selectUser);
			break;
		case GROUP:
			query = session.createQuery(selectGroup);
			break;
		default:
			break;
		}
		
		query.setEntity("group", group);
		// The principal type is bound as its ordinal, the integer form the subquery compares
		// against.
		query.setInteger("type", type.ordinal());
		
		return query.list();
	}
	
	@Profiled
	@Override
	public List<FsGroup> findPrincipalGroups(FsPrincipal principal) {
		Session session = sessionFactory.getCurrentSession();
		// Direct memberships only; the nested ancestry comes from findHierarchicalGroupAsNative.
		Query query = session.createQuery("select gm.group from FsGroupMember gm inner join gm.principal where gm.principal = :principal");
		query.setEntity("principal", principal);
		return query.list();
	}
	
	@Profiled
	@Override
	public List<FsPrincipal> findMembers(FsGroup group, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select gm.principal from FsGroupMember gm where gm.group = :group order by gm.principal.name");
		query.setEntity("group", group);
		// Paging over the name-sorted list: offset 20 and limit 10 return rows 21 to 30.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}
	
	@Profiled
	@Override
	public List<FsGroup> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		// Only groups in the ACTIVE state are listed or counted by the paged queries.
		Query query = session.createQuery("select g from FsGroup g where g.metadata.state = :state order by g.name");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}
	
	@Profiled
	@Override
	public List<FsGroup> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select distinct g from FsGroup g where g.name like upper(:filter) and g.metadata.state = :state");
		// The filter becomes a substring pattern: "adm" is bound as "%adm%", and upper() in the
		// query turns it into "%ADM%" before it is compared with the stored name.
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}
	
	@Profiled
	@Override
	public List<FsGroup> findParentGroup(FsGroup group) {
		Session session = sessionFactory.getCurrentSession();
		// Finds groups that hold this group as a direct member, one level up.
		Query query = session.createQuery("select g from FsGroup g inner join g.groupMembers m where m.principal = :group");
		query.setEntity("group", group);
		return query.list();
	}

	/**
	 * Results are cached per principal in "hierarchicalGroup". The membership-changing methods
	 * clear that whole cache, so the ancestor set is rebuilt after a membership change.
	 */
	@SuppressWarnings("unchecked")
	@Cacheable(cacheName = "hierarchicalGroup")
	@Profiled(tag="findHierarchicalGroupAsNative_{$0.name}")
	@Override
	public Set<FsGroup> findHierarchicalGroupAsNative(FsPrincipal principal) {
		Session session = sessionFactory.getCurrentSession();
		// CONNECT BY links each membership row to the rows whose group is that row's member, and
		// CONNECT_BY_ROOT reports the group at the top of each chain. With the filter on the
		// principal's name, every reported id is a group that contains the principal directly or
		// through nested groups.
		String sqlQuery = new StringBuilder("SELECT /*+ USE_NL(U) IGNORE_OPTIM_EMBEDDED_HINTS */ CONNECT_BY_ROOT p.id parent FROM fs_principal p, fs_group g, fs_group_member m, fs_principal u ")
				.append("WHERE p.id = g.id AND m.group_id = g.id AND m.principal_id = u.id and u.name = :principalName ")
				.append("connect by prior m.principal_id = m.group_id")
				.toString();
			 
		// One ancestor can be reached along several chains, so DISTINCT collapses the repeats: if
		// the principal is in A and B and both are in C, C is returned once.
		sqlQuery = new StringBuilder("SELECT DISTINCT parent FROM ( ")
				.append(sqlQuery)
				.append(")")
				.toString();
		SQLQuery query = session.createSQLQuery(sqlQuery);
		query.setString("principalName", principal.getName());
		// Declares the column as a Long scalar so list() yields ids rather than entities.
		query.addScalar("parent", Hibernate.LONG);
		List<Long> results = query.list();
		
		Set<FsGroup> groups = new HashSet<FsGroup>();
		for (Long result : results) {
			// Each id costs one findById lookup; the HashSet drops any repeats by equals.
			groups.add(findById(result));
		}
		
		return groups;
	}

	@SuppressWarnings("unchecked")
	@Cacheable(cacheName = "hierarchicalGroupRole")
	@Profiled(tag="findHierarchicalGroupRoleAsNative_{$0.name}")
	@Override
	public List<String> findHierarchicalGroupRoleAsNative(FsPrincipal principal) {
		Session session = sessionFactory.getCurrentSession();
		// The inner query only tests existence: it holds when some chain that reaches the
		// principal has its root group equal to the outer fs_group_role row's group_id.
		String sqlQuery = new StringBuilder("SELECT /*+ USE_HASH(U,M,G) ORDERED */ 'X' \n")
				.append("FROM fs_principal p, fs_group g, fs_group_member m, fs_principal u ")
				.append("WHERE p.id = g.id AND m.group_id = g.id AND m.principal_id = u.id and u.name = :principalName ")
				.append("AND CONNECT_BY_ROOT p.id = FS_GROUP_ROLE.group_id \n")
				.append("connect by prior m.principal_id = m.group_id")
				.toString();
		
		
		// No DISTINCT here, so a role granted by several ancestor groups shows up once per
		// granting row.
		sqlQuery = new StringBuilder("select role from fs_group_role where exists ( ").append(sqlQuery).append(" )").toString();
		SQLQuery query = session.createSQLQuery(sqlQuery);
		query.setString("principalName", principal.getName());
		query.addScalar("role", Hibernate.STRING);
		return query.list();
	}
	
	@Profiled(tag="findHierarchicalGroupAsView_{$0.name}")
	@Override
	public Set<FsGroup> findHierarchicalGroupAsView(FsPrincipal principal) {
		// Only the native variant is implemented; this call always throws.
		throw new UnsupportedOperationException();
	}
	
	@Profiled(tag="findHierarchicalGroupRoleAsView_{$0.name}")
	@Override
	public List<String> findHierarchicalGroupRoleAsView(FsPrincipal principal) {
		throw new UnsupportedOperationException();
	}
	
	@Profiled
	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(g) from FsGroup g where g.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// HQL count yields a Long, which is narrowed to Integer.
		return ((Long)query.uniqueResult()).intValue();
	}
	
	@Profiled
	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(g) from FsGroup g where g.name like upper(:filter) and g.metadata.state = :state");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long)query.uniqueResult()).intValue();
	}
	
	@Profiled
	@Override
	public Boolean isMemberOf(FsGroup group, FsPrincipal principal) {
		Session session = sessionFactory.getCurrentSession();
		// Matching is by id, so any instances with the same ids work; ">= 1" still returns true if
		// duplicate rows exist.
		Query query = session.createQuery("select count(g) from FsGroupMember g where g.group.id = :groupId and g.principal.id = :principalId");
		query.setLong("groupId", group.getId());
		query.setLong("principalId", principal.getId());
		return ((Long)query.uniqueResult()).intValue() >= 1;
	}
	
	@Profiled
	@Override
	public FsGroupMember findGroupMember(FsGroup group, FsPrincipal principal) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select g from FsGroupMember g where g.group.id = :groupId and g.principal.id = :principalId");
		query.setLong("groupId", group.getId());
		query.setLong("principalId", principal.getId());
		// Returns null when the principal is not a direct member.
		return (FsGroupMember) query.uniqueResult();
	}
	
	@Profiled
	@Override
	public List<FsGroupRole> findGroupAuthorities(FsGroup group) {
		Session session = sessionFactory.getCurrentSession();
		// Selects the group's role collection, so the result lists its FsGroupRole rows.
		Query query = session.createQuery("select g.groupRoles from FsGroup g where g = :group");
		query.setEntity("group", group);
		return query.list();
	}
	
	/**
	 * The caches are cleared before the call, so they are emptied even when the method then
	 * throws.
	 */
	@TriggersRemove(cacheName = {"hierarchicalGroup", "hierarchicalGroupRole"}
		,removeAll = true  
		,when = When.BEFORE_METHOD_INVOCATION
	)
	@Profiled
	@Override
	public FsGroupMember addMember(FsGroup group, FsPrincipal principal, FsUser user) throws RecursiveGroupException, LockedGroupException {
		Validate.notNull(group, "Group should not be null");
		Validate.notNull(principal, "Group member should not be null");
		
		// The lock is checked before the cycle test, so a locked group never reaches the hierarchy
		// query.
		if (group.isLocked()) {
			log.error("Group is locked");
			throw new LockedGroupException("Locked group");
		}
		
		// Only a group member can close a loop; users skip the cycle test.
		if (principal instanceof FsGroup) {
			if (isInRecursive(group, (FsGroup) principal)) {
				throw new RecursiveGroupException("Recursive user group detected");
			}		
		}
		
		Session session = sessionFactory.getCurrentSession();
		FsGroupMemberImpl groupMember = new FsGroupMemberImpl();
		groupMember.setGroup(group);
		groupMember.setPrincipal(principal);
	
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		// user is dereferenced here, so a null user fails with NullPointerException even though
		// group and principal are validated.
		metadata.setCreatorId(user.getId());
		groupMember.setMetadata(metadata);

		session.save(groupMember);
		
		return groupMember;
	}
	
	/**
	 * A new role leaves group ancestry unchanged, so only the role cache is cleared.
	 */
	@TriggersRemove(cacheName = "hierarchicalGroupRole"
		,removeAll = true
		,when = When.BEFORE_METHOD_INVOCATION
	)
	@Profiled
	@Override
	public FsGroupRole addRole(FsGroup group, FsRole role, FsUser user) {
		Session session = sessionFactory.getCurrentSession();
		FsGroupRoleImpl groupRole = new FsGroupRoleImpl();
		prepareMetadata(groupRole, user);
		groupRole.setRole(role);
		groupRole.setPrincipal(group);
		
		session.save(groupRole);
		
		return groupRole;
	}
	
	@Profiled
	@Override
	public FsGroup create(String groupName, FsUser user) {
		Session session = sessionFactory.getCurrentSession();
		FsGroupImpl group = new FsGroupImpl();
		super.prepareMetadata(group, user);
		group.setName(groupName);
		session.save(group);
		
		return group;
	}
	
	@Profiled
	@Override
	public FsGroup create(String groupName, FsRole role, FsUser user) {
		// The group is saved first so addRole can reference it as the role's principal.
		FsGroup group = create(groupName, user);
		addRole(group, role, user);
		return group;
	}
	
	@TriggersRemove(cacheName = {"hierarchicalGroup", "hierarchicalGroupRole"}
		,removeAll = true  
		,when = When.BEFORE_METHOD_INVOCATION
	)
	@Profiled
	@Override
	public void removeMember(FsGroup group, FsPrincipal principal) {
		Session session = sessionFactory.getCurrentSession();
		
		// A missing membership is a silent no-op, and no lock check is done on removal.
		Query query = session.createQuery("select g from FsGroupMember g where g.group = :group and g.principal = :principal");
		query.setEntity("group", group);
		query.setEntity("principal", principal);
		FsGroupMember groupMember = (FsGroupMember) query.uniqueResult();	
		if (groupMember != null) {
			session.delete(groupMember);
		}
	}
	
	@TriggersRemove(cacheName = {"hierarchicalGroup", "hierarchicalGroupRole"}
		,removeAll = true
		,when = When.BEFORE_METHOD_INVOCATION
	)
	@Profiled
	@Override
	public void addMember(FsPrincipal principal, String[] groups, FsUser user) throws RecursiveGroupException, LockedGroupException {
		List<FsGroup> fsGroups = new ArrayList<FsGroup>();
		
		// These groups carry only a name; the array overload resolves each one to a stored group
		// through findByName before adding.
		for (String group : groups) {
			FsGroup newGroup = new FsGroupImpl();
			((FsGroupImpl) newGroup).setName(group);
			fsGroups.add(newGroup);
		}
		addMember(principal, fsGroups.toArray(new FsGroup[0]), user);
	}
	
	@TriggersRemove(cacheName = {"hierarchicalGroup", "hierarchicalGroupRole"}
		,removeAll = true
		,when = When.BEFORE_METHOD_INVOCATION
	)
	@Profiled
	@Override
	public void addMember(FsPrincipal principal, FsGroup[] groups, FsUser user) throws RecursiveGroupException, LockedGroupException {
		// The principal's current direct groups form the "before" side of the sync.
		List<FsGroup> principalGroups = findPrincipalGroups(principal);
		
		// start new group membership
		List<FsGroup> newGroups = new ArrayList<FsGroup>();
		for (FsGroup group : groups) {
			prepareMetadata(group, user);
			newGroups.add(group);
		}
		// end new group membership
		
		// start syncronization
		for (FsGroup principalGroup : principalGroups) {
			if(!newGroups.contains(principalGroup)) {
				removeMember(principalGroup, principal);
			}
		}
		
		for (FsGroup newGroup : newGroups) {
			if(!principalGroups.contains(newGroup)) {
				// Any LockedGroupException or RecursiveGroupException thrown here leaves earlier
				// removals and additions from this call already done in the session.
				addMember(findByName(newGroup.getName()), principal, user);
			}
		}
		// end syncronization
	}
	
	@TriggersRemove(cacheName = {"hierarchicalGroup", "hierarchicalGroupRole"}
		,removeAll = true
		,when = When.BEFORE_METHOD_INVOCATION
	)
	@Profiled
	@Override
	public void addMemberList(FsGroup group, FsPrincipal[] principals, FsUser user)  throws RecursiveGroupException, LockedGroupException {
		// The group's current direct members form the "before" side; requested principals not
		// present are added and stored ones not requested are removed.
		List<FsPrincipal> principalGroups = findMembers(group);
		
		// start new group membership
		List<FsPrincipal> newPrincipals = new ArrayList<FsPrincipal>();
		for (FsPrincipal principal : principals) {
			newPrincipals.add(principal);
		}
		// end new group membership
		
		// start syncronization
		for (FsPrincipal principalGroup : principalGroups) {
			if(!newPrincipals.contains(principalGroup)) {
				removeMember(group, principalGroup);
			}
		}
		
		for (FsPrincipal newGroup : newPrincipals) {
			if(!principalGroups.contains(newGroup)) {
				// Each new member goes through the same lock and cycle checks as a single
				// addMember.
				addMember(group, newGroup, user);
			}
		}
		// end syncronization
	}
	
	/**
	 * Cycle test: returns true when child is parent or already appears among the groups that
	 * contain parent, since making child a member of parent would then close a loop. Set.add
	 * returns false for an element already present, and that marks the hit.
	 */
	private boolean isInRecursive(FsGroup parent, FsGroup child) {
		// This reads the ancestor set of parent, which may come from the "hierarchicalGroup"
		// cache.
		Set<FsGroup> hierarchicalGroup = findHierarchicalGroupAsNative(parent);
		return parent.equals(child) || !hierarchicalGroup.add(child);
	}
}
