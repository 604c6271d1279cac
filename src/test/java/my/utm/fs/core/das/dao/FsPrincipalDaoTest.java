/*
 * Tests the principal DAO for users and groups: lookup, counts and paged filters, membership
 * synced by name, role grants, and effective members. The effective-member test nests groups in a
 * cycle through the session, and each member is expected once. User and group saves go through the
 * DAO with actor(); the nested links bypass it.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import my.utm.fs.core.das.model.FsPrincipal;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsGroup;
import my.utm.fs.core.das.model.security.FsRole;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.das.model.security.FsUserRole;
import my.utm.fs.core.das.model.security.impl.FsGroupImpl;
import my.utm.fs.core.das.model.security.impl.FsGroupMemberImpl;
import my.utm.fs.core.das.model.security.impl.FsUserImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsPrincipalDaoTest extends DasTestSupport {

    @Autowired
    private FsPrincipalDao dao;

    /**
     * Returns the same instance that was passed to save, with the default password set.
     */
    private FsUser saveUser(String name) {
        FsUserImpl user = new FsUserImpl();
        user.setName(name);
        user.setPassword(FsUser.DEFAULT_PASSWORD);
        dao.save(user, actor());
        return user;
    }

    private FsGroup saveGroup(String name) {
        FsGroupImpl group = new FsGroupImpl();
        group.setName(name);
        dao.save(group, actor());
        return group;
    }

    /** Nests a member straight through the session: addMember checks cycles with CONNECT BY. */
    private void nest(FsGroup group, FsPrincipal member) {
        FsGroupMemberImpl link = new FsGroupMemberImpl();
        link.setGroup(group);
        link.setPrincipal(member);
        // Metadata is set here by hand because the link does not go through the DAO.
        link.setMetadata(new FsMetadata());
        sessionFactory.getCurrentSession().save(link);
    }

    /**
     * Collects the names so that membership can be compared as a set of strings.
     */
    private Set<String> names(Set<FsPrincipal> principals) {
        Set<String> names = new HashSet<String>();
        for (FsPrincipal principal : principals) {
            names.add(principal.getName());
        }
        return names;
    }

    @Test
    public void findsUsersAndGroupsAndSyncsMembership() throws Exception {
        FsUser zaki = saveUser("zaki");
        saveUser("ali");
        FsGroup staff = saveGroup("GRP_STAFF");
        saveGroup("GRP_ADMIN");
        // Members are given by username, which makes zaki and ali the members of GRP_STAFF.
        dao.updateMembers(staff, new String[] {"zaki", "ali"}, actor());
        flush();

        assertEquals("GRP_ADMIN", dao.findByName("GRP_ADMIN").getName());
        assertNull(dao.findByName("nobody"));
        assertEquals("zaki", dao.findByUsername("zaki").getName());
        // The test expects ali first and GRP_ADMIN third among the four principals.
        assertEquals("ali", dao.findAllPrincipals().get(0).getName());
        assertEquals("GRP_ADMIN", dao.findAllPrincipals().get(2).getName());
        assertEquals(2, dao.findPrincipals("a").size());
        assertEquals(2, dao.findAllUsers().size());
        // Offset 1 over four principals leaves three.
        assertEquals(3, dao.findPrincipals(1, 10).size());
        assertEquals(2, dao.countUser().intValue());
        // "zak" matches zaki only.
        assertEquals(1, dao.countUser("zak").intValue());
        assertEquals(2, dao.countGroup().intValue());
        assertEquals(2, dao.findMembers(staff).size());
        assertEquals("GRP_STAFF", dao.findUserGroups("zaki").get(0).getName());
        assertEquals("GRP_STAFF", dao.findPrincipalGroups(zaki.getId()).get(0).getName());

        // Giving zaki only GRP_ADMIN also takes zaki out of GRP_STAFF, which leaves ali as its
        // only member.
        dao.update(zaki, new String[] {"GRP_ADMIN"}, actor());
        flush();
        assertEquals("GRP_ADMIN", dao.findUserGroups(zaki).get(0).getName());
        assertEquals("ali", dao.findMembers(dao.findGroupById(staff.getId())).get(0).getName());
        assertTrue(dao.isMemberOf(dao.findByGroupName("GRP_ADMIN"), zaki));

        // Creates a group with a role; the lowercase "audit" filter then finds JAWATANKUASA_AUDIT,
        // both in the list and in the count.
        dao.create("JAWATANKUASA_AUDIT", FsRole.ROLE_ADMINISTRATOR, actor());
        flush();
        assertEquals(1, dao.findGroups("audit", 0, 10).size());
        assertEquals(1, dao.countGroup("audit").intValue());
    }

    @Test
    public void effectiveMembersFollowNestedGroupsOnceEach() {
        // GRP_A contains GRP_B, which contains GRP_C, which contains GRP_A again, so the walk has
        // to stop at principals it has already seen.
        FsGroup a = saveGroup("GRP_A");
        FsGroup b = saveGroup("GRP_B");
        FsGroup c = saveGroup("GRP_C");
        nest(a, saveUser("u1"));
        nest(a, b);
        nest(b, saveUser("u2"));
        nest(b, c);
        nest(c, saveUser("u3"));
        nest(c, a);
        flush();

        Set<String> members = names(dao.loadEffectiveMembers(a.getId()));
        // The three users, the three groups and GRP_A itself (reached through the cycle) make six
        // distinct names.
        assertEquals(6, members.size());
        assertTrue(members.containsAll(Arrays.asList("u1", "u2", "u3", "GRP_B", "GRP_C", "GRP_A")));
    }

    @Test
    public void grantsRevokesAndOverwritesAuthorities() {
        FsUser user = saveUser("ali");
        // Grants two roles in one call, and both are stored.
        dao.grant(user, new FsRole[] {FsRole.ROLE_USER, FsRole.ROLE_ADMINISTRATOR}, actor());
        flush();
        assertEquals(2, ((FsUser) dao.findByName("ali")).getUserRoles().size());

        // Revoking ADMINISTRATOR leaves only ROLE_USER.
        dao.revoke(dao.findByName("ali"), FsRole.ROLE_ADMINISTRATOR, actor());
        flush();
        Set<FsUserRole> roles = ((FsUser) dao.findByName("ali")).getUserRoles();
        assertEquals(FsRole.ROLE_USER, roles.iterator().next().getRole());

        // Overwrite replaces every role with the single role given.
        dao.overwrite(dao.findByName("ali"), FsRole.ROLE_ADMINISTRATOR, actor());
        flush();
        roles = ((FsUser) dao.findByName("ali")).getUserRoles();
        assertEquals(1, roles.size());
        assertEquals(FsRole.ROLE_ADMINISTRATOR, roles.iterator().next().getRole());

        // revokeAll leaves the user with no roles.
        dao.revokeAll(dao.findByName("ali"), actor());
        flush();
        assertEquals(0, ((FsUser) dao.findByName("ali")).getUserRoles().size());
    }
}
