/*
 * Checks the block DAO with blocks on two campuses. The first test covers lookup, paging,
 * filtering, update and deactivation. The second test finds the blocks for a responsibility center
 * by matching its campus, so a center sees every block on the same campus.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsBlock;
import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.FsResponsibilityCenter;
import my.utm.fs.core.das.model.impl.FsBlockImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsBlockDaoTest extends DasTestSupport {

    @Autowired
    private FsBlockDao dao;

    /**
     * The setters are called through the FsBlock interface, with no cast to the implementation.
     */
    private FsBlock save(String code, String description, FsCampus campus) {
        FsBlock block = new FsBlockImpl();
        block.setCode(code);
        block.setDescription(description);
        block.setCampus(campus);
        return dao.save(block, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsCampus jb = campus("JB");
        FsCampus kl = campus("KL");
        FsBlock d01 = save("D01", "Chancellery", jb);
        save("D02", "Library", jb);
        save("K01", "Tower", kl);
        flush();

        // The summary joins the code and the description with " - ".
        assertEquals("D02 - Library", dao.findByCode("D02").getSummary());
        assertNull(dao.findByCode("X"));
        assertEquals(3, dao.count().intValue());
        // Offset 2 lands on K01, the third of D01, D02 and K01.
        assertEquals("K01", dao.find(2, 5).get(0).getCode());
        assertEquals("D02", dao.find("libr", 0, 10).get(0).getCode());
        assertEquals(1, dao.count("libr").intValue());

        // The instance returned by save is changed and passed straight to update, without
        // reloading it first.
        d01.setDescription("Main office");
        dao.update(d01, actor());
        dao.deactivate(dao.findById(d01.getId()), actor());
        flush();
        assertEquals("Main office", dao.findById(d01.getId()).getDescription());
        assertFalse(dao.findById(d01.getId()).getMetadata().isActive());
        assertEquals(2, dao.count().intValue());
    }

    @Test
    public void blocksOfAResponsibilityCenterAreThoseOnItsCampus() {
        FsCampus jb = campus("JB");
        FsCampus kl = campus("KL");
        // saved in the other order than the campuses, so no center shares its id with its campus
        FsResponsibilityCenter rcKl = rc("K100000", kl);
        FsResponsibilityCenter rcJb = rc("J100000", jb);
        save("D01", "Chancellery", jb);
        save("D02", "Library", jb);
        save("K01", "Tower", kl);
        flush();

        // Both JB blocks belong to the JB center, and the KL block is left out even though no
        // block is tied to a center directly.
        assertEquals(2, dao.find(rcJb, 0, 10).size());
        assertEquals(2, dao.count(rcJb).intValue());
        assertEquals("K01", dao.find(rcKl, 0, 10).get(0).getCode());
        assertEquals(1, dao.count(rcKl).intValue());
    }
}
