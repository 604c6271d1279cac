/*
 * Maps a budget to table FS_BUDGET. It links one cost center to a description, a start and end
 * date and a current flag, with embedded FsMetadata. Three transient summary getters combine the
 * cost center's code or summary with the description. All three read through getCostCenter, so
 * they need the cost center set.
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
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;

/**
 * A budget of one cost center over a start and end date.
 */
@Entity(name = "FsBudget")
@Table(name = "FS_BUDGET")
public class FsBudgetImpl implements FsBudget, Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_BUDGET")
    @SequenceGenerator(name = "SEQ_FS_BUDGET", sequenceName = "SEQ_FS_BUDGET", allocationSize = 1)
    private Long id;

    @Column(name = "DESCRIPTION")
    private String description;

    @ManyToOne(targetEntity = FsCostCenterImpl.class)
    @JoinColumn(name = "COST_CENTER_ID")
    private FsCostCenter costCenter;

    @Column(name = "START_DATE")
    @Temporal(TemporalType.DATE)
    private Date startDate;

    @Column(name = "END_DATE")
    @Temporal(TemporalType.DATE)
    private Date endDate;

    @Column(name = "IS_CURRENT")
    private boolean current;

    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public FsCostCenter getCostCenter() {
        return costCenter;
    }

    public void setCostCenter(FsCostCenter costCenter) {
        this.costCenter = costCenter;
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

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    @Transient
    public String getShortSummary() {
        // Only the cost center's code. This throws NullPointerException when no cost center is
        // set.
        return getCostCenter().getCode();
    }

    @Transient
    public String getLongSummary() {
        // Uses the cost center's own summary, so the result grows with it. For example, a cost
        // center summary "C01 - Finance" with description "2nd half" gives "C01 - Finance - 2nd
        // half".
        return getCostCenter().getSummary() + " - " + getDescription();
    }

    @Transient
    public String getSummary() {
        // The cost center code "C01" with description "2nd half" gives "C01 - 2nd half".
        return getCostCenter().getCode() + " - " + getDescription();
    }
}
