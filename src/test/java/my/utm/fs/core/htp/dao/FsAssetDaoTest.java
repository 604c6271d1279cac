/*
 * Exercises FsAssetDao with assets placed in locations under one cost center. setUp creates cost
 * center CC1, locations HALL and LAB, and two COMPUTER assets: R1 in HALL as DEPENDENT and R2 in
 * LAB as INDEPENDENT. The tests cover lookups and the many count and find overloads filtered by
 * text, type, location lists and flags, then attributes and relocation actions, then bundle
 * resolution through parent and dependency type. Flags such as depreciated and circulated are set
 * through update and flushed before the filtered reads that depend on them.
 */
package my.utm.fs.core.htp.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.htp.model.FsAsset;
import my.utm.fs.core.htp.model.FsAssetActionType;
import my.utm.fs.core.htp.model.FsAssetAttribute;
import my.utm.fs.core.htp.model.FsAssetAttributeKey;
import my.utm.fs.core.htp.model.FsAssetCategory;
import my.utm.fs.core.htp.model.FsAssetType;
import my.utm.fs.core.htp.model.FsDependencyType;
import my.utm.fs.core.htp.model.impl.FsAssetAttributeImpl;
import my.utm.fs.core.htp.model.impl.FsAssetRelocationImpl;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsAssetDaoTest extends HtpTestSupport {

    @Autowired
    private FsAssetDao dao;

    private FsCostCenter costCenter;
    private FsLocation hall, lab;
    private FsAsset desk, chair;

    /**
     * Builds a COMPUTER asset whose barcode and description derive from the reference number, so
     * R2 gets BC-R2 and Item R2; parent and dependency type are what findBundles works from.
     */
    private FsAsset save(String referenceNo, FsLocation location, FsAsset parent, FsDependencyType dependency) {
        FsAsset a = dao.newInstance(FsAssetCategory.COMPUTER);
        a.setReferenceNo(referenceNo);
        a.setBarcode("BC-" + referenceNo);
        a.setDescription("Item " + referenceNo);
        a.setLocation(location);
        a.setParent(parent);
        a.setDependencyType(dependency);
        return dao.save(a, actor());
    }

    @Before
    public void setUp() {
        costCenter = costCenter("CC1");
        hall = location("HALL", costCenter);
        lab = location("LAB", costCenter);
        desk = save("R1", hall, null, FsDependencyType.DEPENDENT);
        chair = save("R2", lab, null, FsDependencyType.INDEPENDENT);
        flush();
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        assertEquals("R1", dao.findByBarCode("BC-R1").getReferenceNo());
        assertNull(dao.findByReferenceNo("NONE"));
        // Both assets made through newInstance(COMPUTER) are counted under type ASSET.
        assertEquals(2, dao.count(FsAssetType.ASSET).intValue());
        assertEquals(1, dao.find(FsAssetType.ASSET, 1, 5).size());
        // lab matches R2 only through its location LAB, so the text filter reaches the location.
        assertEquals("R2", dao.find("lab", 0, 10).get(0).getReferenceNo());
        // item r2 matches the description Item R2 but not Item R1.
        assertEquals(1, dao.count("item r2").intValue());
        // Both assets are found through the cost center of their locations.
        assertEquals(2, dao.find(costCenter).size());
        assertEquals(1, dao.count(FsAssetType.ASSET, hall).intValue());
        // R1 sits in HALL, so filtering it by LAB gives 0.
        assertEquals(0, dao.count("r1", lab).intValue());
        List<FsLocation> both = Arrays.asList(hall, lab);
        FsAsset worn = dao.findById(desk.getId());
        worn.setDepreciated(true);
        dao.update(worn, actor());
        flush();
        // Both assets match room across the two locations, the now depreciated R1 included.
        assertEquals(2, dao.find("room", both, 0, 10).size());
        assertEquals(2, dao.count("room", both).intValue());
        // With all three flags false, both assets still match, so R1's depreciated mark does not
        // exclude it here.
        assertEquals(2, dao.find("item", false, false, false, both, 0, 10).size());
        assertEquals(2, dao.count("item", false, false, false, both).intValue());
        // An empty location list yields no rows; it does not turn the location filter off.
        assertEquals(0, dao.find("item", Collections.<FsLocation>emptyList(), 0, 10).size());

        FsAsset loaded = dao.findById(chair.getId());
        loaded.setCirculated(true);
        loaded.setSourceNo("PO-7");
        dao.update(loaded, actor());
        flush();
        // po-7 matches the new source number PO-7 regardless of case.
        assertEquals(1, dao.count("po-7", FsAssetType.ASSET).intValue());
        // Once R2 is circulated, the same all-false filter without locations counts only 1.
        assertEquals(1, dao.count("item", false, false, false).intValue());
        // With the first flag true, one ASSET matches within both locations.
        assertEquals(1, dao.find("item", FsAssetType.ASSET, true, false, false, both, 0, 10).size());

        // Deactivating R2 drops it from the ASSET count, from find() and from LAB's count.
        dao.deactivate(dao.findById(chair.getId()), actor());
        flush();
        assertEquals(1, dao.count(FsAssetType.ASSET).intValue());
        assertEquals(1, dao.find().size());
        assertEquals(0, dao.count(lab).intValue());
    }

    @Test
    public void attributesAndActions() {
        FsAssetAttribute color = new FsAssetAttributeImpl();
        color.setKey(FsAssetAttributeKey.COLOR);
        color.setValue("RED");
        dao.addAttribute(desk, color, actor());
        // The relocation is made active and saved directly through the session; findActions finds
        // it under RELOCATION but not under INFORMATION.
        FsAssetRelocationImpl move = active(new FsAssetRelocationImpl());
        move.setReferenceNo("MV1");
        move.setAsset(desk);
        session().save(move);
        flush();

        // The attribute is read back from a freshly loaded desk, not the instance that added it.
        assertEquals("RED", dao.findAttributes(dao.findById(desk.getId())).get(0).getValue());
        assertEquals(1, dao.countAttribute(desk).intValue());
        assertEquals("MV1", dao.findActionById(move.getId()).getReferenceNo());
        assertEquals(1, dao.findActions(desk, FsAssetActionType.RELOCATION).size());
        // Only desk was given a relocation, so chair counts 0.
        assertEquals(0, dao.countAction(chair, FsAssetActionType.RELOCATION).intValue());
        assertEquals(0, dao.findActions(desk, FsAssetActionType.INFORMATION).size());

        dao.removeAttribute(desk, dao.findAttributeById(color.getId()), actor());
        flush();
        assertEquals(0, dao.countAttribute(desk).intValue());
        // A null user must raise IllegalArgumentException; returning from the catch passes,
        // reaching the throw fails.
        try {
            dao.addAttribute(desk, new FsAssetAttributeImpl(), null);
        } catch (IllegalArgumentException expected) {
            return;
        }
        throw new AssertionError("a null user must be refused");
    }

    @Test
    public void bundlesFollowDependencyTypes() {
        // R3 is a CODEPENDENT child and R4 an INDEPENDENT child of desk, while R5 is a DEPENDENT
        // child of chair.
        FsAsset monitor = save("R3", hall, desk, FsDependencyType.CODEPENDENT);
        save("R4", hall, desk, FsDependencyType.INDEPENDENT);
        FsAsset lamp = save("R5", lab, chair, FsDependencyType.DEPENDENT);
        flush();

        List<FsAsset> bundles = dao.findBundles(dao.findById(desk.getId()));
        // Of desk's two components only the CODEPENDENT R3 is bundled; the INDEPENDENT R4 is left
        // out, though findComponents lists both.
        assertEquals(1, bundles.size());
        assertEquals(monitor.getId(), bundles.get(0).getId());
        assertEquals(2, dao.findComponents(desk).size());
        // a component is bundled with its parent only when the parent is DEPENDENT
        assertEquals(desk.getId(), dao.findBundles(dao.findById(monitor.getId())).get(0).getId());
        // lamp's parent chair is INDEPENDENT, so lamp has no bundle even though lamp itself is
        // DEPENDENT.
        assertTrue(dao.findBundles(dao.findById(lamp.getId())).isEmpty());
    }
}
