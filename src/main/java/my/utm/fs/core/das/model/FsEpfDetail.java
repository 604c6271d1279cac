/*
 * One salary band from min to max salary, with employer and employee contribution amounts,
 * belonging to an FsEpfMaster.
 */
package my.utm.fs.core.das.model;

import java.math.BigDecimal;

public interface FsEpfDetail extends FsObject{
    BigDecimal getEmployerContribution();
    BigDecimal getEmployeeContribution();

    BigDecimal getMaxSalary();
    BigDecimal getMinSalary();

    FsEpfMaster getMaster();
}
