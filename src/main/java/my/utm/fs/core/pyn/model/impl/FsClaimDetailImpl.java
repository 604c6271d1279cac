package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsClaimItemCode;
import my.utm.fs.core.das.model.impl.FsClaimItemCodeImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pyn.model.FsClaimDetail;
import my.utm.fs.core.pyn.model.FsClaimItem;

@Entity(name = "FsClaimDetail")
@Table(name = "FS_CLAIM_DETAIL")
@Inheritance(strategy = InheritanceType.JOINED)
public class FsClaimDetailImpl<I extends FsClaimItem> implements FsClaimDetail<I>, Serializable {

    /**
     * allocationSize 1 makes each new detail draw the next SEQ_FS_CLAIM_DETAIL value directly,
     * with no block of ids reserved in memory.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_CLAIM_DETAIL")
    @SequenceGenerator(name = "SEQ_FS_CLAIM_DETAIL", sequenceName = "SEQ_FS_CLAIM_DETAIL", allocationSize = 1)
    private Long id;

    /**
     * Optional link. CascadeType.ALL carries persist, merge, remove, refresh and detach from the
     * detail to this code.
     */
    @ManyToOne(targetEntity = FsClaimItemCodeImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "CLAIM_ITEM_CODE_ID", nullable = true)
    private FsClaimItemCode claimItemCode;

    @NotNull
    @Column(name = "ESTIMATED_AMOUNT")
    private BigDecimal estimatedAmount;

    @NotNull
    @Column(name = "ITEMIZED_DATE")
    private Date itemizedDate;

    @NotNull
    @Column(name = "TRANSACTION_COUNT")
    private Integer transactionCount;

    @Column(name = "DESCRIPTION")
    private String description;

    @ManyToOne(targetEntity = FsClaimItemImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "ITEM_ID", nullable = true)
    private I item;

    /**
     * Embedded, so FsMetadata's columns are stored in FS_CLAIM_DETAIL itself.
     */
    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public FsClaimItemCode getClaimItemCode() {
        return claimItemCode;
    }

    public void setClaimItemCode(FsClaimItemCode claimItemCode) {
        this.claimItemCode = claimItemCode;
    }

    @Override
    public BigDecimal getEstimatedAmount() {
        return estimatedAmount;
    }

    @Override
    public void setEstimatedAmount(BigDecimal estamt) {
        this.estimatedAmount = estamt;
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
    public I getItem() {
        return item;
    }

    public void setItem(I item) {
        this.item = item;
    }

    @Override
    public Date getItemizedDate() {
        return itemizedDate;
    }

    @Override
    public void setItemizedDate(Date itemizedDate) {
        this.itemizedDate = itemizedDate;
    }

    @Override
    public Integer getTransactionCount() {
        return transactionCount;
    }

    public void setTransactionCount(Integer transactionCount) {
        this.transactionCount = transactionCount;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Matches any FsClaimDetail by id, even one of another class: two details with id 7 are equal
     * whatever their other fields hold.
     */
    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof FsClaimDetail)) {
            return false;
        }

        FsClaimDetail that = (FsClaimDetail) obj;

        // Null-safe id comparison: one id null and the other set, or two different ids, means not
        // equal.
        if (this.id != null ? !this.id.equals(that.getId()) : that.getId() != null) {
            return false;
        }

        // unsaved details (no id yet) are only equal to themselves
        return this.id != null || this == obj;
    }

    @Override
    public int hashCode() {
        // Unsaved details all hash to 0, keeping equal objects' hashes equal. The hash changes
        // once an id is assigned, so a detail put in a HashSet before saving is not found under
        // its new hash afterwards.
        return (id != null) ? id.hashCode() : 0;
    }
}
