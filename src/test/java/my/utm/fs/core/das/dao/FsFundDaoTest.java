/*
 * Saves three funds and checks lookup, keyword counts, paging, and the search that narrows by
 * keyword and a list of fund codes, then an update and a soft deactivation. The test expects funds
 * in code order and description matches that ignore case.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsFund;
import my.utm.fs.core.das.model.impl.FsFundImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsFundDaoTest extends DasTestSupport {

    @Autowired
    private FsFundDao dao;

    private FsFund save(String code, String description) {
        FsFundImpl fund = new FsFundImpl();
        fund.setCode(code);
        fund.setDescription(description);
        return dao.save(fund, actor());
    }

    @Test
    public void savesFindsPagesAndDeactivates() {
        FsFund u = save("U", "University fund");
        save("R", "Research fund");
        save("T", "Trust account");
        flush();

        assertEquals("U - University fund", dao.findByCode("U").getSummary());
        assertNull(dao.findByCode("X"));
        assertEquals(3, dao.count().intValue());
        // Code order is R, T, U, so offset 1 with one row gives T.
        assertEquals("T", dao.find(1, 1).get(0).getCode());
        assertEquals(2, dao.count("fund").intValue());
        // the keyword and the fund types both narrow the list
        assertEquals(2, dao.find("fund", new String[] {"R", "U", "T"}, 0, 10).size());
        // Dropping U from the codes leaves only Research fund, because Trust account fails the
        // keyword.
        assertEquals("R", dao.find("fund", new String[] {"R", "T"}, 0, 10).get(0).getCode());

        FsFundImpl changed = (FsFundImpl) dao.findById(u.getId());
        changed.setDescription("General");
        dao.update(changed, actor());
        flush();
        assertEquals(1, dao.count("fund").intValue());

        dao.deactivate(dao.findById(u.getId()), actor());
        flush();
        assertFalse(dao.findById(u.getId()).getMetadata().isActive());
        assertEquals(2, dao.count().intValue());
        // The deactivated fund stays out of the search even when its code is the only one
        // requested.
        assertEquals(0, dao.find("", new String[] {"U"}, 0, 10).size());
    }
}
