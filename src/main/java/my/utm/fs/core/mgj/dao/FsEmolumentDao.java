package my.utm.fs.core.mgj.dao;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.mgj.model.FsEmolument;
import my.utm.fs.core.mgj.model.FsEmolumentCode;
import my.utm.fs.core.mgj.model.FsEmolumentItem;
import my.utm.fs.core.mgj.model.FsEmolumentLog;
import my.utm.fs.core.mgj.model.FsEmolumentType;
import my.utm.fs.core.mgj.model.FsPayroll;
import my.utm.fs.core.pyn.model.FsPaymentMethod;

public interface FsEmolumentDao 
{

	/** Emolument (Create) **/
	public FsEmolument newInstance();
	
	/** Emolument Item (Create) **/
	public FsEmolumentItem newItemInstance();
	
	/** Emolument (Refresh) **/
	public FsEmolument refresh(FsEmolument entity);
	
	/** Emolument (Load) **/
	public FsEmolument findById(Long id);
	
	/** Emolument Item (Load) **/
	public FsEmolumentItem findItemById(Long id);
	
	/** Emolument Log (Load) **/
	public FsEmolumentLog findLogById(Long id);
	
	/** Emolument Item By Parent (Load) **/
	public FsEmolumentItem findItemByEmolumentAndCode(FsEmolument parent, FsEmolumentCode code);
	
	/** Emolument Item By Parent (Load) **/
	public FsEmolumentItem findItemByEmolumentAndCode(FsEmolument parent, List<FsEmolumentCode> codeList);
	
	/** Emolument By Payroll (Load) **/
	public FsEmolument findByPayrollAndStaff(FsPayroll parent, FsStaff staff);
	
	/** Emolument By Payroll (Load) **/
	public List<FsEmolument> findByPayrollAndBank(FsPayroll parent, FsBank bank);
	
	/** Emolument By Payroll (Load) **/
	public List<FsEmolument> findByPayrollAndNotBank(FsPayroll parent, FsBank bank);
	
	/** Emolument By Payroll (Load) **/
	public List<FsEmolument> findByPayrollAndBank(FsPayroll parent, List<FsBank> bankList);
	
	/** Emolument By Payroll (Load) **/
	public List<FsEmolument> findByPayrollAndNotBank(FsPayroll parent, List<FsBank> bankList);
	
	/** Emolument By Payroll (Load) **/
	public List<FsEmolument> findByPayrollAndBank(FsPayroll parent, List<FsBank> bankList, FsPaymentMethod paymentMethod);
	
	/** Emolument By Payroll (Load) **/
	public List<FsEmolument> findByPayrollAndNotBank(FsPayroll parent, List<FsBank> bankList, FsPaymentMethod paymentMethod);
	
	/** Emolument By Payroll (Load) **/
	public List<FsEmolument> findByPayrollAndBank(FsPayroll parent, List<FsBank> bankList, FsPaymentMethod paymentMethod, boolean negative);
	
	/** Emolument By Payroll (Load) **/
	public List<FsEmolument> findByPayrollAndNotBank(FsPayroll parent, List<FsBank> bankList, FsPaymentMethod paymentMethod, boolean negative);
	
	/** Emolument By Payroll (Load) **/
	public List<FsEmolument> findByPayrollAndCode(FsPayroll parent, FsEmolumentCode emolumentCode);
	
	/** Emolument By Payroll (Load) **/
	public List<FsEmolument> findByPayrollAndCode(FsPayroll parent, List<FsEmolumentCode> emolumentCodeList);
	
	/** Emolument By Staff (Load) **/
	public List<FsEmolument> findByStaff(String staffNo);
	
	/** Emolument By Staff (Load) **/
	public List<FsEmolument> findByStaff(FsStaff staff);
	
	/** Emolument (Load) **/
	public List<FsEmolument> findNegativeSalaryByStaff(String staffNo);
	
	/** Emolument (Load) **/
	public List<FsEmolument> findByYearMonth(Integer year, Integer month);
	
	/** Emolument By Payroll (Load) **/
	public List<FsEmolument> findByPayroll(FsPayroll parent);
	
	/** Emolument (Load) **/
	public List<FsEmolument> find();
	
	/** Emolument By Receiver (Load) **/
	public List<FsEmolument> findByReceiver(FsCostCenter costCenter);
	
	/** Emolument By Receiver (Load) **/
	public List<FsEmolument> findByReceiver(FsCostCenter costCenter, Integer start, Integer limit);
	
	/** Emolument By Disburser (Load) **/
	public List<FsEmolument> findByDisburser(FsCostCenter costCenter);
	
