/*
 * Records, replaces and removes the links between a principal (a user or a group) and roles, using
 * Hibernate's current session. Each public entry point branches on the principal's type and works
 * on FsUserRole rows for users and FsGroupRole rows for groups. Any other type throws
 * IllegalArgumentException. New links get fresh metadata from prepareMetadata before saving.
 * Overwrite deletes every existing link and then grants. Update keeps existing links that still
 * match, deletes the rest and saves only the missing ones. Every method calls getCurrentSession,
 * so the caller must already have a session bound, usually by a surrounding transaction.
 */
package my.utm.fs.core.das.dao.impl;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import my.utm.fs.core.das.dao.FsRoleDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsPrincipal;
import my.utm.fs.core.das.model.FsPrincipalRole;
import my.utm.fs.core.das.model.FsPrincipalType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsGroup;
import my.utm.fs.core.das.model.security.FsRole;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.das.model.security.FsUserRole;
import my.utm.fs.core.das.model.security.impl.FsGroupRoleImpl;
import my.utm.fs.core.das.model.security.impl.FsUserRoleImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.classic.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository("roleDao")
public class FsRoleDaoImpl implements FsRoleDao {

	private static final Logger log		= Logger.getLogger(FsRoleDaoImpl.class);

	/**
	 * Injected by Spring; required = true makes context startup fail when no SessionFactory bean
	 * exists.
	 */
	@Autowired(required = true)
	private SessionFactory	sessionFactory;

	/**
	 * Replaces any metadata already on the link with new metadata: the current time, the acting
	 * user's id as creator, and the ACTIVE state. It returns the same instance so calls can be
	 * chained. A null user throws NullPointerException.
	 */
	protected FsPrincipalRole prepareMetadata(FsPrincipalRole principalRole, FsUser user) {

		FsMetadata meta = new FsMetadata();

		meta.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		meta.setCreatorId(user.getId());
		meta.setState(FsMetaStateType.ACTIVE);

		principalRole.setMetadata(meta);

		return principalRole;
	}

	/**
	 * Picks the concrete link class that matches the principal type, so the saved row lands in the
	 * user-role or group-role mapping.
	 */
	private FsPrincipalRole newRoleInstance(FsPrincipal principal) {

		if (principal.getPrincipalType().equals(FsPrincipalType.GROUP))
			return new FsGroupRoleImpl();

		else if (principal.getPrincipalType().equals(FsPrincipalType.USER))
			return new FsUserRoleImpl();

		else
			throw new IllegalArgumentException("Unknown principal type");
	}

	@Override
	public void grant(FsPrincipal principal, FsRole role, FsUser user) {

		// No lookup for an existing identical link is made before the save, so uniqueness is left
		// to the mapping and the database.
		Session session = sessionFactory.getCurrentSession();

		FsPrincipalRole principalRole = newRoleInstance(principal);
		principalRole = prepareMetadata(principalRole, user);

		principalRole.setRole(role);
		principalRole.setPrincipal(principal);

		session.save(principalRole);
	}

	/**
	 * Grants each role in array order through the single-role grant. An empty array does nothing.
	 */
	@Override
	public void grant(FsPrincipal principal, FsRole roles[], FsUser user) {

		for (FsRole role : roles)
			grant(principal, role, user);
	}

	/**
	 * Returns an unexecuted query that still needs its principal and role parameters bound by the
	 * caller.
	 */
	private Query getQueryString(FsPrincipal principal) {
		Session session = sessionFactory.getCurrentSession();
		Query query = null;

		if (principal.getPrincipalType().equals(FsPrincipalType.GROUP)) {
			query = session.createQuery("select r from FsGroupRole r where r.group = :principal and r.role = :role");
		} else if (principal.getPrincipalType().equals(FsPrincipalType.USER)) {
			query = session.createQuery("select r from FsUserRole r where r.user = :principal and r.role = :role");
		} else
			throw new IllegalArgumentException("Unknown principal type");
		return query;
	}

	@Override
	public void revoke(FsPrincipal principal, FsRole role, FsUser user) {

		Session session = sessionFactory.getCurrentSession();

		Query query = getQueryString(principal);
		query.setEntity("principal", principal);
		query.setString("role", role.name());
		// If no link matches, the result is null and nothing is deleted. If more than one row
		// matches, uniqueResult throws.
		Object principalRole = query.uniqueResult();
		if (principalRole != null)
			session.delete(principalRole);
	}

	@Override
	public void revoke(FsPrincipal principal, FsRole roles[], FsUser user) {

		for (FsRole role : roles)
			revoke(principal, role, user);
	}

