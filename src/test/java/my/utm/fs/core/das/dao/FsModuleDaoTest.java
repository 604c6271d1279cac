/*
 * Exercises the module DAO in two ways: its plain finders and paging on stored modules and
 * sub-modules, and the Spring Security ACL checks on changes and on the authorized sub-module
 * finders. Modules are persisted directly. Sub-modules go through addSubModule. ACL rows are
 * written by hand for the caller alice. Each test logs in through SecurityContextHolder, grants
 * one mask, and then expects AccessDeniedException or a filtered result. The context is cleared
 * after each test.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import my.utm.fs.core.das.model.FsModule;
import my.utm.fs.core.das.model.impl.FsModuleImpl;
import my.utm.fs.core.das.model.impl.FsSubModuleImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import my.utm.fs.core.das.model.FsSubModule;
import my.utm.fs.core.integration.springacl.model.impl.AclClassImpl;
import my.utm.fs.core.integration.springacl.model.impl.AclEntryImpl;
import my.utm.fs.core.integration.springacl.model.impl.AclObjectIdentityImpl;
import my.utm.fs.core.integration.springacl.model.impl.AclSidImpl;
import my.utm.fs.core.integration.springsecurity.AutoLoginToken;

import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;

public class FsModuleDaoTest extends DasTestSupport {

    @Autowired
    private FsModuleDao dao;

    /**
     * Persists through the session with an explicit load order, which the authorized filter's
     * expected result depends on.
     */
    private FsModule save(String code, String description, int loadOrder) {
        FsModuleImpl module = new FsModuleImpl();
        module.setCode(code);
        module.setDescription(description);
        module.setLoadOrder(loadOrder);
        return persist(module);
    }

    /**
     * Unlike save, sub-modules are attached through the DAO with actor(), so they get the DAO's
     * metadata handling.
     */
    private void addSubModule(FsModule module, String code, String description) {
        FsSubModuleImpl subModule = new FsSubModuleImpl();
        subModule.setCode(code);
        subModule.setDescription(description);
        dao.addSubModule(module, subModule, actor());
    }

    /** save, update and deactivate need an authenticated caller with ACL rights, so the
     * modules are stored through the session here. */
    @Test
    public void savesModulesWithSubModulesAndFindsThem() {
        FsModule pyn = save("PYN", "Pembayaran", 2);
        save("BTT", "Bil dan Tuntutan", 1);
        addSubModule(pyn, "PYN01", "Baucar");
        addSubModule(pyn, "PYN02", "Invois");
        flush();

        assertEquals("Pembayaran", dao.findByCode("PYN").getDescription());
        assertNull(dao.findByCode("XXX"));
        // BTT has load order 1 and PYN has 2, and BTT is expected first.
        assertEquals("BTT", dao.findTestAuthorizedFilter("any").get(0).getCode());
        assertEquals(2, dao.find().size());
        // Offset 1 over two modules leaves one.
        assertEquals(1, dao.find(1, 5).size());
        // "bayar" matches PYN's description "Pembayaran" only, so the count is 1.
        assertEquals(1, dao.count("bayar").intValue());
        assertEquals("PYN", dao.find("bayar", 0, 5).get(0).getCode());
        assertEquals(2, dao.count().intValue());
        assertTrue(dao.isExist("BTT"));
        assertFalse(dao.isExist("PNM"));
        assertEquals(2, dao.findSubModules(pyn).size());
        // Offset 1 over PYN's two sub-modules leaves one.
        assertEquals(1, dao.findSubModules(pyn, 1, 5).size());
        assertEquals("PYN", dao.findSubModuleByCode("PYN02").getModule().getCode());
        assertEquals("PYN01", dao.findSubModuleByDescription("Baucar").getCode());
        assertEquals(2, dao.findById(pyn).getSubModules().size());
        // A sub-module added through the DAO is active.
        assertTrue(dao.findById(pyn.getId()).getSubModules().get(0).getMetadata().isActive());
    }

    /** Gives alice an entry with the mask on the object, in the model interface's ACL class. */
    private void grant(Class<?> type, Long objectId, int mask) {
        // Every ACL row gets id 1, so one grant per test is the pattern used here.
        AclClassImpl aclClass = new AclClassImpl();
        aclClass.setId(1L);
        aclClass.setAclClass(type.getName());
        AclSidImpl alice = new AclSidImpl();
        alice.setId(1L);
        alice.setPrincipal(true);
        alice.setSid("alice");
        AclObjectIdentityImpl identity = new AclObjectIdentityImpl();
        identity.setId(1L);
        identity.setObjectIdIdentity(objectId);
        // With no parent and no inheriting, this single entry alone decides what alice may do on
        // the object.
        identity.setParentObject(0L);
        identity.setEntriesInheriting(false);
        identity.setObjectClass(aclClass);
        identity.setOwnerSid(alice);
        sessionFactory.getCurrentSession().save(identity);
        AclEntryImpl entry = new AclEntryImpl();
        entry.setId(1L);
        entry.setObjectIdentity(identity);
        entry.setAclOrder(0);
        entry.setSid(alice);
        entry.setMask(mask);
        entry.setGranting(true);
        entry.setAuditSuccess(false);
        entry.setAuditFailure(false);
        sessionFactory.getCurrentSession().save(entry);
        // The rows must be flushed before the ACL lookups run their queries.
        flush();
    }

    /**
     * Only the name carries weight here: the token has no credentials and no authorities, and the
     * name is what must match the sid.
     */
    private void login(String name) {
        SecurityContextHolder.getContext().setAuthentication(
                new AutoLoginToken(name, null, Collections.<GrantedAuthority>emptyList()));
    }

    /**
     * Returns true only for AccessDeniedException; any other exception still fails the test.
     */
    private boolean refused(Runnable call) {
        try {
            call.run();
            return false;
        } catch (AccessDeniedException e) {
            return true;
        }
    }

    /**
     * update, deactivate and remove pass for a caller whose entry on that module holds CREATE (the
     * annotations' write), and are refused on a module without one and to another caller.
     */
    @Test
    public void changesOfAModuleNeedTheCallersEntryOnIt() {
        FsModule pyn = save("PYN", "Pembayaran", 1);
        FsModule btt = save("BTT", "Bil dan Tuntutan", 2);
        flush();
        // Mask 2 is the CREATE entry that the annotations' write check needs.
        grant(FsModule.class, pyn.getId(), 2);

        login("alice");
        // The update is expected to stamp modifier id 1 in the returned module's metadata.
        assertEquals(Long.valueOf(1), dao.update(pyn, actor()).getMetadata().getModifierId());
        dao.deactivate(pyn, actor());
        dao.remove(pyn, actor());
        flush();
        // After deactivate and remove, the module can still be found and is inactive.
        assertFalse(dao.findById(pyn.getId()).getMetadata().isActive());
        // BTT has no entry at all, so each change is refused even for alice.
        assertTrue(refused(() -> dao.update(btt, actor())));
        assertTrue(refused(() -> dao.deactivate(btt, actor())));
        assertTrue(refused(() -> dao.remove(btt, actor())));
        // Bob has no entry on PYN, so alice's grant does not extend to him.
        login("bob");
        assertTrue(refused(() -> dao.update(pyn, actor())));
    }

    /** An entry that holds VIEW (read) only lets the caller change nothing. */
    @Test
    public void aReadEntryOnAModuleAllowsNoChange() {
        FsModule pyn = save("PYN", "Pembayaran", 1);
        flush();
        // Mask 1 is VIEW, which is not enough for any write.
        grant(FsModule.class, pyn.getId(), 1);

        login("alice");
        assertTrue(refused(() -> dao.update(pyn, actor())));
        assertTrue(refused(() -> dao.deactivate(pyn, actor())));
        assertTrue(refused(() -> dao.remove(pyn, actor())));
    }

    @After
    public void logout() {
        // Clearing the context stops one test's login from leaking into the next.
        SecurityContextHolder.clearContext();
    }

    /**
     * The findAuthorized…SubModule finders keep the sub-modules on which the caller's ACL entry
     * holds the mask of their permission: 16 is CANCEL, not VIEW or PRINT. The ACL class is the
     * model interface, for the annotations as for the native query.
     */
    @Test
    public void authorizedSubModulesFollowTheMaskOfTheCallersEntry() {
        FsModule pyn = save("PYN", "Pembayaran", 1);
        addSubModule(pyn, "PYN01", "Baucar");
        addSubModule(pyn, "PYN02", "Invois");
        flush();
        // The sub-module's id is needed for the ACL row, so it is looked up after the flush.
        FsSubModule voucher = dao.findSubModuleByCode("PYN01");

        // Only mask 16 is granted, so only the cancel finder should return PYN01.
        grant(FsSubModule.class, voucher.getId(), 16);
        login("alice");
        List<FsSubModule> cancellable = dao.findAuthorizedCancelSubModule();
        assertEquals(1, cancellable.size());
        assertEquals("PYN01", cancellable.get(0).getCode());
        assertTrue(dao.findAuthorizedViewSubModule().isEmpty());
        assertTrue(dao.findAuthorizedPrintSubModule().isEmpty());

        // The map is expected to hold 7 slots, with the cancel grant under key 5 and key 1 empty.
        Map<Integer, Set<FsSubModule>> bySlot = dao.findAuthorizedSubModule(Arrays.asList("alice", "bob"));
        assertEquals(7, bySlot.size());
        assertEquals("PYN01", bySlot.get(5).iterator().next().getCode());
        assertTrue(bySlot.get(1).isEmpty());

        // no sids: nothing is authorized, and no query runs with an empty IN list
        assertTrue(dao.findAuthorized(Collections.<String>emptyList()).isEmpty());
        assertTrue(dao.findAuthorizedSubModule(Collections.<String>emptyList()).get(5).isEmpty());
    }
}
