package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import my.utm.fs.core.das.model.FsModule;
import my.utm.fs.core.das.model.impl.FsModuleImpl;
import my.utm.fs.core.das.model.impl.FsSubModuleImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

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
}
