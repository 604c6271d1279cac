/*
 * Maps one adjustment row of FS_PAYMENT_ADJUSTMENT, holding an amount together with links to a
 * sodo code, a budget and the payment it belongs to. Every field except the generated id has a
 * getter and a setter.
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

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;
import my.utm.fs.core.pyn.model.FsPayment;
import my.utm.fs.core.pyn.model.FsPaymentAdjustment;

/**
 * An amount posted against a budget and sodo code on behalf of one payment.
 */
@Entity(name = "FsPaymentAdjustment")
@Table(name = "FS_PAYMENT_ADJUSTMENT")
public class FsPaymentAdjustmentImpl implements FsPaymentAdjustment, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A new row takes one value from SEQ_FS_PAYMENT_ADJUSTMENT; the id stays null until the entity
     * is persisted.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_PAYMENT_ADJUSTMENT")
    @SequenceGenerator(name = "SEQ_FS_PAYMENT_ADJUSTMENT", sequenceName = "SEQ_FS_PAYMENT_ADJUSTMENT", allocationSize = 1)
    private Long id;

    /**
     * Stored as given: nothing here checks the sign or applies the amount to the budget.
     */
    @Column(name = "AMOUNT")
    private BigDecimal amount;

    /**
     * SODO_ID refers to a sodo code row; the ManyToOne loads eagerly by JPA default.
     */
    @ManyToOne(targetEntity = FsSodoCodeImpl.class)
    @JoinColumn(name = "SODO_ID")
    private FsSodoCode sodo;

    /**
     * This budget is held separately from the payment's own budget, so the two can differ.
     */
    @ManyToOne(targetEntity = FsBudgetImpl.class)
    @JoinColumn(name = "BUDGET_ID")
    private FsBudget budget;

    /**
     * Owning side of FsPaymentImpl.adjustments: setPayment, not the payment's list, is what writes
     * PAYMENT_ID.
     */
    @ManyToOne(targetEntity = FsPaymentImpl.class)
    @JoinColumn(name = "PAYMENT_ID")
    private FsPayment payment;

    /**
     * Metadata columns are embedded in FS_PAYMENT_ADJUSTMENT.
     */
    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @Override
    public FsSodoCode getSodo() {
        return sodo;
    }

    @Override
    public void setSodo(FsSodoCode sodo) {
        this.sodo = sodo;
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
    public FsPayment getPayment() {
        return payment;
    }

    /**
     * Call this before saving; an adjustment placed only in the payment's list is stored with no
     * PAYMENT_ID.
     */
    @Override
    public void setPayment(FsPayment payment) {
        this.payment = payment;
    }

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }
}
