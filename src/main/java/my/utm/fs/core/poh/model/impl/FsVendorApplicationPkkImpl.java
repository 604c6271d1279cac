/*
 * Maps one row of FS_VENDOR_APPL_PKK as a JPA entity that ties a vendor application to up to three
 * PKK code entries (kelas, kepala, sub kepala). The mapping annotations sit on fields, so JPA
 * reads and writes the fields directly. Identity for equals and hashCode rests solely on the
 * sequence-generated id.
 */
package my.utm.fs.core.poh.model.impl;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsPkkKelasCode;
import my.utm.fs.core.das.model.FsPkkKepalaCode;
import my.utm.fs.core.das.model.FsPkkSubKepalaCode;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsPkkKelasCodeImpl;
import my.utm.fs.core.das.model.impl.FsPkkKepalaCodeImpl;
import my.utm.fs.core.das.model.impl.FsPkkSubKepalaCodeImpl;
import my.utm.fs.core.poh.model.FsVendorApplication;
import my.utm.fs.core.poh.model.FsVendorApplicationPkk;

@Entity(name="FsVendorAppPkk")
@Table(name="FS_VENDOR_APPL_PKK")
public class FsVendorApplicationPkkImpl implements FsVendorApplicationPkk, Serializable {
    /**
     * allocationSize 1 means each insert draws a fresh value from SEQ_FS_VENDOR_APPL_PKK rather
     * than a cached block, so ids match the database sequence one for one.
     */
    @Id
    @Column(name="ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_VENDOR_APPL_PKK")
    @SequenceGenerator(name = "SEQ_FS_VENDOR_APPL_PKK", sequenceName = "SEQ_FS_VENDOR_APPL_PKK", allocationSize = 1)
    Long id;

    /**
     * Many rows may point to the same vendor application. Cascade is MERGE only, so merging this
     * row also merges the vendor, while persisting or removing it leaves the vendor untouched.
     */
    @ManyToOne(targetEntity=FsVendorApplicationImpl.class, cascade= CascadeType.MERGE, fetch= FetchType.LAZY)
    @JoinColumn(name="VENDOR_APPL_ID")
    FsVendorApplication vendor;

    /**
     * Each of the three code links is an optional (nullable join column), lazily fetched join with
     * MERGE cascade, so a row may hold any subset of kelas, kepala and sub kepala codes.
     */
    @OneToOne(targetEntity= FsPkkKelasCodeImpl.class, cascade= CascadeType.MERGE, fetch= FetchType.LAZY)
    @JoinColumn(name="KELAS_ID", nullable= true)
    FsPkkKelasCode kelasCode;

    @OneToOne(targetEntity= FsPkkKepalaCodeImpl.class, cascade= CascadeType.MERGE, fetch= FetchType.LAZY)
    @JoinColumn(name="KEPALA_ID", nullable= true)
    FsPkkKepalaCode kepalaCode;

    @OneToOne(targetEntity= FsPkkSubKepalaCodeImpl.class, cascade= CascadeType.MERGE, fetch= FetchType.LAZY)
    @JoinColumn(name="SUB_KEPALA_ID", nullable= true)
    FsPkkSubKepalaCode subKepalaCode;

    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public FsVendorApplication getVendor() {
        return vendor;
    }

    public void setVendor(FsVendorApplication vendor) {
        this.vendor = vendor;
    }

    public FsPkkKelasCode getKelasCode() {
        return kelasCode;
    }

    public void setKelasCode(FsPkkKelasCode kelasCode) {
        this.kelasCode = kelasCode;
    }

    public FsPkkKepalaCode getKepalaCode() {
        return kepalaCode;
    }

    public void setKepalaCode(FsPkkKepalaCode kepalaCode) {
        this.kepalaCode = kepalaCode;
    }

    public FsPkkSubKepalaCode getSubKepalaCode() {
        return subKepalaCode;
    }

    public void setSubKepalaCode(FsPkkSubKepalaCode subKepalaCode) {
        this.subKepalaCode = subKepalaCode;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * Two instances are equal only when both are exactly this class and both carry the same
     * non-null id. Before the sequence assigns an id, an instance equals nothing, itself included.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        FsVendorApplicationPkkImpl that = (FsVendorApplicationPkkImpl) o;
        if (null == that.id) return false;
        else if (null == this.id) return false;
        if (! this.id.equals(that.id)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Returns 0 until an id is set, then the Long hash, so id 42 gives 42. The hash therefore
        // changes once an id is assigned.
        return id == null ? 0 : id.hashCode();
    }
}
