/*
 * Maps a row of FS_SHIFT_MASTER: a shift code with its start and end times and its day, linked to
 * a shift version and carrying embedded metadata. FsShiftDetailImpl rows point here through
 * MASTER_ID.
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

import my.utm.fs.core.das.model.FsShiftMaster;
import my.utm.fs.core.das.model.FsShiftVersion;

/**
 * Fs shift master model implementation.
 */
@Entity(name = "FsShiftMaster")
@Table(name = "FS_SHIFT_MASTER")
public class FsShiftMasterImpl implements FsShiftMaster, Serializable {
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_SHIFT_MASTER")
    @SequenceGenerator(name = "SEQ_FS_SHIFT_MASTER", sequenceName = "SEQ_FS_SHIFT_MASTER", allocationSize = 1)
    private Long id;

    @NotNull
    @Column(name = "CODE")
    private String code;

    /**
     * TIMESTAMP keeps both date and time, unlike the date-only columns in the detail, so the time
     * of day of a shift survives storage.
     */
    @NotNull
    @Column(name = "START_SHIFT")
    @Temporal(TemporalType.TIMESTAMP)
    private Date startShift;

    @NotNull
    @Column(name = "END_SHIFT")
    @Temporal(TemporalType.TIMESTAMP)
    private Date endShift;

    /**
     * DAY_SHIFT is free text, and nothing here restricts its values.
     */
    @NotNull
    @Column(name = "DAY_SHIFT")
    private String dayShift;

    /**
     * VERSION_ID links many masters to one shift version, which is loaded eagerly by default.
     */
    @ManyToOne(targetEntity = FsShiftVersionImpl.class)
    @JoinColumn(name = "VERSION_ID")
    private FsShiftVersion version;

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
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public Date getStartShift() {
        return startShift;
    }

    /**
     * The setter names setStart, setEnd and setDay differ from their getters and fields.
     * Persistence is unaffected because it works on the fields, but JavaBeans introspection looks
     * for setStartShift, which does not exist here.
     */
    public void setStart(Date start) {
        this.startShift = start;
    }

    @Override
    public Date getEndShift() {
        return endShift;
    }

    public void setEnd(Date end) {
        this.endShift = end;
    }

    @Override
    public String getDayShift() {
        return dayShift;
    }

    public void setDay(String day) {
        this.dayShift = day;
    }

    @Override
    public FsShiftVersion getVersion() {
        return version;
    }

    public void setVersion(FsShiftVersion version) {
        this.version = version;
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
