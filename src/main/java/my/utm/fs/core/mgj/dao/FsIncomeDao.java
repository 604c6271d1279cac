package my.utm.fs.core.mgj.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsIncomeCode;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.mgj.model.FsFiscal;
import my.utm.fs.core.mgj.model.FsIncome;
import my.utm.fs.core.mgj.model.FsIncomeItem;
import my.utm.fs.core.mgj.model.FsIncomeLog;

/**
 * Data access contract for incomes and their items and logs. It mirrors the emolument contract,
 * with a fiscal in place of a payroll and an employer cost centre in place of receiver and
 * disburser. Item and log writes always take the parent income and the acting FsUser. Unlike
 * emoluments, there is no negated bank finder, no paging for bank lookups, and no sum methods.
 * findByFiscalAndStaff and both findItemByIncomeAndCode overloads return single objects. Callers
 * therefore rely on at most one income per fiscal and staff, and at most one item per income and
 * code. isExists tests the same fiscal and staff pairing. Paged finders pair with counts on the
 * same filter, for example findByEmployer with countByEmployer and find(String, Integer, Integer)
 * with count(String), so the same arguments should go to both. resetIncomeProcessState and
 * flushIncomeItems take a fiscal, so they act on every income under it rather than on one. Counts
 * come back as Integer objects, so unboxing assumes a non-null result.
 */
public interface FsIncomeDao 
{

	/** Income (Create) **/
	public FsIncome newInstance();
	
	/** Income Item (Create) **/
	public FsIncomeItem newItemInstance();
	
	/** Income (Refresh) **/
	public FsIncome refresh(FsIncome entity);
	
	/** Income (Load) **/
	public FsIncome findById(Long id);
	
	/** Income Item (Load) **/
	public FsIncomeItem findItemById(Long id);
	
	/** Income Log (Load) **/
	public FsIncomeLog findLogById(Long id);
	
	/** Income Item By Parent (Load) **/
	public FsIncomeItem findItemByIncomeAndCode(FsIncome parent, FsIncomeCode code);
	
	/** Income Item By Parent (Load) **/
	public FsIncomeItem findItemByIncomeAndCode(FsIncome parent, List<FsIncomeCode> codeList);
	
	/** Income By Fiscal (Load) **/
	public FsIncome findByFiscalAndStaff(FsFiscal parent, FsStaff staff);
	
	/** Income By Fiscal (Load) **/
	public List<FsIncome> findByFiscalAndBank(FsFiscal parent, FsBank bank);
	
	/** Income By Fiscal (Load) **/
	public List<FsIncome> findByFiscalAndBank(FsFiscal parent, List<FsBank> bankList);
	
	/** Income By Fiscal (Load) **/
	public List<FsIncome> findByFiscalAndCode(FsFiscal parent, FsIncomeCode incomeCode);
	
	/** Income By Fiscal (Load) **/
	public List<FsIncome> findByFiscalAndCode(FsFiscal parent, List<FsIncomeCode> incomeCodeList);
	
	/** Income By Staff (Load) **/
	public List<FsIncome> findByStaff(String staffNo) ;
	
	/** Income (Load) **/
	public List<FsIncome> findByYear(Integer year);
	
	/** Income By Fiscal (Load) **/
	public List<FsIncome> findByFiscal(FsFiscal fiscal);
	
	/** Income (Load) **/
	public List<FsIncome> find();
	
	/** Income (Load) By Employer**/
	public List<FsIncome> findByEmployer(FsCostCenter employer);
	
	/** Income (Load) By Employer**/
	public List<FsIncome> findByEmployer(FsCostCenter employer, Integer start, Integer limit);
	
	/** Income (Load) **/
	public List<FsIncome> find(Integer start, Integer limit);
	
	/** Income By Conditions (Load) **/
	public List<FsIncome> find(String conditions, Integer start, Integer limit);
	
	/** Income Item By Parent (Load) **/
	public List<FsIncomeItem> findItems(FsIncome parent);
	
	/** Income Item By Parent (Load) **/
	public List<FsIncomeItem> findItems(FsIncome parent, Integer start, Integer limit);
	
	/** Income Log By Parent (Load) **/
	public List<FsIncomeLog> findLogs(FsIncome parent);
	
	/** Income Log By Parent (Load) **/
	public List<FsIncomeLog> findLogs(FsIncome parent, Integer start, Integer limit);

	/** Income By Staff (Load) **/
	public List<FsIncome> find(FsStaff staff);
	
	/** Income By Staff (Load) **/
	public List<FsIncome> find(FsStaff staff, Integer start, Integer limit);
	
	/** Income (Count) **/
	public Integer count();
	
	/** Income (Count) **/
	public Integer count(FsUser user);
	
	/** Income (Count) **/
	public Integer count(String conditions);
	
	/** Income (Count) **/
	public Integer countByEmployer(FsCostCenter employer);
	
	/** Income Item (Count) **/
	public Integer countItem(FsIncome parent);
	
	/** Income Log (Count) **/
	public Integer countLog(FsIncome parent);

	/** Income (Save) **/
	public FsIncome save(FsIncome entity, FsUser user);
	
	/** Income (Save / Update) **/
	public FsIncome saveOrUpdate(FsIncome entity, FsUser user);
	
	/** Income (Update) **/
	public FsIncome update(FsIncome entity, FsUser user);

	/** Income (Deactivate) **/
	public FsIncome deactivate(FsIncome entity, FsUser user);
	
	/** Income (Remove) **/
	public void remove(FsIncome entity, FsUser user);
	
	/** Income Item (Add) **/
	public void addItem(FsIncome parent, FsIncomeItem entity, FsUser user);
	
	/** Income Item (Add) **/
	public void addItems(FsIncome parent, List<FsIncomeItem> entityList, FsUser user);
	
	/** Income Item (Update) **/
	public void updateItem(FsIncome parent, FsIncomeItem entity, FsUser user);
	
	/** Income Item (Update) **/
	public void updateItems(FsIncome parent, List<FsIncomeItem> entityList, FsUser user);
	
	/** Income Item (Remove) **/
	public void removeItem(FsIncome parent, FsIncomeItem entity, FsUser user);
	
	/** Income Item (Remove) **/
	public void removeItems(FsIncome parent, List<FsIncomeItem> entityList, FsUser user);
	
    /** Income Log (Add) **/
	public void addLog(FsIncome parent, FsIncomeLog entity, FsUser user);
	
	/** Income Log (Add) **/
	public void addLogs(FsIncome parent, List<FsIncomeLog> entityList, FsUser user);
	
	/** Income Log (Update) **/
	public void updateLog(FsIncome parent, FsIncomeLog entity, FsUser user);
	
	/** Income Log (Update) **/
	public void updateLogs(FsIncome parent, List<FsIncomeLog> entityList, FsUser user);
	
	/** Income Log (Remove) **/
	public void removeLog(FsIncome parent, FsIncomeLog entity, FsUser user);
	
	/** Income Log (Remove) **/
	public void removeLogs(FsIncome parent, List<FsIncomeLog> entityList, FsUser user);
	
	/** Income (Reset) **/
	public void resetIncomeProcessState(FsFiscal fiscal);
	
	/** Income Item (Flush) **/
	public void flushIncomeItems(FsFiscal fiscal);
	
	/** Income (Is Exists) **/
	public boolean isExists(FsFiscal fiscal, FsStaff staff);
}
