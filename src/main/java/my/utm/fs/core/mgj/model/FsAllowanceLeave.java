/*
 * Records leave hours for a staff number in a given month and year, tied to an allowance.
 */
package my.utm.fs.core.mgj.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsObject;

public interface FsAllowanceLeave extends FsObject {
    /**
     * A plain staff number string, not an FsStaff reference like the one on the allowance.
     */
    public String getStaffno();

    public void setStaffno(String staffno);

    public BigDecimal getTotalHours();

    public void setTotalHours(BigDecimal hours);

    public Integer getMonth();

    public void setMonth(Integer month);

    public Integer getYear();

    public void setYear(Integer year);

    public FsAllowance getAllowance();

    public void setAllowance(FsAllowance allowance);
}
