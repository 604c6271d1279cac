/*
 * Exercises FsInspectionDao with two yearly inspections: one ends a day before now and the other a
 * day after. setUp attaches two active asset inspections to the later one. The test covers lookups
 * by year and reference number, isExists, paging, the asset inspection queries, the locked flag,
 * hasExpired and deactivation.
 */
package my.utm.fs.core.htp.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import my.utm.fs.core.htp.model.FsInspection;
import my.utm.fs.core.htp.model.impl.FsAssetInspectionImpl;
import my.utm.fs.core.htp.model.impl.FsInspectionImpl;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsInspectionDaoTest extends HtpTestSupport {

    @Autowired
    private FsInspectionDao dao;

    private FsInspection y2013, y2014;

    private FsInspection save(String referenceNo, int year, Date endDate) {
        FsInspection i = new FsInspectionImpl();
        i.setReferenceNo(referenceNo);
        i.setYear(year);
        i.setEndDate(endDate);
        return dao.save(i, actor());
    }

    @Before
    public void setUp() {
        // 86400000 ms is one day, so this end date is already past and the next is still ahead.
        y2013 = save("INS-2013", 2013, new Date(System.currentTimeMillis() - 86400000L));
        y2014 = save("INS-2014", 2014, new Date(System.currentTimeMillis() + 86400000L));
        for (int n = 0; n < 2; n++) {
            FsAssetInspectionImpl batch = active(new FsAssetInspectionImpl());
            batch.setInspection(y2014);
            session().save(batch);
        }
        flush();
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        assertEquals("INS-2014", dao.findByYear(2014).getReferenceNo());
        assertEquals(y2013.getId(), dao.findByReferenceNo("INS-2013").getId());
        assertNull(dao.findByYear(2020));
        assertTrue(dao.isExists(2013));
        assertEquals(2, dao.count().intValue());
        // Offset 1 with page size 5 over two inspections returns one.
        assertEquals(1, dao.find(1, 5).size());
        // Both asset inspections belong to the later inspection; the earlier one has none.
        assertEquals(2, dao.countAssetInspection(y2014).intValue());
        assertEquals(1, dao.findAssetInspections(y2014, 1, 5).size());
        assertTrue(dao.findAssetInspections(y2013).isEmpty());

        FsInspection loaded = dao.findById(y2013.getId());
        loaded.setLocked(true);
        dao.update(loaded, actor());
        flush();
        assertTrue(dao.findById(y2013.getId()).isLocked());
        // hasExpired is true for the end date a day back and false for the one a day ahead.
        assertTrue(dao.findById(y2013.getId()).hasExpired());
        assertFalse(dao.findById(y2014.getId()).hasExpired());

        dao.deactivate(dao.findById(y2013.getId()), actor());
        flush();
        // After deactivation, isExists for that year turns false, and the lookups and counts are
        // left with the remaining inspection.
        assertFalse(dao.isExists(2013));
        assertNull(dao.findByReferenceNo("INS-2013"));
        assertEquals(1, dao.count().intValue());
        assertEquals(1, dao.find().size());
        assertEquals(1, dao.find(0, 10).size());

        // an inspection ending today has not expired yet
        FsInspection today = save("INS-2015", 2015, new Date());
        flush();
        assertFalse(dao.findById(today.getId()).hasExpired());
    }
}
