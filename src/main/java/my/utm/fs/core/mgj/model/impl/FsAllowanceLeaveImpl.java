/*
 * Ties a monthly leave-hours record to its allowance through ALLOWANCE_ID and embeds the shared
 * metadata. There is no ID setter, so the key comes only from SEQ_FS_ALLOWANCE_LEAVE at persist.
 */
package my.utm.fs.core.mgj.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.mgj.model.FsAllowance;
import my.utm.fs.core.mgj.model.FsAllowanceLeave;

/**
 * FsAllowanceLeaveImpl entity class: the leave hours of a staff member in one month of a year.
 */
@Entity(name = "FsAllowanceLeave")
@Table(name = "FS_ALLOWANCE_LEAVE")
public class FsAllowanceLeaveImpl implements FsAllowanceLeave, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * allocationSize = 1 means one sequence call for each inserted row.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_ALLOWANCE_LEAVE")
    @SequenceGenerator(name = "SEQ_FS_ALLOWANCE_LEAVE", sequenceName = "SEQ_FS_ALLOWANCE_LEAVE", allocationSize = 1)
    private Long id;

    /**
     * Kept as a String, so the value is stored exactly as given, leading zeros included.
     */
    @Column(name = "STAFF_NO")
    private String staffno;

    /**
     * BigDecimal lets hours be fractional, for example 7.5, without binary rounding.
     */
    @Column(name = "TOTAL_HOURS")
    private BigDecimal totalHours;

    /**
     * No range check is made here, so month and year are stored exactly as given.
     */
    @Column(name = "MONTH")
    private Integer month;

    @Column(name = "YEAR")
    private Integer year;

    /**
     * The owning side of FsAllowanceImpl.leaves, through ALLOWANCE_ID.
     */
    @ManyToOne(targetEntity = FsAllowanceImpl.class)
    @JoinColumn(name = "ALLOWANCE_ID")
    private FsAllowance allowance;

    /**
     * The metadata columns sit in FS_ALLOWANCE_LEAVE itself.
     */
    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getStaffno() {
        return staffno;
    }

    @Override
    public void setStaffno(String staffno) {
        this.staffno = staffno;
    }

    @Override
    public BigDecimal getTotalHours() {
        return totalHours;
    }

    /**
     * Stores the argument as totalHours and accepts null.
     */
    @Override
    public void setTotalHours(BigDecimal hours) {
        this.totalHours = hours;
    }

    @Override
    public Integer getMonth() {
        return month;
    }

    @Override
    public void setMonth(Integer month) {
        this.month = month;
    }

    @Override
    public Integer getYear() {
        return year;
    }

    @Override
    public void setYear(Integer year) {
        this.year = year;
    }

    @Override
    public FsAllowance getAllowance() {
        return allowance;
    }

    /**
     * Sets the owning side. For the allowance's leaves list to show this row in the same session,
     * the row must also be added there.
     */
    @Override
    public void setAllowance(FsAllowance allowance) {
        this.allowance = allowance;
    }

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }
}
