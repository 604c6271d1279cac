/*
 * Maps one insurance policy row: policy number, insurer company name, coverage amount, and a start
 * and end date, linked to a loan through LOAN_ID. The loan reference is typed as FsLoan but mapped
 * to FsLoanImpl, so the provider loads and stores that implementation class. Metadata is embedded
 * in the same row, and the id comes from SEQ_FS_INSURANCE_POLICY on persist.
 */
package my.utm.fs.core.pjm.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pjm.model.FsInsurancePolicy;
import my.utm.fs.core.pjm.model.FsLoan;

/**
 * An insurance policy of a loan, stored in FS_INSURANCE_POLICY. This side owns LOAN_ID; the
 * vehicle loan's policy list only mirrors it.
 */
@Entity(name = "FsInsurancePolicy")
@Table(name = "FS_INSURANCE_POLICY")
public class FsInsurancePolicyImpl implements FsInsurancePolicy, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null before persist; allocationSize 1 draws one sequence value for each new policy.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_INSURANCE_POLICY")
    @SequenceGenerator(name = "SEQ_FS_INSURANCE_POLICY", sequenceName = "SEQ_FS_INSURANCE_POLICY", allocationSize = 1)
    private Long id;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day in the Date set here is
     * dropped when written.
     */
    @Column(name = "START_DATE")
    @Temporal(TemporalType.DATE)
    private Date startDate;

    @Column(name = "END_DATE")
    @Temporal(TemporalType.DATE)
    private Date endDate;

    @Column(name = "POLICY_NO")
    private String policyNo;

    /**
     * Unlike the loan-scheme amount, this has no default and stays null until set.
     */
    @Column(name = "TOTAL_COVERAGE")
    private BigDecimal totalCoverage;

    @Column(name = "COMPANY_NAME")
    private String companyName;

    /**
     * No fetch type is given, so JPA's many-to-one default applies and the loan is loaded eagerly
     * with the policy.
     */
    @ManyToOne(targetEntity = FsLoanImpl.class)
    @JoinColumn(name = "LOAN_ID")
    private FsLoan loan;

    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public BigDecimal getTotalCoverage() {
        return totalCoverage;
    }

    public void setTotalCoverage(BigDecimal totalCoverage) {
        this.totalCoverage = totalCoverage;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public FsLoan getLoan() {
        return loan;
    }

    /**
     * Setting null clears LOAN_ID on flush; the loan's own list of policies is not updated by this
     * call.
     */
    public void setLoan(FsLoan loan) {
        this.loan = loan;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }
}
