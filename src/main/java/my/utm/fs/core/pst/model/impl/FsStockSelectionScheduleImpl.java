/*
 * Maps a row of FS_STOCK_SELECTION_SCHEDULE to a JPA entity holding two start/end date pairs for
 * one location and one position code. A schedule belongs to a stock selection through
 * SELECTION_ID, which is what fills FsStockSelectionImpl.schedules, and it may also point at a
 * stock instruction through INSTRUCTION_ID. All four links are owned on this side and, as
 * @ManyToOne defaults, are fetched eagerly. Nothing here checks that a start date comes before its
 * end date or that the two windows do not overlap.
 */
package my.utm.fs.core.pst.model.impl;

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

import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsPositionCode;
import my.utm.fs.core.das.model.impl.FsLocationImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsPositionCodeImpl;
import my.utm.fs.core.pst.model.FsStockInstruction;
import my.utm.fs.core.pst.model.FsStockSelection;
import my.utm.fs.core.pst.model.FsStockSelectionSchedule;

/**
 * Two date windows at one location for one position code.
 */
@Entity(name = "FsStockSelectionSchedule")
@Table(name = "FS_STOCK_SELECTION_SCHEDULE")
public class FsStockSelectionScheduleImpl implements FsStockSelectionSchedule, Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_STOCK_SELECTION_SCHEDULE")
    @SequenceGenerator(name = "SEQ_FS_STOCK_SELECTION_SCHEDULE", sequenceName = "SEQ_FS_STOCK_SELECTION_SCHEDULE", allocationSize = 1)
    private Long id;

    /**
     * TemporalType.DATE keeps only the calendar day, so a Date set with a time of day reads back
     * at midnight after a reload. The same holds for all four date fields, so compare them by day
     * rather than by exact instant.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "FIRST_START_DATE")
    private Date firstStartDate;

    @Temporal(TemporalType.DATE)
    @Column(name = "FIRST_END_DATE")
    private Date firstEndDate;

    @Temporal(TemporalType.DATE)
    @Column(name = "SECOND_START_DATE")
    private Date secondStartDate;

    @Temporal(TemporalType.DATE)
    @Column(name = "SECOND_END_DATE")
    private Date secondEndDate;

    @ManyToOne(targetEntity = FsLocationImpl.class)
    @JoinColumn(name = "LOCATION_ID")
    private FsLocation location;

    @ManyToOne(targetEntity = FsPositionCodeImpl.class)
    @JoinColumn(name = "POSITION_ID")
    private FsPositionCode positionCode;

    /**
     * This field owns FsStockSelectionImpl.schedules, so setting it is what writes SELECTION_ID
     * and makes the schedule appear in that list on reload.
     */
    @ManyToOne(targetEntity = FsStockSelectionImpl.class)
    @JoinColumn(name = "SELECTION_ID")
    private FsStockSelection selection;

    /** FsStockInstructionDaoImpl.findSchedules looks schedules up by instruction. */
    @ManyToOne(targetEntity = FsStockInstructionImpl.class)
    @JoinColumn(name = "INSTRUCTION_ID")
    private FsStockInstruction instruction;

    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Date getFirstStartDate() {
        return firstStartDate;
    }

    @Override
    public void setFirstStartDate(Date firstStartDate) {
        this.firstStartDate = firstStartDate;
    }

    @Override
    public Date getFirstEndDate() {
        return firstEndDate;
    }

    @Override
    public void setFirstEndDate(Date firstEndDate) {
        this.firstEndDate = firstEndDate;
    }

    @Override
    public Date getSecondStartDate() {
        return secondStartDate;
    }

    @Override
    public void setSecondStartDate(Date secondStartDate) {
        this.secondStartDate = secondStartDate;
    }

    @Override
    public Date getSecondEndDate() {
        return secondEndDate;
    }

    @Override
    public void setSecondEndDate(Date secondEndDate) {
        this.secondEndDate = secondEndDate;
    }

    @Override
    public FsLocation getLocation() {
        return location;
    }

    @Override
    public void setLocation(FsLocation location) {
        this.location = location;
    }

    @Override
    public FsPositionCode getPositionCode() {
        return positionCode;
    }

    @Override
    public void setPositionCode(FsPositionCode positionCode) {
        this.positionCode = positionCode;
    }

    @Override
    public FsStockSelection getSelection() {
        return selection;
    }

    @Override
    public void setSelection(FsStockSelection selection) {
        this.selection = selection;
    }

    public void setInstruction(FsStockInstruction instruction) {
        this.instruction = instruction;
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
