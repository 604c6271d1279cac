/*
 * Exercises AclDao and AdvancedAclDao against Spring ACL rows written by hand: a class row, two
 * principal sids, object identities pointing at saved records, and granting entries that carry a
 * mask. Before each test, grant saves two selections, one NEW and one APPROVED. It gives alice
 * mask 1 on both and bob mask 2 on the first, then flushes. The tests count and page grants by sid
 * names and mask, and narrow them with named filters on a text pattern, creation dates and flow
 * state. They also check that a filter does not stay enabled after its query. The private helpers
 * share nextId so identities and entries never collide on ids.
 */
package my.utm.fs.core.integration.springacl.dao;

import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import my.utm.fs.core.AbstractContextTest;
import my.utm.fs.core.das.model.FsFlowObject;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.impl.FsUserImpl;
import my.utm.fs.core.htp.model.FsAssetDeclaration;
import my.utm.fs.core.htp.model.FsAssetDelegation;
import my.utm.fs.core.htp.model.impl.FsAssetDeclarationImpl;
import my.utm.fs.core.htp.model.impl.FsAssetDelegationImpl;
import my.utm.fs.core.integration.springacl.model.AclObjectIdentity;
import my.utm.fs.core.integration.springacl.model.impl.AclClassImpl;
import my.utm.fs.core.integration.springacl.model.impl.AclEntryImpl;
import my.utm.fs.core.integration.springacl.model.impl.AclObjectIdentityImpl;
import my.utm.fs.core.integration.springacl.model.impl.AclSidImpl;
import my.utm.fs.core.poh.model.FsSelection;
import my.utm.fs.core.poh.model.impl.FsOrderImpl;
import my.utm.fs.core.poh.model.impl.FsSelectionImpl;

import org.hibernate.Session;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Selections granted to sids through the acl_* tables, narrowed by AclObjectIdentityImpl's
 * filter3_FsSelection (text and creation dates) and filter4_FsSelection (also the flow state).
 */
public class AclDaoTest extends AbstractContextTest {

    /**
     * Milliseconds in one day. from and to lie one day before and after construction, so records
     * stamped during a test fall inside that window.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Autowired
    private AclDao aclDao;

    @Autowired
    private AdvancedAclDao advancedAclDao;

    private Session session;
    private AclClassImpl selectionClass;
    private AclSidImpl alice;
    private AclSidImpl bob;
    /**
     * One counter serves both identities and entries, keeping their ids distinct. JUnit builds a
     * new instance per test method, so it starts again at 1 each time.
     */
    private long nextId = 1;
    private final Date from = new Date(System.currentTimeMillis() - DAY);
    private final Date to = new Date(System.currentTimeMillis() + DAY);

    @Before
    public void grant() {
        session = sessionFactory.getCurrentSession();
        // Class row id 1 names the FsSelection interface, the same class the DAO calls below are
        // given.
        selectionClass = new AclClassImpl();
        selectionClass.setId(1L);
        selectionClass.setAclClass(FsSelection.class.getName());
        alice = sid(1L, "alice");
        bob = sid(2L, "bob");
        // alice reads both selections, bob only writes the first
        AclObjectIdentityImpl first = identity(selectionClass, selection("SEL-1", FsFlowStateType.NEW));
        // identity reads record.getId(), and selection has already saved the record through
        // stamped, so the identity points at a real id.
        AclObjectIdentityImpl second = identity(selectionClass, selection("SEL-2", FsFlowStateType.APPROVED));
        entry(first, alice, 1);
        entry(second, alice, 1);
        entry(first, bob, 2);
        // Writes the pending saves before the DAO queries read the acl tables.
        flush();
    }

    @Test
    public void findsAndCountsWhatTheSidsAreGranted() {
        // The arguments after the sid names are the mask, the offset and the limit. Offset 0
        // returns both of alice's grants, and offset 1 skips one.
        assertEquals(2, aclDao.find(FsSelection.class, names("alice"), 1, 0, 10).size());
        assertEquals(1, aclDao.find(FsSelection.class, names("alice"), 1, 1, 10).size());
        // Only alice holds mask 1 entries, because bob's single entry has mask 2. So adding bob's
        // name still yields 2, and bob alone yields 0.
        assertEquals(2, aclDao.count(FsSelection.class, names("alice", "bob"), 1).intValue());
        assertEquals(0, aclDao.count(FsSelection.class, names("bob"), 1).intValue());
        List<AclObjectIdentity> written = aclDao.find(FsSelection.class, names("bob"), 2, 0, 10);
        assertEquals(1, written.size());
        // The identity stores only the numeric object id, so it is compared with the id fetched by
        // reference number.
        assertEquals(selectionId("SEL-1"), written.get(0).getObjectIdIdentity());
        // a class that nothing is granted on
        assertEquals(0, aclDao.count(FsObject.class, names("alice"), 1).intValue());
    }

