/*
 * The shared contract for every loan document. It carries identifying numbers, three separate
 * status tracks, money amounts, the loaner and two guarantors with their schedules and info
 * objects, the dealer and insurer agencies, and a run of received or issued document steps.
 * FsVehicleLoan and FsComputerLoan extend it. Schedules, logs, queries and transactions hang off
 * it as lists, and each of their element types points back to the loan.
 */
package my.utm.fs.core.pjm.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsAgency;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsDocument;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.pjm.model.impl.FsDealerInfo;
import my.utm.fs.core.pjm.model.impl.FsInsurerInfo;
import my.utm.fs.core.pjm.model.impl.FsLoanerInfo;
import my.utm.fs.core.pjm.model.impl.FsPrimaryGuarantorInfo;
import my.utm.fs.core.pjm.model.impl.FsSecondaryGuarantorInfo;
import my.utm.fs.core.pyn.model.FsReferral;

public interface FsLoan extends FsDocument {

	/**
	 * Built once when the interface is initialised, giving "/FsLoan". It is tied to FsLoan.class,
	 * so it stays the same for every implementing class.
	 */
	public static final String PATH = "/" + FsLoan.class.getSimpleName();

	/**
	 * An interface field is implicitly public, static and final, so every implementation and
	 * caller shares this one string.
	 */
	public static final String INSURER_AGENCY_CODE = "AG201204001497";

	/**
	 * These are compile-time constants, so callers inline them, and changing a value needs those
	 * callers recompiled.
	 */
	public static final String SODO_VEHICLE_LOAN = "E17005";
	public static final String SODO_COMPUTER_LOAN = "E17006";
	public static final String SODO_STUDENT_LOAN = "E17007";

	public String getSourceNo();

	public void setSourceNo(String sourceNo);

	public String getLastLoanNo();

	public void setLastLoanNo(String lastLoanNo);

	public String getDescription();

	public void setDescription(String description);

	/**
	 * No setter is declared, so callers cannot assign the loan type through this contract.
	 */
	public FsLoanType getLoanType();

	/**
	 * Secretariat, approval and repayment states are tracked separately, each with its own enum
	 * and setter, so changing one leaves the others as they were.
	 */
	public FsSecretariatStatus getSecretariatStatus();

	public void setSecretariatStatus(FsSecretariatStatus secretariatStatus);

	public FsApprovalStatus getApprovalStatus();

	public void setApprovalStatus(FsApprovalStatus approvalStatus);

	public FsRepaymentStatus getRepaymentStatus();

	public void setRepaymentStatus(FsRepaymentStatus repaymentStatus);

	/**
	 * This is a primitive, so it defaults to false rather than null.
	 */
	public boolean isVerified();

	public void setVerified(boolean verified);

	public FsCostCenter getRequester();

	public void setRequester(FsCostCenter requester);

	public FsBudget getBudget();

	public void setBudget(FsBudget budget);

	public FsReferral getReferral();

	public void setReferral(FsReferral referral);

	/**
	 * Every money value is a BigDecimal, so it can be null, unlike the primitive boolean flags.
	 * Arithmetic on these needs BigDecimal methods, not operators.
	 */
	public BigDecimal getSchemeAmount();

	public void setSchemeAmount(BigDecimal schemeAmount);

	public String getSchemeDescription();

	public void setSchemeDescription(String schemeDescription);

	public BigDecimal getTotalAmount();

	public void setTotalAmount(BigDecimal totalAmount);

	public BigDecimal getApprovedAmount();

	public void setApprovedAmount(BigDecimal approvedAmount);

	public BigDecimal getMonthlyAmount();

	public void setMonthlyAmount(BigDecimal monthlyAmount);

	public BigDecimal getFinalAmount();

	public void setFinalAmount(BigDecimal finalAmount);

	public BigDecimal getQuotedAmount();

	public void setQuotedAmount(BigDecimal quotedAmount);

	public BigDecimal getRequestedAmount();

	public void setRequestedAmount(BigDecimal requestedAmount);

	public BigDecimal getPremiumAmount();

	public void setPremiumAmount(BigDecimal premiumAmount);

	public BigDecimal getInterestAmount();

	public void setInterestAmount(BigDecimal interestAmount);

	public BigDecimal getDefaultedAmount();

	public void setDefaultedAmount(BigDecimal defaultedAmount);

	public BigDecimal getInterestRate();

	public void setInterestRate(BigDecimal interestRate);

	/**
	 * The loaner and both guarantors are staff records. Each of the three roles also has a
	 * schedule, an info object and an unpaid amount further down.
	 */
	public FsStaff getLoaner();

	public void setLoaner(FsStaff loaner);

	public FsStaff getPrimaryGuarantor();

	public void setPrimaryGuarantor(FsStaff primaryGuarantor);

	public FsStaff getSecondaryGuarantor();

	public void setSecondaryGuarantor(FsStaff secondaryGuarantor);

	public FsAgency getDealer();

	public void setDealer(FsAgency dealer);

	public FsAgency getInsurer();

	public void setInsurer(FsAgency insurer);

	/**
	 * This is a boxed Integer, so it may be null.
	 */
	public Integer getLoanPeriod();

	public void setLoanPeriod(Integer loanPeriod);

	public boolean isDefaulted();

	public void setDefaulted(boolean defaulted);

	/**
	 * The release flag and its date are set separately, so a true flag does not by itself mean a
	 * date is present.
	 */
	public boolean isReleased();

	public void setReleased(boolean released);

	public Date getReleasedDate();

	public void setReleasedDate(Date releasedDate);

