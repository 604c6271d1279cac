/*
 * Covers FsDestinationCodeDao, mainly its travel lists filtered by usage (flight, train or both)
 * and direction (from, destination or both). Three destinations cover these combinations. A later
 * update and a deactivation change which lists JHB appears in.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsDestinationCode;
import my.utm.fs.core.das.model.FsDestinationType;
import my.utm.fs.core.das.model.FsDestinationUsageType;
import my.utm.fs.core.das.model.impl.FsDestinationCodeImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsDestinationCodeDaoTest extends DasTestSupport {

    @Autowired
    private FsDestinationCodeDao dao;

    private FsDestinationCode save(String code, String name, FsDestinationUsageType usage, FsDestinationType type) {
        FsDestinationCodeImpl destination = new FsDestinationCodeImpl();
        destination.setCode(code);
        destination.setName(name);
        destination.setUsageType(usage);
        destination.setType(type);
        return dao.save(destination, actor());
    }

    @Test
    public void savesFindsAndFiltersByUsageAndDirection() {
        // JHB uses BOTH for usage and direction, so it appears in every flight and train list
        // until changed.
        FsDestinationCode jhb = save("JHB", "Johor Bahru", FsDestinationUsageType.BOTH, FsDestinationType.BOTH);
        save("KUL", "Kuala Lumpur", FsDestinationUsageType.FLIGHT, FsDestinationType.FROM);
        save("KTM", "Kuantan", FsDestinationUsageType.TRAIN, FsDestinationType.DESTINATION);
        flush();

        assertEquals("Kuala Lumpur", dao.findByCode("KUL").getName());
        assertNull(dao.findByCode("XXX"));
        assertEquals("KTM", dao.findByDescription("Kuantan").getCode());
        assertEquals(3, dao.count().intValue());
        // Neither JHB nor Johor Bahru has a "K" in either case, which leaves KUL and KTM.
        assertEquals(2, dao.count("K").intValue());
        assertEquals(3, dao.findAll().size());
        assertEquals(2, dao.find(1, 5).size());
        // Flight departures are JHB and KUL; flight destinations are JHB alone, since KUL is FROM
        // only.
        assertEquals(2, dao.findFlightFrom().size());
        assertEquals(1, dao.findFlightDestination().size());
        // Train destinations are JHB and KTM, with KTM second; train departures are only JHB,
        // since KTM is DESTINATION only.
        assertEquals("KTM", dao.findTrainDestination().get(1).getCode());
        assertEquals(1, dao.findTrainFrom().size());

        FsDestinationCodeImpl loaded = (FsDestinationCodeImpl) dao.findById(jhb.getId());
        // Restricting JHB to flights empties the train departure list.
        loaded.setUsageType(FsDestinationUsageType.FLIGHT);
        dao.update(loaded, actor());
        flush();
        assertEquals(0, dao.findTrainFrom().size());

        dao.deactivate(dao.findById(jhb.getId()), actor());
        flush();
        assertFalse(dao.findById(jhb.getId()).getMetadata().isActive());
        // After deactivation only KUL remains a flight departure and the count drops to two,
        // although findById still returns the inactive JHB.
        assertEquals(1, dao.findFlightFrom().size());
        assertEquals(2, dao.count().intValue());
    }
}
