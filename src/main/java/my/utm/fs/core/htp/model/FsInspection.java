/*
 * Contract for an inspection record that adds to FsProcessObject a reference number, description,
 * year, a start-to-end date window, a lock flag, an expiry check and a summary text.
 */
package my.utm.fs.core.htp.model;

import java.util.Date;

import my.utm.fs.core.das.model.FsProcessObject;

public interface FsInspection extends FsProcessObject {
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

    boolean isLocked();

    void setLocked(boolean locked);

    boolean hasExpired();

    String getSummary();
}
