/*
 * Course statement kind adding a secretariat name, start and end dates, and an
 * FsCourseStatementType sub-kind to the shared statement fields.
 */
package my.utm.fs.core.btt.model;

import java.util.Date;

public interface FsCourseStatement extends FsConsumerStatement {

    public String getSecretariatName();

    public void setSecretariatName(String secretariatName);

    public Date getStartDate();

    public void setStartDate(Date startDate);

    public Date getEndDate();

    public void setEndDate(Date endDate);

    public FsCourseStatementType getCourseType();

    public void setCourseType(FsCourseStatementType courseType);

}