	/** Emolument By Disburser (Load) **/
	public List<FsEmolument> findByDisburser(FsCostCenter costCenter, Integer start, Integer limit);
	
	/** Emolument By Item Source No (Load) **/
	public List<FsEmolument> findByItemSourceNo(String sourceNo);
	
	/** Emolument (Load) **/
	public List<FsEmolument> find(Integer start, Integer limit);
	
	/** Emolument By Conditions (Load) **/
	public List<FsEmolument> find(String conditions, Integer start, Integer limit);
	
	/** Emolument Item By Parent (Load) **/
	public List<FsEmolumentItem> findItems(FsEmolument parent);
	
	/** Emolument Item By Parent (Load) **/
	public List<FsEmolumentItem> findItems(FsEmolument parent, Integer start, Integer limit);
	
	/** Emolument Item By Year And Staff (Load) **/
	public List<FsEmolumentItem> findItemsByYearAndStaff(Integer year, FsStaff staff);
	
	/** Emolument Item By Year And Staff (Load) **/
	public List<FsEmolumentItem> findItemsByYearAndStaff(Integer year, FsStaff staff, Integer start, Integer limit);
	
	/** Emolument Item By Payroll (Load) **/
	public List<FsEmolumentItem> findItemsByPayrollAndStaff(FsPayroll payroll, FsStaff staff);
	
	/** Emolument Item By Payroll (Load) **/
	public List<FsEmolumentItem> findItemsByPayrollAndStaff(FsPayroll payroll, FsStaff staff, Integer start, Integer limit);
	
	/** Emolument Item With Negative Amount (Load) **/
	public List<FsEmolumentItem> findItemWithNegativeAmount(FsEmolument parent);
	
	/** Emolument Item By Source No (Load) **/
	public List<FsEmolumentItem> findItemsBySourceNo(String sourceNo);
	
	/** Emolument Item By Source No (Load) **/
	public List<FsEmolumentItem> findItemsBySourceNo(FsEmolument parent, String sourceNo);
	
	/** Emolument Log By Parent (Load) **/
	public List<FsEmolumentLog> findLogs(FsEmolument parent);
	
	/** Emolument Log By Parent (Load) **/
	public List<FsEmolumentLog> findLogs(FsEmolument parent, Integer start, Integer limit);

	/** Emolument By Staff (Load) **/
	public List<FsEmolument> find(FsStaff staff);
	
	/** Emolument By Staff (Load) **/
	public List<FsEmolument> find(FsStaff staff, Integer start, Integer limit);
	
	/** Emolument Map By Consumer (Load) **/
	public List<FsEmolumentCode> findCodeMap(FsConsumer consumer);
	
	/** Emolument Map By Consumer And Type (Load) **/
	public List<FsEmolumentCode> findCodeMapByType(FsConsumer consumer, FsEmolumentType type);

	/** Emolument (Count) **/
	public Integer count();
	
	/** Emolument (Count) **/
	public Integer count(FsUser user);
	
	/** Emolument (Count) **/
	public Integer count(String conditions);
	
	/** Emolument (Count) **/
	public Integer countByReceiver(FsCostCenter costCenter);
	
	/** Emolument (Count) **/
	public Integer countByDisburser(FsCostCenter costCenter);
	
	/** Emolument Item (Count) **/
	public Integer countItem(FsEmolument parent);
	
	/** Emolument Item (Count) **/
	public Integer countItemByYearAndStaff(Integer year, FsStaff staff);
	
	/** Emolument Item (Count) **/
	public Integer countItemByPayrollAndStaff(FsPayroll payroll, FsStaff staff);
	
	/** Emolument Item (Count) **/
	public Integer countItemWithNegativeAmount(FsEmolument parent);
	
	/** Emolument Item Duplicates (Count) **/
	public Integer countDuplicateItemAsNative(FsEmolument parent);
	
	/** Emolument Log (Count) **/
	public Integer countLog(FsEmolument parent);
	
	/** Emolument (Sum) **/
	public BigDecimal sumIncome(FsEmolument parent);
	
	/** Emolument (Sum) **/
	public BigDecimal sumContribution(FsEmolument parent);
	
	/** Emolument (Sum) **/
	public BigDecimal sumDeduction(FsEmolument parent);
	
	/** Emolument (Sum) **/
	public BigDecimal sumEarning(FsEmolument parent);
	
	/** Emolument Item (Sum) **/
	public BigDecimal sumEmolumentItemAmount(FsEmolument emolument, FsEmolumentCode code);
	
