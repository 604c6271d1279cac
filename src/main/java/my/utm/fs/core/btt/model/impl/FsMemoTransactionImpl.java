/*
 * Maps FS_MEMO_TRANSACTION, one amount line of a memo tied to a budget and a SODO code through
 * three many-to-one foreign keys. Each relation field is typed by its interface, with targetEntity
 * giving the mapped class, and the embedded metadata gives the row state that isActive tests. No
 * field is validated, so amount, budget and code may each be null.
 */
package my.utm.fs.core.btt.model.impl;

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

import my.utm.fs.core.btt.model.FsMemo;
import my.utm.fs.core.btt.model.FsMemoTransaction;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;

/**
 * Budget and SODO amount line of a memo. The memo is set through this class only.
 */
@Entity(name = "FsMemoTransaction")
@Table(name = "FS_MEMO_TRANSACTION")
public class FsMemoTransactionImpl implements FsMemoTransaction, Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_MEMO_TRANSACTION")
    @SequenceGenerator(name = "SEQ_FS_MEMO_TRANSACTION", sequenceName = "SEQ_FS_MEMO_TRANSACTION", allocationSize = 1)
    private Long id;
    @ManyToOne(targetEntity = FsBudgetImpl.class)
    @JoinColumn(name = "BUDGET_ID")
    private FsBudget budget;
    @ManyToOne(targetEntity = FsSodoCodeImpl.class)
    @JoinColumn(name = "SODO_ID")
    private FsSodoCode sodoCode;
    /**
     * BigDecimal keeps the amount exact, with no binary rounding; it has no default and stays null
     * until set.
     */
    @Column(name = "AMOUNT")
    private BigDecimal amount;
    /**
     * Many lines can share one memo; the row holds only MEMO_ID, and no link back from the memo is
     * mapped in this class.
     */
    @ManyToOne(targetEntity = FsMemoImpl.class)
    @JoinColumn(name = "MEMO_ID")
    private FsMemo memo;
    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public FsBudget getBudget() {
        return budget;
    }

    public void setBudget(FsBudget budget) {
        this.budget = budget;
    }

    public FsSodoCode getSodoCode() {
        return sodoCode;
    }

    public void setSodoCode(FsSodoCode sodoCode) {
        this.sodoCode = sodoCode;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public FsMemo getMemo() {
        return memo;
    }

    public void setMemo(FsMemo memo) {
        this.memo = memo;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * True only when the metadata state is ACTIVE; a null state gives false, while a null metadata
     * throws NullPointerException.
     */
    @Transient
    public boolean isActive() {
        return FsMetaStateType.ACTIVE.equals(getMetadata().getState());
    }
}
