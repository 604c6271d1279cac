/*
 * Maps one row of FS_VENDOR_APPL_CIDB, tying a vendor application to a CIDB grade, category and
 * specialization code. All four references are lazy many-to-one joins that cascade only merge, so
 * merging this row also merges what they point to, while persist and remove are not passed on. The
 * vendor field owns the VENDOR_APPL_ID column, and FsVendorApplicationImpl.cidbs is the inverse
 * list built from it. Equality and hashing rest on the sequence-generated id.
 */
package my.utm.fs.core.poh.model.impl;

import java.io.Serializable;

import javax.persistence.CascadeType;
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

import my.utm.fs.core.das.model.FsCidbCategoryCode;
import my.utm.fs.core.das.model.FsCidbGradeCode;
import my.utm.fs.core.das.model.FsCidbSpecializationCode;
import my.utm.fs.core.das.model.impl.FsCidbCategoryCodeImpl;
import my.utm.fs.core.das.model.impl.FsCidbGradeCodeImpl;
import my.utm.fs.core.das.model.impl.FsCidbSpecializationCodeImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.poh.model.FsVendorApplication;
import my.utm.fs.core.poh.model.FsVendorApplicationCidb;

@Entity(name = "FsVendorAppCidb")
@Table(name = "FS_VENDOR_APPL_CIDB")
public class FsVendorApplicationCidbImpl implements FsVendorApplicationCidb, Serializable {

    /**
     * allocationSize = 1 makes the provider take one value from SEQ_FS_VENDOR_APPL_CIDB per new
     * row instead of reserving a block, so the database sequence has to step by 1 for the ids to
     * line up.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_VENDOR_APPL_CIDB")
    @SequenceGenerator(name = "SEQ_FS_VENDOR_APPL_CIDB", sequenceName = "SEQ_FS_VENDOR_APPL_CIDB", allocationSize = 1)
    private Long id;

    // constraints

    @ManyToOne(targetEntity = FsVendorApplicationImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
    @JoinColumn(name = "VENDOR_APPL_ID")
    private FsVendorApplication vendor;

    /**
     * GRADE_ID, CATEGORY_ID and SPECIALIZATION_ID keep the default nullable join column, so any of
     * the three codes may be absent and its getter then returns null.
     */
    @ManyToOne(targetEntity = FsCidbGradeCodeImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
    @JoinColumn(name = "GRADE_ID")
    private FsCidbGradeCode gradeCode;

    @ManyToOne(targetEntity = FsCidbCategoryCodeImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
    @JoinColumn(name = "CATEGORY_ID")
    private FsCidbCategoryCode categoryCode;

    @ManyToOne(targetEntity = FsCidbSpecializationCodeImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
    @JoinColumn(name = "SPECIALIZATION_ID")
    private FsCidbSpecializationCode specializationCode;

    // database

    @Embedded
    private FsMetadata metadata;

//// constructor

    public FsVendorApplicationCidbImpl() {
    }

//// operation

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public FsVendorApplication getVendor() {
        return vendor;
    }

    /**
     * Only this side writes VENDOR_APPL_ID. Setting it does not add the row to the application's
     * cidbs list in memory, so callers that read that list in the same session must update it
     * themselves.
     */
    public void setVendor(FsVendorApplication vendor) {
        this.vendor = vendor;
    }

    @Override
    public FsCidbGradeCode getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(FsCidbGradeCode gradeCode) {
        this.gradeCode = gradeCode;
    }

    @Override
    public FsCidbCategoryCode getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(FsCidbCategoryCode categoryCode) {
        this.categoryCode = categoryCode;
    }

    @Override
    public FsCidbSpecializationCode getSpecializationCode() {
        return specializationCode;
    }

    public void setSpecializationCode(FsCidbSpecializationCode specializationCode) {
        this.specializationCode = specializationCode;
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
    public boolean equals(Object o) {
        // getClass() requires the exact same runtime class, so an instance of a subclass never
        // equals one of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FsVendorApplicationCidbImpl that = (FsVendorApplicationCidbImpl) o;

        // Equal when it is the same object or both ids are assigned and equal, so two distinct
        // unsaved rows never count as equal to each other.
        if (this == o || (id != null && id.equals(that.id))) {
            return true;
        }

        return false;
    }

    /**
     * Unsaved rows all hash to 0, and the hash changes once the id is assigned. A new row put into
     * a hash-based set before persisting is then no longer found under its new hash.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

}
