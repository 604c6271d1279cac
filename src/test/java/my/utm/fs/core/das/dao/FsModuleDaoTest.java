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

import org.hibernate.Session;
import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;

public class FsModuleDaoTest extends DasTestSupport {

    @Autowired
    private FsModuleDao dao;

    private FsModule save(String code, String description, int loadOrder) {
        FsModuleImpl module = new FsModuleImpl();
        module.setCode(code);
        module.setDescription(description);
        module.setLoadOrder(loadOrder);
        return persist(module);
    }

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
        assertEquals("BTT", dao.findTestAuthorizedFilter("any").get(0).getCode());
        assertEquals(2, dao.find().size());
        assertEquals(1, dao.find(1, 5).size());
        assertEquals(1, dao.count("bayar").intValue());
        assertEquals("PYN", dao.find("bayar", 0, 5).get(0).getCode());
        assertEquals(2, dao.count().intValue());
        assertTrue(dao.isExist("BTT"));
        assertFalse(dao.isExist("PNM"));
        assertEquals(2, dao.findSubModules(pyn).size());
        assertEquals(1, dao.findSubModules(pyn, 1, 5).size());
        assertEquals("PYN", dao.findSubModuleByCode("PYN02").getModule().getCode());
        assertEquals("PYN01", dao.findSubModuleByDescription("Baucar").getCode());
        assertEquals(2, dao.findById(pyn).getSubModules().size());
        assertTrue(dao.findById(pyn.getId()).getSubModules().get(0).getMetadata().isActive());
    }

    @After
    public void logout() {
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
        FsSubModule voucher = dao.findSubModuleByCode("PYN01");

        Session session = sessionFactory.getCurrentSession();
        AclClassImpl subModuleClass = new AclClassImpl();
        subModuleClass.setId(1L);
        subModuleClass.setAclClass(FsSubModule.class.getName());
        AclSidImpl alice = new AclSidImpl();
        alice.setId(1L);
        alice.setPrincipal(true);
        alice.setSid("alice");
        AclObjectIdentityImpl identity = new AclObjectIdentityImpl();
        identity.setId(1L);
        identity.setObjectIdIdentity(voucher.getId());
        identity.setParentObject(0L);
        identity.setEntriesInheriting(false);
        identity.setObjectClass(subModuleClass);
        identity.setOwnerSid(alice);
        session.save(identity);
        AclEntryImpl cancel = new AclEntryImpl();
        cancel.setId(1L);
        cancel.setObjectIdentity(identity);
        cancel.setAclOrder(0);
        cancel.setSid(alice);
        cancel.setMask(16);
        cancel.setGranting(true);
        cancel.setAuditSuccess(false);
        cancel.setAuditFailure(false);
        session.save(cancel);
        flush();

        SecurityContextHolder.getContext().setAuthentication(
                new AutoLoginToken("alice", null, Collections.<GrantedAuthority>emptyList()));
        List<FsSubModule> cancellable = dao.findAuthorizedCancelSubModule();
        assertEquals(1, cancellable.size());
        assertEquals("PYN01", cancellable.get(0).getCode());
        assertTrue(dao.findAuthorizedViewSubModule().isEmpty());
        assertTrue(dao.findAuthorizedPrintSubModule().isEmpty());

        Map<Integer, Set<FsSubModule>> bySlot = dao.findAuthorizedSubModule(Arrays.asList("alice", "bob"));
        assertEquals(7, bySlot.size());
        assertEquals("PYN01", bySlot.get(5).iterator().next().getCode());
        assertTrue(bySlot.get(1).isEmpty());
    }
}
