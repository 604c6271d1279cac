/*
 * Tests granting, replacing and revoking roles for a user and for a group through the role DAO.
 * Each step flushes and then fetches the principal by id through the current Hibernate session
 * before counting its role set. The user test walks one principal through grant, update, overwrite
 * and revoke. The group test does grant, update and revokeAll.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;

import java.util.Set;

import my.utm.fs.core.das.model.security.FsGroup;
import my.utm.fs.core.das.model.security.FsRole;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.das.model.security.FsUserRole;
import my.utm.fs.core.das.model.security.impl.FsGroupImpl;
import my.utm.fs.core.das.model.security.impl.FsUserImpl;

import org.hibernate.classic.Session;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsRoleDaoTest extends DasTestSupport {

    @Autowired
    private FsRoleDao dao;

    /**
     * Fetches the user by id through the current session and returns its user-role set, which
     * every assertion in the user test counts.
     */
    private Set<FsUserRole> rolesOf(FsUser user) {
        return ((FsUser) sessionFactory.getCurrentSession().get(FsUserImpl.class, user.getId())).getUserRoles();
    }

    @Test
    public void grantsRevokesAndUpdatesUserRoles() {
        FsUser ali = user("ali");
        dao.grant(ali, FsRole.ROLE_USER, actor());
        flush();
        assertEquals(1, rolesOf(ali).size());

        // The principal is taken from the user's only role, so it is ali itself; updating it with
        // two roles leaves two entries.
        dao.update(rolesOf(ali).iterator().next().getPrincipal(), new FsRole[] {FsRole.ROLE_USER, FsRole.ROLE_ADMINISTRATOR}, actor());
        flush();
        assertEquals(2, rolesOf(ali).size());

        // Updating with ADMINISTRATOR alone leaves a single role, so update replaces the set
        // rather than adding to it.
        dao.update(ali, new FsRole[] {FsRole.ROLE_ADMINISTRATOR}, actor());
        flush();
        assertEquals(FsRole.ROLE_ADMINISTRATOR, rolesOf(ali).iterator().next().getRole());

        // overwrite likewise leaves just the roles it is given, here USER in place of
        // ADMINISTRATOR.
        dao.overwrite(ali, new FsRole[] {FsRole.ROLE_USER}, actor());
        flush();
        assertEquals(FsRole.ROLE_USER, rolesOf(ali).iterator().next().getRole());

        dao.revoke(ali, new FsRole[] {FsRole.ROLE_USER}, actor());
        flush();
        assertEquals(0, rolesOf(ali).size());

        // revoking a role the user does not hold changes nothing
        dao.revoke(ali, FsRole.ROLE_USER, actor());
        flush();
        assertEquals(0, rolesOf(ali).size());
    }

    @Test
    public void grantsAndRevokesGroupRoles() {
        FsGroupImpl group = new FsGroupImpl();
        group.setName("GRP_ADMIN");
        // The group is persisted directly rather than through the DAO, so it has an id before
        // roles are granted to it.
        persist(group);
        dao.grant(group, new FsRole[] {FsRole.ROLE_USER, FsRole.ROLE_ADMINISTRATOR}, actor());
        flush();
        Session session = sessionFactory.getCurrentSession();
        assertEquals(2, ((FsGroup) session.get(FsGroupImpl.class, group.getId())).getGroupRoles().size());

        dao.update(group, new FsRole[] {FsRole.ROLE_ADMINISTRATOR}, actor());
        flush();
        assertEquals(1, ((FsGroup) sessionFactory.getCurrentSession().get(FsGroupImpl.class, group.getId())).getGroupRoles().size());

        // revokeAll empties the group's role set without being told which roles to remove.
        dao.revokeAll(group, actor());
        flush();
        assertEquals(0, ((FsGroup) sessionFactory.getCurrentSession().get(FsGroupImpl.class, group.getId())).getGroupRoles().size());
    }
}
