/*
 * Maps one row of table FS_VOTE to a JPA entity and implements FsVote by plain field access. Code,
 * description, the two amounts, the negative flag, the budget and sodo links, the embedded
 * metadata and the id are persisted. The transactions list is read from the FsVoteTransactionImpl
 * side through its vote field. The eleven balance fields are @Transient, so the persistence layer
 * never writes or reads them, and they stay null after loading until a caller sets them. Equality
 * and hashing rest on the id alone.
 */
package my.utm.fs.core.vbk.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;
import my.utm.fs.core.vbk.model.FsVote;
import my.utm.fs.core.vbk.model.FsVoteTransaction;

/**
 * Entity to model the account voted codes.
 *
 */
@Entity(name = "FsVote")
@Table(name = "FS_VOTE")
public class FsVoteImpl implements FsVote, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primary key drawn from database sequence SEQ_FS_VOTE; allocationSize 1 makes the provider
     * fetch one sequence value for each new vote instead of reserving a block in memory. Until a
     * value is assigned the id is null, which matters for equals and hashCode below.
     */
    @Id
    @Column(name = "ID", unique = false, nullable = false, insertable = true, updatable = true)
    @GeneratedValue(generator = "SEQ_FS_VOTE")
    @SequenceGenerator(name = "SEQ_FS_VOTE", sequenceName = "SEQ_FS_VOTE", allocationSize = 1)
    private Long id;
    
    @Column(name = "CODE")
    private String code;
    
    @Column(name = "DESCRIPTION")
    private String description;
    
    /**
     * Bean Validation rejects a null approved amount whenever the entity is validated, for example
     * on persist when the provider runs validation; the column mapping itself does not declare the
     * column not-null.
     */
    @NotNull
    @Column(name = "APPROVED_AMOUNT")
    private BigDecimal approvedAmount;
    
    /**
     * The same not-null rule as for the approved amount applies to the capped amount.
     */
    @NotNull
    @Column(name = "CAPPED_AMOUNT")
    private BigDecimal cappedAmount;
    
    @NotNull
    @Column(name = "ALLOW_NEGATIVE")
    private boolean allowNegative;
    
    /**
     * toString() prints null for the budget when budget or its cost center is not set.
     */
    @ManyToOne(targetEntity = FsBudgetImpl.class)
    @JoinColumn(name = "BUDGET_ID")
    private FsBudget budget;
    
    /**
     * Many votes can point to one sodo code through the SODO_ID foreign key; with a null sodo the
     * column holds null and toString prints null.
     */
    @ManyToOne(targetEntity = FsSodoCodeImpl.class)
    @JoinColumn(name = "SODO_ID")
    private FsSodoCode sodo;
    
    /**
     * The vote field of FsVoteTransactionImpl owns this relation, so the foreign keys are written
     * from the transaction side. With LAZY fetching the list is loaded on first access and must be
     * read while the persistence context that loaded the vote is still open.
     */
    @OneToMany(targetEntity = FsVoteTransactionImpl.class, mappedBy = "vote", fetch = FetchType.LAZY)
    private List<FsVoteTransaction> transactions;

    /**
     * The fields of FsMetadata are stored as extra columns of the same FS_VOTE row rather than in
     * a table of their own.
     */
    @Embedded
    private FsMetadata metadata;

    /**
     * This and the balance fields after it are not columns: they hold only what a caller sets
     * through the setters, are lost when the entity is loaded again, and play no part in equals or
     * hashCode.
     */
    @Transient
    private BigDecimal currentBalance;

    @Transient
    private BigDecimal shadowBalance;

    @Transient
    private BigDecimal committedBalance;

    @Transient
    private BigDecimal liabilityBalance;

    @Transient
    private BigDecimal burdenedBalance;

    @Transient
    private BigDecimal openingBalance;

    @Transient
    private BigDecimal addedBalance;

    @Transient
    private BigDecimal viredBalance;

    @Transient
    private BigDecimal viredInBalance;

    @Transient
    private BigDecimal viredOutBalance;

    @Transient
    private BigDecimal expenses;

    /* (non-Javadoc)
     * @see my.utm.fs.core.das.model.FsObject#getId()
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * Changing the id changes the result of equals and hashCode, so a vote must not have its id
     * changed while it sits in a hash-based collection.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#getCode()
     */
    @Override
    public String getCode() {
        return code;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#setCode(java.lang.String)
     */
    @Override
    public void setCode(String code) {
        this.code = code;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#getDescription()
     */
    @Override
    public String getDescription() {
        return description;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#setDescription(java.lang.String)
     */
    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#getApprovedAmount()
     */
    @Override
    public BigDecimal getApprovedAmount() {
        return approvedAmount;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#setApprovedAmount(java.math.BigDecimal)
     */
    @Override
    public void setApprovedAmount(BigDecimal approvedAmount) {
        this.approvedAmount = approvedAmount;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#getCappedAmount()
     */
    @Override
    public BigDecimal getCappedAmount() {
        return cappedAmount;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#setCappedAmount(java.math.BigDecimal)
     */
    @Override
    public void setCappedAmount(BigDecimal cappedAmount) {
        this.cappedAmount = cappedAmount;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#isAllowNegative()
     */
    @Override
    public boolean isAllowNegative() {
        return allowNegative;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#setAllowNegative(boolean)
     */
    @Override
    public void setAllowNegative(boolean allowNegative) {
        this.allowNegative = allowNegative;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#getSodo()
     */
    @Override
    public FsSodoCode getSodo() {
        return sodo;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#setSodo(my.utm.fs.core.das.model.FsSodoCode)
     */
    @Override
    public void setSodo(FsSodoCode sodo) {
        this.sodo = sodo;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#getBudget()
     */
    @Override
    public FsBudget getBudget() {
        return budget;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#setBudget(my.utm.fs.core.das.model.FsBudget)
     */
    @Override
    public void setBudget(FsBudget budget) {
        this.budget = budget;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#getTransactions()
     */
    @Override
    public List<FsVoteTransaction> getTransactions() {
        // Returns the list object itself, so adding to it changes only the in-memory list; a
        // transaction is linked to this vote in the database solely through its own vote field.
        return transactions;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#setTransactions(java.util.List)
     */
    @Override
    public void setTransactions(List<FsVoteTransaction> transactions) {
        // Replacing the list changes only this object's view; because the relation is mapped by
        // the transaction's vote field, this call updates no foreign keys.
        this.transactions = transactions;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.das.model.FsObject#getMetadata()
     */
    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.das.model.FsObject#setMetadata(my.utm.fs.core.das.model.impl.FsMetadata)
     */
    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    @Transient
    @Override
    public String getSummary() {
        
        return this.code + " - " + this.description;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#getCurrentBalance()
     */
    @Override
    public BigDecimal getCurrentBalance() {
        // Returns null after loading unless a caller has set it, because the field is transient;
        // every other balance getter below behaves the same way.
        return currentBalance;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#setCurrentBalance(java.math.BigDecimal)
     */
    @Override
    public void setCurrentBalance(BigDecimal currentBalance) {
        this.currentBalance = currentBalance;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#getShadowBalance()
     */
    @Override
    public BigDecimal getShadowBalance() {
        return shadowBalance;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#setShadowBalance(java.math.BigDecimal)
     */
    @Override
    public void setShadowBalance(BigDecimal shadowBalance) {
        this.shadowBalance = shadowBalance;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#getCommittedBalance()
     */
    @Override
    public BigDecimal getCommittedBalance() {
        return committedBalance;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#setCommittedBalance(java.math.BigDecimal)
     */
    @Override
    public void setCommittedBalance(BigDecimal committedBalance) {
        this.committedBalance = committedBalance;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#getBurdenedBalance()
     */
    @Override
    public BigDecimal getBurdenedBalance() {
        return burdenedBalance;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#setBurdenedBalance(java.math.BigDecimal)
     */
    @Override
    public void setBurdenedBalance(BigDecimal burdenedBalance) {
        this.burdenedBalance = burdenedBalance;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#getOpeningBalance()
     */
    @Override
    public BigDecimal getOpeningBalance() {
        return openingBalance;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#setOpeningBalance(java.math.BigDecimal)
     */
    @Override
    public void setOpeningBalance(BigDecimal openingBalance) {
        this.openingBalance = openingBalance;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#getLiabilityBalance()
     */
    @Override
    public BigDecimal getLiabilityBalance() {
        return liabilityBalance;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#setLiabilityBalance(java.math.BigDecimal)
     */
    @Override
    public void setLiabilityBalance(BigDecimal liabilityBalance) {
        this.liabilityBalance = liabilityBalance;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#getExpenses()
     */
    @Override
    public BigDecimal getExpenses() {
        return expenses;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#setExpenses(java.math.BigDecimal)
     */
    @Override
    public void setExpenses(BigDecimal expenses) {
        this.expenses = expenses;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#getAddedBalance()
     */
    @Override
    public BigDecimal getAddedBalance() {
        return addedBalance;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#setAddedBalance(java.math.BigDecimal)
     */
    @Override
    public void setAddedBalance(BigDecimal addedBalance) {
        this.addedBalance = addedBalance;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#getViredBalance()
     */
    @Override
    public BigDecimal getViredBalance() {
        return viredBalance;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#setViredBalance(java.math.BigDecimal)
     */
    @Override
    public void setViredBalance(BigDecimal viredBalance) {
        this.viredBalance = viredBalance;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#getViredInBalance()
     */
    @Override
    public BigDecimal getViredInBalance() {
        return viredInBalance;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#setViredInBalance(java.math.BigDecimal)
     */
    @Override
    public void setViredInBalance(BigDecimal viredInBalance) {
        this.viredInBalance = viredInBalance;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#getViredOutBalance()
     */
    @Override
    public BigDecimal getViredOutBalance() {
        return viredOutBalance;
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.vbk.model.FsVote#setViredOutBalance(java.math.BigDecimal)
     */
    @Override
    public void setViredOutBalance(BigDecimal viredOutBalance) {
        this.viredOutBalance = viredOutBalance;
    }

    /**
     * Two votes are equal when their ids are equal, whatever their other fields hold. Ids 12 and
     * 12 match and 12 and null do not; two votes whose ids are both null are also treated as
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Anything that is not a FsVote, including null, is unequal; instanceof is false for null,
        // so no separate null check is needed.
        if ((o instanceof FsVote) == false) {
            return false;
        }
        FsVote fsVote = (FsVoteImpl) o;
        // The ternary avoids calling equals on a null id: when this id is null, equality holds
        // only if the other id is null too.
        if (getId() != null ? !getId().equals(fsVote.getId())
                : fsVote.getId() != null) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same id as equals, so equal votes share a hash. A vote without an id hashes to 0,
     * and its hash changes once an id is assigned.
     */
    @Override
    public int hashCode() {
        return (getId() != null ? getId().hashCode() : 0);
    }

    /**
     * Prints only the id and the codes of the linked cost center and sodo, never the amounts or
     * the transactions, so building the text does not touch the lazy transactions list.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FsVoteImpl");
        sb.append("{id=").append(id);
        // A missing budget, cost center or sodo is printed as null.
        sb.append(", budget=").append(budget != null && budget.getCostCenter() != null
                ? budget.getCostCenter().getCode() : null);
        sb.append(", sodo=").append(sodo != null ? sodo.getCode() : null);
        sb.append('}');
        return sb.toString();
    }
}
