/*
 * Checks how the overtime allowance lookup maps a staff member's position code and status to an
 * emolument code and an item code. Before each test, every code the assertions expect is
 * persisted. Staff are built in memory with just a position code and a status, and are never
 * saved.
 */
package my.utm.fs.core.das.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.dao.DasTestSupport;
import my.utm.fs.core.das.model.impl.FsItemCodeImpl;
import my.utm.fs.core.das.model.impl.FsPositionCodeImpl;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.mgj.model.impl.FsEmolumentCodeImpl;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsOvertimeAllowanceLookupTest extends DasTestSupport {

    @Autowired
    private FsOvertimeAllowanceLookup lookup;

    private static FsStaff staff(String position, FsStaffStatus status) {
        FsPositionCodeImpl code = new FsPositionCodeImpl();
        code.setCode(position);
        FsStaffImpl staff = new FsStaffImpl();
        staff.setPositionCode(code);
        staff.setStatus(status);
        return staff;
    }

    /**
     * Persists the four emolument codes and three item codes that the assertions expect back, then
     * flushes so that queries can see them.
     */
    @Before
    public void codes() {
        for (String code : new String[] {"02501", "02401", "02301", "02302"}) {
            FsEmolumentCodeImpl emolument = new FsEmolumentCodeImpl();
            emolument.setCode(code);
            persist(emolument);
        }
        for (String code : new String[] {"009316", "009315", "009314"}) {
            FsItemCodeImpl item = new FsItemCodeImpl();
            item.setCode(code);
            persist(item);
        }
        flush();
    }

    @Test
    public void guardsDriversAndOthersGetTheirOwnCodes() {
        // The same position KP22A gives 02501 for TETAP but null for KONTRAK, so the status can
        // decide whether any emolument code applies.
        assertEquals("02501", lookup.lookupAllowanceEmoCode(staff("KP22A", FsStaffStatus.TETAP)).getCode());
        assertEquals("02401", lookup.lookupAllowanceEmoCode(staff("RA03A", FsStaffStatus.TETAP)).getCode());
        // N17 gives 02301 for TETAP and 02302 for KONTRAK: here the status picks between two
        // codes.
        assertEquals("02301", lookup.lookupAllowanceEmoCode(staff("N17", FsStaffStatus.TETAP)).getCode());
        assertEquals("02302", lookup.lookupAllowanceEmoCode(staff("N17", FsStaffStatus.KONTRAK)).getCode());
        assertNull(lookup.lookupAllowanceEmoCode(staff("KP22A", FsStaffStatus.KONTRAK)));
        // RA14H gives 009315 and RA14 gives 009314, so a suffix on an otherwise equal position
        // code changes the item code.
        assertEquals("009316", lookup.lookupAllowanceItemCode(staff("KP10A", FsStaffStatus.KONTRAK)).getCode());
        assertEquals("009315", lookup.lookupAllowanceItemCode(staff("RA14H", FsStaffStatus.TETAP)).getCode());
        assertEquals("009314", lookup.lookupAllowanceItemCode(staff("RA14", FsStaffStatus.TETAP)).getCode());
    }
}
