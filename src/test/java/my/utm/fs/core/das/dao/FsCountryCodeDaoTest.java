/*
 * Tests FsCountryCodeDao in one pass. Three countries are stored, one linked to a persisted
 * currency and two given a category. They are then queried by code and name, paged, filtered, and
 * restricted to those with a category. Clearing a category and deactivating a country show up in
 * the later counts.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsCountryCode;
import my.utm.fs.core.das.model.FsCurrency;
import my.utm.fs.core.das.model.impl.FsCountryCodeImpl;
import my.utm.fs.core.das.model.impl.FsCurrencyImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsCountryCodeDaoTest extends DasTestSupport {

    @Autowired
    private FsCountryCodeDao dao;

    private FsCountryCode save(String code, String name, Integer category, FsCurrency currency) {
        FsCountryCodeImpl country = new FsCountryCodeImpl();
        country.setCode(code);
        country.setName(name);
        country.setCategory(category);
        country.setCurrency(currency);
        return dao.save(country, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsCurrencyImpl sgd = new FsCurrencyImpl();
        sgd.setCode("SGD");
        // Persisted first so the SG country can refer to it.
        persist(sgd);
        FsCountryCode sg = save("SG", "Singapore", 1, sgd);
        save("ID", "Indonesia", 2, null);
        // India has no category, so findWithCategory leaves it out.
        save("IN", "India", null, null);
        flush();

        assertEquals("SGD", dao.findByCode("SG").getCurrency().getCode());
        assertNull(dao.findByCode("XX"));
        assertEquals("IN", dao.findByName("India").getCode());
        assertEquals(3, dao.count().intValue());
        assertEquals(2, dao.find(1, 5).size());
        // Indonesia and India both contain "ind" regardless of case.
        assertEquals(2, dao.count("ind").intValue());
        assertEquals(1, dao.find("ind", 1, 5).size());
        assertEquals(2, dao.findWithCategory().size());
        assertEquals(1, dao.findWithCategory(1, 5).size());
        // Having a category and matching "ind" leaves only ID.
        assertEquals("ID", dao.findWithCategory("ind", 0, 5).get(0).getCode());

        FsCountryCodeImpl loaded = (FsCountryCodeImpl) dao.findById(sg.getId());
        // Clearing SG's category drops findWithCategory from two to one.
        loaded.setCategory(null);
        dao.update(loaded, actor());
        flush();
        assertEquals(1, dao.findWithCategory().size());

        dao.deactivate(dao.findById(sg.getId()), actor());
        flush();
        // A deactivated country is no longer returned by findById.
        assertNull(dao.findById(sg.getId()));
        assertEquals(2, dao.count().intValue());
    }
}
