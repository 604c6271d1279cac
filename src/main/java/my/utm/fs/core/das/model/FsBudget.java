/*
 * Mutable budget period for an FsCostCenter, bounded by start and end dates and flagged current or
 * not.
 */
package my.utm.fs.core.das.model;

import java.util.Date;

import javax.persistence.Transient;

public interface FsBudget extends FsObject {
    String getDescription();

    void setDescription(String description);

    FsCostCenter getCostCenter();

    void setCostCenter(FsCostCenter costCenter);

    Date getStartDate();

    void setStartDate(Date startDate);

    Date getEndDate();

    void setEndDate(Date endDate);

    boolean isCurrent();

    void setCurrent(boolean current);

    @Transient
    String getSummary();

    @Transient
    public String getShortSummary();

    @Transient
    public String getLongSummary();
}
