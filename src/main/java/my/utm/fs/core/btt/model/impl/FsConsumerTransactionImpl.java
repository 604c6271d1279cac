/*
 * Maps one FS_CONSUMER_TRANSACTION row: an amount and posted date with reference, source and
 * description text, tied by separate foreign keys to a budget, a SODO code and a consumer account.
 * All three links load lazily, so reading them needs an open persistence context. The embedded
 * metadata columns are stored in this same table.
 */
package my.utm.fs.core.btt.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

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

import my.utm.fs.core.btt.model.FsConsumerAccount;
import my.utm.fs.core.btt.model.FsConsumerTransaction;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;

/**
 * Amount posted on a consumer account against a budget and SODO code.
 */
@Entity(name = "FsConsumerTransaction")
@Table(name = "FS_CONSUMER_TRANSACTION")
public class FsConsumerTransactionImpl implements FsConsumerTransaction, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Each new transaction draws one value from SEQ_FS_CONSUMER_TRANSACTION at persist, and an
     * allocation size of 1 reserves no block of ids ahead.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_CONSUMER_TRANSACTION")
    @SequenceGenerator(name = "SEQ_FS_CONSUMER_TRANSACTION", sequenceName = "SEQ_FS_CONSUMER_TRANSACTION", allocationSize = 1)
    private Long id;
    /**
     * Searched by the DAO's filters; no model interface exposes it.
     */
    @Column(name = "REFERENCE_NO")
    private String referenceNo;
    @Column(name = "SOURCE_NO")
    private String sourceNo;
    @Column(name = "DESCRIPTION")
    private String description;
    /**
     * Zero until set, so a new transaction reports 0 rather than null.
     */
    @Column(name = "AMOUNT")
    private BigDecimal amount = BigDecimal.ZERO;
    @Column(name = "POSTED_DATE")
    private Date postedDate;
    /**
     * No cascade is declared on the budget, SODO code or account link, so saving this transaction
     * does not save those objects.
     */
    @ManyToOne(targetEntity = FsBudgetImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "BUDGET_ID")
    private FsBudget budget;
    @ManyToOne(targetEntity = FsSodoCodeImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "SODO_ID")
    private FsSodoCode sodoCode;
    /**
     * Typed to FsConsumerAccountImpl, whose table holds the account that ACCOUNT_ID points to.
     */
    @ManyToOne(targetEntity = FsConsumerAccountImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "ACCOUNT_ID")
    private FsConsumerAccount account;
    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public String getSourceNo() {
        return sourceNo;
    }

    public void setSourceNo(String sourceNo) {
        this.sourceNo = sourceNo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Accepts null, which replaces the zero default.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Date getPostedDate() {
        return postedDate;
    }

    public void setPostedDate(Date postedDate) {
        this.postedDate = postedDate;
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

    public FsConsumerAccount getAccount() {
        return account;
    }

    public void setAccount(FsConsumerAccount account) {
        // Setting this field writes ACCOUNT_ID for this row.
        this.account = account;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }
}
