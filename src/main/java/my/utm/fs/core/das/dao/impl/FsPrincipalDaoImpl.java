/*
 * Acts as one data-access facade over users, groups and roles. A few methods run HQL directly on
 * the session factory's current session, and most others delegate to the injected group, user and
 * role DAOs. Effective authorities and effective groups come from the group DAO's hierarchical
 * native queries. Effective members are gathered here by recursing through group membership, with
 * a set of names that stops cycles. Changes to membership and roles pass the acting user on to the
 * delegate DAOs. Every query needs a session bound to the current context, so callers must already
 * be inside one.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import my.utm.fs.core.das.dao.FsGroupDao;
import my.utm.fs.core.das.dao.FsPrincipalDao;
import my.utm.fs.core.das.dao.FsRoleDao;
import my.utm.fs.core.das.dao.FsUserDao;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsPrincipal;
import my.utm.fs.core.das.model.FsPrincipalType;
import my.utm.fs.core.das.model.impl.FsPrincipalImpl;
import my.utm.fs.core.das.model.security.FsGroup;
import my.utm.fs.core.das.model.security.FsGroupMember;
import my.utm.fs.core.das.model.security.FsRole;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.sys.dao.impl.LockedGroupException;
import my.utm.fs.core.sys.dao.impl.RecursiveGroupException;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.stereotype.Repository;

@Repository("principalDao")
public class FsPrincipalDaoImpl extends
		AbstractDao<Long, FsPrincipal, FsPrincipalImpl> implements FsPrincipalDao {
	private static final Logger log = Logger.getLogger(FsPrincipalDaoImpl.class);

	/**
	 * With required = true, the Spring context fails to start unless an FsGroupDao bean can be
	 * injected. The user and role DAO fields below work the same way.
	 */
	@Autowired(required = true)
	private FsGroupDao groupDao;

	@Autowired(required = true)
	private FsUserDao userDao;

	@Autowired(required = true)
	private FsRoleDao roleDao;

	private boolean allowRecursiveGroup = false;

	private Set<String> groupName = null;

	public Set<GrantedAuthority> loadEffectiveAuthorities(FsPrincipal principal)
			throws RecursiveGroupException {

		Set<GrantedAuthority> groupGrantedAuthorities = new HashSet<GrantedAuthority>();

		// Each name returned by the group DAO's hierarchical native query for this principal
		// becomes one authority. Because they are collected in a HashSet, a role reached through
		// two groups appears only once. An empty query result gives an empty set.
		List<String> hierarchicalGroupRole = groupDao
				.findHierarchicalGroupRoleAsNative(principal);
		for (String s : hierarchicalGroupRole) {
			groupGrantedAuthorities.add(new GrantedAuthorityImpl(s));
		}

		return groupGrantedAuthorities;
	}

	public Set<GrantedAuthority> loadEffectiveAuthorities(FsUser user)
			throws RecursiveGroupException {
		// The cast is needed so the call selects the FsPrincipal overload. Without it, overload
		// resolution would pick this same FsUser method, and it would recurse until the stack
		// overflowed. The FsGroup overload below relies on the same cast.
		return loadEffectiveAuthorities((FsPrincipal) user);
	}

	public Set<GrantedAuthority> loadEffectiveAuthorities(FsGroup group)
			throws RecursiveGroupException {
		return loadEffectiveAuthorities((FsPrincipal) group);
	}

	/**
	 * Active users are queried and added first, then active groups. Each part is ordered by name,
	 * but the combined list is not sorted as a whole: for example, user "zed" comes before group
	 * "alpha".
	 */
	public List<FsPrincipal> findAllPrincipals() {
		Session session = this.sessionFactory.getCurrentSession();
		List<FsPrincipal> results = new ArrayList<FsPrincipal>();
		Query query = session
				.createQuery("select p from FsUser p where p.metadata.state = :state order by p.name");
		// State is matched by enum ordinal, so reordering the FsMetaStateType constants would
		// change which stored rows count as active.
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		results.addAll(query.list());
		Query queryGroup = session
				.createQuery("select p from FsGroup p where p.metadata.state = :state order by p.name ");
		queryGroup.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		results.addAll(queryGroup.list());

		return results;
	}

	public List<FsPrincipal> findPrincipals(String filter) {
		Session session = this.sessionFactory.getCurrentSession();
		List<FsPrincipal> results = new ArrayList<FsPrincipal>();
		Query query = session
				.createQuery("select p from FsUser p where p.metadata.state = :state and p.name like :filter order by p.name");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// The filter is wrapped in % on both sides, so it matches any substring of the name.
		// Wildcards inside the filter pass straight through, and a null filter becomes the literal
		// text "%null%".
		query.setString("filter", "%" + filter + "%");
		results.addAll(query.list());
		Query queryGroup = session
				.createQuery("select p from FsGroup p where p.metadata.state = :state  and p.name like :filter order by p.name ");
		queryGroup.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		queryGroup.setString("filter", "%" + filter + "%");
		results.addAll(queryGroup.list());

		return results;
	}

	/**
	 * This query has no state condition, so unlike findAllPrincipals it also returns users that
	 * are not active.
	 */
	public List<FsUser> findAllUsers() {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session
				.createQuery("select p from FsUser p order by p.name");
		return query.list();
	}

	public List<FsPrincipal> findPrincipals(Integer offset, Integer limit) {
		Session session = this.sessionFactory.getCurrentSession();
		// There is no state condition and no order by clause, so the row order is left to the
		// database. The same offset and limit can return different rows from one call to the next.
		Query query = session.createQuery("select p from FsPrincipal p");
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	public FsUser findUserById(Long id) {
		return userDao.findById(id);
	}

	public List<FsGroup> findPrincipalGroups(FsPrincipal principal) {
		Session session = this.sessionFactory.getCurrentSession();
		// The inner join on groupMembers returns only groups that hold the principal directly.
		// Groups reached through nested membership are not included.
		Query query = session
				.createQuery("select g from FsGroup g inner join g.groupMembers m where m.principal = :principal");
		query.setEntity("principal", principal);
		return query.list();
	}

	public FsPrincipal findByName(String name) {
		Session session = this.sessionFactory.getCurrentSession();
		log.debug("Searching for principal " + name);
		Query query = session
				.createQuery("select p from FsPrincipal p where p.name = :name");
		query.setString("name", name);
		// Returns null when no principal has the name. Hibernate throws when more than one row
		// matches.
		return (FsPrincipal) query.uniqueResult();
	}

	public List<FsGroup> findPrincipalGroups(Long id) {
		// findById is inherited from AbstractDao, and its result is passed straight to the
		// entity-bound join query.
		return findPrincipalGroups(findById(id));
	}

	public List<FsGroup> findParentGroups(FsGroup group) {
		return groupDao.findParentGroup(group);
	}

	@Deprecated
	private Set<FsGroup> loadEffectivePrincipalGroups(FsPrincipal principal)
			throws RecursiveGroupException {
		List<FsGroup> groups = null;
		Set<FsGroup> rtnGroups = new HashSet<FsGroup>();

		if (principal instanceof FsGroup) {
			groups = findParentGroups((FsGroup) principal);
		} else if (principal instanceof FsUser) {
			groups = findUserGroups((FsUser) principal);
		} else {
			return null;
		}

		for (FsGroup group : groups) {

			if (groupName.add(group.getName())) {
				rtnGroups.add(group);
				log.debug("Searching parent group for principal:"
						+ group.getId() + " - " + group.getName());
				List<FsGroup> parents = findParentGroups(group);
				for (FsGroup parent : parents) {
					rtnGroups.add(parent);
					rtnGroups
							.addAll(loadEffectivePrincipalGroups(parent));
				}

			} else {
				log.warn("Recursive user group detected");
				if (!allowRecursiveGroup) {
					throw new RecursiveGroupException(
							"Recursive user group detected");
				}
			}
		}

		return rtnGroups;
	}

	/**
	 * Delegates to the group DAO's native hierarchical query; none of the recursion happens in
	 * this class.
	 */
	public Set<FsGroup> loadEffectivePrincipalGroups(FsGroup group)
			throws RecursiveGroupException {
		return groupDao.findHierarchicalGroupAsNative(group);
	}


	public Set<FsGroup> loadEffectivePrincipalGroups(FsUser user)
			throws RecursiveGroupException {
		return groupDao.findHierarchicalGroupAsNative(user);
	}

	/**
	 * Collects the user's effective group names plus the user's own name. For example, groups
	 * {staff, admin} for user "ali" give {staff, admin, ali}.
	 */
	public Set<String> loadEffectivePrincipalGroupsAsString(FsUser user) {

		Set<FsGroup> groups = null;
		Set<String> principals = new HashSet<String>();
		try {
			groups = loadEffectivePrincipalGroups(user);
		} catch (Exception e) {
			log.error("Error occured loading principals", e);
			// The finally block still runs after this return and adds the user's name to the same
			// set object. A failed lookup therefore returns just the user's name, not an empty
			// set.
			return principals;
		} finally {

			if (null != groups) {
				for (FsGroup group : groups) {
					principals.add(group.getName());
				}
			}
			// The user's own name is always added, so a user with no groups still gets a
			// one-element set.
			principals.add(user.getName());
		}
		return principals;
	}

	public Set<FsGroup> loadAllUserGroups(String username)
			throws RecursiveGroupException {

		// Passing an FsUser makes the call resolve to the public FsUser overload, so the result
		// comes from the group DAO's hierarchical native query.
		FsUser user = userDao.findByUsername(username);
		groupName = new HashSet<String>();
		return loadEffectivePrincipalGroups(user);

	}

	public List<FsGroup> findUserGroups(String username) {
		// Resolves the user, then uses this class's direct-membership join query rather than
		// userDao.findUserGroups.
		FsUser user = findByUsername(username);
		return findPrincipalGroups(user);

	}

	public FsUser findByUsername(String username) {
		return userDao.findByUsername(username);
	}

	public FsUser findByConsumer(FsConsumer consumer) {
		return userDao.findByConsumer(consumer);
	}

	
	public FsUser findUserByName(String name) {
		return userDao.findByRealName(name);
	}

	public List<FsUser> findUsers(Integer offset, Integer limit) {
		return userDao.find(offset, limit);
	}

	public List<FsUser> findUsers(String filter, Integer offset, Integer limit) {
		return userDao.find(filter, offset, limit);
	}

	public List<FsGroup> findUserGroups(FsUser user) {
		return userDao.findUserGroups(user);
	}

	public List<FsGroup> findUserGroups(Long id) {
		return findUserGroups(userDao.findById(id));
	}

	public Integer countUser() {
		return userDao.count();
	}

	public Integer countUser(String filter) {
		return userDao.count(filter);
	}

	public FsUser save(FsUser suser, FsUser user) {
		return userDao.save(suser, user);
	}

	public FsUser update(FsUser suser, FsUser user) {
		return userDao.update(suser, user);
	}

	public void remove(FsUser suser, FsUser user) {
		userDao.remove(suser, user);
	}

	public List<FsGroup> findAllGroup() {
		return groupDao.findAll();
	}

	public FsGroup findGroupById(Long id) {
		return groupDao.findById(id);
	}

	public FsGroup findByGroupName(String name) {
		return groupDao.findByName(name);
	}

	public List<String> findAllGroupName() {
		return groupDao.findAllGroupName();
	}

	public List<FsPrincipal> findMembers(FsGroup group) {
		return groupDao.findMembers(group);
	}

	public List<FsPrincipal> findMembers(FsGroup group, FsPrincipalType type) {
		return groupDao.findMembers(group, type);
	}

	/**
	 * Adds every member of the group, then recurses into a nested group only when groupSet gains
	 * its name. The shared groupSet is what ends membership cycles.
	 */
	private Set<FsPrincipal> loadEffectiveMembers(FsGroup group,
			Set<String> groupSet) {

		List<FsPrincipal> principals = findMembers(group);
		Set<FsPrincipal> principalSet = new HashSet<FsPrincipal>();
		for (FsPrincipal principal : principals) {
			principalSet.add(principal);
			if (principal.getPrincipalType().equals(FsPrincipalType.GROUP)) {
				// A name that is already in groupSet means that group has been expanded or seeded
				// before, so it is skipped. For example, A contains B and B contains A: expanding
				// B adds A, then expanding A finds B already present and stops.
				if (groupSet.add(principal.getName())) {
					principalSet.addAll(loadEffectiveMembers((FsGroup) principal,
							groupSet));
				}
			}
		}
		return principalSet;
	}

	
	/**
	 * Starts the member expansion from the group's direct members. Every nested group reachable
	 * from them is flattened into one set, which can include the starting group itself when a
	 * cycle leads back to it.
	 */
	public Set<FsPrincipal> loadEffectiveMembers(FsGroup group) {

		List<FsPrincipal> principals = findMembers(group);
		log.debug(principals);
		Set<FsPrincipal> principalSet = new HashSet<FsPrincipal>();
		Set<String> groupSet = new HashSet<String>();
		for (FsPrincipal principal : principals) {
			// Each direct member's name is seeded into groupSet before recursing, whether it is a
			// user or a group. Deeper levels therefore never re-expand a direct member group,
			// while this loop expands each of them once.
			groupSet.add(principal.getName());
			principalSet.add(principal);
			if (principal.getPrincipalType().equals(FsPrincipalType.GROUP)) {
				principalSet.addAll(loadEffectiveMembers((FsGroup) principal,
						groupSet));
			}
		}
		return principalSet;
	}

	public Set<FsPrincipal> loadEffectiveMembers(Long groupId) {
		return loadEffectiveMembers(findGroupById(groupId));
	}

	public List<FsPrincipal> findMembers(FsGroup group, Integer offset,
			Integer limit) {
		return groupDao.findMembers(group, offset, limit);
	}

	public List<FsGroup> findGroups(Integer offset, Integer limit) {
		return groupDao.find(offset, limit);
	}

	public List<FsGroup> findGroups(String filter, Integer offset,
			Integer limit) {
		return groupDao.find(filter, offset, limit);

	}
	
	public Boolean isMemberOf(FsGroup group, FsPrincipal principal) {
		return groupDao.isMemberOf(group, principal);
	}

	public Integer countGroup() {
		return groupDao.count();
	}

	public Integer countGroup(String filter) {
		return groupDao.count(filter);
	}

	public void update(FsPrincipal principal, FsGroup[] groups, FsUser user)
			throws RecursiveGroupException, LockedGroupException {
		groupDao.addMember(principal, groups, user);
	}

	public void update(FsPrincipal principal, String[] groups, FsUser user)
			throws RecursiveGroupException, LockedGroupException {
		groupDao.addMember(principal, groups, user);
	}

	public void updateMembers(FsGroup group, String[] principals, FsUser user)
			throws RecursiveGroupException, LockedGroupException {
		List<FsPrincipal> fsPrincipals = new ArrayList<FsPrincipal>();
		for (String principal : principals) {
			// Each name is resolved with findByName, so a name with no principal adds a null entry
			// to the array passed on to the group DAO.
			fsPrincipals.add(findByName(principal));
		}
		updateMembers(group, fsPrincipals.toArray(new FsPrincipal[0]), user);
	}

	public void updateMembers(FsGroup group, FsPrincipal[] principals,
			FsUser user) throws RecursiveGroupException, LockedGroupException {
		groupDao.addMemberList(group, principals, user);
	}
	
	
	public FsGroup save(FsGroup group, FsUser user){
		return groupDao.save(group, user);
	}
	public FsGroup update(FsGroup group, FsUser user){
		return groupDao.update(group, user);
	}
	public void remove(FsGroup group, FsUser user) throws LockedGroupException{
		groupDao.remove(group, user);
		
	}
	
	public FsGroupMember addMember(FsGroup group,FsPrincipal principal,FsUser user) throws RecursiveGroupException, LockedGroupException{
		// An existing membership is returned as it is, so calling addMember twice does not ask the
		// group DAO to create a second membership.
		if(isMemberOf(group, principal)){
			return groupDao.findGroupMember(group,principal);
		}else{
			return groupDao.addMember(group, principal, user);
		}
	}
	
	public FsGroup create(String groupName,FsUser user){
	 return	groupDao.create(groupName, user);
	}
	
	public FsGroup create(String groupName, FsRole role, FsUser user){
		return groupDao.create(groupName, role, user);
	}

	public void grant(FsPrincipal principal, FsRole role, FsUser user){
		roleDao.grant(principal, role, user);
	}
	
	public void grant(FsPrincipal principal,FsRole[] roles,FsUser user){
		roleDao.grant(principal, roles, user);
	}
	
	public void revoke(FsPrincipal principal, FsRole role, FsUser user){
		roleDao.revoke(principal, role, user);
	}
	
	public void revoke(FsPrincipal principal,FsRole[] roles,FsUser user){
		roleDao.revoke(principal, roles, user);
	}
	
	public void revokeAll(FsPrincipal principal, FsUser user){
		roleDao.revokeAll(principal, user);
	}
	
	public void overwrite(FsPrincipal principal, FsRole role, FsUser user){
		roleDao.overwrite(principal, role, user);
	}
	
	public void overwrite(FsPrincipal principal,FsRole[] roles ,FsUser user){
		roleDao.overwrite(principal, roles, user);
	}
	
	public void update(FsPrincipal principal, FsRole[] roles, FsUser user) {
		roleDao.update(principal, roles, user);
	}
	
}
