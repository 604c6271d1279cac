/*
 * Adds a secretariat name, a start and end date and a course type to the inherited consumer
 * statement, storing them in FS_COURSE_STATEMENT. The constructor marks every new instance as a
 * COURSE statement through the inherited setter.
 */
package my.utm.fs.core.btt.model.impl;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import my.utm.fs.core.btt.model.FsConsumerStatementType;
import my.utm.fs.core.btt.model.FsCourseStatement;
import my.utm.fs.core.btt.model.FsCourseStatementType;

@Entity(name="FsCourseStatement")
@Table(name="FS_COURSE_STATEMENT")
public class FsCourseStatementImpl extends FsConsumerStatementImpl implements FsCourseStatement {
    private static final long serialVersionUID = 1L;

    @Column(name="SECRETARIAT_NAME")
    private String secretariatName;
    @Column(name="START_DATE")
    private Date startDate;
    @Column(name="END_DATE")
    private Date endDate;
    /**
     * Stored by ordinal, so reordering the FsCourseStatementType constants would remap existing
     * rows.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name="COURSE_TYPE")
    private FsCourseStatementType courseType;

    /**
     * super() runs first, so COURSE, set next, overrides any type that the parent constructor
     * might set.
     */
    public FsCourseStatementImpl() {
        super();

        setStatementType(FsConsumerStatementType.COURSE);
    }

    public String getSecretariatName() {
        return secretariatName;
    }

    public void setSecretariatName(String secretariatName) {
        this.secretariatName = secretariatName;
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

    public FsCourseStatementType getCourseType() {
        return courseType;
    }

    public void setCourseType(FsCourseStatementType courseType) {
        this.courseType = courseType;
    }
}