	/** Emolument Item (Sum) **/
	public BigDecimal sumEmolumentItemAmount(FsEmolument emolument, List<FsEmolumentCode> code);
	
	/** Payroll Gross Salary Amount (Sum) **/
	public BigDecimal sumGrossSalaryAmount(FsStaff staff, FsEmolumentCode itemCode, FsPayroll payroll);
	
	/** Payroll Gross Salary Amount EPF Deduction (Sum) **/
	public BigDecimal sumGrossSalaryAmountEpfDeduction(FsStaff staff, FsPayroll payroll);
	
	/** Payroll Gross Salary Amount EPF Arrear (Sum) **/
	public BigDecimal sumGrossSalaryAmountEpfArrear(FsStaff staff, FsPayroll payroll);
	
	/** Payroll Gross Salary Amount SOCSO Deduction (Sum) **/
	public BigDecimal sumGrossSalaryAmountSocsoDeduction(FsStaff staff, FsPayroll payroll);
	
	/** Payroll Gross Salary Amount SOCSO Arrear (Sum) **/
	public BigDecimal sumGrossSalaryAmountSocsoArrear(FsStaff staff, FsPayroll payroll);
	
	/** Payroll Gross Salary Amount PCB Deduction (Sum) **/
	public BigDecimal sumGrossSalaryAmountPcbDeduction(FsStaff staff, FsPayroll payroll);
	
	/** Payroll Gross Salary Amount PCB Arrear (Sum) **/
	public BigDecimal sumGrossSalaryAmountPcbArrear(FsStaff staff, FsPayroll payroll);
	
	/** Payroll Gross Salary Amount KWAP Deduction (Sum) **/
	public BigDecimal sumGrossSalaryAmountKwapDeduction(FsStaff staff, FsPayroll payroll);
	
	/** Payroll Gross Salary Amount KWAP Arrear (Sum) **/
	public BigDecimal sumGrossSalaryAmountKwapArrear(FsStaff staff, FsPayroll payroll);

	/** Emolument (Save) **/
	public FsEmolument save(FsEmolument entity, FsUser user);
	
	/** Emolument (Save / Update) **/
	public FsEmolument saveOrUpdate(FsEmolument entity, FsUser user);
	
	/** Emolument (Update) **/
	public FsEmolument update(FsEmolument entity, FsUser user);

	/** Emolument (Deactivate) **/
	public FsEmolument deactivate(FsEmolument entity, FsUser user);
	
	/** Emolument (Remove) **/
	public void remove(FsEmolument entity, FsUser user);
	
	/** Emolument Item (Add) **/
	public void addItem(FsEmolument parent, FsEmolumentItem entity, FsUser user);
	
	/** Emolument Item (Add) **/
	public void addItems(FsEmolument parent, List<FsEmolumentItem> entityList, FsUser user);
	
	/** Emolument Item (Update) **/
	public void updateItem(FsEmolument parent, FsEmolumentItem entity, FsUser user);
	
	/** Emolument Item (Update) **/
	public void updateItems(FsEmolument parent, List<FsEmolumentItem> entityList, FsUser user);
	
	/** Emolument Item (Remove) **/
	public void removeItem(FsEmolument parent, FsEmolumentItem entity, FsUser user);
	
	/** Emolument Item (Remove) **/
	public void removeItems(FsEmolument parent, List<FsEmolumentItem> entityList, FsUser user);
	
    /** Emolument Log (Add) **/
	public void addLog(FsEmolument parent, FsEmolumentLog entity, FsUser user);
	
	/** Emolument Log (Add) **/
	public void addLogs(FsEmolument parent, List<FsEmolumentLog> entityList, FsUser user);
	
	/** Emolument Log (Update) **/
	public void updateLog(FsEmolument parent, FsEmolumentLog entity, FsUser user);
	
	/** Emolument Log (Update) **/
	public void updateLogs(FsEmolument parent, List<FsEmolumentLog> entityList, FsUser user);
	
	/** Emolument Log (Remove) **/
	public void removeLog(FsEmolument parent, FsEmolumentLog entity, FsUser user);
	
	/** Emolument Log (Remove) **/
	public void removeLogs(FsEmolument parent, List<FsEmolumentLog> entityList, FsUser user);
	
	/** Emolument (Reset) **/
	public void resetEmolumentStatus(FsPayroll payroll);
	
	/** Emolument Item (Flush) **/
	public void flushEmolumentItems(FsPayroll payroll);
	
	/** Emolument (Is Exists) **/
	public boolean isExists(FsPayroll payroll, FsStaff staff);
}
