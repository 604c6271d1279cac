/*
 * Stores one coded amount line of an emolument: a source number, a description, an amount with
 * principal and interest amounts beside it, the FsEmolumentCode that classifies it, and embedded
 * metadata. isActive reads the state from that metadata, so an item must have its metadata set
 * before the check. The ID is drawn from SEQ_FS_EMOLUMENT_ITEM at persist and has no setter.
 */
package my.utm.fs.core.mgj.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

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

import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.mgj.model.FsEmolument;
import my.utm.fs.core.mgj.model.FsEmolumentCode;
import my.utm.fs.core.mgj.model.FsEmolumentItem;

/**
 * One coded amount of an emolument, stored in FS_EMOLUMENT_ITEM. This side owns EMOLUMENT_ID.
 */
@Entity(name = "FsEmolumentItem")
@Table(name = "FS_EMOLUMENT_ITEM")
public class FsEmolumentItemImpl implements FsEmolumentItem, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * allocationSize = 1 means one sequence value for each inserted item.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_EMOLUMENT_ITEM")
    @SequenceGenerator(name = "SEQ_FS_EMOLUMENT_ITEM", sequenceName = "SEQ_FS_EMOLUMENT_ITEM", allocationSize = 1)
    private Long id;

    @Column(name = "SOURCE_NO")
    private String sourceNo;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * The three amounts start at zero, so a new item never adds null into a sum. Nothing here ties
     * AMOUNT to principal plus interest.
     */
    @Column(name = "AMOUNT")
    private BigDecimal amount = BigDecimal.ZERO;

    @Column(name = "PRINCIPAL_AMOUNT")
    private BigDecimal principalAmount = BigDecimal.ZERO;

    @Column(name = "INTEREST_AMOUNT")
    private BigDecimal interestAmount = BigDecimal.ZERO;

    /**
     * Setting this field, not adding the item to the emolument's list, decides the stored
     * EMOLUMENT_ID.
     */
    @ManyToOne(targetEntity = FsEmolumentImpl.class)
    @JoinColumn(name = "EMOLUMENT_ID")
    private FsEmolument emolument;

    /**
     * The item gets its FsEmolumentType through this code. targetEntity names the entity behind
     * the interface.
     */
    @ManyToOne(targetEntity = FsEmolumentCodeImpl.class)
    @JoinColumn(name = "CODE_ID")
    private FsEmolumentCode code;

    /**
     * The state that isActive reads comes from these embedded columns.
     */
    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getSourceNo() {
        return sourceNo;
    }

    @Override
    public void setSourceNo(String sourceNo) {
        this.sourceNo = sourceNo;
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
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @Override
    public BigDecimal getPrincipalAmount() {
        return principalAmount;
    }

    @Override
    public void setPrincipalAmount(BigDecimal principalAmount) {
        this.principalAmount = principalAmount;
    }

    @Override
    public BigDecimal getInterestAmount() {
        return interestAmount;
    }

    @Override
    public void setInterestAmount(BigDecimal interestAmount) {
        this.interestAmount = interestAmount;
    }

    @Override
    public FsEmolument getEmolument() {
        return emolument;
    }

    @Override
    public void setEmolument(FsEmolument emolument) {
        this.emolument = emolument;
    }

    @Override
    public FsEmolumentCode getCode() {
        return code;
    }

    @Override
    public void setCode(FsEmolumentCode code) {
        this.code = code;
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
    @Transient
    public boolean isActive() {
        // Calling ACTIVE.equals keeps a null state from throwing and returns false for it. A null
        // metadata still throws NullPointerException.
        return FsMetaStateType.ACTIVE.equals(getMetadata().getState());
    }
}
