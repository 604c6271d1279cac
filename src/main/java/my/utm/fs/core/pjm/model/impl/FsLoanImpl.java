/*
 * Maps one loan record to the FS_LOAN table as an abstract JPA entity that concrete loan kinds
 * extend through joined-table inheritance. It holds amounts, status enums, document checkpoints
 * (flag, date and source number per document), links to staff, agencies, cost center, budget and
 * referral, embedded party details and lazy child lists. The derived methods rest on the schedules
 * list: each lookup scans it for the first active schedule of one type. The summary and
 * unpaid-amount methods call those lookups and then read the schedule number or sum that
 * schedule's unreconciled payments. A new instance starts with repayment status INITED, zero
 * amounts, a period of 12 and a rate of 0.04.
 */
package my.utm.fs.core.pjm.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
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
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsAgency;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsAgencyImpl;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.pjm.model.FsApprovalStatus;
import my.utm.fs.core.pjm.model.FsLoan;
import my.utm.fs.core.pjm.model.FsLoanLog;
import my.utm.fs.core.pjm.model.FsLoanPayment;
import my.utm.fs.core.pjm.model.FsLoanQuery;
import my.utm.fs.core.pjm.model.FsLoanSchedule;
import my.utm.fs.core.pjm.model.FsLoanTransaction;
import my.utm.fs.core.pjm.model.FsLoanType;
import my.utm.fs.core.pjm.model.FsRepaymentStatus;
import my.utm.fs.core.pjm.model.FsScheduleType;
import my.utm.fs.core.pjm.model.FsSecretariatStatus;
import my.utm.fs.core.pyn.model.FsReferral;
import my.utm.fs.core.pyn.model.impl.FsReferralImpl;

