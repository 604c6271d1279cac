/*
 * Declares one staff member's pay record within a payroll. It holds gross and nett amounts,
 * payment method, bank and account, receiving and disbursing cost centres, and position. Its child
 * lists hold emolument items and logs. A set of transient per-key hash accessors return Integer
 * values computed by the implementation rather than stored.
 */
package my.utm.fs.core.mgj.model;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsPositionCode;
import my.utm.fs.core.das.model.FsProcessObject;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.pyn.model.FsPaymentMethod;

public interface FsEmolument extends FsProcessObject {
	

	public String getDescription();

	public void setDescription(String description);

	public String getAccountNo();

	public void setAccountNo(String accountNo);

	public BigDecimal getNettAmount();

	public void setNettAmount(BigDecimal amount);

	public BigDecimal getGrossAmount();

	public void setGrossAmount(BigDecimal amount);

	/**
	 * Balanced and reconciled are independent flags, each with its own setter.
	 */
	public boolean isBalanced();

	public void setBalanced(boolean isBalanced);

	public boolean isReconciled();

	public void setReconciled(boolean isReconciled);

	public FsPaymentMethod getPaymentMethod();

	public void setPaymentMethod(FsPaymentMethod paymentMethod);

	/**
	 * Links to the parent payroll, whose getEmoluments list holds this record.
	 */
	public FsPayroll getPayroll();

	public void setPayroll(FsPayroll payroll);

	public FsStaff getStaff();

	public void setStaff(FsStaff staff);

	public FsBank getBank();

	public void setBank(FsBank bank);

	/**
	 * Receiver and disburser are both FsCostCenter references, kept as separate fields.
	 */
	public FsCostCenter getReceiver();

	public void setReceiver(FsCostCenter receiver);

	public FsCostCenter getDisburser();

	public void setDisburser(FsCostCenter disburser);

	public List<FsEmolumentItem> getItems();

	public void setItems(List<FsEmolumentItem> items);

	public List<FsEmolumentLog> getLogs();

	public void setLogs(List<FsEmolumentLog> logs);

	public FsPositionCode getPosition();

	public void setPosition(FsPositionCode position);

	/**
	 * Has no setter, so the summary is produced by the implementation.
	 */
	public String getSummary();

	@Transient
	public Integer getSalaryHash(Integer key);

	@Transient
	public Integer getEpfHash(Integer key);

	@Transient
	public Integer getSocsoHash(Integer key);

	@Transient
	public Integer getTaxHash(Integer key);

	@Transient
	public Integer getNricNoHash(Integer key);

	@Transient
	public Integer getTaxNoHash(Integer key);

	@Transient
	public Integer getThNoHash(Integer key);

	@Transient
	public Integer getBankAccountNoHash(Integer key);

	@Transient
	public Integer getBankAccountNoCheckDigit(Integer key);

	@Transient
	public Integer getEpfNoHash(Integer key);

	@Transient
	public Integer getSocsoNoHash(Integer key);

	/**
	 * The row-level hashes for salary, EPF and SOCSO are separate accessors from the per-field
	 * hashes above.
	 */
	@Transient
	public Integer getSalaryRowHash(Integer key);

	@Transient
	public Integer getEpfRowHash(Integer key);

	@Transient
	public Integer getSocsoRowHash(Integer key);

}
