/*
 * Holds what every memo shares in FS_MEMO: numbers, comments, the total, amended and balance
 * amounts, the paid flag and the issue date. Each memo refers lazily to a receiving cost center, a
 * consumer statement and a budget. It also exposes two inverse lists, transactions and items,
 * whose links are written from the other side. getSummary builds a display string from the
 * reference number and description and is not stored. The memo type is kept as an ordinal.
 */
package my.utm.fs.core.btt.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsMemo;
import my.utm.fs.core.btt.model.FsMemoItem;
import my.utm.fs.core.btt.model.FsMemoTransaction;
import my.utm.fs.core.btt.model.FsMemoType;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;

/**
 * Base of the bill, note and remark memos. JOINED inheritance keeps the shared columns in FS_MEMO
 * and each subclass's columns in its own table, keyed by ID.
 */
@Entity(name = "FsMemo")
@Table(name = "FS_MEMO")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class FsMemoImpl implements FsMemo, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Each new memo draws one value from SEQ_FS_MEMO at persist, and subclass rows reuse that same
     * id as their key.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_MEMO")
    @SequenceGenerator(name = "SEQ_FS_MEMO", sequenceName = "SEQ_FS_MEMO", allocationSize = 1)
    private Long id;
    @Column(name = "REFERENCE_NO")
    private String referenceNo;
    @Column(name = "SOURCE_NO")
    private String sourceNo;
    @Column(name = "DESCRIPTION")
    private String description;
    @Column(name = "CANCEL_COMMENT")
    private String cancelComment;
    @Column(name = "REMOVE_COMMENT")
    private String removeComment;
    /**
     * The total, amended and balance amounts all start at zero. Nothing in this class computes the
     * balance from the total and amended amounts, so callers that change one amount set the others
     * as needed.
     */
    @Column(name = "TOTAL_AMOUNT")
    private BigDecimal totalAmount = BigDecimal.ZERO;
    @Column(name = "AMENDED_AMOUNT")
    private BigDecimal amendedAmount = BigDecimal.ZERO;
    @Column(name = "BALANCE_AMOUNT")
    private BigDecimal balanceAmount = BigDecimal.ZERO;
    /**
     * Starts false, and as a primitive it is never null in memory.
     */
    @Column(name = "PAID")
    private boolean paid = false;
    @Column(name = "ISSUED_DATE")
    private Date issuedDate;
    /**
     * Stored as the ordinal; each subclass sets it in its constructor.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "MEMO_TYPE")
    private FsMemoType memoType;
    /**
     * The receiver is a cost center, loaded on first access like the statement and budget below.
     */
    @ManyToOne(targetEntity = FsCostCenterImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "RECEIVER_ID")
    private FsCostCenter receiver;
    /**
     * Typed to FsConsumerStatementImpl, so a memo can refer to a statement of any subclass, such
     * as a course statement.
     */
    @ManyToOne(targetEntity = FsConsumerStatementImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "STATEMENT_ID")
    private FsConsumerStatement statement;
    @ManyToOne(targetEntity = FsBudgetImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "BUDGET_ID")
    private FsBudget budget;
    /**
     * Inverse sides, owned by the memo field of each transaction and item.
     */
    @OneToMany(targetEntity = FsMemoTransactionImpl.class, mappedBy = "memo", fetch = FetchType.LAZY)
    private List<FsMemoTransaction> transactions;
    /**
     * Filled from FS_MEMO_ITEM rows whose MEMO_ID points at this memo.
     */
    @OneToMany(targetEntity = FsMemoItemImpl.class, mappedBy = "memo", fetch = FetchType.LAZY)
    private List<FsMemoItem> items;
    @Embedded
    private FsMetadata metadata;
    @Embedded
    private FsFlowdata flowdata;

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

    public String getCancelComment() {
        return cancelComment;
    }

    public void setCancelComment(String cancelComment) {
        this.cancelComment = cancelComment;
    }

    public String getRemoveComment() {
        return removeComment;
    }

    public void setRemoveComment(String removeComment) {
        this.removeComment = removeComment;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getAmendedAmount() {
        return amendedAmount;
    }

    public void setAmendedAmount(BigDecimal amendedAmount) {
        this.amendedAmount = amendedAmount;
    }

    public BigDecimal getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(BigDecimal balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public Date getIssuedDate() {
        return issuedDate;
    }

    public void setIssuedDate(Date issuedDate) {
        this.issuedDate = issuedDate;
    }

    public FsMemoType getMemoType() {
        return memoType;
    }

    /**
     * Writes a new ordinal into MEMO_TYPE but leaves the row in its subclass table.
     */
    public void setMemoType(FsMemoType memoType) {
        this.memoType = memoType;
    }

    public FsCostCenter getReceiver() {
        return receiver;
    }

    public void setReceiver(FsCostCenter receiver) {
        this.receiver = receiver;
    }

    public FsConsumerStatement getStatement() {
        return statement;
    }

    public void setStatement(FsConsumerStatement statement) {
        this.statement = statement;
    }

    public FsBudget getBudget() {
        return budget;
    }

    public void setBudget(FsBudget budget) {
        this.budget = budget;
    }

    public List<FsMemoTransaction> getTransactions() {
        return transactions;
    }

    /**
     * Replacing the list does not move any foreign key. Set each transaction's memo field to
     * change its link.
     */
    public void setTransactions(List<FsMemoTransaction> transactions) {
        this.transactions = transactions;
    }

    public List<FsMemoItem> getItems() {
        return items;
    }

    /**
     * Same rule as for transactions: the link is saved only through each item's memo field.
     */
    public void setItems(List<FsMemoItem> items) {
        this.items = items;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    public FsFlowdata getFlowdata() {
        return flowdata;
    }

    public void setFlowdata(FsFlowdata flowdata) {
        this.flowdata = flowdata;
    }

    /**
     * Not persisted: reference number and description, as "R1:Fee".
     */
    @Transient
    public String getSummary() {
        // A null part prints as the text null. For example, reference R1 with no description gives
        // "R1:null".
        return getReferenceNo() + ":" + getDescription();
    }
}
