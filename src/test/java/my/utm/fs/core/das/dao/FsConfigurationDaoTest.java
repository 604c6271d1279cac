/*
 * Exercises FsConfigurationDao in one test. Three entries are saved and read back by key through
 * typed value accessors. They are then counted and paged with and without a filter. Finally the
 * environment entry is changed and deactivated. isLocal is checked at each stage, since its answer
 * follows the stored environment value.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsConfiguration;
import my.utm.fs.core.das.model.FsConfigurationConstants;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsConfigurationDaoTest extends DasTestSupport {

    @Autowired
    private FsConfigurationDao dao;

    /**
     * Builds the entity through dao.newInstance instead of a model class, and returns whatever
     * save returns.
     */
    private FsConfiguration save(String key, String value, String description) {
        FsConfiguration configuration = dao.newInstance();
        configuration.setKey(key);
        configuration.setValue(value);
        configuration.setDescription(description);
        return dao.save(configuration, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsConfiguration environment = save(FsConfigurationConstants.CONFIGURATION_ENVIRONMENT, "local", "Environment");
        save(FsConfigurationConstants.LOAN_GUARANTOR_MAX_COUNT, "2", "Guarantors per loan");
        save(FsConfigurationConstants.LOAN_RATE, "4.5", "Loan rate");
        flush();

        // With the environment entry holding "local", isLocal reports true.
        assertTrue(dao.isLocal());
        FsConfiguration rate = dao.findByKey(FsConfigurationConstants.LOAN_RATE);
        assertEquals(new BigDecimal("4.5"), rate.getValueAsBigDecimal());
        assertEquals(2, dao.findByKey(FsConfigurationConstants.LOAN_GUARANTOR_MAX_COUNT).getValueAsInteger().intValue());
        // An unknown key yields null rather than an exception.
        assertNull(dao.findByKey("FsLoan.unknown"));
        assertEquals(3, dao.count().intValue());
        assertEquals(FsConfigurationConstants.LOAN_GUARANTOR_MAX_COUNT, dao.find(1, 1).get(0).getKey());
        assertEquals(2, dao.count("loan").intValue());
        // Two entries match "loan"; offset 1 skips the first match, leaving LOAN_RATE at the head
        // of the page.
        assertEquals(FsConfigurationConstants.LOAN_RATE, dao.find("loan", 1, 5).get(0).getKey());

        FsConfiguration loaded = dao.findById(environment.getId());
        // Switching the value to the production constant makes isLocal false once the update is
        // flushed.
        loaded.setValue(FsConfigurationConstants.CONFIGURATION_PRODUCTION);
        dao.update(loaded, actor());
        flush();
        assertFalse(dao.isLocal());

        dao.deactivate(dao.findById(environment.getId()), actor());
        flush();
        // Once deactivated, the entry is hidden from findById and count. isLocal stays false with
        // no active environment entry.
        assertNull(dao.findById(environment.getId()));
        assertFalse(dao.isLocal());
        assertEquals(2, dao.count().intValue());
    }
}
