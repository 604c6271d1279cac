/*
 * Keeps one counter row per code and campus in FS_REFERENCE_NO, with the shared metadata. The
 * entity only stores the value and has no logic to step it, so whatever advances the number does
 * so through setCurrentValue and a save.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.FsReferenceNo;

/**
 * The running number of one code (see FsReferenceNoConstants) at one campus.
 */
@Entity(name = "FsReferenceNo")
@Table(name = "FS_REFERENCE_NO")
public class FsReferenceNoImpl implements FsReferenceNo, Serializable {

    /**
     * allocationSize is left at the annotation default of 50, unlike most entities here that set
     * 1, so ids may be handed out from the sequence in blocks instead of one per call.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_REFERENCE_NO")
    @SequenceGenerator(name = "SEQ_FS_REFERENCE_NO", sequenceName = "SEQ_FS_REFERENCE_NO")
    private Long id;

    @Column(name = "CODE", nullable = false)
    private String code;

    /**
     * Lazy and nullable: the campus is loaded only when first touched, and a null CAMPUS_ID gives
     * a counter that belongs to no campus.
     */
    @ManyToOne(targetEntity = FsCampusImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "CAMPUS_ID", nullable = true)
    private FsCampus campus;

    /**
     * A wrapper Long, so it is null until set; neither the column nor the field gives a start
     * value.
     */
    @Column(name = "CURRENT_VALUE")
    private Long currentValue;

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

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public FsCampus getCampus() {
        return campus;
    }

    @Override
    public void setCampus(FsCampus campus) {
        this.campus = campus;
    }

    @Override
    public Long getCurrentValue() {
        return currentValue;
    }

    @Override
    public void setCurrentValue(Long currentValue) {
        this.currentValue = currentValue;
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
