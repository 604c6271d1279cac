/*
 * Exercises the group DAO: saving and creating groups, adding users, and the member, membership
 * and authority queries. It then tests the calls that replace a principal's groups or a group's
 * member list, and single removal and deletion. The test expects names in alphabetical order and
 * name matches that ignore case. A second test expects a locked group to refuse a new member with
 * LockedGroupException.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import my.utm.fs.core.das.model.FsPrincipal;
import my.utm.fs.core.das.model.FsPrincipalType;
import my.utm.fs.core.das.model.security.FsGroup;
import my.utm.fs.core.das.model.security.FsRole;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.das.model.security.impl.FsGroupImpl;
import my.utm.fs.core.sys.dao.impl.LockedGroupException;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsGroupDaoTest extends DasTestSupport {

    @Autowired
    private FsGroupDao dao;

    private FsGroup group(String name) {
        FsGroupImpl group = new FsGroupImpl();
        group.setName(name);
        return dao.save(group, actor());
    }

    @Test
    public void savesGroupsAndSyncsTheirMembers() throws Exception {
        FsGroup staff = group("GRP_STAFF");
        // create also gives the group the administrator role, which findGroupAuthorities returns
        // further down.
        FsGroup admin = dao.create("GRP_ADMIN", FsRole.ROLE_ADMINISTRATOR, actor());
        FsUser ali = user("ali");
        FsUser abu = user("abu");
        dao.addMember(staff, ali, actor());
        dao.addMember(staff, abu, actor());
        flush();

        assertEquals(FsPrincipalType.GROUP, dao.findByName("GRP_STAFF").getPrincipalType());
        assertEquals(2, dao.findAll().size());
        assertEquals(2, dao.findAllGroupName().size());
        assertEquals(2, dao.count().intValue());
        assertEquals(1, dao.count("staff").intValue());
        assertEquals(1, dao.count("admin").intValue());
        assertEquals("GRP_ADMIN", dao.find("admin", 0, 10).get(0).getName());
        // GRP_ADMIN sorts before GRP_STAFF, so offset 1 gives the staff group. Members are ordered
        // the same way, abu then ali.
        assertEquals("GRP_STAFF", dao.find(1, 5).get(0).getName());
        assertEquals(2, dao.find(0, 10).size());
        assertEquals("abu", dao.findMembers(staff).get(0).getName());
        assertEquals("ali", dao.findMembers(staff, 1, 5).get(0).getName());
        assertEquals(2, dao.findMembers(staff, FsPrincipalType.USER).size());
        assertEquals(0, dao.findMembers(staff, FsPrincipalType.GROUP).size());
        assertTrue(dao.isMemberOf(staff, ali));
        assertFalse(dao.isMemberOf(admin, ali));
        assertNotNull(dao.findGroupMember(staff, ali));
        assertEquals("GRP_STAFF", dao.findPrincipalGroups(ali).get(0).getName());
        assertEquals(0, dao.findParentGroup(staff).size());
        assertEquals(FsRole.ROLE_ADMINISTRATOR, dao.findGroupAuthorities(admin).get(0).getRole());

        // This overload sets ali's groups to the named list: ali joins GRP_ADMIN and leaves
        // GRP_STAFF, which is why staff drops to one member.
        dao.addMember(ali, new String[] {"GRP_ADMIN"}, actor());
        flush();
        assertEquals("GRP_ADMIN", dao.findPrincipalGroups(ali).get(0).getName());
        assertEquals(1, dao.findMembers(staff).size());

        // addMemberList likewise replaces the admin group's members with abu alone, removing ali,
        // so ali ends up in no group. Removing abu from staff then empties it.
        dao.addMemberList(dao.findById(admin.getId()), new FsPrincipal[] {abu}, actor());
        dao.removeMember(dao.findById(staff.getId()), abu);
        flush();
        assertEquals("abu", dao.findMembers(admin).get(0).getName());
        assertEquals(0, dao.findPrincipalGroups(ali).size());
        assertEquals(0, dao.findMembers(staff).size());

        // removing a principal that is no member changes nothing
        dao.removeMember(dao.findById(staff.getId()), abu);
        flush();
        assertEquals(0, dao.findMembers(staff).size());

        // Removing the group drops it from both count and paging, leaving only GRP_ADMIN.
        dao.remove(dao.findById(staff.getId()), actor());
        flush();
        assertEquals(1, dao.count().intValue());
        assertEquals(1, dao.find(0, 10).size());
    }

    @Test(expected = LockedGroupException.class)
    public void refusesMembersOfALockedGroup() throws Exception {
        FsGroupImpl locked = (FsGroupImpl) group("GRP_LOCKED");
        // The flag is set on the saved instance with no flush before addMember, which is expected
        // to throw.
        locked.setLocked(true);
        dao.addMember(locked, user("ali"), actor());
    }
}