@Entity(name = "FsLoan")
@Table(name = "FS_LOAN")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class FsLoanImpl implements FsLoan, Serializable {
    /**
     * Fixed serialization version; changing it makes instances serialized under the old value fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The id stays null until the entity is persisted; allocationSize 1 means each insert draws
     * exactly one value from SEQ_FS_LOAN, so the id matches the sequence value with no in-memory
     * block of preallocated ids.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_LOAN")
    @SequenceGenerator(name = "SEQ_FS_LOAN", sequenceName = "SEQ_FS_LOAN", allocationSize = 1)
    private Long id;

    /**
     * Bean Validation rejects a null reference number when the entity is validated; an empty
     * string still passes this constraint.
     */
    @NotNull
    @Column(name = "REFERENCE_NO")
    private String referenceNo;

    @NotNull
    @Column(name = "SOURCE_NO")
    private String sourceNo;


    @Column(name = "LAST_LOAN_NO")
    private String lastLoanNo;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * ORDINAL stores each constant's position, not its name, so inserting, removing or reordering
     * constants in FsLoanType changes the meaning of rows already stored; the three status columns
     * below are mapped the same way.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "LOAN_TYPE")
    private FsLoanType loanType;

    @Enumerated(EnumType.ORDINAL)
    @Column(name = "SECRETARIAT_STATUS")
    private FsSecretariatStatus secretariatStatus;

    @Enumerated(EnumType.ORDINAL)
    @Column(name = "APPROVAL_STATUS")
    private FsApprovalStatus approvalStatus;

    @Enumerated(EnumType.ORDINAL)
    @Column(name = "REPAYMENT_STATUS")
    private FsRepaymentStatus repaymentStatus;

    /**
     * The defaults here and on the amount fields apply only to instances built with new; a loaded
     * row replaces them with the stored column values, including null where the column is null.
     */
    @Column(name = "LOAN_PERIOD")
    private Integer loanPeriod = 12;

    /**
     * Amounts start at BigDecimal.ZERO so arithmetic on a freshly built loan does not meet null
     * before the values are filled in.
     */
    @Column(name = "SCHEME_AMOUNT")
    private BigDecimal schemeAmount = BigDecimal.ZERO;

    @Column(name = "SCHEME_DESCRIPTION")
    private String schemeDescription;

    @Column(name = "TOTAL_AMOUNT")
    private BigDecimal totalAmount = BigDecimal.ZERO;

    @Column(name = "MONTHLY_AMOUNT")
    private BigDecimal monthlyAmount = BigDecimal.ZERO;

    @Column(name = "FINAL_AMOUNT")
    private BigDecimal finalAmount = BigDecimal.ZERO;

    @Column(name = "APPROVED_AMOUNT")
    private BigDecimal approvedAmount = BigDecimal.ZERO;

    @Column(name = "QUOTED_AMOUNT")
    private BigDecimal quotedAmount = BigDecimal.ZERO;

    @Column(name = "REQUESTED_AMOUNT")
    private BigDecimal requestedAmount = BigDecimal.ZERO;

    @Column(name = "PREMIUM_AMOUNT")
    private BigDecimal premiumAmount = BigDecimal.ZERO;

    @Column(name = "INTEREST_AMOUNT")
    private BigDecimal interestAmount = BigDecimal.ZERO;

    /**
     * BigDecimal.valueOf(double) goes through Double.toString, so the default is exactly 0.04 with
     * scale 2; the double constructor would instead carry the binary expansion of 0.04.
     */
    @Column(name = "INTEREST_RATE")
    private BigDecimal interestRate = BigDecimal.valueOf(0.04);

    @Column(name = "DEFAULTED_AMOUNT")
    private BigDecimal defaultedAmount = BigDecimal.ZERO;

    @Column(name = "REPAYMENT_START_DATE")
    private Date repaymentStartDate;

    @Column(name = "REPAYMENT_END_DATE")
    private Date repaymentEndDate;

    /**
     * Each document checkpoint is a triple of primitive flag (false by default, never null in
     * memory), date and source number. The setters change one field each, so the class does not
     * keep a flag and its date in step; callers must set all three.
     */
    @Column(name = "BOND_RECEIVED")
    private boolean bondReceived;

    @Column(name = "BOND_RECEIVED_DATE")
    private Date bondReceivedDate;

    @Column(name = "BOND_SOURCE_NO")
    private String bondSourceNo;

    @Column(name = "INVOICE_RECEIVED")
    private boolean invoiceReceived;

    @Column(name = "INVOICE_RECEIVED_DATE")
    private Date invoiceReceivedDate;

    @Column(name = "INVOICE_SOURCE_NO")
    private String invoiceSourceNo;

    @Column(name = "INSURANCE_RECEIVED")
    private boolean insuranceReceived;

    @Column(name = "INSURANCE_RECEIVED_DATE")
    private Date insuranceReceivedDate;

    @Column(name = "INSURANCE_SOURCE_NO")
    private String insuranceSourceNo;

    @Column(name = "GRANT_RECEIVED")
    private boolean grantReceived;

    @Column(name = "GRANT_RECEIVED_DATE")
    private Date grantReceivedDate;

    @Column(name = "GRANT_SOURCE_NO")
    private String grantSourceNo;

    @Column(name = "RECEIPT_ISSUED")
    private boolean receiptIssued;

    @Column(name = "RECEIPT_ISSUED_DATE")
    private Date receiptIssuedDate;

    @Column(name = "RECEIPT_SOURCE_NO")
    private String receiptSourceNo;



    /**
     * Voucher, insurer cheque and dealer cheque follow the same issued-flag, date and
     * source-number pattern as the received documents above.
     */
    @Column(name = "VOUCHER_ISSUED")
    private boolean voucherIssued;

    @Column(name = "VOUCHER_ISSUED_DATE")
    private Date voucherIssuedDate;

    @Column(name = "VOUCHER_SOURCE_NO")
    private String voucherSourceNo;

    @Column(name = "INSURER_CHEQUE_ISSUED")
    private boolean insurerChequeIssued;

    @Column(name = "INSURER_CHEQUE_ISSUED_DATE")
    private Date insurerChequeIssuedDate;

    @Column(name = "INSURER_CHEQUE_SOURCE_NO")
    private String insurerChequeSourceNo;

    @Column(name = "DEALER_CHEQUE_ISSUED")
    private boolean dealerChequeIssued;

    @Column(name = "DEALER_CHEQUE_ISSUED_DATE")
    private Date dealerChequeIssuedDate;

    @Column(name = "DEALER_CHEQUE_SOURCE_NO")
    private String dealerChequeSourceNo;

    @Column(name = "MODEL_TYPE")
    private String modelType;

    @Column(name = "MODEL_MAKE")
    private String modelMake;

    @Column(name = "MODEL_YEAR")
    private Integer modelYear;

    /**
     * Explicit false equals the primitive default; these three flags, like the checkpoint flags,
     * are independent of the status enums and are not derived from them.
     */
    @Column(name = "VERIFIED")
    private boolean verified = false;

    @Column(name = "DEFAULTED")
    private boolean defaulted = false;

    @Column(name = "RELEASED")
    private boolean released = false;

    @Column(name = "RELEASED_DATE")
    private Date releasedDate;

    @Column(name = "CANCEL_COMMENT")
    private String cancelComment;

    @Column(name = "REMOVE_COMMENT")
    private String removeComment;

    /**
     * Without a fetch setting this many-to-one is loaded eagerly with the loan, and cascade ALL
     * carries persist, merge, remove, refresh and detach from the loan to its referral.
     */
    @ManyToOne(targetEntity = FsReferralImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "REFERRAL_ID")
    private FsReferral referral;

    /**
     * LAZY defers loading the cost center until it is first accessed instead of fetching it with
     * the loan; the budget, staff and agency links below are mapped the same way.
     */
    @ManyToOne(targetEntity = FsCostCenterImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "REQUESTER_ID")
    private FsCostCenter requester;

    @ManyToOne(targetEntity = FsBudgetImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "BUDGET_ID")
    private FsBudget budget;

    /**
     * Loaner and both guarantors point to the same staff entity type through three separate
     * foreign keys; nothing in this class stops one staff member from filling more than one role.
     */
    @ManyToOne(targetEntity = FsStaffImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "LOANER_ID")
    private FsStaff loaner;

    @ManyToOne(targetEntity = FsStaffImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "PRIMARY_GUARANTOR_ID")
    private FsStaff primaryGuarantor;

    @ManyToOne(targetEntity = FsStaffImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "SECONDARY_GUARANTOR_ID")
    private FsStaff secondaryGuarantor;

    @ManyToOne(targetEntity = FsAgencyImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "DEALER_ID")
    private FsAgency dealer;

    @ManyToOne(targetEntity = FsAgencyImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "INSURER_ID")
    private FsAgency insurer;

    /**
     * Inverse side of the relation: the foreign key belongs to the loan field of each schedule, so
     * adding a schedule to this list alone does not link it in the database. The lookup and
     * unpaid-amount methods below all iterate this list, which triggers the lazy load.
     */
    @OneToMany(targetEntity = FsLoanScheduleImpl.class, mappedBy = "loan", fetch = FetchType.LAZY)
    private List<FsLoanSchedule> schedules;

    /**
     * Also mapped by the child's loan field, so the log side decides the stored link.
     */
    @OneToMany(targetEntity = FsLoanLogImpl.class, mappedBy = "loan", fetch = FetchType.LAZY)
    private List<FsLoanLog> logs;

    /**
     * Embedded party details are stored as extra columns of FS_LOAN; creating them here means the
     * getters return a non-null object on a new loan before any setter runs.
     */
    @Embedded
    private FsLoanerInfo loanerInfo = new FsLoanerInfo();

    @Embedded
    private FsPrimaryGuarantorInfo primaryGuarantorInfo = new FsPrimaryGuarantorInfo();

    @Embedded
    private FsSecondaryGuarantorInfo secondaryGuarantorInfo = new FsSecondaryGuarantorInfo();

    @Embedded
    private FsDealerInfo dealerInfo = new FsDealerInfo();

    @Embedded
    private FsInsurerInfo insurerInfo = new FsInsurerInfo();

    /**
     * Queries and transactions are inverse, lazily loaded lists like schedules and logs, owned by
     * the child's loan field.
     */
    @OneToMany(targetEntity = FsLoanQueryImpl.class, mappedBy = "loan", fetch = FetchType.LAZY)
    private List<FsLoanQuery> queries;

    @OneToMany(targetEntity = FsLoanTransactionImpl.class, mappedBy = "loan", fetch = FetchType.LAZY)
    private List<FsLoanTransaction> transactions;

    /**
     * Unlike the party details, metadata and flowdata are not created here, so both are null on a
     * new loan until set.
     */
    @Embedded
    private FsMetadata metadata;

    @Embedded
    private FsFlowdata flowdata;

    /**
     * Protected because the class is abstract and built only through subclasses; it also gives JPA
     * its no-argument constructor. It sets INITED only for new instances, because loading a row
     * overwrites the field with the stored value.
     */
    protected FsLoanImpl() {
        this.setRepaymentStatus(FsRepaymentStatus.INITED);
    }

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

    public String getLastLoanNo() {
        return lastLoanNo;
    }

    public void setLastLoanNo(String lastLoanNo) {
        this.lastLoanNo = lastLoanNo;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public FsLoanType getLoanType() {
        return loanType;
    }

    public void setLoanType(FsLoanType loanType) {
        this.loanType = loanType;
    }

    public FsSecretariatStatus getSecretariatStatus() {
        return secretariatStatus;
    }

    public void setSecretariatStatus(FsSecretariatStatus secretariatStatus) {
        this.secretariatStatus = secretariatStatus;
    }

    public FsApprovalStatus getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(FsApprovalStatus approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public FsRepaymentStatus getRepaymentStatus() {
        return repaymentStatus;
    }

    public void setRepaymentStatus(FsRepaymentStatus repaymentStatus) {
        this.repaymentStatus = repaymentStatus;
    }

    public BigDecimal getSchemeAmount() {
        return schemeAmount;
    }

    public void setSchemeAmount(BigDecimal schemeAmount) {
        this.schemeAmount = schemeAmount;
    }

    public String getSchemeDescription() {
        return schemeDescription;
    }

    public void setSchemeDescription(String schemeDescription) {
        this.schemeDescription = schemeDescription;
    }

    public BigDecimal getApprovedAmount() {
        return approvedAmount;
    }

    public void setApprovedAmount(BigDecimal approvedAmount) {
        this.approvedAmount = approvedAmount;
    }

    public BigDecimal getMonthlyAmount() {
        return monthlyAmount;
    }

    public void setMonthlyAmount(BigDecimal monthlyAmount) {
        this.monthlyAmount = monthlyAmount;
    }

    public BigDecimal getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(BigDecimal finalAmount) {
        this.finalAmount = finalAmount;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getQuotedAmount() {
        return quotedAmount;
    }

    /**
     * Stores the argument in quotedAmount; the different parameter name does not change the mapped
     * column.
     */
    public void setQuotedAmount(BigDecimal quotedPrice) {
        this.quotedAmount = quotedPrice;
    }

    public BigDecimal getRequestedAmount() {
        return requestedAmount;
    }

    public void setRequestedAmount(BigDecimal requestedAmount) {
        this.requestedAmount = requestedAmount;
    }

    public BigDecimal getPremiumAmount() {
        return premiumAmount;
    }

    public void setPremiumAmount(BigDecimal premiumAmount) {
        this.premiumAmount = premiumAmount;
    }

    public BigDecimal getInterestAmount() {
        return interestAmount;
    }

    public void setInterestAmount(BigDecimal interestAmount) {
        this.interestAmount = interestAmount;
    }

    public BigDecimal getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(BigDecimal interestRate) {
        this.interestRate = interestRate;
    }

    public BigDecimal getDefaultedAmount() {
        return defaultedAmount;
    }

    public void setDefaultedAmount(BigDecimal defaultedAmount) {
        this.defaultedAmount = defaultedAmount;
    }

    public Integer getLoanPeriod() {
        return loanPeriod;
    }

    public void setLoanPeriod(Integer loanPeriod) {
        this.loanPeriod = loanPeriod;
    }

    public boolean isDefaulted() {
        return defaulted;
    }

    public void setDefaulted(boolean defaulted) {
        this.defaulted = defaulted;
    }

    public boolean isReleased() {
        return released;
    }

    public void setReleased(boolean released) {
        this.released = released;
    }

    public Date getReleasedDate() {
        return releasedDate;
    }

    public void setReleasedDate(Date releasedDate) {this.releasedDate = releasedDate;}



    public boolean isBondReceived() {
        return bondReceived;
    }

    public void setBondReceived(boolean bondReceived) {
        this.bondReceived = bondReceived;
    }

    public Date getBondReceivedDate() {
        return bondReceivedDate;
    }

    public void setBondReceivedDate(Date bondReceivedDate) {
        this.bondReceivedDate = bondReceivedDate;
    }

    public String getBondSourceNo() {
        return bondSourceNo;
    }

    public void setBondSourceNo(String bondSourceNo) {
        this.bondSourceNo = bondSourceNo;
    }

    public boolean isInvoiceReceived() {
        return invoiceReceived;
    }

    public void setInvoiceReceived(boolean invoiceReceived) {
        this.invoiceReceived = invoiceReceived;
    }

    public Date getInvoiceReceivedDate() {
        return invoiceReceivedDate;
    }

    public void setInvoiceReceivedDate(Date invoiceReceivedDate) {
        this.invoiceReceivedDate = invoiceReceivedDate;
    }

    public String getInvoiceSourceNo() {
        return invoiceSourceNo;
    }

    public void setInvoiceSourceNo(String invoiceSourceNo) {
        this.invoiceSourceNo = invoiceSourceNo;
    }

    public boolean isInsuranceReceived() {
        return insuranceReceived;
    }

    public void setInsuranceReceived(boolean insuranceReceived) {
        this.insuranceReceived = insuranceReceived;
    }

    public Date getInsuranceReceivedDate() {
        return insuranceReceivedDate;
    }

    public void setInsuranceReceivedDate(Date insuranceReceivedDate) {
        this.insuranceReceivedDate = insuranceReceivedDate;
    }

    public String getInsuranceSourceNo() {
        return insuranceSourceNo;
    }

    public void setInsuranceSourceNo(String insuranceSourceNo) {
        this.insuranceSourceNo = insuranceSourceNo;
    }

    public boolean isGrantReceived() {
        return grantReceived;
    }

    public void setGrantReceived(boolean grantReceived) {
        this.grantReceived = grantReceived;
    }

    public Date getGrantReceivedDate() {
        return grantReceivedDate;
    }

    public void setGrantReceivedDate(Date grantReceivedDate) {
        this.grantReceivedDate = grantReceivedDate;
    }

    public String getGrantSourceNo() {
        return grantSourceNo;
    }

    public void setGrantSourceNo(String grantSourceNo) {
        this.grantSourceNo = grantSourceNo;
    }

    public boolean isReceiptIssued() {
        return receiptIssued;
    }

    public void setReceiptIssued(boolean receiptIssued) {
        this.receiptIssued = receiptIssued;
    }

    public Date getReceiptIssuedDate() {
        return receiptIssuedDate;
    }

    public void setReceiptIssuedDate(Date receiptIssuedDate) {
        this.receiptIssuedDate = receiptIssuedDate;
    }

    public String getReceiptSourceNo() {
        return receiptSourceNo;
    }

    public void setReceiptSourceNo(String receiptSourceNo) {
        this.receiptSourceNo = receiptSourceNo;
    }



    public boolean isVoucherIssued() {
        return voucherIssued;
    }

    public void setVoucherIssued(boolean voucherIssued) {
        this.voucherIssued = voucherIssued;
    }


    public Date getVoucherIssuedDate() {
        return voucherIssuedDate;
    }

    public void setVoucherIssuedDate(Date voucherIssuedDate) {
        this.voucherIssuedDate = voucherIssuedDate;
    }

    public String getVoucherSourceNo() {
        return voucherSourceNo;
    }

    public void setVoucherSourceNo(String voucherSourceNo) {
        this.voucherSourceNo = voucherSourceNo;
    }

    public boolean isInsurerChequeIssued() {
        return insurerChequeIssued;
    }

    public void setInsurerChequeIssued(boolean chequeIssued) {
        this.insurerChequeIssued = chequeIssued;
    }

    public Date getInsurerChequeIssuedDate() {
        return insurerChequeIssuedDate;
    }

    public void setInsurerChequeIssuedDate(Date chequeIssuedDate) {
        this.insurerChequeIssuedDate = chequeIssuedDate;
    }

    public String getInsurerChequeSourceNo() {
        return insurerChequeSourceNo;
    }

    public void setInsurerChequeSourceNo(String chequeSourceNo) {
        this.insurerChequeSourceNo = chequeSourceNo;
    }

    public boolean isDealerChequeIssued() {
        return dealerChequeIssued;
    }

    public void setDealerChequeIssued(boolean dealerChequeIssued) {
        this.dealerChequeIssued = dealerChequeIssued;
    }


    public Date getDealerChequeIssuedDate() {
        return dealerChequeIssuedDate;
    }

    public void setDealerChequeIssuedDate(Date dealerChequeIssuedDate) {
        this.dealerChequeIssuedDate = dealerChequeIssuedDate;
    }

    public String getDealerChequeSourceNo() {
        return dealerChequeSourceNo;
    }

    public void setDealerChequeSourceNo(String dealerChequeSourceNo) {
        this.dealerChequeSourceNo = dealerChequeSourceNo;
    }

    public Date getRepaymentStartDate() {
        return repaymentStartDate;
    }

    public void setRepaymentStartDate(Date repaymentStartDate) {
        this.repaymentStartDate = repaymentStartDate;
    }

    public Date getRepaymentEndDate() {
        return repaymentEndDate;
    }

    public void setRepaymentEndDate(Date repaymentEndDate) {
        this.repaymentEndDate = repaymentEndDate;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getModelMake() {
        return modelMake;
    }

    public void setModelMake(String modelMake) {
        this.modelMake = modelMake;
    }

    public Integer getModelYear() {
        return modelYear;
    }

    public void setModelYear(Integer modelYear) {
        this.modelYear = modelYear;
    }

    public FsStaff getLoaner() {
        return loaner;
    }

    public void setLoaner(FsStaff staff) {
        this.loaner = staff;
    }

    public FsReferral getReferral() {
        return referral;
    }

    public void setReferral(FsReferral referral) {
        this.referral = referral;
    }

    public FsCostCenter getRequester() {
        return requester;
    }

    public void setRequester(FsCostCenter requester) {
        this.requester = requester;
    }

    public FsBudget getBudget() {
        return budget;
    }

    public void setBudget(FsBudget budget) {
        this.budget = budget;
    }

    public FsStaff getPrimaryGuarantor() {
        return primaryGuarantor;
    }

    public void setPrimaryGuarantor(FsStaff primaryGuarantor) {
        this.primaryGuarantor = primaryGuarantor;
    }

    public FsStaff getSecondaryGuarantor() {
        return secondaryGuarantor;
    }

    public void setSecondaryGuarantor(FsStaff secondaryGuarantor) {
        this.secondaryGuarantor = secondaryGuarantor;
    }

    public FsAgency getDealer() {
        return dealer;
    }

    public void setDealer(FsAgency dealer) {
        this.dealer = dealer;
    }

    public FsAgency getInsurer() {
        return insurer;
    }

    public void setInsurer(FsAgency insurer) {
        this.insurer = insurer;
    }

    /**
     * Returns the entity's own list, not a copy, so callers that change it change the collection
     * the lookup methods scan.
     */
    public List<FsLoanSchedule> getSchedules() {
        return schedules;
    }

    public void setSchedules(List<FsLoanSchedule> schedules) {
        this.schedules = schedules;
    }

    public List<FsLoanLog> getLogs() {
        return logs;
    }

    public void setLogs(List<FsLoanLog> logs) {
        this.logs = logs;
    }

    public List<FsLoanTransaction> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<FsLoanTransaction> transactions) {
        this.transactions = transactions;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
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

    /**
     * Scans schedules in list order and returns the first with type LOANER whose metadata state is
     * ACTIVE, or null when none match. The constants sit on the left of equals, so a null type or
     * state just fails to match, but the list and every schedule's metadata must be non-null.
     * Example: for [LOANER inactive, PRIMARY_GUARANTOR active, LOANER active] it returns the third
     * entry; with two active LOANER schedules the earlier one wins.
     */
    @Transient
    public FsLoanSchedule getLoanerSchedule() {
        for (FsLoanSchedule schedule : schedules) {
            if (FsScheduleType.LOANER.equals(schedule.getScheduleType())
                    && FsMetaStateType.ACTIVE.equals(schedule.getMetadata().getState())) {
                return schedule;
            }
        }

        return null;
    }

    /**
     * Same first-match scan as the loaner lookup, filtering on PRIMARY_GUARANTOR with ACTIVE
     * metadata state and returning null when none match.
     */
    @Transient
    public FsLoanSchedule getPrimaryGuarantorSchedule() {
        for (FsLoanSchedule schedule : schedules) {
            if (FsScheduleType.PRIMARY_GUARANTOR.equals(schedule.getScheduleType())
                    && FsMetaStateType.ACTIVE.equals(schedule.getMetadata().getState())) {
                return schedule;
            }
        }

        return null;
    }

    /**
     * Same first-match scan again, for SECONDARY_GUARANTOR schedules in ACTIVE state; null when
     * none match.
     */
    @Transient
    public FsLoanSchedule getSecondaryGuarantorSchedule() {
        for (FsLoanSchedule schedule : schedules) {
            if (FsScheduleType.SECONDARY_GUARANTOR.equals(schedule.getScheduleType())
                    && FsMetaStateType.ACTIVE.equals(schedule.getMetadata().getState())) {
                return schedule;
            }
        }

        return null;
    }

    public FsLoanerInfo getLoanerInfo() {
        return loanerInfo;
    }

    public void setLoanerInfo(FsLoanerInfo loanerInfo) {
        this.loanerInfo = loanerInfo;
    }

    public FsPrimaryGuarantorInfo getPrimaryGuarantorInfo() {
        return primaryGuarantorInfo;
    }

    public void setPrimaryGuarantorInfo(FsPrimaryGuarantorInfo primaryInfo) {
        this.primaryGuarantorInfo = primaryInfo;
    }

    public FsSecondaryGuarantorInfo getSecondaryGuarantorInfo() {
        return secondaryGuarantorInfo;
    }

    public void setSecondaryGuarantorInfo(FsSecondaryGuarantorInfo secondaryInfo) {
        this.secondaryGuarantorInfo = secondaryInfo;
    }

    public FsDealerInfo getDealerInfo() {
        return dealerInfo;
    }

    public void setDealerInfo(FsDealerInfo dealerInfo) {
        this.dealerInfo = dealerInfo;
    }

    public FsInsurerInfo getInsurerInfo() {
        return insurerInfo;
    }

    public void setInsurerInfo(FsInsurerInfo insurerInfo) {
        this.insurerInfo = insurerInfo;
    }

    public List<FsLoanQuery> getQueries() {
        return queries;
    }

    public void setQueries(List<FsLoanQuery> queries) {
        this.queries = queries;
    }

    /**
     * Null on a new loan because the field is not created at declaration; callers that read state
     * through it must set it first.
     */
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
     * Builds a one-line label from the loan type's long description, the reference number and the
     * description, adding the active loaner schedule's number when one exists. Example: with long
     * description T, reference R, schedule S and description D it returns "T- R:S D", and without
     * a schedule "T- R: D". The loan type must be non-null, while a null reference or description
     * is printed as the text "null".
     */
    @Transient
    public String getSummary() {
        // Each getLoanerSchedule call rescans the schedules list, so this branch scans it twice.
        if (null != getLoanerSchedule()) {

            return getLoanType().getLongDescription()
                    + "- "
                    + getReferenceNo()
                    + ":"
                    + getLoanerSchedule().getScheduleNo()
                    + " "
                    + getDescription();
        }
        // No active loaner schedule: the number is left out, and a space follows the colon, unlike
        // the branch above.
        return getLoanType().getLongDescription()
                + "- "
                + getReferenceNo()
                + ": "
                + getDescription();
    }

    /**
     * Reads the field directly; the referral is fetched eagerly, so this check needs no separate
     * load.
     */
    @Transient
    public boolean hasReferral() {
        return null != referral;
    }

    /**
     * Adds the amounts of every payment on the active loaner schedule that is not reconciled.
     * Example: payments of 100 unreconciled, 50 reconciled and 30 unreconciled give 130. An active
     * schedule with no payments, or with all of them reconciled, gives 0, so callers must tell 0
     * apart from the negative result at the end.
     */
    @Transient
    public BigDecimal getLoanerUnpaidAmount() {
        // Starting from ZERO rather than null lets add run on the first match and leaves 0 when
        // nothing is added.
        BigDecimal unpaidAmount = BigDecimal.ZERO;
        if (null != getLoanerSchedule()) {
            // The schedule is looked up again here, which means a second scan; its payment list
            // must be non-null and each payment amount too, because add rejects a null argument.
            List<FsLoanPayment> payments = getLoanerSchedule().getPayments();
            for (FsLoanPayment payment : payments) {
                if (!payment.isReconciled())
                    unpaidAmount = unpaidAmount.add(payment.getAmount());
            }

            return unpaidAmount;
        }

        // -1 marks that there is no active schedule
        return BigDecimal.ONE.negate();
    }

    /**
     * Same sum as the loaner version, taken over the active primary guarantor schedule's
     * unreconciled payments, with 0 for none and -1 when no such schedule exists.
     */
    @Transient
    public BigDecimal getPrimaryUnpaidAmount() {
        BigDecimal unpaidAmount = BigDecimal.ZERO;
        if (null != getPrimaryGuarantorSchedule()) {
            // Second scan of schedules; the returned payment list and each amount must be non-null
            // for the loop and add to work.
            List<FsLoanPayment> payments = getPrimaryGuarantorSchedule().getPayments();
            for (FsLoanPayment payment : payments) {
                if (!payment.isReconciled())
                    unpaidAmount = unpaidAmount.add(payment.getAmount());
            }

            return unpaidAmount;
        }

        // -1 marks that there is no active schedule
        return BigDecimal.ONE.negate();
    }

    /**
     * Same sum for the active secondary guarantor schedule, with 0 for no unreconciled payments
     * and -1 when the schedule is missing.
     */
    @Transient
    public BigDecimal getSecondaryUnpaidAmount() {
        BigDecimal unpaidAmount = BigDecimal.ZERO;
        if (null != getSecondaryGuarantorSchedule()) {
            // Second scan of schedules; the payment list and each amount must be non-null here
            // too.
            List<FsLoanPayment> payments = getSecondaryGuarantorSchedule().getPayments();
            for (FsLoanPayment payment : payments) {
                if (!payment.isReconciled())
                    unpaidAmount = unpaidAmount.add(payment.getAmount());
            }

            return unpaidAmount;
        }

        // -1 marks that there is no active schedule
        return BigDecimal.ONE.negate();
    }

    /**
     * Prints only id and reference number, so it reads no lazy association and does not trigger a
     * load.
     */
    public String toString() {
        return "FsLoanImpl{" +
                "id=" + id +
                ", referenceNo='" + referenceNo + '\'' +
                '}';
    }
}
