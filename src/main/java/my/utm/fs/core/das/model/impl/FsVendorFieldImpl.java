/*
 * Persists the link between a vendor and a field code in FS_VENDOR_FIELD, with a
 * sequence-generated id and embedded metadata. The field code is owned by this row through
 * cascading, while the vendor is only referenced.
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
import javax.persistence.NamedQueries;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsFieldCode;
import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.das.model.FsVendorField;

@Entity(name = "FsVendorField")
@Table(name = "FS_VENDOR_FIELD")
@NamedQueries({

})
public class FsVendorFieldImpl implements FsVendorField {

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_VENDOR_FIELD")
    @SequenceGenerator(name = "SEQ_FS_VENDOR_FIELD", sequenceName = "SEQ_FS_VENDOR_FIELD", allocationSize = 1)
    private Long id;

    // Cascades all operations, so saving or removing this row saves or removes its field code as
    // well; lazily loaded and nullable, so a row may carry no field.
    @OneToOne(targetEntity = FsFieldCodeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "FIELD_ID", nullable = true)
    private FsFieldCode field;

    // Plain many-to-one reference with no cascade: the vendor must already be persisted and is
    // left untouched when this row is removed.
    @ManyToOne(targetEntity = FsVendorImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "VENDOR_ID")
    private FsVendor vendor;

    @Embedded
    private FsMetadata metadata;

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
    public FsVendor getVendor() {
        return vendor;
    }

    public void setVendor(FsVendor vendor) {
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

}
