/*
 * Project statement kind adding a leader name, start and end dates, and an FsProjectStatementType
 * sub-kind to the shared statement fields.
 */
package my.utm.fs.core.btt.model;

import java.util.Date;

public interface FsProjectStatement extends FsConsumerStatement {

    public String getLeaderName();

    public void setLeaderName(String leaderName);

    public Date getStartDate();

    public void setStartDate(Date startDate);

    public Date getEndDate();

    public void setEndDate(Date endDate);

    public FsProjectStatementType getProjectType();

    public void setProjectType(FsProjectStatementType projectType);

}
