/*
 * Maps one loan repayment to a row of FS_LOAN_PAYMENT. It records the amount paid, its split into
 * principal and interest, running totals and the remaining principal, the month it falls in, a
 * reconciliation flag with its date, and a repayment type. Each payment belongs to one schedule
 * through SCHEDULE_ID, and the schedule's payments list is the inverse of that link, so this side
 * decides what is stored. The class only holds state; the amounts are set from outside through the
 * setters.
 */
package my.utm.fs.core.pjm.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pjm.model.FsLoanPayment;
import my.utm.fs.core.pjm.model.FsLoanSchedule;
import my.utm.fs.core.pjm.model.FsRepaymentType;

@Entity(name = "FsLoanPayment")
@Table(name = "FS_LOAN_PAYMENT")
public class FsLoanPaymentImpl
                        implements FsLoanPayment, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Ids come from SEQ_FS_LOAN_PAYMENT, one value per insert because allocationSize is 1, and the
     * column may not be null.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_LOAN_PAYMENT")
    @SequenceGenerator(name = "SEQ_FS_LOAN_PAYMENT", sequenceName = "SEQ_FS_LOAN_PAYMENT", allocationSize = 1)
    private Long id;

    @Column(name = "SOURCE_NO")
    private String sourceNo;

    @Column(name = "DESCRIPTION")
    private String description;
    
    /**
     * Each money field starts at zero, a BigDecimal of value 0 and scale 0 built from a float 0.0.
     * A new payment therefore returns zero rather than null unless a setter stores null.
     */
    @Column(name = "AMOUNT")
    private BigDecimal amount = new BigDecimal(0.0f);
    
    @Column(name = "REPAYMENT_AMOUNT")
    private BigDecimal repaymentAmount = new BigDecimal(0.0f);

    @Column(name = "PRINCIPAL_AMOUNT")
    private BigDecimal principalAmount = new BigDecimal(0.0f);

    @Column(name = "INTEREST_AMOUNT")
    private BigDecimal interestAmount = new BigDecimal(0.0f);

    /**
     * The cumulative and balance fields are stored values, not derived here, and nothing in this
     * class adds principal or interest to them. A caller that records principal payments of 100
     * and then 150 must set 250 itself.
     */
    @Column(name = "CUM_PRINCIPAL_AMOUNT")
    private BigDecimal cumulativePrincipalAmount = new BigDecimal(0.0f);

    @Column(name = "CUM_INTEREST_AMOUNT")
    private BigDecimal cumulativeInterestAmount = new BigDecimal(0.0f);

    @Column(name = "BAL_PRINCIPAL_AMOUNT")
    private BigDecimal balancePrincipalAmount = new BigDecimal(0.0f);

    /**
     * Defaults to 1 for a new payment. It is a boxed Integer, so it can still be null if set so or
     * loaded from a null column.
     */
    @Column(name = "MONTH")
    private Integer month = 1;

    /**
     * A primitive boolean, so a new payment starts unreconciled (false). reconciledDate is
     * separate and is not set or cleared by setReconciled.
     */
    @Column(name = "RECONCILED")
    private boolean reconciled;

    @Column(name = "RECONCILED_DATE")
    private Date reconciledDate;

    /**
     * The column holds the position of the FsRepaymentType constant, so the declared order of that
     * enum must not change.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "REPAYMENT_TYPE")
    private FsRepaymentType repaymentType;

    /**
     * CascadeType.ALL applies persist, merge, remove, refresh and detach on this payment to its
     * schedule as well. The foreign key SCHEDULE_ID lives in this table.
     */
    @ManyToOne(targetEntity = FsLoanScheduleImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "SCHEDULE_ID")
    private FsLoanSchedule schedule;

    @Embedded
    private FsMetadata metadata;

    public FsLoanPaymentImpl() {
        super();
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getAmount() {
        return this.amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

	public String getSourceNo() {
		return sourceNo;
	}

	public void setSourceNo(String sourceNo) {
		this.sourceNo = sourceNo;
	}

	public BigDecimal getPrincipalAmount() {
		return principalAmount;
	}

	public void setPrincipalAmount(BigDecimal principalAmount) {
		this.principalAmount = principalAmount;
	}

	public BigDecimal getInterestAmount() {
		return interestAmount;
	}

	public void setInterestAmount(BigDecimal interestAmount) {
		this.interestAmount = interestAmount;
	}

	public BigDecimal getRepaymentAmount() {
		return repaymentAmount;
	}

	public void setRepaymentAmount(BigDecimal repaymentAmount) {
		this.repaymentAmount = repaymentAmount;
	}

	public BigDecimal getCumulativePrincipalAmount() {
		return cumulativePrincipalAmount;
	}

	public void setCumulativePrincipalAmount(BigDecimal cumulativePrincipalAmount) {
		this.cumulativePrincipalAmount = cumulativePrincipalAmount;
	}

	public BigDecimal getCumulativeInterestAmount() {
		return cumulativeInterestAmount;
	}

	public void setCumulativeInterestAmount(BigDecimal cumulativeInterestAmount) {
		this.cumulativeInterestAmount = cumulativeInterestAmount;
	}

	public BigDecimal getBalancePrincipalAmount() {
		return balancePrincipalAmount;
	}

	public void setBalancePrincipalAmount(BigDecimal balancePrincipalAmount) {
		this.balancePrincipalAmount = balancePrincipalAmount;
	}

	public Integer getMonth() {
		return month;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	public boolean isReconciled() {
		return reconciled;
	}

	public void setReconciled(boolean reconciled) {
		this.reconciled = reconciled;
	}

	public Date getReconciledDate() {
		return reconciledDate;
	}

	public void setReconciledDate(Date reconciledDate) {
		this.reconciledDate = reconciledDate;
	}

	public FsRepaymentType getRepaymentType() {
		return repaymentType;
	}

	public void setRepaymentType(FsRepaymentType repaymentType) {
		this.repaymentType = repaymentType;
	}

	public FsLoanSchedule getSchedule() {
		return schedule;
	}

	/**
	 * Only this setter changes the stored link to a schedule; adding the payment to the schedule's
	 * payments list alone writes nothing.
	 */
	public void setSchedule(FsLoanSchedule schedule) {
		this.schedule = schedule;
	}

	public FsMetadata getMetadata() {
        return this.metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

  
}
