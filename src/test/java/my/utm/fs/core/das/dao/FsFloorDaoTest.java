/*
 * Creates two blocks directly and three floors through the DAO, then checks lookup by code,
 * keyword search, paging and the per-block queries, followed by an update and a soft deactivation.
 * The test expects floors in code order, a summary made of code, hyphen and description, and
 * description matches that ignore case.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsBlock;
import my.utm.fs.core.das.model.FsFloor;
import my.utm.fs.core.das.model.impl.FsBlockImpl;
import my.utm.fs.core.das.model.impl.FsFloorImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsFloorDaoTest extends DasTestSupport {

    @Autowired
    private FsFloorDao dao;

    private FsFloor save(String code, String description, FsBlock block) {
        FsFloor floor = new FsFloorImpl();
        floor.setCode(code);
        floor.setDescription(description);
        floor.setBlock(block);
        return dao.save(floor, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsBlockImpl d01 = new FsBlockImpl();
        d01.setCode("D01");
        FsBlockImpl d02 = new FsBlockImpl();
        d02.setCode("D02");
        persist(d01);
        persist(d02);
        FsFloor ground = save("D01-0", "Ground floor", d01);
        save("D01-1", "First floor", d01);
        save("D02-0", "Ground floor", d02);
        flush();

        assertEquals("D01-1 - First floor", dao.findByCode("D01-1").getSummary());
        assertNull(dao.findByCode("X"));
        assertEquals(3, dao.find().size());
        assertEquals(3, dao.count().intValue());
        // In code order D01-0, D01-1, D02-0, offset 2 leaves D02-0.
        assertEquals("D02-0", dao.find(2, 5).get(0).getCode());
        assertEquals(2, dao.find("ground", 0, 10).size());
        assertEquals(2, dao.count("ground").intValue());
        // Two floors were saved in D01 and one in D02.
        assertEquals(2, dao.find(d01, 0, 10).size());
        assertEquals(1, dao.count(d02).intValue());

        FsFloor changed = dao.findById(ground.getId());
        changed.setDescription("Lobby");
        dao.update(changed, actor());
        flush();
        // Renaming the D01 ground floor to Lobby leaves the D02 ground floor as the only match.
        assertEquals(1, dao.count("ground").intValue());

        dao.deactivate(dao.findById(ground.getId()), actor());
        flush();
        assertFalse(dao.findById(ground.getId()).getMetadata().isActive());
        // The deactivated floor drops out of both the overall count and the per-block count, so
        // D01 goes from 2 to 1.
        assertEquals(2, dao.count().intValue());
        assertEquals(1, dao.count(d01).intValue());
    }
}
