/*
 * Contract for a valuation record built on FsProcessObject: reference number, description, year,
 * start and end dates, a BigDecimal total value, a process comment, a lock flag, an expiry check
 * and a summary. It has the same members as FsInspection, plus the total value and comment.
 */
package my.utm.fs.core.htp.model;

import java.math.BigDecimal;
import java.util.Date;

import my.utm.fs.core.das.model.FsProcessObject;

public interface FsValuation extends FsProcessObject {
    String getReferenceNo();

    void setReferenceNo(String referenceNo);

    String getDescription();

    void setDescription(String description);

    Integer getYear();

    void setYear(Integer year);

    Date getStartDate();

    void setStartDate(Date startDate);

    Date getEndDate();

    void setEndDate(Date endDate);

    BigDecimal getTotalValue();

    void setTotalValue(BigDecimal totalValue);

    String getProcessComment();

    void setProcessComment(String processComment);

    boolean isLocked();

    void setLocked(boolean locked);

    boolean hasExpired();

    String getSummary();
}
