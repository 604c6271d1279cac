/*
 * Checks FsCurrencyDao. Three currencies with buy rates are saved, then read back by code and
 * description and counted and paged with a filter. The USD entry then gets a new description and a
 * sell rate through update, and is deactivated.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsCurrency;
import my.utm.fs.core.das.model.impl.FsCurrencyImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsCurrencyDaoTest extends DasTestSupport {

    @Autowired
    private FsCurrencyDao dao;

    private FsCurrency save(String code, String description, String buy) {
        FsCurrencyImpl currency = new FsCurrencyImpl();
        currency.setCode(code);
        currency.setDescription(description);
        // Rates come from strings so the scale is exact. The checks use BigDecimal.equals, which
        // needs matching scale, so 4.4035 must come back as 4.4035.
        currency.setBuy(new BigDecimal(buy));
        return dao.save(currency, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsCurrency usd = save("USD", "US Dollar", "4.4035");
        save("SGD", "Singapore Dollar", "3.30");
        save("JPY", "Japanese Yen", "0.03");
        flush();

        assertEquals(new BigDecimal("4.4035"), dao.findByCode("USD").getBuy());
        assertNull(dao.findByCode("XXX"));
        assertEquals("SGD", dao.findByDescription("Singapore Dollar").getCode());
        assertEquals(3, dao.count().intValue());
        // Offset 1 with size 1 yields SGD, second in the dao's order.
        assertEquals("SGD", dao.find(1, 1).get(0).getCode());
        assertEquals(2, dao.count("dollar").intValue());
        // US Dollar and Singapore Dollar match "dollar"; offset 1 leaves USD.
        assertEquals("USD", dao.find("dollar", 1, 5).get(0).getCode());

        FsCurrencyImpl loaded = (FsCurrencyImpl) dao.findById(usd.getId());
        loaded.setDescription("United States Dollar");
        // The sell rate is first set here on update, and its four decimal places must survive the
        // round trip.
        loaded.setSell(new BigDecimal("4.7350"));
        dao.update(loaded, actor());
        flush();
        assertEquals("United States Dollar", dao.findByCode("USD").getDescription());
        assertEquals(new BigDecimal("4.7350"), dao.findByCode("USD").getSell());

        dao.deactivate(dao.findById(usd.getId()), actor());
        flush();
        // findById still returns the inactive row, while findByCode and the filtered count skip
        // it.
        assertFalse(dao.findById(usd.getId()).getMetadata().isActive());
        assertNull(dao.findByCode("USD"));
        assertEquals(1, dao.count("dollar").intValue());
    }
}
