/*
 * Checks the vendor DAO, together with its field links and members. Field codes are persisted
 * directly, and link wraps a code in an unsaved vendor-field that dao.add attaches to a vendor.
 * The main test covers lookups by code, identity, name, work number and syarikat key. It also
 * covers text search across names and address, filtering by field, per-vendor field and member
 * lists, the count helpers, and removing a link and deactivating a vendor. The second test shows
 * that a link without a field code is skipped in the summary.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsFieldCode;
import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.das.model.FsVendorField;
import my.utm.fs.core.das.model.impl.FsFieldCodeImpl;
import my.utm.fs.core.das.model.impl.FsVendorFieldImpl;
import my.utm.fs.core.das.model.impl.FsVendorImpl;
import my.utm.fs.core.das.model.impl.FsVendorMemberImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsVendorDaoTest extends DasTestSupport {

    @Autowired
    private FsVendorDao dao;

    private FsVendor save(String code, String name, String regNo, String workCertNo) {
        FsVendorImpl vendor = new FsVendorImpl();
        vendor.setCode(code);
        vendor.setName(name);
        vendor.setIdentityNo(regNo);
        vendor.setWorkCertNo(workCertNo);
        // The key is taken from the digits after the first character, so "V003" gives "003", which
        // becomes 3L; findBySyarikatFk(3L) relies on this.
        vendor.setSyarikatFk(Long.valueOf(code.substring(1)));
        return dao.save(vendor, actor());
    }

    private FsFieldCode field(String code) {
        FsFieldCodeImpl field = new FsFieldCodeImpl();
        field.setCode(code);
        return persist(field);
    }

    private FsVendorField link(FsFieldCode code) {
        FsVendorFieldImpl field = new FsVendorFieldImpl();
        field.setField(code);
        return field;
    }

    @Test
    public void savesVendorsWithFieldsAndMembers() {
        FsFieldCode stationery = field("0101");
        FsFieldCode cleaning = field("0201");
        FsVendor maju = save("V001", "Maju Jaya", "111-A", "W1");
        // This is set on the instance returned by save, after the save call. The flush still
        // writes it, which is why count("skudai") finds one vendor.
        maju.getAddressInfo().setAddress4("81310 Skudai");
        FsVendor bersih = save("V002", "Jaya Bersih", "222-B", "W2");
        save("V003", "Kedai Ali", "333-C", null);
        FsVendorField supply = dao.add(maju, link(stationery), actor());
        dao.add(maju, link(cleaning), actor());
        dao.add(bersih, link(cleaning), actor());
        FsVendorMemberImpl member = new FsVendorMemberImpl();
        member.setName("Ahmad");
        dao.addMember(maju, member, actor());
        flush();

        assertEquals("Maju Jaya", dao.findByCode("V001").getName());
        assertNull(dao.findByCode("V999"));
        assertEquals("V002", dao.findByIdentityNo("222-B").getCode());
        assertEquals("V003", dao.findByName("Kedai Ali").getCode());
        assertEquals("V002", dao.findByWorkNo("W2").getCode());
        assertEquals("V003", dao.findBySyarikatFk(3L).getCode());
        assertEquals(3, dao.count().intValue());
        assertEquals(2, dao.find(1, 5).size());
        assertEquals(2, dao.count("jaya").intValue());
        // Offset 1 yields Maju Jaya, so among the two matches Jaya Bersih sorts first, as it would
        // by name and not by code.
        assertEquals("Maju Jaya", dao.find("jaya", 1, 5).get(0).getName());
        // Only Maju Jaya is linked to the stationery code, so the count is 1.
        assertEquals(1, dao.count(stationery).intValue());
        // Cleaning is linked to two vendors, so offset 1 with a limit of 1 leaves exactly one.
        assertEquals(1, dao.find(cleaning, 1, 1).size());
        assertEquals(1, dao.count("skudai").intValue());
        // The upper-case term still matches the address "81310 Skudai", and the field filter
        // narrows the result to Maju Jaya.
        assertEquals(1, dao.count("SKUDAI", stationery).intValue());
        assertEquals(1, dao.count("maju", stationery).intValue());
        assertEquals(1, dao.find("maju", stationery, 0, 5).size());
        assertEquals(2, dao.countField(maju).intValue());
        assertEquals(2, dao.findFields(maju).size());
        // Maju Jaya has two field links, so offset 1 leaves one.
        assertEquals(1, dao.findFields(maju, 1, 5).size());
        assertEquals("Ahmad", dao.findMembers(maju).get(0).getName());
        assertEquals(2, dao.findVendorFields(maju).size());
        // The name and the registration number here belong to the same vendor, and together they
        // match one row.
        assertEquals(1, dao.countVendor("Kedai Ali", "333-C").intValue());
        assertEquals(1, dao.countVendorByName("Jaya Bersih").intValue());
        assertEquals(0, dao.countVendorByRegNo("999-Z").intValue());

        // The link is looked up by id and then removed. Afterwards the same lookup returns null,
        // so the link row is gone, not just marked inactive.
        dao.removeField(dao.findVendorFields(supply.getId()), actor());
        flush();
        assertNull(dao.findVendorFields(supply.getId()));
        assertEquals(1, dao.countField(maju).intValue());

        dao.deactivate(dao.findById(maju.getId()), actor());
        flush();
        assertFalse(dao.findById(maju.getId()).getMetadata().isActive());
        // Deactivating Maju Jaya leaves only Jaya Bersih matching "jaya", and the overall count
        // falls to 2.
        assertEquals(1, dao.count("jaya").intValue());
        assertEquals(2, dao.count().intValue());
        assertEquals(dao.count().intValue(), dao.find(0, 10).size());
    }

    @Test
    public void summarySkipsAFieldWithoutCode() {
        FsVendor vendor = save("V001", "Maju Jaya", "111-A", "W1");
        dao.add(vendor, link(null), actor());
        dao.add(vendor, link(field("0201")), actor());
        flush();

        assertEquals("0201", dao.findById(vendor.getId()).getSummaryFieldCodes());
    }
}
