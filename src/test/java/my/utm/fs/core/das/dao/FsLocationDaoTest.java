/*
 * Checks the location DAO on three locations. L01 is shared and lies in block D01 and cost center
 * CC1. L02 lies in D01 and CC2, and L03 in D02 and CC1, where CC1 belongs to fund U and CC2 to
 * fund R. The fixture is rebuilt before each test. The first test covers keyword, shared, cost
 * center, block and code-set queries with paging, then an update and a deactivation. The second
 * links one user to L01 and L02 and checks the principal-based queries. The test expects results
 * in code order and keywords that ignore case and may be partial.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import my.utm.fs.core.das.model.FsBlock;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsPrincipal;
import my.utm.fs.core.das.model.impl.FsBlockImpl;
import my.utm.fs.core.das.model.impl.FsLocationImpl;
import my.utm.fs.core.das.model.impl.FsLocationMemberImpl;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsLocationDaoTest extends DasTestSupport {

    @Autowired
    private FsLocationDao dao;

    private FsCostCenter cc1, cc2;
    private FsBlock b1, b2;
    private FsLocation office, lab, store;

    private FsBlock block(String code) {
        FsBlockImpl block = new FsBlockImpl();
        block.setCode(code);
        return persist(block);
    }

    private FsLocation save(String code, String description, FsBlock block, FsCostCenter cc, boolean shared) {
        FsLocation location = new FsLocationImpl();
        location.setCode(code);
        location.setDescription(description);
        location.setBlock(block);
        location.setCostCenter(cc);
        location.setShared(shared);
        return dao.save(location, actor());
    }

    @Before
    public void setUp() {
        cc1 = costCenter("CC1", fund("U"), null);
        cc2 = costCenter("CC2", fund("R"), null);
        b1 = block("D01");
        b2 = block("D02");
        office = save("L01", "Office", b1, cc1, true);
        lab = save("L02", "Lab", b1, cc2, false);
        store = save("L03", "Store", b2, cc1, false);
        flush();
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        assertEquals("L02 - Lab", dao.findByCode("L02").getSummary());
        assertNull(dao.findByCode("X"));
        assertTrue(dao.isExist("L03"));
        assertFalse(dao.isExist("X"));
        assertEquals(3, dao.find().size());
        assertEquals(3, dao.count().intValue());
        // In code order L01, L02, L03, offset 2 gives L03.
        assertEquals("L03", dao.find(2, 2).get(0).getCode());
        assertEquals("L02", dao.find("lab", 0, 10).get(0).getCode());
        assertEquals(1, dao.count("lab").intValue());
        assertEquals(1, dao.findShared().size());
        // Only L01 is shared, so the shared list filtered by lab is empty.
        assertEquals(0, dao.findShared("lab").size());

        assertEquals(2, dao.find(cc1, 0, 10).size());
        assertEquals(2, dao.count(cc1).intValue());
        // The partial keyword sto finds Store within CC1, and it is CC1's only match.
        assertEquals("L03", dao.find("sto", cc1, 0, 10).get(0).getCode());
        assertEquals(1, dao.count("sto", cc1).intValue());
        assertEquals(2, dao.find(b1, 0, 10).size());
        assertEquals(1, dao.find("lab", b1, 0, 10).size());
        // Lab lies in D01, so nothing in D02 matches it.
        assertEquals(0, dao.count("lab", b2).intValue());
        // Only L01 lies in both D01 and CC1.
        assertEquals("L01", dao.find(b1, cc1, 0, 10).get(0).getCode());
        Set<String> codes = new HashSet<String>(Arrays.asList("L01", "L03", "X"));
        // The unknown code X is ignored, so two of the three codes match, and offset 1 leaves one.
        assertEquals(2, dao.find(codes).size());
        assertEquals(1, dao.find(codes, 1, 5).size());
        assertEquals(2, dao.count(codes).intValue());

        FsLocation changed = dao.findById(office.getId());
        changed.setDescription("Bursar office");
        dao.update(changed, actor());
        // Both changes are flushed together. The rename makes bursar match once, and deactivating
        // L03 drops it from the total and from CC1, leaving only L01 there.
        dao.deactivate(dao.findById(store.getId()), actor());
        flush();
        assertEquals(1, dao.count("bursar").intValue());
        assertFalse(dao.findById(store.getId()).getMetadata().isActive());
        assertEquals(2, dao.count().intValue());
        assertEquals(1, dao.count(cc1).intValue());
    }

    @Test
    public void findsTheLocationsOfPrincipals() {
        // The memberships are persisted directly rather than through the DAO, one each for L01 and
        // L02.
        List<FsPrincipal> principals = Collections.<FsPrincipal>singletonList(user("alice"));
        for (FsLocation location : Arrays.asList(office, lab)) {
            FsLocationMemberImpl member = new FsLocationMemberImpl();
            member.setLocation(location);
            member.setPrincipal(principals.get(0));
            persist(member);
        }
        flush();

        assertEquals(2, dao.find(principals).size());
        assertEquals(2, dao.count(principals).intValue());
        // In code order the user's locations are L01, L02, so offset 1 gives L02.
        assertEquals("L02", dao.find(principals, 1, 5).get(0).getCode());
        // offi matches Office's description, while L0 matches both codes.
        assertEquals(1, dao.find(principals, "offi").size());
        assertEquals(2, dao.find(principals, "L0", 0, 10).size());
        // the types (jenis) are fund codes of the location's cost center
        assertEquals("L02", dao.find(principals, "L0", new String[] {"R"}, 0, 10).get(0).getCode());
        // bob is created here but belongs to no location.
        assertEquals(0, dao.find(Collections.<FsPrincipal>singletonList(user("bob"))).size());
    }
}
