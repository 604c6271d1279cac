package my.utm.fs.core.mgj.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsIncomeCode;
import my.utm.fs.core.das.model.FsIncomeCodeType;
import my.utm.fs.core.das.model.security.FsUser;

/**
 * Data access contract for income codes, mostly filtered by FsIncomeCodeType. The paged finders
 * match count(type), while count() without a type covers all types. Codes can only be deactivated
 * here, never removed.
 */
public interface FsIncomeCodeDao 
{

	/** Income Code (Load) **/
	public List<FsIncomeCode> find(FsIncomeCodeType type, Integer start, Integer limit);

	/** Income Code (Load) **/
	public List<FsIncomeCode> find(FsIncomeCodeType type, String conditions, Integer start, Integer limit);
	
	/**
	 * This method used to count total Income Code on system
	 */
	public Integer count();
	
	/** Income Code (Count) **/
	public Integer count(FsIncomeCodeType type);
	
	/** Income Code (Load) by Id **/
	public FsIncomeCode findById(Long id);
	
	/** Income Code (Load) by Unique Code **/
	public FsIncomeCode findByCode(String code);

	/** Income Code (Save) **/
	public FsIncomeCode save(FsIncomeCode entity, FsUser user);
	
	/** Income Code (Update) **/
	public FsIncomeCode update(FsIncomeCode entity, FsUser user);

	/** Income Code (Deactivate) **/
	public FsIncomeCode deactivate(FsIncomeCode entity, FsUser user);
	
}
