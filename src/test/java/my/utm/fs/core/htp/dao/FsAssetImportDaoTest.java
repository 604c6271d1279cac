/*
 * Exercises FsAssetImportDao through the chain of import, sheet, sheet item and item component.
 * setUp adds one import, one sheet SHEET-1 pointing at it, and two items with barcodes BC-1 and
 * BC-2 on that sheet. Each level is saved after its parent, because the child carries a reference
 * to the parent that is set beforehand. The test then updates an item, adds a component, and
 * removes an item, the sheet and the import in child-to-parent order.
 */
package my.utm.fs.core.htp.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import my.utm.fs.core.htp.model.FsAssetImport;
import my.utm.fs.core.htp.model.FsAssetImportComponent;
import my.utm.fs.core.htp.model.FsAssetImportSheet;
import my.utm.fs.core.htp.model.FsAssetImportSheetItem;
import my.utm.fs.core.htp.model.impl.FsAssetImportComponentImpl;
import my.utm.fs.core.htp.model.impl.FsAssetImportImpl;
import my.utm.fs.core.htp.model.impl.FsAssetImportSheetImpl;
import my.utm.fs.core.htp.model.impl.FsAssetImportSheetItemImpl;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsAssetImportDaoTest extends HtpTestSupport {

    @Autowired
    private FsAssetImportDao dao;

    private FsAssetImport upload;
    private FsAssetImportSheet sheet;
    private FsAssetImportSheetItem pc, printer;

    /**
     * The item takes the sheet field, so the sheet must be assigned before item() is called.
     */
    private FsAssetImportSheetItem item(String barcode) {
        FsAssetImportSheetItem i = new FsAssetImportSheetItemImpl();
        i.setSheet(sheet);
        i.setBarcode(barcode);
        return i;
    }

    @Before
    public void setUp() {
        upload = new FsAssetImportImpl();
        upload.setDescription("2014 upload");
        dao.addImport(upload, actor());
        sheet = new FsAssetImportSheetImpl();
        sheet.setReferenceNo("SHEET-1");
        sheet.setAssetImport(upload);
        dao.addSheet(sheet, actor());
        pc = item("BC-1");
        printer = item("BC-2");
        dao.addItems(Arrays.asList(pc, printer), actor());
        flush();
    }

    @Test
    public void savesFindsAndRemoves() {
        assertEquals(1, dao.findImports().size());
        assertEquals("SHEET-1", dao.findSheets(upload).get(0).getReferenceNo());
        assertEquals(2, dao.findSheetItems(sheet).size());
        // Only the exact barcode finds an item; BC-9 gives null.
        assertEquals(pc.getId(), dao.findSheetItemByBarcode("BC-1").getId());
        assertNull(dao.findSheetItemByBarcode("BC-9"));

        FsAssetImportSheetItem loaded = dao.findSheetItemById(printer.getId());
        loaded.setDescription("Laser printer");
        dao.updateItem(loaded, actor());
        FsAssetImportComponent toner = new FsAssetImportComponentImpl();
        toner.setItem(loaded);
        toner.setBarcode("BC-2-1");
        // The component is linked only through its item, and reloading that item shows it in
        // getComponents.
        dao.addItemComponent(toner, actor());
        flush();
        FsAssetImportSheetItem reloaded = dao.findSheetItemById(printer.getId());
        assertEquals("Laser printer", reloaded.getDescription());
        assertEquals("BC-2-1", reloaded.getComponents().get(0).getBarcode());

        // a removed item frees its barcode
        dao.removeItem(dao.findSheetItemById(pc.getId()), actor());
        flush();
        // Once its item is removed, the count for barcode BC-1 falls to 0.
        assertEquals(0, dao.countSheetItemByBarcode("BC-1").intValue());
        assertEquals(1, dao.findSheetItems(sheet).size());

        dao.removeSheet(dao.findSheetById(sheet.getId()), actor());
        dao.removeImport(dao.findImportById(upload.getId()), actor());
        flush();
        assertTrue(dao.findSheets(upload).isEmpty());
        assertTrue(dao.findImports().isEmpty());
        // findImports and findSheets now return nothing, yet findImportById still loads the import
        // and its description, so removal keeps the row loadable by id.
        assertEquals("2014 upload", dao.findImportById(upload.getId()).getDescription());
        // A null user must raise IllegalArgumentException; returning from the catch passes,
        // reaching the throw fails.
        try {
            dao.addImport(new FsAssetImportImpl(), null);
        } catch (IllegalArgumentException expected) {
            return;
        }
        throw new AssertionError("a null user must be refused");
    }
}
