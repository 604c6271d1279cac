/*
 * Maps FS_PKK_SUB_KEPALA_CODE rows, each a code and description under one head code, joined by
 * KEPALA_ID. This side owns the link, so calling setKepalaCode and then saving is what places a
 * sub head under a head. The head's subKepala list shows the change once it is reloaded.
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
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsPkkKepalaCode;
import my.utm.fs.core.das.model.FsPkkSubKepalaCode;

/**
 * A PKK sub head (sub kepala) code under its head code.
 */
@Entity(name = "FsPkkSubKepalaCode")
@Table(name = "FS_PKK_SUB_KEPALA_CODE")
public class FsPkkSubKepalaCodeImpl implements FsPkkSubKepalaCode, Serializable {

    /**
     * No allocationSize is set, so the JPA default of 50 applies.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_PKK_SUB_KEPALA_CODE")
    @SequenceGenerator(name = "SEQ_FS_PKK_SUB_KEPALA_CODE", sequenceName = "SEQ_FS_PKK_SUB_KEPALA_CODE")
    private Long id;

    @Column(name = "CODE", nullable = false)
    private String code;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * The link is lazy, so getKepalaCode may return a proxy that needs an open persistence context
     * to read. No nullable attribute is given, so the column allows a sub head without a head.
     */
    @ManyToOne(targetEntity = FsPkkKepalaCodeImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "KEPALA_ID")
    private FsPkkKepalaCode kepala;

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
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The accessor names use kepalaCode while the field is kepala. Queries and mappedBy must use
     * the field name, kepala.
     */
    @Override
    public FsPkkKepalaCode getKepalaCode() {
        return kepala;
    }

    public void setKepalaCode(FsPkkKepalaCode kepala) {
        this.kepala = kepala;
    }

    /**
     * Code "S3" with description "Sub" gives "S3 - Sub".
     */
    @Transient
    @Override
    public String getSummary() {
        return code + " - " + description;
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
