/*
 * Covers FsConsumerDao across five consumer kinds: staff, person, vendor, organization and agency.
 * Each is saved, then looked up by code, identity number and id. They are also counted and paged
 * by kind and by a name filter that ignores case. A final rename shows the filter reads the
 * current name. A second test requires every per-kind count to be zero when nothing is stored.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsConsumerType;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsAgencyImpl;
import my.utm.fs.core.das.model.impl.FsConsumerImpl;
import my.utm.fs.core.das.model.impl.FsOrganizationImpl;
import my.utm.fs.core.das.model.impl.FsPersonImpl;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.das.model.impl.FsVendorImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsConsumerDaoTest extends DasTestSupport {

    @Autowired
    private FsConsumerDao dao;

    /**
     * Generic so each subclass instance comes back with its own type. Staff is saved separately
     * because it also needs a staff number.
     */
    private <T extends FsConsumerImpl> T save(T consumer, String code, String name, String identityNo) {
        consumer.setCode(code);
        consumer.setName(name);
        consumer.setIdentityNo(identityNo);
        dao.save(consumer, actor());
        return consumer;
    }

    @Test
    public void savesFindsPagesAndCountsEachKind() {
        FsStaffImpl staff = new FsStaffImpl();
        staff.setStaffNo("S001");
        staff.setCode("S001");
        staff.setName("Ahmad Staf");
        // The cast selects the save overload taking FsStaff.
        dao.save((FsStaff) staff, actor());
        FsPersonImpl person = save(new FsPersonImpl(), "P001", "Siti Orang", "850202025555");
        FsVendorImpl vendor = save(new FsVendorImpl(), "V001", "Syarikat Ahmad", "123456-A");
        // Organization and agency are saved with a null identity number.
        FsOrganizationImpl organization = save(new FsOrganizationImpl(), "O001", "Persatuan", null);
        FsAgencyImpl agency = save(new FsAgencyImpl(), "A001", "Agensi Ahmad", null);
        flush();

        assertEquals("Siti Orang", dao.findByCode("P001").getName());
        assertNull(dao.findByCode("X001"));
        assertEquals("V001", dao.findByIdentityNo("123456-A").getCode());
        assertEquals(5, dao.count().intValue());
        // "ahmad" matches the staff, vendor and agency names regardless of case, giving three.
        assertEquals(3, dao.count("ahmad").intValue());
        // Offset 1 of those three matches leaves two.
        assertEquals(2, dao.find("ahmad", 1, 5).size());
        assertEquals(1, dao.count(FsConsumerType.VENDOR).intValue());
        // With one agency stored, offset 0 returns it.
        assertEquals("A001", dao.find(FsConsumerType.AGENCY, 0, 5).get(0).getCode());
        // Kind and filter combine: of the three "ahmad" matches only the staff one is STAFF.
        assertEquals(1, dao.find(FsConsumerType.STAFF, "ahmad", 0, 5).size());
        assertEquals("S001", dao.findStaffById(staff.getId()).getStaffNo());
        assertEquals("P001", dao.findPersonById(person.getId()).getCode());
        assertEquals("V001", dao.findVendorById(vendor.getId()).getCode());
        assertEquals("O001", dao.findOrganizationById(organization.getId()).getCode());
        assertEquals("A001", dao.findAgencyById(agency.getId()).getCode());
        // A typed finder given the id of another kind returns null instead of failing.
        assertNull(dao.findStaffById(person.getId()));
        assertEquals(1, dao.countStaff().intValue());
        assertEquals(1, dao.countStaff("ahmad").intValue());
        assertEquals(1, dao.findStaffs("ahmad", 0, 5).size());
        assertEquals(1, dao.countPerson().intValue());
        assertEquals(1, dao.findPersons("siti").size());
        assertEquals(1, dao.countVendor("ahmad").intValue());
        assertEquals(1, dao.findVendors().size());
        assertEquals(1, dao.countOrganization().intValue());
        assertEquals(1, dao.findOrganizations("persatuan", 0, 5).size());
        assertEquals(1, dao.countAgency().intValue());
        assertEquals(1, dao.countAgency("ahmad").intValue());
        assertEquals(1, dao.findAgencies(0, 5).size());
        assertEquals(1, dao.findAgencies("ahmad").size());
        // S001 is both the staff number and the code, so either field could produce this match.
        assertTrue(dao.isStaffExist("S001"));
        // several consumers match, but staff alone are counted
        assertTrue(dao.isStaffExist("ahmad"));
        // Siti is only a person, so no staff matches.
        assertFalse(dao.isStaffExist("siti"));

        FsConsumer loaded = dao.findById(person.getId());
        ((FsPersonImpl) loaded).setName("Siti Ahmad");
        // Renaming the person to include Ahmad raises the filtered count from 3 to 4 after the
        // flush.
        dao.update(loaded, actor());
        flush();
        assertEquals(4, dao.count("ahmad").intValue());
    }

    @Test
    public void countsEachKindOnEmptyTables() {
        // Summing unboxes each result, so a null count would throw NullPointerException; every
        // count must be zero.
        assertEquals(0, dao.countStaff() + dao.countPerson() + dao.countVendor() + dao.countOrganization() + dao.countAgency());
    }
}