	/**
	 * Each document step from here on follows one pattern: a primitive flag, a Date for when it
	 * happened, and a source number. The flag cannot be null, but the date and number can, so code
	 * should not assume all three are set together.
	 */
	public boolean isBondReceived();

	public void setBondReceived(boolean bondReceived);

	public Date getBondReceivedDate();

	public void setBondReceivedDate(Date bondReceivedDate);

	public String getBondSourceNo();

	public void setBondSourceNo(String bondSourceNo);

	public boolean isInvoiceReceived();

	public void setInvoiceReceived(boolean invoiceReceived);

	public Date getInvoiceReceivedDate();

	public void setInvoiceReceivedDate(Date invoiceReceivedDate);

	public String getInvoiceSourceNo();

	public void setInvoiceSourceNo(String invoiceSourceNo);

	public boolean isInsuranceReceived();

	public void setInsuranceReceived(boolean insuranceReceived);

	public Date getInsuranceReceivedDate();

	public void setInsuranceReceivedDate(Date insuranceReceivedDate);

	public String getInsuranceSourceNo();

	public void setInsuranceSourceNo(String insuranceSourceNo);

	public boolean isGrantReceived();

	public void setGrantReceived(boolean grantReceived);

	public Date getGrantReceivedDate();

	public void setGrantReceivedDate(Date grantReceivedDate);

	public String getGrantSourceNo();

	public void setGrantSourceNo(String grantSourceNo);

	public boolean isReceiptIssued();

	public void setReceiptIssued(boolean receiptIssued);

	public Date getReceiptIssuedDate();

	public void setReceiptIssuedDate(Date receiptIssuedDate);

	public String getReceiptSourceNo();

	public void setReceiptSourceNo(String receiptSourceNo);

	public boolean isVoucherIssued();

	public void setVoucherIssued(boolean voucherIssued);

	public Date getVoucherIssuedDate();

	public void setVoucherIssuedDate(Date voucherIssuedDate);

	public String getVoucherSourceNo();

	public void setVoucherSourceNo(String voucherSourceNo);

	public boolean isInsurerChequeIssued();

	public void setInsurerChequeIssued(boolean insurerChequeIssued);

	public Date getInsurerChequeIssuedDate();

	public void setInsurerChequeIssuedDate(Date insurerChequeIssuedDate);

	public String getInsurerChequeSourceNo();

	public void setInsurerChequeSourceNo(String insurerChequeSourceNo);

	public boolean isDealerChequeIssued();

	public void setDealerChequeIssued(boolean dealerChequeIssued);

	public Date getDealerChequeIssuedDate();

	public void setDealerChequeIssuedDate(Date dealerChequeIssuedDate);

	public String getDealerChequeSourceNo();

	public void setDealerChequeSourceNo(String dealerChequeSourceNo);

	/**
	 * Marked deprecated, so the compiler warns wherever this pair is used. FsLoanSchedule keeps
	 * its own start and end dates.
	 */
	@Deprecated
	public Date getRepaymentStartDate();

	@Deprecated
	public void setRepaymentStartDate(Date repaymentStartDate);

	@Deprecated
	public Date getRepaymentEndDate();

	@Deprecated
	public void setRepaymentEndDate(Date repaymentEndDate);

	/**
	 * Make, type and year of the financed item sit on the base loan, so both loan subtypes share
	 * them.
	 */
	public String getModelType();

	public void setModelType(String modelType);

	public String getModelMake();

	public void setModelMake(String modelMake);

	public Integer getModelYear();

	public void setModelYear(Integer modelYear);

	/**
	 * Only getters are declared for schedules and logs, so any change goes through the returned
	 * List, and whether that list can be changed depends on the implementation.
	 */
	public List<FsLoanSchedule> getSchedules();

	public List<FsLoanLog> getLogs();

	/**
	 * One single-schedule accessor per payer role. FsScheduleType has a constant for each of these
	 * roles.
	 */
	public FsLoanSchedule getLoanerSchedule();

	public FsLoanSchedule getPrimaryGuarantorSchedule();

	public FsLoanSchedule getSecondaryGuarantorSchedule();

	/**
	 * These take concrete classes from the impl package rather than interfaces, so every
	 * implementation is bound to those classes.
	 */
	public FsDealerInfo getDealerInfo();

	public void setDealerInfo(FsDealerInfo dealerInfo);

	public FsInsurerInfo getInsurerInfo();

	public void setInsurerInfo(FsInsurerInfo insurerInfo);

	public FsLoanerInfo getLoanerInfo();

	public FsPrimaryGuarantorInfo getPrimaryGuarantorInfo();

	public void setLoanerInfo(FsLoanerInfo loanerInfo);

	public void setPrimaryGuarantorInfo(FsPrimaryGuarantorInfo primaryGuarantorInfo);

	public FsSecondaryGuarantorInfo getSecondaryGuarantorInfo();

	public void setSecondaryGuarantorInfo(FsSecondaryGuarantorInfo secondaryGuarantorInfo);

	/**
	 * Unlike schedules and logs, queries and transactions can be replaced as whole lists through
	 * setters.
	 */
	public List<FsLoanQuery> getQueries();

	public void setQueries(List<FsLoanQuery> queries);

	public List<FsLoanTransaction> getTransactions();

	public void setTransactions(List<FsLoanTransaction> transactions);

	/**
	 * Neither the summary nor the referral check has a setter of its own.
	 */
	public String getSummary();

	public boolean hasReferral();

	/**
	 * One unpaid amount per payer role, matching the three schedule accessors; none of these has a
	 * setter.
	 */
	public BigDecimal getLoanerUnpaidAmount();

	public BigDecimal getPrimaryUnpaidAmount();

	public BigDecimal getSecondaryUnpaidAmount();

}
