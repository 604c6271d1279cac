/*
 * Maps one row of FS_RECEIPT_TRANSACTION: an amount booked against a budget and a code, under a
 * parent receipt. Embedded metadata decides whether the line counts as active. Three transient
 * vote fields are set and read in memory only and are never written to the table. Identity comes
 * from a database sequence, and equals and hashCode rest on that id alone, so a line has no
 * identity to compare by until it has been saved.
 */
package my.utm.fs.core.pnm.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.CascadeType;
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
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;
import my.utm.fs.core.pnm.model.FsReceipt;
import my.utm.fs.core.pnm.model.FsReceiptTransaction;

@Entity(name = "FsReceiptTransaction")
@Table(name = "FS_RECEIPT_TRANSACTION")
public class FsReceiptTransactionImpl implements FsReceiptTransaction, Serializable {
    private static final long serialVersionUID = 1L;
        
    /**
     * allocationSize = 1 makes each insert take the next sequence value on its own, with no block
     * of ids held in advance.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_RECEIPT_TRANSACTION")
    @SequenceGenerator(name = "SEQ_FS_RECEIPT_TRANSACTION",
    sequenceName = "SEQ_FS_RECEIPT_TRANSACTION", allocationSize = 1)
    private Long id;
    
    @Column(name = "AMOUNT")
    private BigDecimal amount;
    
    /**
     * CascadeType.ALL applies persist, merge, refresh and remove on this transaction to the linked
     * budget as well, so removing a transaction also removes the budget it points to.
     */
    @ManyToOne(targetEntity = FsBudgetImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "BUDGET_ID")
    private FsBudget budget;
    
    /**
     * No cascade here, so saving a transaction does not save the code entity, which must already
     * be in the database.
     */
    @ManyToOne(targetEntity = FsSodoCodeImpl.class)
    @JoinColumn(name = "SODO_ID")
    private FsSodoCode sodo;

    /**
     * Cascades every operation to the parent receipt, in the same way as the budget link.
     */
    @ManyToOne(targetEntity = FsReceiptImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "RECEIPT_ID")
    private FsReceipt receipt;
    
    @Embedded
    private FsMetadata metadata;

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

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public FsBudget getBudget() {
        return budget;
    }

    public void setBudget(FsBudget budget) {
        this.budget = budget;
    }

    public FsSodoCode getSodo() {
        return sodo;
    }

    public void setSodo(FsSodoCode sodo) {
        this.sodo = sodo;
    }

    public FsReceipt getReceipt() {
        return receipt;
    }

    public void setReceipt(FsReceipt receipt) {
        this.receipt = receipt;
    }
    
    public FsMetadata getMetadata() {
        return metadata;
    }
    
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }
    
    public boolean isVoteAuthorized() {
        return voteAuthorized;
    }
    
    public void setVoteAuthorized(boolean voteAuthorized) {
        this.voteAuthorized = voteAuthorized;
    }
    
    public boolean isVoteExist() {
        return voteExist;
    }
    
    public void setVoteExist(boolean voteExist) {
        this.voteExist = voteExist;
    }
    
    public BigDecimal getVoteBalance() {
        return voteBalance;
    }
    
    public void setVoteBalance(BigDecimal voteBalance) {
        this.voteBalance = voteBalance;
    }
    
    @Transient
    public boolean isActive() {
        // Active only when the metadata state equals ACTIVE, and a null state gives false.
        // Metadata itself must be set, because a null metadata makes getMetadata().getState()
        // throw NullPointerException.
        return FsMetaStateType.ACTIVE.equals(getMetadata().getState());
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        
        if (o instanceof FsReceiptTransaction) {
            FsReceiptTransaction that = (FsReceiptTransaction) o;
            // Both ids must be non-null and equal, and any FsReceiptTransaction implementation can
            // match. A line with id 7 equals another implementation's line with id 7, while lines
            // whose ids are still null never compare equal.
            return null != this.getId() && null != that.getId() 
                   && this.getId().equals(that.getId());
        }
            
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0 and otherwise the id's own hash is used, so the
        // hash changes once the sequence assigns an id.
        return null == getId() ? 0 : getId().hashCode();
    }
    
}
