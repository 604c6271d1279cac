/*
 * Maps one cost center application to FS_COST_CENTER_APPL as a JPA entity. It holds a reference
 * number, a description, a shared flag and an application type, plus many-to-one links to a fund,
 * responsibility center, project and sub project, and embedded metadata and flow data. Each link
 * field is typed by a model interface, and targetEntity resolves it to the matching Impl class.
 * The row stores only the target's foreign key id. getSummary is derived from two columns and has
 * no column of its own.
 */
package my.utm.fs.core.thc.model.impl;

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

import my.utm.fs.core.das.model.FsFund;
import my.utm.fs.core.das.model.FsProject;
import my.utm.fs.core.das.model.FsResponsibilityCenter;
import my.utm.fs.core.das.model.FsSubProject;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsFundImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsProjectImpl;
import my.utm.fs.core.das.model.impl.FsResponsibilityCenterImpl;
import my.utm.fs.core.das.model.impl.FsSubProjectImpl;
import my.utm.fs.core.thc.model.FsCostCenterApplication;
import my.utm.fs.core.thc.model.FsCostCenterApplicationType;

/**
 * An application to add or remove a cost center, given by its fund, responsibility center,
 * project and sub project. The application type is stored by ordinal.
 */
@Entity(name = "FsCostCenterApplication")
@Table(name = "FS_COST_CENTER_APPL")
public class FsCostCenterApplicationImpl implements FsCostCenterApplication, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each new row takes the next value straight from SEQ_FS_COST_CTR_APPL, with no block of ids
     * held in memory; the id stays null until the entity is persisted.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_COST_CTR_APPL")
    @SequenceGenerator(name = "SEQ_FS_COST_CTR_APPL", sequenceName = "SEQ_FS_COST_CTR_APPL", allocationSize = 1)
    private Long id;

    @Column(name = "REFERENCE_NO")
    private String referenceNo;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * A primitive, so a new instance starts as false rather than null.
     */
    @Column(name = "SHARED")
    private boolean shared;

    @Column(name = "APPLICATION_TYPE")
    private FsCostCenterApplicationType applicationType;

    /**
     * This side owns the relation through FUND_ID. No cascade is declared, so the fund must
     * already be saved before the application is.
     */
    @ManyToOne(targetEntity = FsFundImpl.class)
    @JoinColumn(name = "FUND_ID")
    private FsFund fund;

    @ManyToOne(targetEntity = FsResponsibilityCenterImpl.class)
    @JoinColumn(name = "RESPONSIBILITY_CENTER_ID")
    private FsResponsibilityCenter responsibilityCenter;

    /**
     * Same pattern as the fund: the row keeps only PROJECT_ID, and the project is resolved to
     * FsProjectImpl.
     */
    @ManyToOne(targetEntity = FsProjectImpl.class)
    @JoinColumn(name = "PROJECT_ID")
    private FsProject project;

    /**
     * Held independently of the project; nothing here checks that this sub project belongs to the
     * project set above.
     */
    @ManyToOne(targetEntity = FsSubProjectImpl.class)
    @JoinColumn(name = "SUB_PROJECT_ID")
    private FsSubProject subProject;

    /**
     * The metadata's columns sit in this table's own row. A null metadata leaves those columns
     * null.
     */
    @Embedded
    private FsMetadata metadata;

    /**
     * Embedded like the metadata, so the flow state is read and written as part of this row.
     */
    @Embedded
    private FsFlowdata flowdata;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    @Override
    public FsCostCenterApplicationType getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(FsCostCenterApplicationType applicationType) {
        this.applicationType = applicationType;
    }

    @Override
    public FsFund getFund() {
        return fund;
    }

    public void setFund(FsFund fund) {
        this.fund = fund;
    }

    @Override
    public FsResponsibilityCenter getResponsibilityCenter() {
        return responsibilityCenter;
    }

    public void setResponsibilityCenter(FsResponsibilityCenter responsibilityCenter) {
        this.responsibilityCenter = responsibilityCenter;
    }

    @Override
    public FsProject getProject() {
        return project;
    }

    public void setProject(FsProject project) {
        this.project = project;
    }

    @Override
    public FsSubProject getSubProject() {
        return subProject;
    }

    public void setSubProject(FsSubProject subProject) {
        this.subProject = subProject;
    }

    /**
     * Built from the getters at each call. For example, reference "CC-1" and description "New lab"
     * give "CC-1 - New lab". A null part prints as "null" through string concatenation.
     */
    @Transient
    @Override
    public String getSummary() {
        return getReferenceNo() + " - " + getDescription();
    }

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public FsFlowdata getFlowdata() {
        return flowdata;
    }

    @Override
    public void setFlowdata(FsFlowdata flowdata) {
        this.flowdata = flowdata;
    }
}
