/*
 * Maps one dated entry in FS_BUSINESS_CALENDAR as a JPA entity: a business date, its calendar type
 * and a required description, optionally tied to a campus. The provider reads and writes the
 * fields directly. The accessors only pass values through, and the metadata travels as an embedded
 * value in the same row.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsBusinessCalendar;
import my.utm.fs.core.das.model.FsCalendarType;
import my.utm.fs.core.das.model.FsCampus;

@Entity(name = "FsBusinessCalendar")
@Table(name = "FS_BUSINESS_CALENDAR")
public class FsBusinessCalendarImpl implements FsBusinessCalendar, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Ids come from SEQ_FS_BUSINESS_CALENDAR, one value fetched per insert because allocationSize
     * is 1.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_BUSINESS_CALENDAR")
    @SequenceGenerator(name = "SEQ_FS_BUSINESS_CALENDAR", sequenceName = "SEQ_FS_BUSINESS_CALENDAR", allocationSize = 1)
    private Long id;
    /**
     * TemporalType.DATE stores only the calendar day, so the time-of-day part of the Date is not
     * kept in the column.
     */
    @NotNull
    @Column(name = "BUSINESS_DATE")
    @Temporal(TemporalType.DATE)
    private Date businessDate;
    /**
     * ORDINAL stores the enum constant's position, not its name. Reordering or inserting constants
     * in FsCalendarType therefore changes the meaning of rows already stored.
     */
    @NotNull
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "CALENDAR_TYPE")
    private FsCalendarType calendarType;
    @NotNull
    @Column(name = "DESCRIPTION")
    private String description;
    /**
     * Several calendar entries can point at one campus through CAMPUS_ID. LAZY defers loading the
     * campus until first access, and a null CAMPUS_ID leaves this field null.
     */
    @ManyToOne(targetEntity = FsCampusImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "CAMPUS_ID")
    private FsCampus campus;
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
    public Date getBusinessDate() {
        return businessDate;
    }

    public void setBusinessDate(Date businessDate) {
        this.businessDate = businessDate;
    }

    @Override
    public FsCalendarType getCalendarType() {
        return calendarType;
    }

    public void setCalendarType(FsCalendarType calendarType) {
        this.calendarType = calendarType;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public FsCampus getCampus() {
        return campus;
    }

    public void setCampus(FsCampus campus) {
        this.campus = campus;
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
