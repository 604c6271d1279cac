/*
 * Tests the room DAO over a block, floor and room hierarchy. Two blocks and three floors are
 * persisted directly, and one room per floor is saved through the DAO. It checks lookup by code,
 * paging, text search and counting the rooms of a block through its floors, then an update and a
 * deactivation.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsBlock;
import my.utm.fs.core.das.model.FsFloor;
import my.utm.fs.core.das.model.FsRoom;
import my.utm.fs.core.das.model.impl.FsBlockImpl;
import my.utm.fs.core.das.model.impl.FsFloorImpl;
import my.utm.fs.core.das.model.impl.FsRoomImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsRoomDaoTest extends DasTestSupport {

    @Autowired
    private FsRoomDao dao;

    /**
     * Persists a floor under the given block and returns it, so each room can sit on its own
     * floor.
     */
    private FsFloor floor(String code, FsBlock block) {
        FsFloorImpl floor = new FsFloorImpl();
        floor.setCode(code);
        floor.setBlock(block);
        return persist(floor);
    }

    private FsRoom save(String code, String description, FsFloor floor) {
        FsRoom room = new FsRoomImpl();
        room.setCode(code);
        room.setDescription(description);
        room.setFloor(floor);
        return dao.save(room, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsBlockImpl d01 = new FsBlockImpl();
        d01.setCode("D01");
        FsBlockImpl d02 = new FsBlockImpl();
        d02.setCode("D02");
        persist(d01);
        persist(d02);
        FsRoom office = save("D01-0-01", "Office", floor("D01-0", d01));
        save("D01-1-01", "Meeting room", floor("D01-1", d01));
        save("D02-0-01", "Store room", floor("D02-0", d02));
        flush();

        assertEquals("D01-0-01 - Office", dao.findByCode("D01-0-01").getSummary());
        assertNull(dao.findByCode("X"));
        assertEquals(3, dao.find().size());
        assertEquals(3, dao.count().intValue());
        // Offset 2 skips two of the three rooms, leaving D02-0-01.
        assertEquals("D02-0-01", dao.find(2, 5).get(0).getCode());
        // The fragment room matches Meeting room and Store room but not Office.
        assertEquals(2, dao.find("room", 0, 10).size());
        assertEquals(2, dao.count("room").intValue());
        // the rooms of a block are those on its floors
        assertEquals(2, dao.find(d01, 0, 10).size());
        // D02 has one floor holding one room.
        assertEquals(1, dao.count(d02).intValue());

        FsRoom changed = dao.findById(office.getId());
        changed.setDescription("Bursar room");
        dao.update(changed, actor());
        flush();
        // Renaming Office to Bursar room raises the count for room from two to three, which shows
        // the update was written.
        assertEquals(3, dao.count("room").intValue());

        dao.deactivate(dao.findById(office.getId()), actor());
        flush();
        assertFalse(dao.findById(office.getId()).getMetadata().isActive());
        assertEquals(2, dao.count().intValue());
        // Deactivating the office drops the total to two and leaves one active room in D01.
        assertEquals(1, dao.count(d01).intValue());
    }
}