    @Test
    public void namedFiltersNarrowByDatesAndFlowState() {
        // a delegation, whose filter4_ reads the alias of its own table
        AclClassImpl delegationClass = new AclClassImpl();
        // Id 2 keeps this class row apart from the selection class row, which has id 1.
        delegationClass.setId(2L);
        delegationClass.setAclClass(FsAssetDelegation.class.getName());
        FsAssetDelegationImpl delegation = new FsAssetDelegationImpl();
        delegation.setReferenceNo("DEL-1");
        // stamped saves the delegation as APPROVED before identity reads its id. Alice gets mask 1
        // on it.
        entry(identity(delegationClass, stamped(delegation, FsFlowStateType.APPROVED)), alice, 1);
        // a declaration, whose filter4_ also reads its invoice number and its order
        AclClassImpl declarationClass = new AclClassImpl();
        declarationClass.setId(3L);
        declarationClass.setAclClass(FsAssetDeclaration.class.getName());
        FsAssetDeclarationImpl declaration = new FsAssetDeclarationImpl();
        declaration.setReferenceNo("DEC-1");
        // The order is stamped as APPROVED and saved before the declaration that refers to it. The
        // declaration itself is NEW, so the declaration checks below show which state the filter
        // reads.
        declaration.setOrder(stamped(new FsOrderImpl(), FsFlowStateType.APPROVED));
        entry(identity(declarationClass, stamped(declaration, FsFlowStateType.NEW)), alice, 1);
        flush();
        // Both selections were created just now, inside the from..to window, so filter3 keeps
        // both.
        assertEquals(2, aclDao.count("filter3_FsSelection", from, to, FsSelection.class, names("alice"), 1).intValue());
        // This window starts at to, a day ahead, so nothing created now falls in it.
        assertEquals(0, aclDao.count("filter3_FsSelection", to, new Date(to.getTime() + DAY), FsSelection.class, names("alice"), 1).intValue());
        // Of alice's two selections only SEL-2 is APPROVED.
        List<AclObjectIdentity> approved = aclDao.find("filter4_FsSelection", FsFlowStateType.APPROVED, from, to, FsSelection.class, names("alice"), 1, 0, 10);
        assertEquals(1, approved.size());
        assertEquals(selectionId("SEL-2"), approved.get(0).getObjectIdIdentity());
        // SEL-1 is NEW, but bob holds no mask 1 entry, so the count stays 0 before the state is
        // even considered.
        assertEquals(0, aclDao.count("filter4_FsSelection", FsFlowStateType.NEW, from, to, FsSelection.class, names("bob"), 1).intValue());
        // the filter is off again once the query has run
        assertEquals(2, aclDao.count(FsSelection.class, names("alice"), 1).intValue());
        // without dates the filter spans all dates
        assertEquals(2, aclDao.count("filter3_FsSelection", FsSelection.class, names("alice"), 1).intValue());
        // Without paging arguments, find returns every match. The paged call with offset 1 and
        // limit 10 leaves one of the two.
        assertEquals(2, aclDao.find("filter3_FsSelection", FsSelection.class, names("alice"), 1).size());
        assertEquals(1, aclDao.find("filter3_FsSelection", FsSelection.class, names("alice"), 1, 1, 10).size());
        // The delegation was stamped APPROVED, so it matches APPROVED and not NEW.
        assertEquals(1, aclDao.count("filter4_FsAssetDelegation", FsFlowStateType.APPROVED, from, to, FsAssetDelegation.class, names("alice"), 1).intValue());
        assertEquals(0, aclDao.count("filter4_FsAssetDelegation", FsFlowStateType.NEW, from, to, FsAssetDelegation.class, names("alice"), 1).intValue());
        // The declaration matches NEW and not APPROVED although its order is APPROVED, so
        // filter4_FsAssetDeclaration tests the declaration's own flow state.
        assertEquals(1, aclDao.count("filter4_FsAssetDeclaration", FsFlowStateType.NEW, from, to, FsAssetDeclaration.class, names("alice"), 1).intValue());
        assertEquals(1, aclDao.find("filter4_FsAssetDeclaration", FsFlowStateType.NEW, from, to, FsAssetDeclaration.class, names("alice"), 1, 0, 10).size());
        assertEquals(0, aclDao.count("filter4_FsAssetDeclaration", FsFlowStateType.APPROVED, from, to, FsAssetDeclaration.class, names("alice"), 1).intValue());
    }

