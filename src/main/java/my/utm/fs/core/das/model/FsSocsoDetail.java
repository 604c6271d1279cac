/*
 * Read-only row giving employer and employee contributions for a min-to-max salary range,
 * belonging to an FsSocsoMaster.
 */
package my.utm.fs.core.das.model;

import java.math.BigDecimal;

public interface FsSocsoDetail extends FsObject {

    BigDecimal getMaxSalary();

    BigDecimal getMinSalary();

    BigDecimal getEmployerContribution();

    BigDecimal getEmployeeContribution();

    FsSocsoMaster getMaster();

}
