/*
 * Maps the shared part of a claim advance expense item to FS_CLAIM_ADVANCE_ITEM: a status flag,
 * amount, rate, day count, item code and owning claim advance. Subclasses such as
 * FsClaimAdvanceHotelItemImpl add their own table, joined on ID. A query on this type makes the
 * provider join the subclass tables to pick the right class for each row. Apart from the claim
 * advance and metadata, the persisted values have getters but no setters here, so the provider
 * fills them through field access. The three vote fields are not saved and return to their
 * defaults after a reload.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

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
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.impl.FsItemCodeImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pyn.model.FsClaimAdvance;
import my.utm.fs.core.pyn.model.FsClaimAdvanceItem;

/**
 * Base of the claim advance expense items. JOINED inheritance keeps the shared columns in
 * FS_CLAIM_ADVANCE_ITEM; the hotel, loging and meal items join to it on ID.
 */
@Entity(name = "FsClaimAdvanceItem")
@Table(name = "FS_CLAIM_ADVANCE_ITEM")
@Inheritance(strategy = InheritanceType.JOINED)
public class FsClaimAdvanceItemImpl implements FsClaimAdvanceItem, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The subclasses share this id and its SEQ_FS_CLAIM_ADVANCE_ITEM sequence, so an item's ID is
     * the same in the base table and in its subclass table.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_CLAIM_ADVANCE_ITEM")
    @SequenceGenerator(name = "SEQ_FS_CLAIM_ADVANCE_ITEM", sequenceName = "SEQ_FS_CLAIM_ADVANCE_ITEM", allocationSize = 1)
    private Long id;

    /**
     * Whether the item has been claimed.
     */
    @Column(name = "STATUS")
    private Boolean status;

    /**
     * Amount, rate and days are separate columns. Nothing here derives amount from rate times
     * days, so any such relation must be kept by the code that writes them.
     */
    @Column(name = "AMOUNT")
    private BigDecimal amount;

    @Column(name = "RATE")
    private BigDecimal rate;

    @Column(name = "DAYS")
    private Integer days;

    @ManyToOne(targetEntity = FsItemCodeImpl.class)
    @JoinColumn(name = "ITEM_ID")
    private FsItemCode item;

    /**
     * FsClaimAdvanceImpl.items is mappedBy this field, so CLAIM_ADVANCE_ID is written only here.
     */
    @ManyToOne(targetEntity = FsClaimAdvanceImpl.class)
    @JoinColumn(name = "CLAIM_ADVANCE_ID")
    private FsClaimAdvance advance;

    @Embedded
    private FsMetadata metadata;

    /**
     * The vote fields are not mapped to columns and hold only values worked out at run time.
     */
    @Transient
    private boolean voteAuthorized;

    @Transient
    private boolean voteExist;

    /**
     * A wrapper that stays null until set, unlike the two boolean vote flags, which start as
     * false.
     */
    @Transient
    private BigDecimal voteBalance;

    @Override
    public Long getId() {
        return id;
    }

    /**
     * A Boolean wrapper, so null is a third state distinct from false, and unboxing a null status
     * into a boolean throws NullPointerException.
     */
    @Override
    public Boolean getStatus() {
        return status;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public BigDecimal getRate() {
        return rate;
    }

    @Override
    public Integer getDays() {
        return days;
    }

    @Override
    public FsItemCode getItem() {
        return item;
    }

    @Override
    public FsClaimAdvance getClaimAdvance() {
        return advance;
    }

    public void setClaimAdvance(FsClaimAdvance advance) {
        this.advance = advance;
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
    public boolean isVoteAuthorized() {
        return voteAuthorized;
    }

    @Override
    public void setVoteAuthorized(boolean voteAuthorized) {
        this.voteAuthorized = voteAuthorized;
    }

    @Override
    public boolean isVoteExist() {
        return voteExist;
    }

    @Override
    public void setVoteExist(boolean voteExist) {
        this.voteExist = voteExist;
    }

    @Override
    public BigDecimal getVoteBalance() {
        return voteBalance;
    }

    @Override
    public void setVoteBalance(BigDecimal voteBalance) {
        this.voteBalance = voteBalance;
    }
}
