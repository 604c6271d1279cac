package my.utm.fs.core.mgj.dao;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.mgj.model.FsEmolumentCode;
import my.utm.fs.core.mgj.model.FsInstruction;
import my.utm.fs.core.mgj.model.FsInstructionItem;
import my.utm.fs.core.mgj.vo.FsInstructionItemHolder;

public interface FsInstructionDao 
{

	/** Instruction (Load) **/
	public FsInstruction findById(Long id);
	
	/** Instruction Item (Load) **/
	public FsInstructionItem findItemById(Long id);
	
	/** Instruction By Staff (Load) **/
	public FsInstruction findByStaff(FsStaff staff);
	
	/** Instruction (Load) **/
	public List <FsInstruction> find();
	
	/** Instruction (Load) **/
	public List <FsInstruction> find(Integer start, Integer limit);
	
	/** Instruction (Load) with conditions**/
	public List <FsInstruction> find(String conditions, Integer start, Integer limit);
	
	/** Instruction Item By Staff and Code (Load) **/
	public FsInstructionItem findItemByStaffAndCode(FsStaff staff, FsEmolumentCode emolumentCode);
	
	/** Instruction Item By Instruction (Load) **/
	public List <FsInstructionItem> findAllItems(FsInstruction instruction);
	
	/** Instruction Item By Instruction (Load) **/
	public List <FsInstructionItem> findAllItems(FsInstruction instruction, Integer start, Integer limit);

	/** Instruction Item (Load) **/
	public List <FsInstructionItem> findActiveItemsBySourceNo(String sourceNo);
	
	/** Instruction Item (Load) **/
	public List <FsInstructionItem> findActiveItemsBySourceNo(FsStaff staff, String sourceNo);
	
	/** Instruction Active Item By Instruction (Load) **/
	public List <FsInstructionItem> findActiveItems(FsInstruction instruction);
	
	/** Instruction Monthly Active Item By Instruction (Load) **/
	public List <FsInstructionItem> findMonthlyActiveItems(FsInstruction instruction);
	
	/** Instruction Active Item By Instruction (Load) **/
	public List <FsInstructionItem> findActiveItems(FsInstruction instruction, Integer start, Integer limit);
	
	/** Instruction Inactive Item By Instruction (Load) **/
	public List <FsInstructionItem> findInactiveItems(FsInstruction instruction);
	
	/** Instruction Inactive Item By Instruction (Load) **/
	public List <FsInstructionItem> findInactiveItems(FsInstruction instruction, Integer start, Integer limit);
	
	/** Instruction Item (Load) **/
	public List <FsInstructionItem> findItems(FsStaff staff);
	
	/** Instruction Item (Load) **/
	public List <FsInstructionItem> findItems(FsStaff staff, Date date);
	
	/** Ineffective Instruction Item (Load) **/
	public List <FsInstructionItem> findIneffectiveItems(Date date);
	
	/** Effective Instruction Item (Load) **/
	public List <FsInstructionItemHolder> findEffectiveItems(FsStaff staff, Date date);
	
	/** Instruction Item At Specific Date **/
	public List <FsInstructionItem> findItems(FsStaff staff, FsEmolumentCode code, Date date);
	
	/** Instruction Item By Start and End Date**/
	public List <FsInstructionItem> findItems(FsStaff staff, Date startDate, Date endDate);
	
	/** Instruction Item By Staff and Code (Load) **/
	public FsInstructionItem findItem(FsStaff staff, FsEmolumentCode code);
	
	/** Instruction Item By Staff and Code (Load) **/
	public FsInstructionItem findItem(FsStaff staff, String code);
	
	/** Instruction (Count) **/
	public Integer count();
	
	/** Instruction (Count) with conditions**/
	public Integer count(String conditions);
	
	/** Instruction Item By Instruction (Count) **/
	public Integer countAllItem(FsInstruction instruction);
	
	/** Instruction Item By Instruction (Count) **/
	public Integer countActiveItem(FsInstruction instruction);
	
	/** Instruction Item By Instruction (Count) **/
	public Integer countInactiveItem(FsInstruction instruction);
	
	/** Instruction Item By Staff (Count) **/
	public Integer countItem(FsStaff staff);
	
	/** Instruction (Sum) **/
	public BigDecimal sumInstructionAmount(FsStaff staff, Date startDate, Date endDate);
	
	/** Instruction (Sum) **/
	public BigDecimal sumActiveInstructionAmount(FsStaff staff);
	
	/** Salary (Sum) **/
	public BigDecimal sumSalaryAmount(FsStaff staff, Date date);
	
	/** Gross Salary (Sum) **/
	public BigDecimal sumGrossSalaryAmount(FsStaff staff, Date date);
	
	/** EPF Arrear (Sum) **/
	public BigDecimal sumEpfArrearsAmount(FsStaff staff, Date date);

	/** Instruction (Save) **/
	public FsInstruction save(FsInstruction entity, FsUser user);
	
	/** Instruction (Update) **/
	public FsInstruction update(FsInstruction entity, FsUser user);
	
	/** Instruction (Deactivate) **/
	public FsInstruction deactivate(FsInstruction entity, FsUser user);
	
	/** Instruction Item (Deactivate) **/
	public void deactivateItem(FsInstructionItem entity, FsUser user, Date date);
	
	/** Instruction Item (Add) **/
	public void addItem(FsInstruction parent, FsInstructionItem entity, FsUser user);
	
	/** Instruction Item (Add) **/
	public void addItems(FsInstruction parent, List<FsInstructionItem> entityList, FsUser user);
	
	/** Instruction Item (Update) **/
	public void updateItem(FsInstruction parent, FsInstructionItem entity, FsUser user);
	
	/** Instruction Item (Update) **/
	public void updateItems(FsInstruction parent, List<FsInstructionItem> entityList, FsUser user);
	
	/** Instruction Item (Remove) **/
	public void removeItem(FsInstruction parent, FsInstructionItem entity, FsUser user);
	
	/** Instruction Item (Remove) **/
	public void removeItems(FsInstruction parent, List<FsInstructionItem> entityList, FsUser user);
	
	/** Instruction Item (Delete) **/
	public void deleteItem(FsInstruction parent, FsInstructionItem entity, FsUser user);
	
	/** Instruction Item (Delete) **/
	public void deleteItems(FsInstruction parent, List<FsInstructionItem> entityList, FsUser user);
	
	/** Instruction Item (Has) **/
	public boolean hasItem(FsStaff staff, FsEmolumentCode code);
	
	/** Instruction Item (Has) **/
	public boolean hasItem(FsStaff staff, FsEmolumentCode code , Date date);
	
	/** Instruction (Is Exist) **/
	public boolean isExist(FsStaff staff);
	
}
