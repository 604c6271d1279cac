/*
 * Maps one line of a miscellaneous advance onto FS_MISC_ADVANCE_ITEM, with a description, an
 * amount, an item code and the parent advance. Three transient vote values carry check results
 * that are never stored. Only the amount, the advance, the metadata and the vote values have
 * setters.
 */
package my.utm.fs.core.pyn.model.impl;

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

import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.impl.FsItemCodeImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pyn.model.FsMiscAdvance;
import my.utm.fs.core.pyn.model.FsMiscAdvanceItem;

/**
 * One line of a miscellaneous advance, stored in FS_MISC_ADVANCE_ITEM.
 */
@Entity(name = "FsMiscAdvanceItem")
@Table(name = "FS_MISC_ADVANCE_ITEM")
public class FsMiscAdvanceItemImpl implements FsMiscAdvanceItem, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A new row takes one value from SEQ_FS_MISC_ADVANCE_ITEM; the id stays null until the entity
     * is persisted.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_MISC_ADVANCE_ITEM")
    @SequenceGenerator(name = "SEQ_FS_MISC_ADVANCE_ITEM", sequenceName = "SEQ_FS_MISC_ADVANCE_ITEM", allocationSize = 1)
    private Long id;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * Nothing here sums the line amounts into the advance's total amount.
     */
    @Column(name = "AMOUNT")
    private BigDecimal amount;

    /**
     * ITEM_ID refers to an item code; with no setter, this field can only be filled by loading a
     * row.
     */
    @ManyToOne(targetEntity = FsItemCodeImpl.class)
    @JoinColumn(name = "ITEM_ID")
    private FsItemCode item;

    /**
     * FsMiscAdvanceImpl.items is mappedBy this field, so MISC_ADVANCE_ID is written only here.
     */
    @ManyToOne(targetEntity = FsMiscAdvanceImpl.class)
    @JoinColumn(name = "MISC_ADVANCE_ID")
    private FsMiscAdvance advance;

    /**
     * Metadata columns are embedded in FS_MISC_ADVANCE_ITEM.
     */
    @Embedded
    private FsMetadata metadata;

    /**
     * The vote fields are not mapped to columns and hold only values worked out at run time.
     */
    @Transient
    private boolean voteAuthorized;

    @Transient
    private boolean voteExist;

    @Transient
    private BigDecimal voteBalance;

    @Override
    public Long getId() {
        return id;
    }

    /**
     * There is no setter, so a new line keeps a null description unless the value is loaded from a
     * row.
     */
    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Not on the interface, so changing the amount needs the implementation class.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @Override
    public FsItemCode getItem() {
        return item;
    }

    @Override
    public FsMiscAdvance getAdvance() {
        return advance;
    }

    /**
     * Writes MISC_ADVANCE_ID on save, and must be called for the line to appear in the advance's
     * items after a reload.
     */
    public void setAdvance(FsMiscAdvance advance) {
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

    /**
     * Not persisted: after a reload the two flags read false and the balance reads null.
     */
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

    /**
     * Null until set.
     */
    @Override
    public BigDecimal getVoteBalance() {
        return voteBalance;
    }

    @Override
    public void setVoteBalance(BigDecimal voteBalance) {
        this.voteBalance = voteBalance;
    }
}
