/*
 * Contribution scheme with a code, an amount limit and employee and employer percentages, tied to
 * an FsEpfVersion.
 */
package my.utm.fs.core.das.model;

import java.math.BigDecimal;

public interface FsEpfMaster extends FsObject{
    String getCode();
    BigDecimal getAmountLimit();
    BigDecimal getEmployeePercent();
    BigDecimal getEmployerPercent();
    FsEpfVersion getVersion();
}
