/*
 * JPA entity that ties one staff record to one procurement, stored in FS_SECRETARIAT. Its id comes
 * from sequence SEQ_FS_SECRETARIAT with an allocation size of 1, so each insert draws one fresh
 * value from the database. Both the staff and procurement links cascade every operation, so
 * persisting, merging or removing a secretariat carries through to the linked staff and
 * procurement. Metadata is embedded, so its fields are columns of this same table.
 */
package my.utm.fs.core.poh.model.impl;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.poh.model.FsProcurement;
import my.utm.fs.core.poh.model.FsSecretariat;

/**
 * The Class FsSecretariatImpl.
 */
@Entity(name = "FsSecretariat")
@Table(name = "FS_SECRETARIAT")
public class FsSecretariatImpl implements FsSecretariat, Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The id. */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_SECRETARIAT")
    @SequenceGenerator(name = "SEQ_FS_SECRETARIAT", sequenceName = "SEQ_FS_SECRETARIAT", allocationSize = 1)
    private Long id;

    /** The staff. */
    @ManyToOne(targetEntity = FsStaffImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "STAFF_ID")
    private FsStaff staff;

    /** The procurement */
    @ManyToOne(targetEntity = FsProcurementImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "PROCUREMENT_ID")
    private FsProcurement procurement;

    /** The metadata. */
    @Embedded
    private FsMetadata metadata;

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsSecretariat#getId()
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * Sets the id.
     * 
     * @param id
     *            the id to set
     */
    public void setId(Long id) {
        // The id is normally left null and filled from the sequence when the entity is persisted;
        // equality is not overridden here, so instances compare by identity.
        this.id = id;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsSecretariat#getStaff()
     */
    @Override
    public FsStaff getStaff() {
        return staff;
    }

    /**
     * Sets the staff.
     * 
     * @param staff
     *            the staff to set
     */
    public void setStaff(FsStaff staff) {
        // Because the link cascades ALL, a new staff object passed here is persisted with this
        // row. Removing the secretariat also removes the referenced staff row.
        this.staff = staff;
    }

    public FsProcurement getProcurement() {
        return procurement;
    }

    public void setProcurement(FsProcurement procurement) {
        // Written to PROCUREMENT_ID. The cascade means removing this secretariat also removes the
        // linked procurement.
        this.procurement = procurement;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsSecretariat#getMetadata()
     */
    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsSecretariat#setMetadata(my.utm.fs.core.das.model.impl.FsMetadata)
     */
    @Override
    public void setMetadata(FsMetadata metadata) {
        // A null metadata leaves every embedded metadata column null when the row is stored.
        this.metadata = metadata;
    }
}
