/*
 * Checks the mileage-rate finders against two rates stored straight through the session: the list
 * order, lookup by grade, including an unknown grade, and lookup by id.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsMileageRate;
import my.utm.fs.core.das.model.impl.FsMileageRateImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsMileageRateDaoTest extends DasTestSupport {

    @Autowired
    private FsMileageRateDao dao;

    /**
     * Stores the rate through the session rather than the DAO, with a fixed capacity of "1400", so
     * the finders are tested without any save logic in between.
     */
    private FsMileageRate rate(String grade, String from, String to) {
        FsMileageRateImpl rate = new FsMileageRateImpl();
        rate.setGrade(grade);
        rate.setFromSalary(new BigDecimal(from));
        rate.setToSalary(new BigDecimal(to));
        rate.setVehicleCubicCapacity("1400");
        return persist(rate);
    }

    @Test
    public void findsRatesInIdOrderAndByGrade() {
        FsMileageRate a = rate("A", "3000", "99999");
        rate("B", "1500", "2999");
        // Flushing writes both rows before the finders run their queries.
        flush();

        // B is persisted second, so the test expects it at index 1 when the list is in id order.
        assertEquals("B", dao.find().get(1).getGrade());
        assertEquals(3000, dao.findByGrade("A").getFromSalary().intValue());
        // An unknown grade yields null rather than an exception.
        assertNull(dao.findByGrade("Z"));
        assertEquals("A", dao.findById(a.getId()).getGrade());
    }
}
