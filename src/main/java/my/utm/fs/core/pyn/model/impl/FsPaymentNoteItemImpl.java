/*
 * Maps one line of a payment note to FS_PAYMENT_NOTE_ITEM, tying an amount to its parent note, a
 * budget and an item code, each a required foreign key. The three vote fields are transient, so
 * they are held only on the loaded instance and are never written to or read from the table.
 * Identity follows the sequence-generated id, which equals and hashCode both rely on.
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

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsItemCodeImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pyn.model.FsPaymentNote;
import my.utm.fs.core.pyn.model.FsPaymentNoteItem;

@Entity(name = "FsPaymentNoteItem")
@Table(name = "FS_PAYMENT_NOTE_ITEM")
public class FsPaymentNoteItemImpl implements FsPaymentNoteItem, Serializable {

    private static final long serialVersionUID = 1l;

    /**
     * Drawn from SEQ_FS_PAYMENT_NOTE_ITEM one value per call, since allocationSize is 1; it stays
     * null until the item is persisted.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_PAYMENT_NOTE_ITEM")
    @SequenceGenerator(name = "SEQ_FS_PAYMENT_NOTE_ITEM", sequenceName = "SEQ_FS_PAYMENT_NOTE_ITEM", allocationSize = 1)
    private Long id;

    /**
     * This side owns the link to the note: the NOTE_ID column is written from this field, and the
     * note's items list maps back through it.
     */
    @ManyToOne(targetEntity = FsPaymentNoteImpl.class)
    @JoinColumn(name = "NOTE_ID", nullable = false)
    private FsPaymentNote note;

    @ManyToOne(targetEntity = FsBudgetImpl.class)
    @JoinColumn(name = "BUDGET_ID", nullable = false)
    private FsBudget budget;

    @ManyToOne(targetEntity = FsItemCodeImpl.class)
    @JoinColumn(name = "ITEM_CODE_ID", nullable = false)
    private FsItemCode itemCode;

    /**
     * Starts at zero rather than null, so a new item has a usable amount before one is set.
     */
    @Column(name = "AMOUNT")
    private BigDecimal amount = BigDecimal.ZERO;

    @Embedded
    private FsMetadata metadata;

    /**
     * Not persisted, so after a load the three vote fields read false, false and null until they
     * are set.
     */
    @Transient
    private boolean voteAuthorized;

    @Transient
    private boolean voteExist;

    @Transient
    private BigDecimal voteBalance;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public FsPaymentNote getNote() {
        return note;
    }

    public void setNote(FsPaymentNote note) {
        this.note = note;
    }

    public FsBudget getBudget() {
        return budget;
    }

    public void setBudget(FsBudget budget) {
        this.budget = budget;
    }

    public FsItemCode getItemCode() {
        return itemCode;
    }

    public void setItemCode(FsItemCode itemCode) {
        this.itemCode = itemCode;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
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

    /**
     * Two items are equal only when both have ids and the ids match. An unsaved item never equals
     * another item, only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        // Accepts any FsPaymentNoteItem implementation, not just this class, and compares through
        // getId. For example, ids 12 and 12 give true, while null and 12 give false.
        if (other instanceof FsPaymentNoteItem) {
            FsPaymentNoteItem _other = (FsPaymentNoteItem) other;
            return (null != this.getId() && null != _other.getId() && this.getId().equals(_other.getId()));
        }
        return false;
    }

    /**
     * Uses the id's hash once saved and the identity hash before, so the value changes when the id
     * is assigned; an unsaved item hashes consistently only with itself, matching equals.
     */
    @Override
    public int hashCode() {
        return null != getId() ? getId().hashCode() : System.identityHashCode(this);
    }
}
