/*
 * Persists a vendor's CIDB registration in FS_VENDOR_CIDB, linking one vendor to a grade, a
 * category and a specialization code, with embedded metadata. Each reference is lazy and cascades
 * only merge, so merging a registration also merges the vendor and codes it holds, while persist
 * and remove stay with the registration alone. Ids come from a dedicated sequence, one value per
 * insert.
 */
package my.utm.fs.core.das.model.impl;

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
import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.das.model.FsVendorCidb;

@Entity(name = "FsVendorCidb")
@Table(name = "FS_VENDOR_CIDB")
public class FsVendorCidbImpl implements FsVendorCidb {

    /**
     * allocationSize of 1 makes the provider fetch one sequence value per new row instead of
     * reserving a block, so ids follow the database sequence directly.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_VENDOR_CIDB")
    @SequenceGenerator(name = "SEQ_FS_VENDOR_CIDB", sequenceName = "SEQ_FS_VENDOR_CIDB", allocationSize = 1)
    private Long id;

    /**
     * Many registrations may share one vendor; merge cascades to it, so unsaved changes on an
     * attached vendor are merged along with the registration.
     */
    @ManyToOne(targetEntity = FsVendorImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
    @JoinColumn(name = "VENDOR_ID")
    private FsVendor vendor;

    /**
     * The grade, category and specialization code references below all cascade merge and load
     * lazily, so reading them needs an open persistence context.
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

    /**
     * Embedded, so the metadata columns are stored in FS_VENDOR_CIDB itself rather than in a
     * separate table.
     */
    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public FsVendor getVendor() {
        return vendor;
    }

    public void setVendor(FsVendor vendor) {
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

    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }
}
