/*
 * Maps FS_PROJECT_STATEMENT as a subclass of the consumer statement entity, adding a leader name,
 * start and end dates and a project type. Its constructor fixes the inherited statement type to
 * PROJECT, so callers need not set it.
 */
package my.utm.fs.core.btt.model.impl;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import my.utm.fs.core.btt.model.FsConsumerStatementType;
import my.utm.fs.core.btt.model.FsProjectStatement;
import my.utm.fs.core.btt.model.FsProjectStatementType;

@Entity(name="FsProjectStatement")
@Table(name="FS_PROJECT_STATEMENT")
public class FsProjectStatementImpl extends FsConsumerStatementImpl implements FsProjectStatement {
    private static final long serialVersionUID = 1L;

    @Column(name="LEADER_NAME")
    private String leaderName;
    @Column(name="START_DATE")
    private Date startDate;
    @Column(name="END_DATE")
    private Date endDate;
    /**
     * Stored as the enum's ordinal position, so reordering or inserting FsProjectStatementType
     * constants changes what existing rows mean.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name="PROJECT_TYPE")
    private FsProjectStatementType projectType;

    /**
     * Every instance, including ones the persistence provider builds through this no-argument
     * constructor, starts with statement type PROJECT.
     */
    public FsProjectStatementImpl() {
        super();

        setStatementType(FsConsumerStatementType.PROJECT);
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public FsProjectStatementType getProjectType() {
        return projectType;
    }

    public void setProjectType(FsProjectStatementType projectType) {
        this.projectType = projectType;
    }
}
