/*
 * Maps one row of FS_VENDOR_APPL_FIELD, linking a vendor application to an optional field code.
 * Both references are lazy and cascade only merge. The vendor field owns VENDOR_APPL_ID, and
 * FsVendorApplicationImpl.fields is the inverse list built from it. Identity and hashing follow
 * the id, which is drawn one value at a time from SEQ_FS_VENDOR_APPL_FIELD.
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
import javax.persistence.NamedQueries;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsFieldCode;
import my.utm.fs.core.das.model.impl.FsFieldCodeImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.poh.model.FsVendorApplication;
import my.utm.fs.core.poh.model.FsVendorApplicationField;

@Entity(name = "FsVendorAppField")
@Table(name = "FS_VENDOR_APPL_FIELD")
@NamedQueries({
})
public class FsVendorApplicationFieldImpl implements FsVendorApplicationField, Serializable {

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_VENDOR_APPL_FIELD")
    @SequenceGenerator(name = "SEQ_FS_VENDOR_APPL_FIELD", sequenceName = "SEQ_FS_VENDOR_APPL_FIELD", allocationSize = 1)
    private Long id;

    // FIELD_ID is declared nullable, so a row can be saved with no field code, and getField then
    // returns null.
    @OneToOne(targetEntity = FsFieldCodeImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
    @JoinColumn(name = "FIELD_ID", nullable = true)
    private FsFieldCode field;

    @ManyToOne(targetEntity = FsVendorApplicationImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
    @JoinColumn(name = "VENDOR_APPL_ID")
    private FsVendorApplication vendor;

    @Embedded
    private FsMetadata metadata;

//// constructor

    public FsVendorApplicationFieldImpl() {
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
    public FsFieldCode getField() {
        return field;
    }

    public void setField(FsFieldCode field) {
        this.field = field;
    }

    @Override
    public FsVendorApplication getVendor() {
        return vendor;
    }

    // Setting the vendor here is what writes VENDOR_APPL_ID. The application's fields list is not
    // touched in memory.
    public void setVendor(FsVendorApplication vendor) {
        this.vendor = vendor;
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
        // The identity check comes first, so an unsaved row still equals itself even though its
        // null id fails the id test below.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FsVendorApplicationFieldImpl that = (FsVendorApplicationFieldImpl) o;

        // Equal non-null ids mean equal; unsaved links are equal only to themselves.
        if (id != null && id.equals(that.id)) {
            return true;
        }

        return false;
    }

    // Matches equals: saved rows hash by id and unsaved ones hash to 0, so the hash changes when
    // persisting assigns an id.
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
