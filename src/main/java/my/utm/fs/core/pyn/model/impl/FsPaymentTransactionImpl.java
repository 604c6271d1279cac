/*
 * Maps one payment transaction line to FS_PAYMENT_TRANSACTION, linking a required amount to a
 * payment, a budget, a SODO code and optionally a referral claim recipient. Persisted state is the
 * sequence id, the four foreign keys, the amount and embedded metadata; the three vote fields are
 * transient and live only on the instance. The SODO code is reachable through two getter and
 * setter pairs that share one field. Equality and hash depend only on the id.
 */
package my.utm.fs.core.pyn.model.impl;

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
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;
import my.utm.fs.core.pyn.model.FsPayment;
import my.utm.fs.core.pyn.model.FsPaymentTransaction;
import my.utm.fs.core.pyn.model.FsReferralClaimRecipient;

@Entity(name = "FsPaymentTransaction")
@Table(name = "FS_PAYMENT_TRANSACTION")
public class FsPaymentTransactionImpl implements FsPaymentTransaction, Serializable {

    private static final long serialVersionUID = 1l;

    /**
     * Taken from SEQ_FS_PAYMENT_TRANSACTION one value at a time; it stays null until the
     * transaction is persisted.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_PAYMENT_TRANSACTION")
    @SequenceGenerator(name = "SEQ_FS_PAYMENT_TRANSACTION", sequenceName = "SEQ_FS_PAYMENT_TRANSACTION", allocationSize = 1)
    private Long id;

    /**
     * Only refresh cascades to the payment, so persisting or removing a transaction leaves the
     * payment row alone, and the payment must already be saved or managed.
     */
    @ManyToOne(targetEntity = FsPaymentImpl.class,cascade = CascadeType.REFRESH)
    @JoinColumn(name = "PAYMENT_ID")
    private FsPayment payment;

    /**
     * Cascade ALL sends persist, merge and remove from the transaction to its budget, so removing
     * a transaction also removes the linked budget.
     */
    @ManyToOne(targetEntity = FsBudgetImpl.class,cascade = CascadeType.ALL)
    @JoinColumn(name = "BUDGET_ID")
    private FsBudget budget;

    @ManyToOne(targetEntity = FsSodoCodeImpl.class)
    @JoinColumn(name = "SODO_ID")
    private FsSodoCode sodoCode;

    /**
     * Checked by Bean Validation when validation runs. Unlike the note item amount it has no
     * default, so a new transaction fails that check until an amount is set.
     */
    @NotNull
    @Column(name = "AMOUNT")
    private BigDecimal amount;

    @ManyToOne(targetEntity = FsReferralClaimRecipientImpl.class)
    @JoinColumn(name = "REFERRAL_CLAIM_RECIPIENT_ID")
    private FsReferralClaimRecipient recipient;

    @Embedded
    private FsMetadata metadata;

    /**
     * None of the vote fields map to columns; on a loaded transaction they read false, false and
     * null until set.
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

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public FsPayment getPayment() {
        return payment;
    }

    public void setPayment(FsPayment payment) {
        this.payment = payment;
    }

    @Override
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

    /**
     * Reads the same field as getSodoCode; the interface exposes the SODO code through this name.
     */
    @Override
    public FsSodoCode getSodo() {
        return sodoCode;
    }

    public void setSodo(FsSodoCode sodoCode) {
        this.sodoCode = sodoCode;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @Override
    public FsReferralClaimRecipient getRecipient() {
        return recipient;
    }

    public void setRecipient(FsReferralClaimRecipient recipient) {
        this.recipient = recipient;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FsPaymentTransactionImpl)) return false;

        FsPaymentTransactionImpl that = (FsPaymentTransactionImpl) o;

        // Compares ids only, with two null ids counting as equal: ids 7 and 7 give true, null and
        // 7 give false, and two unsaved transactions give true.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Every unsaved transaction hashes to 0, in line with equals treating null ids as equal.
        return id != null ? id.hashCode() : 0;
    }
}