	/**
	 * Loads every link of the user and deletes each one through the session rather than with a
	 * bulk HQL delete.
	 */
	private void revokeAll(FsUser user) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select r from FsUserRole r where r.user = :principal");
		query.setEntity("principal", user);

		List<FsUserRoleImpl> userRoles = query.list();

		for (FsUserRoleImpl role : userRoles)
			session.delete(role);
	}

	private void revokeAll(FsGroup group) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select r from FsGroupRole r where r.group = :principal");
		query.setEntity("principal", group);

		List<FsGroupRoleImpl> groupRoles = query.list();

		for (FsGroupRoleImpl role : groupRoles)
			session.delete(role);
	}

	/**
	 * The casts assume that GROUP principals are FsGroup instances and USER principals are FsUser
	 * instances.
	 */
	@Override
	public void revokeAll(FsPrincipal principal, FsUser user) {

		if (principal.getPrincipalType().equals(FsPrincipalType.GROUP))
			revokeAll((FsGroup) principal);

		else if (principal.getPrincipalType().equals(FsPrincipalType.USER))
			revokeAll((FsUser) principal);

		else
			throw new IllegalArgumentException("Unknown principal type");
	}

	@Override
	public void overwrite(FsPrincipal principal, FsRole role, FsUser user) {

		// Revoking comes first so the freshly granted link is not removed with the old ones. The
		// principal ends up holding just this role.
		revokeAll(principal, user);
		grant(principal, role, user);
	}

	@Override
	public void overwrite(FsPrincipal principal, FsRole roles[], FsUser user) {

		revokeAll(principal, user);
		grant(principal, roles, user);
	}

	/**
	 * Computes a difference between the stored links and links built for the requested roles. For
	 * example, stored {A, B} and requested {B, C} delete A, save C and leave B untouched.
	 * Membership is decided by the links' equals, so a stored link and a newly built one count as
	 * the same only if equals compares them by principal and role.
	 */
	private void update(FsUser user, FsRole roles[], FsUser adminUser) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select r from FsUserRole r where r.user = :principal");
		query.setEntity("principal", user);

		List<FsUserRole> userRoles = query.list();
		List<FsUserRole> newUserRoles = new ArrayList<FsUserRole>();

		for (FsRole role : roles) {

			// The principal here is a user, so newRoleInstance yields a FsUserRoleImpl, which
			// makes the cast below hold.
			FsPrincipalRole principalRole = newRoleInstance(user);
			principalRole = prepareMetadata(principalRole, adminUser);

			principalRole.setRole(role);
			principalRole.setPrincipal(user);

			newUserRoles.add((FsUserRole) principalRole);
		}

		for (FsUserRole userRole : userRoles)
			if (!newUserRoles.contains(userRole)) {

				System.out.println(userRole.getRole() + " removed");
				session.delete(userRole);
			}

		for (FsUserRole newUserRole : newUserRoles)
			if (!userRoles.contains(newUserRole)) {

				session.save(newUserRole);
			}
	}

	/**
	 * Same difference approach as the user variant, but it builds FsGroupRoleImpl links directly.
	 */
	private void update(FsGroup group, FsRole roles[], FsUser user) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select r from FsGroupRole r where r.group = :principal");
		query.setEntity("principal", group);

		List<FsGroupRoleImpl> groupRoles = query.list();
		List<FsGroupRoleImpl> newGroupRoles = new ArrayList<FsGroupRoleImpl>();

		for (FsRole role : roles) {

			FsGroupRoleImpl fsUserRole = new FsGroupRoleImpl();
			prepareMetadata(fsUserRole, user);
			fsUserRole.setRole(role);
			fsUserRole.setPrincipal(group);

			newGroupRoles.add(fsUserRole);
		}

		for (FsGroupRoleImpl userRole : groupRoles)
			if (!newGroupRoles.contains(userRole))
				session.delete(userRole);

		for (FsGroupRoleImpl newUserRole : newGroupRoles)
			if (!groupRoles.contains(newUserRole))
				session.save(newUserRole);
	}

	/**
	 * Routes to the private user or group update by principal type.
	 */
	@Override
	public void update(FsPrincipal principal, FsRole roles[], FsUser user) {

		if (principal.getPrincipalType().equals(FsPrincipalType.GROUP))
			update((FsGroup) principal, roles, user);

		else if (principal.getPrincipalType().equals(FsPrincipalType.USER))
			update((FsUser) principal, roles, user);

		else
			throw new IllegalArgumentException("Unknown principal type");
	}
}
