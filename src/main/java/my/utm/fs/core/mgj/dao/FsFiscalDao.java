package my.utm.fs.core.mgj.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsIncomeCode;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.mgj.model.FsFiscal;
import my.utm.fs.core.mgj.model.FsIncome;
import my.utm.fs.core.mgj.model.FsIncomeLog;

/**
 * Data access contract for fiscal records and the incomes and income logs attached to them.
 * findByYear returns a single fiscal and isExists takes only a year, so callers rely on at most
 * one fiscal per year. Incomes are added and removed only through their parent fiscal, with the
 * acting user. This interface declares no income update. The paged and condition finders pair with
 * count methods that take the same arguments.
 */
public interface FsFiscalDao 
{

	/** Fiscal (Create) **/
	public FsFiscal newInstance();
	
	/** Fiscal (Load) **/
	public FsFiscal findById(Long id);
	
	/** Fiscal (Load) **/
	public FsFiscal findByReferenceNo(String referenceNo);
	
	/** Income (Load) **/
	public FsIncome findIncomeById(Long id);
	
	/** Fiscal (Load) **/
	public FsFiscal findByYear(Integer year);
	
	/** Fiscal (Load) **/
	public List<FsFiscal> find(Integer start, Integer limit);
	
	/** Fiscal (Load) by conditions**/
	public List<FsFiscal> find(String conditions, Integer start, Integer limit);
	
	/** Income by fiscal**/
	public List<FsIncome> findIncomes(FsFiscal fiscal);
	
	/** Income by fiscal and income code**/
	public List<FsIncome> findIncomes(FsFiscal fiscal, FsIncomeCode incomeCode);
	
	/** Income by fiscal with pagination**/
	public List<FsIncome> findIncomes(FsFiscal fiscal, Integer start, Integer limit);

	/** Income by conditions**/
	public List<FsIncome> findIncomes(String conditions, FsFiscal fiscal, Integer start, Integer limit);
	
	/** Income by staff (Load) */
	public List<FsIncome> findIncomes(FsStaff staff);

	/** Log by parent **/
	public List<FsIncomeLog> findLogs(FsFiscal fiscal);
	
	/** Log by parent with pagination **/
	public List<FsIncomeLog> findLogs(FsFiscal fiscal, Integer start, Integer limit);
	
	/** Fiscal (Count) **/
	public Integer count();
	
	/** Fiscal (Count) by conditions **/
	public Integer count(String conditions);
	
	/** Income (Count)**/
	public Integer countIncome(FsFiscal fiscal);
	
	/** Income (Count) by conditions**/
	public Integer countIncome(String conditions, FsFiscal fiscal);
	
	/** Log (Count)**/
	public Integer countLog(FsFiscal fiscal);
	
	/** Income (Count) Initialized **/
	public Integer countInitializedIncome(FsFiscal fiscal);
	
	/** Income (Count) Completed **/
	public Integer countCompletedIncome(FsFiscal fiscal);

	/** Fiscal (Is Exists) **/
	public boolean isExists(Integer year);

	/** Fiscal (Save) **/
	public FsFiscal save(FsFiscal entity, FsUser user);
	
	/** Fiscal (Update) **/
	public FsFiscal update(FsFiscal entity, FsUser user);

	/** Fiscal (Deactivate) **/
	public FsFiscal deactivate(FsFiscal entity, FsUser user);
	
	/** Fiscal (Remove) **/
	public void remove(FsFiscal entity, FsUser user);
	
	/** Income (Add) **/
	public void addIncome(FsFiscal parent, FsIncome entity, FsUser user);
	
	/** Income (Add) **/
	public void addIncomes(FsFiscal parent, List<FsIncome> entityList, FsUser user);
	
	/** Income (Remove) **/
	public void removeIncome(FsFiscal parent, FsIncome entity, FsUser user);
	
	/** Income (Remove) **/
	public void removeIncomes(FsFiscal parent, List<FsIncome> entityList, FsUser user);
	
}
