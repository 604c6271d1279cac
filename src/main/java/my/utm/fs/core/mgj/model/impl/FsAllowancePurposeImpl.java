/*
 * JPA entity for one purpose text attached to an allowance item, stored in FS_ALLOWANCE_PURPOSE
 * with ALLOWANCE_ITEM_ID pointing to its item.
 */
package my.utm.fs.core.mgj.model.impl;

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

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.mgj.model.FsAllowanceItem;
import my.utm.fs.core.mgj.model.FsAllowancePurpose;

/**
 * FsAllowancePurposeImpl entity class.
 *
 */
@Entity(name = "FsAllowancePurpose")
@Table(name = "FS_ALLOWANCE_PURPOSE")
public class FsAllowancePurposeImpl implements FsAllowancePurpose {

    /**
     * IDs come from SEQ_FS_ALLOWANCE_PURPOSE, one sequence value per insert.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_ALLOWANCE_PURPOSE")
    @SequenceGenerator(name = "SEQ_FS_ALLOWANCE_PURPOSE", 
                       sequenceName = "SEQ_FS_ALLOWANCE_PURPOSE",
                       allocationSize = 1)
    private Long id;

    /**
     * Owning side of FsAllowanceItemImpl.purposes, so setAllowanceItem is what links a purpose to
     * its item. The item is fetched eagerly, and with cascade ALL, persisting or removing a
     * purpose reaches the item and, through the item's own cascade, its allowance.
     */
    @ManyToOne(targetEntity = FsAllowanceItemImpl.class,
               cascade = CascadeType.ALL, fetch = FetchType.EAGER)    
    @JoinColumn(name = "ALLOWANCE_ITEM_ID")
    private FsAllowanceItem allowanceItem;

    @Column(name = "PURPOSE")
    private String purpose;      

    /**
     * Package-private, unlike the other fields; its columns sit in FS_ALLOWANCE_PURPOSE.
     */
    @Embedded
    FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public FsAllowanceItem getAllowanceItem() {
        return allowanceItem;
    }

    public void setAllowanceItem(FsAllowanceItem allowanceItem) {
        this.allowanceItem = allowanceItem;
    }

    @Override
    public String getPurpose() {
        return purpose;
    }

    @Override
    public void setPurpose(String purpose) {
        this.purpose = purpose;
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
