/*
 * Maps a row of FS_STORE to a JPA entity describing a store by code and description, with a
 * central flag, a location, a custodian staff member and embedded metadata. The location and
 * custodian links are owned here through LOCATION_ID and CUSTODIAN_ID and load eagerly by default.
 * Stock instructions and selections point at a store through their own STORE_ID columns, and this
 * class keeps no list of them.
 */
package my.utm.fs.core.pst.model.impl;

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

import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsLocationImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.pst.model.FsStore;

/**
 * A store at one location, kept by a custodian; central or not.
 */
@Entity(name = "FsStore")
@Table(name = "FS_STORE")
public class FsStoreImpl implements FsStore, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until persist assigns the next SEQ_FS_STORE value, one sequence call per row because
     * allocationSize is 1.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_STORE")
    @SequenceGenerator(name = "SEQ_FS_STORE", sequenceName = "SEQ_FS_STORE", allocationSize = 1)
    private Long id;

    @Column(name = "CODE")
    private String code;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * A primitive boolean, so a new store starts as not central and the field never holds null.
     */
    @Column(name = "CENTRAL")
    private boolean central;

    @ManyToOne(targetEntity = FsLocationImpl.class)
    @JoinColumn(name = "LOCATION_ID")
    private FsLocation location;

    @ManyToOne(targetEntity = FsStaffImpl.class)
    @JoinColumn(name = "CUSTODIAN_ID")
    private FsStaff custodian;

    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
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
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public boolean isCentral() {
        return central;
    }

    @Override
    public void setCentral(boolean central) {
        this.central = central;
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
    public FsStaff getCustodian() {
        return custodian;
    }

    @Override
    public void setCustodian(FsStaff custodian) {
        this.custodian = custodian;
    }

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * Built from code and description on each call: code "A1" with description "Main" gives "A1 -
     * Main". A null part shows as the text null.
     */
    @Override
    @Transient
    public String getSummary() {
        return getCode() + " - " + getDescription();
    }
}
