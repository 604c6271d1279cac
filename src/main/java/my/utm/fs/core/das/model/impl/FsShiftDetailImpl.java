/*
 * Maps a row of FS_SHIFT_DETAIL that ties a staff number, with its campus, faculty and department,
 * to a shift master over a start and end date. Each detail points to one FsShiftMasterImpl through
 * MASTER_ID, and that master points to a shift version, so a detail reaches its shift times
 * through the master. The annotations sit on fields, so persistence uses field access.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsShiftDetail;
import my.utm.fs.core.das.model.FsShiftMaster;

/**
 * Fs shift detail Model implementation
 */
@Entity(name = "FsShiftDetail")
@Table(name = "FS_SHIFT_DETAIL")
public class FsShiftDetailImpl implements Serializable, FsShiftDetail {
    private static final long serialVersionUID = 1L;

    /**
     * allocationSize = 1 makes the provider read the sequence on every insert, so ids follow the
     * sequence one by one.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_SHIFT_DETAIL")
    @SequenceGenerator(name = "SEQ_FS_SHIFT_DETAIL", sequenceName = "SEQ_FS_SHIFT_DETAIL", allocationSize = 1)
    private Long id;

    @NotNull
    @Column(name = "STAFF_NO")
    private String staffNo;

    @NotNull
    @Column(name = "CAMPUS")
    private String campus;

    @NotNull
    @Column(name = "FACULTY")
    private String faculty;

    @NotNull
    @Column(name = "DEPARTMENT")
    private String department;

    /**
     * Stored as dates only, so time of day is dropped.
     */
    @NotNull
    @Column(name = "START_DATE")
    @Temporal(TemporalType.DATE)
    private Date startDate;

    @NotNull
    @Column(name = "END_DATE")
    @Temporal(TemporalType.DATE)
    private Date endDate;

    @ManyToOne(targetEntity = FsShiftMasterImpl.class)
    @JoinColumn(name = "MASTER_ID")
    private FsShiftMaster master;

    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getStaffNo() {
        return staffNo;
    }

    public void setStaffNo(String staffno) {
        this.staffNo = staffno;
    }

    @Override
    public String getCampus() {
        return campus;
    }

    public void setCampus(String campus) {
        this.campus = campus;
    }

    @Override
    public String getFaculty() {
        return faculty;
    }

    public void setFaculty(String faculty) {
        this.faculty = faculty;
    }

    @Override
    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    @Override
    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date start) {
        this.startDate = start;
    }

    @Override
    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date end) {
        this.endDate = end;
    }

    @Override
    public FsShiftMaster getMaster() {
        return master;
    }

    public void setMaster(FsShiftMaster master) {
        this.master = master;
    }

    @Override
    public FsMetadata getMetadata() {
        return this.metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

}
