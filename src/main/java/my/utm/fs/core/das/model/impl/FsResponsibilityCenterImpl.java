/*
 * Maps FS_RESPONSIBILITY_CENTER rows as a code, a description, a parent center, a campus and
 * metadata behind FsResponsibilityCenter. The parent link points back into the same table, so
 * following getParent climbs the tree until it reaches a center whose PARENT_ID is null.
 * getSummary gives a display text and has no column.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.FsResponsibilityCenter;

/**
 * A responsibility center, the second part of a cost center. Centers form a tree through
 * PARENT_ID and sit on a campus.
 */
@Entity(name = "FsResponsibilityCenter")
@Table(name = "FS_RESPONSIBILITY_CENTER")
public class FsResponsibilityCenterImpl implements FsResponsibilityCenter, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * One sequence value per new center (allocationSize 1), so ids follow
     * SEQ_FS_RESPONSIBILITY_CENTER without preallocated blocks.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_RESPONSIBILITY_CENTER")
    @SequenceGenerator(name = "SEQ_FS_RESPONSIBILITY_CENTER", sequenceName = "SEQ_FS_RESPONSIBILITY_CENTER", allocationSize = 1)
    private Long id;

    @Column(name = "CODE")
    private String code;

    @Column(name = "DESCRIPTION")
    private String description;

    @ManyToOne(targetEntity = FsResponsibilityCenterImpl.class)
    @JoinColumn(name = "PARENT_ID")
    private FsResponsibilityCenter parent;

    /**
     * Also eager by default, so the campus arrives with every center; a null CAMPUS_ID leaves the
     * center without a campus.
     */
    @ManyToOne(targetEntity = FsCampusImpl.class)
    @JoinColumn(name = "CAMPUS_ID")
    private FsCampus campus;

    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public FsResponsibilityCenter getParent() {
        return parent;
    }

    public void setParent(FsResponsibilityCenter parent) {
        this.parent = parent;
    }

    public FsCampus getCampus() {
        return campus;
    }

    public void setCampus(FsCampus campus) {
        this.campus = campus;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    @Transient
    public String getSummary() {
        // Code and description joined by " - ", e.g. "R10" and "Finance Office" give "R10 -
        // Finance Office"; a null part shows as null.
        return getCode() + " - " + getDescription();
    }
}
