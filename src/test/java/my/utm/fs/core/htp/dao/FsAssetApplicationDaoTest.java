/*
 * Exercises FsAssetApplicationDao against the session through HtpTestSupport. setUp stores three
 * applications, two of type ASSET and one INVENTORY, and flushes them so each test's queries read
 * real rows. One test covers lookups by source number, barcode and reference number, the counting
 * and paging overloads, update, addQuery and deactivation. The other covers ordered components,
 * attributes, removal and the refusal of a null user. Every write passes actor() as the acting
 * user, and each change is flushed before the next read.
 */
package my.utm.fs.core.htp.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import my.utm.fs.core.htp.model.FsAssetApplication;
import my.utm.fs.core.htp.model.FsAssetApplicationAttribute;
import my.utm.fs.core.htp.model.FsAssetApplicationComponent;
import my.utm.fs.core.htp.model.FsAssetAttributeKey;
import my.utm.fs.core.htp.model.FsAssetType;
import my.utm.fs.core.htp.model.impl.FsAssetApplicationAttributeImpl;
import my.utm.fs.core.htp.model.impl.FsAssetApplicationComponentImpl;
import my.utm.fs.core.htp.model.impl.FsAssetApplicationQueryImpl;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsAssetApplicationDaoTest extends HtpTestSupport {

    @Autowired
    private FsAssetApplicationDao dao;

    private FsAssetApplication pc, shelf;

    /**
     * Builds an application whose source number and barcode derive from the reference number, so
     * APP-1 gets S-APP-1 and BC-APP-1; the lookup assertions query exactly these values.
     */
    private FsAssetApplication save(String referenceNo, FsAssetType type) {
        FsAssetApplication a = dao.newInstance(type);
        a.setReferenceNo(referenceNo);
        a.setSourceNo("S-" + referenceNo);
        a.setBarcode("BC-" + referenceNo);
        a.setAssetType(type);
        return dao.save(a, actor());
    }

    /**
     * Returns an unsaved component; addComponents persists it, and its order value is what the
     * component test expects findComponents to sort by.
     */
    private FsAssetApplicationComponent component(String description, int order) {
        FsAssetApplicationComponent c = new FsAssetApplicationComponentImpl();
        c.setDescription(description);
        c.setComponentOrder(order);
        return c;
    }

    @Before
    public void setUp() {
        pc = save("APP-1", FsAssetType.ASSET);
        shelf = save("APP-2", FsAssetType.INVENTORY);
        // A third row without APP in its reference lets the filter assertions tell a real match
        // from the whole table.
        save("OTHER-3", FsAssetType.ASSET);
        flush();
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        assertEquals("APP-2", dao.findBySourceNo("S-APP-2").getReferenceNo());
        assertEquals("APP-1", dao.findByBarcode("BC-APP-1").getReferenceNo());
        assertNull(dao.findByReferenceNo("NONE"));
        assertEquals(3, dao.count().intValue());
        assertEquals(2, dao.count(FsAssetType.ASSET).intValue());
        // Offset 1 with page size 5 over the two ASSET rows leaves one.
        assertEquals(1, dao.find(FsAssetType.ASSET, 1, 5).size());
        // The lowercase filter app matches APP-1 and APP-2 but not OTHER-3, so matching ignores
        // case.
        assertEquals(2, dao.find("app", 0, 5).size());
        assertEquals(1, dao.count("app", FsAssetType.INVENTORY).intValue());
        // a source no alone is counted as find("s-", ...) finds it: 3 in all, 2 assets
        assertEquals(3, dao.count("s-").intValue());
        assertEquals(2, dao.count("s-", FsAssetType.ASSET).intValue());

        FsAssetApplication loaded = dao.findById(shelf.getId());
        loaded.setDescription("Steel shelf");
        dao.update(loaded, actor());
        // An empty query is attached in the same flush as the description change; the read below
        // checks that the update survived it.
        dao.addQuery(loaded, new FsAssetApplicationQueryImpl(), actor());
        flush();
        assertEquals("Steel shelf", dao.findById(shelf.getId()).getDescription());

        // After deactivation, both the barcode lookup and the typed filter stop returning the row.
        dao.deactivate(dao.findById(shelf.getId()), actor());
        flush();
        assertNull(dao.findByBarcode("BC-APP-2"));
        assertEquals(0, dao.find("app", FsAssetType.INVENTORY, 0, 5).size());
    }

    @Test
    public void componentsInOrderAndAttributes() {
        // Keyboard is kept in a variable so that its id, assigned when addComponents saves it, can
        // be used for removal.
        FsAssetApplicationComponent keyboard = component("Keyboard", 2);
        // The components are passed out of order (2, 1, 3); findComponents must return Monitor
        // first and Mouse last, by componentOrder.
        dao.addComponents(pc, Arrays.asList(keyboard, component("Monitor", 1), component("Mouse", 3)), actor());
        FsAssetApplicationAttribute color = new FsAssetApplicationAttributeImpl();
        color.setKey(FsAssetAttributeKey.COLOR);
        color.setValue("BLACK");
        dao.addAttribute(pc, color, actor());
        flush();

        List<FsAssetApplicationComponent> components = dao.findComponents(pc);
        assertEquals("Monitor", components.get(0).getDescription());
        assertEquals("Mouse", components.get(2).getDescription());
        assertEquals(FsAssetAttributeKey.COLOR, dao.findAttributes(pc).get(0).getKey());

        // Each removal passes the record as reloaded by id; after flush, countComponent goes from
        // 3 to 2 and countAttribute from 1 to 0.
        dao.removeComponent(pc, dao.findItemById(keyboard.getId()), actor());
        dao.removeAttribute(pc, dao.findAttributeById(color.getId()), actor());
        flush();
        assertEquals(2, dao.countComponent(pc).intValue());
        assertEquals(0, dao.countAttribute(pc).intValue());
        // A null user must raise IllegalArgumentException; returning from the catch ends the test,
        // and reaching the throw fails it.
        try {
            dao.addComponent(pc, component("Cable", 4), null);
        } catch (IllegalArgumentException expected) {
            return;
        }
        throw new AssertionError("a null user must be refused");
    }
}
