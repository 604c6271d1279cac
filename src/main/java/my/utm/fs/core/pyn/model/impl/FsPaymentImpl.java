/*
 * Maps the shared part of every payment document onto FS_PAYMENT; because the class is abstract,
 * each saved payment is one of its joined subclasses. It holds the reference and source numbers,
 * three descriptions, comments, a total, an internal flag and a type, along with lazy links to a
 * requester cost centre, a budget and a voucher. Recipients, queries and adjustments are inverse
 * lists, so each child's own payment field decides the stored link. hasExceededLowerLimit compares
 * the total against FsPayment.LOWER_LEVEL_LIMIT.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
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

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pyn.model.FsPayment;
import my.utm.fs.core.pyn.model.FsPaymentAdjustment;
import my.utm.fs.core.pyn.model.FsPaymentQuery;
import my.utm.fs.core.pyn.model.FsPaymentRecipient;
import my.utm.fs.core.pyn.model.FsPaymentType;
import my.utm.fs.core.pyn.model.FsVoucher;

/**
 * The root of the payment documents. JOINED inheritance keeps the shared columns in FS_PAYMENT;
 * claims, advances, invoices, referrals and notes join to it on ID.
 */
@Entity(name = "FsPayment")
@Table(name = "FS_PAYMENT")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class FsPaymentImpl implements FsPayment, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * One sequence serves every payment subclass, because the id lives in the root table and each
     * subclass row reuses it as its own key.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_PAYMENT")
    @SequenceGenerator(name = "SEQ_FS_PAYMENT", sequenceName = "SEQ_FS_PAYMENT", allocationSize = 1)
    private Long id;

    /**
     * Both the reference number and the source number are free text with no format checks here.
     */
    @Column(name = "REFERENCE_NO")
    private String referenceNo;

    @Column(name = "SOURCE_NO")
    private String sourceNo;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * Kept apart from description, so a voucher, a payment and the document itself can each carry
     * their own wording.
     */
    @Column(name = "VOUCHER_DESCRIPTION")
    private String voucherDescription;

    @Column(name = "PAYMENT_DESCRIPTION")
    private String paymentDescription;

    @Column(name = "CANCEL_COMMENT")
    private String cancelComment;

    @Column(name = "REMOVE_COMMENT")
    private String removeComment;

    /**
     * Starts at ZERO so hasExceededLowerLimit works on a new payment before any total is set;
     * setting null, or loading a null column, makes that check throw.
     */
    @Column(name = "TOTAL_AMOUNT")
    private BigDecimal totalAmount = BigDecimal.ZERO;

    /**
     * Primitive, so a new payment reads false until set.
     */
    @Column(name = "INTERNAL")
    private boolean internal;

    /**
     * ORDINAL stores the enum's position, so reordering FsPaymentType constants changes the type
     * of saved rows; subclasses such as FsMiscAdvanceImpl set this field in their constructor.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "PAYMENT_TYPE")
    private FsPaymentType paymentType;

    /**
     * All three ManyToOne links are LAZY, so the provider may hand back an uninitialized proxy
     * that loads only on first access.
     */
    @ManyToOne(targetEntity = FsCostCenterImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "REQUESTER_ID")
    private FsCostCenter requester;

    @ManyToOne(targetEntity = FsBudgetImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "BUDGET_ID")
    private FsBudget budget;

    @ManyToOne(targetEntity = FsVoucherImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "VOUCHER_ID")
    private FsVoucher voucher;

    /**
     * Inverse sides: each recipient, query and adjustment owns its PAYMENT_ID.
     */
    @OneToMany(targetEntity = FsPaymentRecipientImpl.class, mappedBy = "payment", fetch = FetchType.LAZY)
    private List<FsPaymentRecipient> recipients;

    /**
     * Like recipients, these lists are inverse: their setters only swap the in-memory reference
     * and write nothing to the database.
     */
    @OneToMany(targetEntity = FsPaymentQueryImpl.class, mappedBy = "payment", fetch = FetchType.LAZY)
    private List<FsPaymentQuery> queries;

    @OneToMany(targetEntity = FsPaymentAdjustmentImpl.class, mappedBy = "payment", fetch = FetchType.LAZY)
    private List<FsPaymentAdjustment> adjustments;

    /**
     * Metadata and flow columns are embedded in FS_PAYMENT, so every subclass shares them.
     */
    @Embedded
    private FsMetadata metadata;

    @Embedded
    private FsFlowdata flowdata;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getReferenceNo() {
        return referenceNo;
    }

    @Override
    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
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
    public String getVoucherDescription() {
        return voucherDescription;
    }

    @Override
    public void setVoucherDescription(String voucherDescription) {
        this.voucherDescription = voucherDescription;
    }

    @Override
    public String getPaymentDescription() {
        return paymentDescription;
    }

    @Override
    public void setPaymentDescription(String paymentDescription) {
        this.paymentDescription = paymentDescription;
    }

    @Override
    public String getCancelComment() {
        return cancelComment;
    }

    @Override
    public void setCancelComment(String cancelComment) {
        this.cancelComment = cancelComment;
    }

    @Override
    public String getRemoveComment() {
        return removeComment;
    }

    @Override
    public void setRemoveComment(String removeComment) {
        this.removeComment = removeComment;
    }

    @Override
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    @Override
    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public boolean isInternal() {
        return internal;
    }

    @Override
    public void setInternal(boolean internal) {
        this.internal = internal;
    }

    @Override
    public FsPaymentType getPaymentType() {
        return paymentType;
    }

    /**
     * Changing the type after construction changes the stored ordinal but not the Java subclass or
     * its joined table.
     */
    @Override
    public void setPaymentType(FsPaymentType paymentType) {
        this.paymentType = paymentType;
    }

    @Override
    public FsCostCenter getRequester() {
        return requester;
    }

    @Override
    public void setRequester(FsCostCenter requester) {
        this.requester = requester;
    }

    @Override
    public FsBudget getBudget() {
        return budget;
    }

    @Override
    public void setBudget(FsBudget budget) {
        this.budget = budget;
    }

    @Override
    public FsVoucher getVoucher() {
        return voucher;
    }

    @Override
    public void setVoucher(FsVoucher voucher) {
        this.voucher = voucher;
    }

    @Override
    public List<FsPaymentRecipient> getRecipients() {
        return recipients;
    }

    /**
     * Replaces the reference without copying it or updating each recipient's payment field.
     */
    @Override
    public void setRecipients(List<FsPaymentRecipient> recipients) {
        this.recipients = recipients;
    }

    @Override
    public List<FsPaymentQuery> getQueries() {
        return queries;
    }

    @Override
    public void setQueries(List<FsPaymentQuery> queries) {
        this.queries = queries;
    }

    @Override
    public List<FsPaymentAdjustment> getAdjustments() {
        return adjustments;
    }

    @Override
    public void setAdjustments(List<FsPaymentAdjustment> adjustments) {
        this.adjustments = adjustments;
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
    public FsFlowdata getFlowdata() {
        return flowdata;
    }

    @Override
    public void setFlowdata(FsFlowdata flowdata) {
        this.flowdata = flowdata;
    }

    /**
     * True when the total amount reaches the limit: an amount exactly at it counts as exceeded.
     */
    @Transient
    @Override
    public boolean hasExceededLowerLimit() {
        // compareTo ignores scale and returns 0 at the limit, so a total equal to it, written as
        // 100.0 or 100.00, gives true; a null total throws NullPointerException.
        return this.totalAmount.compareTo(FsPayment.LOWER_LEVEL_LIMIT) >= 0;
    }
}
