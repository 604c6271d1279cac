/*
 * A revision whose items are batch revision items, each with a staff member.
 */
package my.utm.fs.core.mgj.model;

import java.math.BigDecimal;

public interface FsBatchEmployeeRevision extends FsRevision<FsBatchRevisionItem> {

    /**
     * Built from a double, so the value is 20000 with scale 0. Use compareTo, since equals with
     * 20000.00 would return false.
     */
    final static BigDecimal LOWER_LEVEL_LIMIT = new BigDecimal(20000.00);

}
