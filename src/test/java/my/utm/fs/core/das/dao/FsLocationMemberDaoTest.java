/*
 * Checks the location-member DAO on two locations. L01 gets bob, then carol and alice in one call,
 * and L02 gets alice, making four memberships rebuilt before each test. The test expects members
 * sorted by name whatever order they were added in, paging by offset and limit, and removal one at
 * a time or as a list. It also expects that adding an existing member creates no duplicate. A
 * second test expects a null principal to be refused with IllegalArgumentException.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsPrincipal;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.das.model.impl.FsLocationImpl;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsLocationMemberDaoTest extends DasTestSupport {

    @Autowired
    private FsLocationMemberDao dao;

    private FsLocation one, two;
    private FsPrincipal alice, bob, carol;

    private FsLocation location(String code) {
        FsLocationImpl location = new FsLocationImpl();
        location.setCode(code);
        location.setDescription("Location " + code);
        return persist(location);
    }

    @Before
    public void setUp() {
        one = location("L01");
        two = location("L02");
        alice = user("alice");
        bob = user("bob");
        carol = user("carol");
        dao.addMember(one, bob, actor());
        dao.addMembers(one, Arrays.asList(carol, alice), actor());
        dao.addMember(two, alice, actor());
        flush();
    }

    @Test
    public void addsFindsCountsAndRemovesMembers() {
        assertTrue(dao.isExist(one, alice));
        assertFalse(dao.isExist(two, bob));
        assertEquals(4, dao.find().size());
        assertEquals(4, dao.count().intValue());
        // Offset 1 of four memberships leaves three, and offset 2 of L01's three leaves one.
        assertEquals(3, dao.find(1, 5).size());
        assertEquals(3, dao.find(one).size());
        assertEquals(1, dao.find(one, 2, 5).size());
        assertEquals(3, dao.count(one).intValue());
        // Loading the membership by id returns the same principal that was added to L02.
        assertEquals(alice.getId(), dao.findById(dao.find(two).get(0).getId()).getPrincipal().getId());

        // Added as bob, carol, alice, the members come back as alice, bob, carol, and findUsers
        // keeps that order.
        List<FsPrincipal> members = dao.findMembers(one);
        assertEquals("alice", members.get(0).getName());
        assertEquals("carol", members.get(2).getName());
        List<FsUser> users = dao.findUsers(one);
        assertEquals(3, users.size());
        assertEquals("bob", users.get(1).getName());

        // the filter matches the location's code or description, in any case, in find and count alike
        assertEquals(3, dao.find("location l01", 0, 10).size());
        assertEquals(3, dao.count("location l01").intValue());

        dao.removeMember(one, bob, actor());
        flush();
        assertEquals(2, dao.count(one).intValue());
        dao.removeMembers(one, Arrays.asList(alice, carol), actor());
        flush();
        assertEquals(0, dao.count(one).intValue());
        // Only alice's membership of L02 remains.
        assertEquals(1, dao.count().intValue());
        // removing a principal that is not a member changes nothing
        dao.removeMember(two, bob, actor());

        // alice is already a member of L02, so adding her again leaves the count at 1.
        dao.addMember(two, alice, actor());
        flush();
        assertEquals(1, dao.count(two).intValue());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesToAddNoPrincipal() {
        // A null principal is expected to be rejected before anything is stored.
        dao.addMember(one, null, actor());
    }
}
