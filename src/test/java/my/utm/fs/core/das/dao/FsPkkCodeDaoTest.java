/*
 * Stores kelas, kepala and sub-kepala codes through the session and checks the PKK finders: lookup
 * by id, by type and by a case-insensitive text filter, plus the paged sub-kepala count and list.
 * At the end one sub-kepala is made inactive in place, and the finders are shown to skip it.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsPkkKelasType;
import my.utm.fs.core.das.model.FsPkkKepalaCode;
import my.utm.fs.core.das.model.impl.FsPkkKelasCodeImpl;
import my.utm.fs.core.das.model.impl.FsPkkKepalaCodeImpl;
import my.utm.fs.core.das.model.impl.FsPkkSubKepalaCodeImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsPkkCodeDaoTest extends DasTestSupport {

    @Autowired
    private FsPkkCodeDao dao;

    /**
     * Persists a kepala code of the given type directly, without the DAO.
     */
    private FsPkkKepalaCode kepala(String code, String description, FsPkkKelasType type) {
        FsPkkKepalaCodeImpl kepala = new FsPkkKepalaCodeImpl();
        kepala.setCode(code);
        kepala.setDescription(description);
        kepala.setType(type);
        return persist(kepala);
    }

    /**
     * Links the sub-kepala to its kepala, which the sub-kepala finders then filter on.
     */
    private FsPkkSubKepalaCodeImpl sub(String code, String description, FsPkkKepalaCode kepala) {
        FsPkkSubKepalaCodeImpl sub = new FsPkkSubKepalaCodeImpl();
        sub.setCode(code);
        sub.setDescription(description);
        sub.setKepalaCode(kepala);
        return persist(sub);
    }

    @Test
    public void findsKelasKepalaAndPagesSubKepala() {
        FsPkkKelasCodeImpl kelas = new FsPkkKelasCodeImpl();
        kelas.setCode("A");
        kelas.setDescription("KELAS A");
        kelas.setType(FsPkkKelasType.ELECTRIC);
        persist(kelas);
        FsPkkKepalaCode building = kepala("B", "BANGUNAN", FsPkkKelasType.CONTRACTOR);
        kepala("E", "ELEKTRIK", FsPkkKelasType.ELECTRIC);
        sub("B01", "BANGUNAN KECIL", building);
        FsPkkSubKepalaCodeImpl b02 = sub("B02", "BANGUNAN BESAR", building);
        sub("B03", "PAGAR", building);
        flush();

        // The summary is built as code, " - ", then description.
        assertEquals("A - KELAS A", dao.findKelasById(kelas.getId()).getSummary());
        assertNull(dao.findKelasById(-1L));
        assertEquals(1, dao.findKelas(FsPkkKelasType.ELECTRIC).size());
        // The only kelas is ELECTRIC, so CONTRACTOR finds none.
        assertEquals(0, dao.findKelas(FsPkkKelasType.CONTRACTOR).size());
        assertEquals("BANGUNAN", dao.findKepalaById(building.getId()).getDescription());
        assertEquals(2, dao.findKepala().size());
        // The lowercase "elek" matches "ELEKTRIK".
        assertEquals("E", dao.findKepala("elek").get(0).getCode());
        assertEquals("B", dao.findKepala(FsPkkKelasType.CONTRACTOR).get(0).getCode());
        // Type and text filter are combined, and no CONTRACTOR kepala matches "elek".
        assertEquals(0, dao.findKepala(FsPkkKelasType.CONTRACTOR, "elek").size());
        assertEquals("B02", dao.findSubKepalaById(b02.getId()).getCode());
        // The count is 3 even though the page size is 1, so the paging arguments do not limit it.
        assertEquals(3, dao.countPkkSubKepala(building, 0, 1).intValue());
        // Offset 1 over three sub-kepala leaves two.
        assertEquals(2, dao.findSubKepala(building, 1, 5).size());
        // "bangunan" matches B01 and B02 but not PAGAR.
        assertEquals(2, dao.countPkkSubKepala(building, "bangunan", 0, 1).intValue());
        assertEquals(1, dao.findSubKepala(building, "bangunan", 1, 5).size());

        ((FsPkkSubKepalaCodeImpl) sessionFactory.getCurrentSession().get(FsPkkSubKepalaCodeImpl.class, b02.getId()))
                .getMetadata().setState(FsMetaStateType.INACTIVE);
        flush();
        // An inactive sub-kepala is no longer found by id or counted.
        assertNull(dao.findSubKepalaById(b02.getId()));
        assertEquals(2, dao.countPkkSubKepala(building, 0, 1).intValue());
    }
}