    @Test
    public void advancedDaoLoadsTheGrantedRecordsOfThePrincipal() {
        // Only the name is set. The DAO is expected to match it against sid names, and the test
        // renames the principal below to switch sids.
        FsUserImpl principal = new FsUserImpl();
        principal.setName("alice");
        Map<String, Object> param = new HashMap<String, Object>();
        // The pattern has % on both sides of SEL-2, so of alice's two selections only SEL-2
        // matches. Widening it to %SEL% below matches both.
        param.put("filter", "%SEL-2%");
        param.put("startDate", from);
        param.put("endDate", to);

        List<FsObject> found = advancedAclDao.find("filter3_FsSelection", FsSelection.class, param, principal, 1, 0, 10);
        assertEquals(1, found.size());
        assertEquals("SEL-2", ((FsSelection) found.get(0)).getReferenceNo());
        assertEquals(1, advancedAclDao.count("filter3_FsSelection", FsSelection.class, param, principal, 1).intValue());

        param.put("filter", "%SEL%");
        assertEquals(2, advancedAclDao.find("filter3_FsSelection", FsSelection.class, param, principal, 1, 0, 10).size());
        // No sid named carol was saved, so she has no grants.
        principal.setName("carol");
        assertEquals(0, advancedAclDao.count("filter3_FsSelection", FsSelection.class, param, principal, 1).intValue());
        // bob holds only CREATE on SEL-1: nothing to view
        principal.setName("bob");
        assertEquals(0, advancedAclDao.count("filter3_FsSelection", FsSelection.class, param, principal, 1).intValue());
        assertEquals(0, advancedAclDao.find("filter3_FsSelection", FsSelection.class, param, principal, 1, 0, 10).size());
        // With mask 2, bob's one entry on SEL-1 is visible.
        assertEquals(1, advancedAclDao.count("filter3_FsSelection", FsSelection.class, param, principal, 2).intValue());
    }

    private Set<String> names(String... names) {
        return new HashSet<String>(Arrays.asList(names));
    }

    /**
     * Identities hold only the record id, so the test finds the id through HQL on the reference
     * number.
     */
    private Long selectionId(String referenceNo) {
        return (Long) session.createQuery("select s.id from FsSelection s where s.referenceNo = :r")
                .setString("r", referenceNo).uniqueResult();
    }

    /**
     * The description is filled in but unused by these tests. The flow state and save come from
     * stamped.
     */
    private FsSelectionImpl selection(String referenceNo, FsFlowStateType state) {
        FsSelectionImpl selection = new FsSelectionImpl();
        selection.setReferenceNo(referenceNo);
        selection.setDescription("Selection " + referenceNo);
        return stamped(selection, state);
    }

    /**
     * Gives the record ACTIVE metadata, a creation time of now (the value the filter3 date window
     * tests here), and flow data in the given state. It then saves the record, so its id exists
     * when it is returned.
     */
    private <T extends FsFlowObject> T stamped(T record, FsFlowStateType state) {
        FsMetadata metadata = new FsMetadata();
        metadata.setState(FsMetaStateType.ACTIVE);
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        record.setMetadata(metadata);
        FsFlowdata flowdata = new FsFlowdata();
        flowdata.setState(state);
        record.setFlowdata(flowdata);
        session.save(record);
        return record;
    }

    /**
     * Ids are set by hand, and principal true marks the sid as a user rather than a granted
     * authority.
     */
    private AclSidImpl sid(Long id, String name) {
        AclSidImpl sid = new AclSidImpl();
        sid.setId(id);
        sid.setPrincipal(true);
        sid.setSid(name);
        session.save(sid);
        return sid;
    }

    /**
     * Every identity gets parent 0, no inheritance and alice as owner. Only the entries decide who
     * sees what here.
     */
    private AclObjectIdentityImpl identity(AclClassImpl objectClass, FsObject record) {
        AclObjectIdentityImpl identity = new AclObjectIdentityImpl();
        identity.setId(nextId++);
        identity.setObjectIdIdentity(record.getId());
        identity.setParentObject(0L);
        identity.setEntriesInheriting(false);
        identity.setObjectClass(objectClass);
        identity.setOwnerSid(alice);
        session.save(identity);
        return identity;
    }

    /**
     * Each entry is granting with both audit flags off. Only the identity, the sid and the mask
     * vary between calls.
     */
    private void entry(AclObjectIdentityImpl identity, AclSidImpl sid, int mask) {
        AclEntryImpl entry = new AclEntryImpl();
        entry.setId(nextId++);
        entry.setObjectIdentity(identity);
        // The order follows the already-incremented counter. In grant, identities take ids 1 and
        // 2, and the three entries take ids 3 to 5 with orders 4 to 6.
        entry.setAclOrder((int) (nextId % 100));
        entry.setSid(sid);
        entry.setMask(mask);
        entry.setGranting(true);
        entry.setAuditSuccess(false);
        entry.setAuditFailure(false);
        session.save(entry);
    }
}
