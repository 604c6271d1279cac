/*
 * Maps one row of FS_VENDOR_APPL_MEMBER to a JPA entity holding a person's name, address, identity
 * number and contact-person flag under one vendor application, plus embedded metadata. The vendor
 * reference owns the link, so the VENDOR_APPL_ID column changes only through setVendor followed by
 * a flush.
 */
package my.utm.fs.core.poh.model.impl;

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

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.poh.model.FsVendorApplication;
import my.utm.fs.core.poh.model.FsVendorApplicationMember;

/**
 * One member of a vendor application. JPQL uses the entity name FsVendorAppMember.
 */
@Entity(name = "FsVendorAppMember")
@Table(name = "FS_VENDOR_APPL_MEMBER")
public class FsVendorApplicationMemberImpl implements FsVendorApplicationMember, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * IDs come one at a time from SEQ_FS_VENDOR_APPL_MEMBER and stay null until the member is
     * persisted.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_VENDOR_APPL_MEMBER")
    @SequenceGenerator(name = "SEQ_FS_VENDOR_APPL_MEMBER", sequenceName = "SEQ_FS_VENDOR_APPL_MEMBER", allocationSize = 1)
    private Long id;

    /** Owning side of FsVendorApplicationImpl.members: setting it writes VENDOR_APPL_ID. */
    @ManyToOne(targetEntity = FsVendorApplicationImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "VENDOR_APPL_ID")
    private FsVendorApplication vendor;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ADDRESS")
    private String address;

    @Column(name = "NRIC")
    private String nric;

    /**
     * Because this is a primitive boolean, a new member starts as false, and a NULL in
     * IS_CONTACT_PERSON can't be held by this field.
     */
    @Column(name = "IS_CONTACT_PERSON")
    private boolean contactPerson;

    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    /**
     * Because the fetch is lazy, this may return an uninitialised proxy whose fields load on first
     * use inside a persistence context.
     */
    @Override
    public FsVendorApplication getVendor() {
        return vendor;
    }

    /**
     * This sets only this side; the application's members list isn't updated in memory until it is
     * reloaded.
     */
    public void setVendor(FsVendorApplication vendor) {
        this.vendor = vendor;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The address is read-only through this class, and JPA fills it from the ADDRESS column.
     */
    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getNric() {
        return nric;
    }

    public void setNric(String nric) {
        this.nric = nric;
    }

    @Override
    public boolean isContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(boolean contactPerson) {
        this.contactPerson = contactPerson;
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
