/*
 * Checks the vendor application DAO. The areas covered are saving with an optional flow state,
 * lookups by reference and by consumer, paging, case-insensitive filters, adding and removing
 * members, deactivation, and the in-process counts by registration number and by name. The first
 * test runs as one chain, so later assertions depend on the earlier removal and deactivation.
 */
package my.utm.fs.core.poh.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.poh.model.FsVendorApplication;
import my.utm.fs.core.poh.model.FsVendorApplicationMember;
import my.utm.fs.core.poh.model.impl.FsVendorApplicationImpl;
import my.utm.fs.core.poh.model.impl.FsVendorApplicationMemberImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsVendorApplicationDaoTest extends PohTestSupport {

    @Autowired
    private FsVendorApplicationDao dao;

    /**
     * The regNo argument is stored as the identity number. Flow data is attached only when a state
     * is given; with null, the application is saved without it.
     */
    private FsVendorApplication save(String referenceNo, String name, String regNo, FsCostCenter requester,
            FsFlowStateType flowState) {
        FsVendorApplicationImpl application = (FsVendorApplicationImpl) dao.newInstance();
        application.setReferenceNo(referenceNo);
        application.setName(name);
        application.setIdentityNo(regNo);
        application.setRequester(requester);
        if (null != flowState) {
            FsFlowdata flowdata = new FsFlowdata();
            flowdata.setState(flowState);
            application.setFlowdata(flowdata);
        }
        return dao.save(application, actor());
    }

    /**
     * The member is not saved here; addMember writes it and links it to the application.
     */
    private FsVendorApplicationMember member(String name, boolean contact) {
        FsVendorApplicationMemberImpl member = new FsVendorApplicationMemberImpl();
        member.setName(name);
        member.setNric("NRIC-" + name);
        member.setContactPerson(contact);
        return member;
    }

    @Test
    public void savesFindsMembersAndDeactivates() {
        FsCostCenter cc = costCenter("CC1");
        FsVendor consumer = vendor("V-1");
        FsVendorApplicationImpl first = (FsVendorApplicationImpl) save("VA-1", "ALPHA SDN BHD", "REG-1", cc, null);
        // The consumer is set after save, with no update call. The lookup by consumer id below
        // relies on this change being written at the next flush.
        first.setConsumer(consumer);
        save("VA-2", "BETA SDN BHD", "REG-2", cc, null);
        FsVendorApplicationMember ali = member("ALI", true);
        dao.addMember(first, ali, actor());
        dao.addMember(first, member("ABU", false), actor());
        flush();

        assertEquals("ALPHA SDN BHD", dao.findByReferenceNo("VA-1").getName());
        assertNull(dao.findByReferenceNo("NOPE"));
        assertEquals("VA-1", dao.findByConsumerId(consumer.getId()).getReferenceNo());
        assertEquals(2, dao.count().intValue());
        assertEquals(1, dao.find(1, 5).size());
        // The lower-case filter "va-2" matches the stored "VA-2", and it matches neither VA-1 nor
        // the other fields.
        assertEquals(1, dao.count("va-2").intValue());
        assertEquals("VA-2", dao.find("va-2", 0, 5).get(0).getReferenceNo());
        assertEquals(2, dao.findMembers(first).size());
        FsVendorApplicationMember loadedAli = dao.findMemberById(ali.getId());
        assertEquals("NRIC-ALI", loadedAli.getNric());
        // A loaded member links back to its application through getVendor.
        assertEquals("VA-1", loadedAli.getVendor().getReferenceNo());

        // After removeMember, findMemberById returns null for that member, and only ABU is listed.
        dao.removeMember(loadedAli, actor());
        dao.deactivate(dao.findById(first.getId()), actor());
        flush();
        assertNull(dao.findMemberById(ali.getId()));
        assertEquals("ABU", dao.findMembers(first).get(0).getName());
        assertFalse(dao.findById(first.getId()).getMetadata().isActive());
        // Deactivating VA-1 drops the count from 2 to 1.
        assertEquals(1, dao.count().intValue());

        // a reference number in lower case is found and counted by an upper-case filter
        FsVendorApplicationImpl second = (FsVendorApplicationImpl) dao.findByReferenceNo("VA-2");
        second.setReferenceNo("va-2b");
        dao.update(second, actor());
        flush();
        assertEquals(1, dao.find("VA-2B", 0, 5).size());
        assertEquals(1, dao.count("VA-2B").intValue());
    }

    @Test
    public void inProcessApplicationsAreActiveAndNotApprovedOrRemoved() {
        FsCostCenter cc = costCenter("CC2");
        // REG-3/GAMMA has one NEW and one APPROVED application. Only the NEW one counts, which
        // gives 1.
        save("VA-3", "GAMMA", "REG-3", cc, FsFlowStateType.NEW);
        save("VA-4", "GAMMA", "REG-3", cc, FsFlowStateType.APPROVED);
        // REG-5/DELTA has one REMOVED application and one VERIFIED application that is then
        // deactivated. Neither counts, which gives 0.
        save("VA-5", "DELTA", "REG-5", cc, FsFlowStateType.REMOVED);
        FsVendorApplication dropped = save("VA-6", "DELTA", "REG-5", cc, FsFlowStateType.VERIFIED);
        flush();
        dao.deactivate(dao.findById(dropped.getId()), actor());
        flush();

        // These lookups return a number rather than records, which is why the assertions call
        // intValue.
        assertEquals(1, dao.findInProcessVendorApplicationByRegNo("REG-3").intValue());
        assertEquals(1, dao.findInProcessVendorApplicationByName("GAMMA").intValue());
        assertEquals(0, dao.findInProcessVendorApplicationByRegNo("REG-5").intValue());
        assertEquals(0, dao.findInProcessVendorApplicationByName("DELTA").intValue());
        assertEquals(0, dao.findInProcessVendorApplicationByName("NOBODY").intValue());
    }
}
