package my.utm.fs.core.btt.dao;

import java.util.List;

import my.utm.fs.core.btt.model.FsBill;
import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsMemo;
import my.utm.fs.core.btt.model.FsMemoItem;
import my.utm.fs.core.btt.model.FsMemoQuery;
import my.utm.fs.core.btt.model.FsMemoTransaction;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.security.FsUser;

/**
 * The Interface FsBillDao.
 */
public interface FsBillDao extends FsMemoDao {

	/**
	 * Find memo by id.
	 *
	 * @param id the id
	 * @return the fs memo
	 */
	public FsMemo findMemoById(Long id);
	
	/**
	 * Find bill by id.
	 *
	 * @param id the id
	 * @return the fs bill
	 */
	FsBill findById(Long id);
	
	/**
	 * Find bill by reference no.
	 *
	 * @param referenceNo the reference no
	 * @return the fs bill
	 */
	FsBill findByReferenceNo(String referenceNo);
	
	/**
	 * Find bill by source no.
	 *
	 * @param sourceNo the source no
	 * @return the fs bill
	 */
	FsBill findBySourceNo(String sourceNo);
	
	/**
	 * Find bill by bill no.
	 * @param billNo the bill no
	 * @return the fs bill
	 */
	FsBill findByBillNo(String billNo);
	
	/**
	 * Find many bill by source no.
	 * 
	 * @param sourceNo the source no
	 * @return the list
	 */
	public List<FsBill> findManyBillBySourceNo(String sourceNo);
	
	/**
	 * Find item by id.
	 *
	 * @param id the id
	 * @return the fs memo item
	 */
	public FsMemoItem findItemById(Long id);
	
	/**
	 * Find transaction by id.
	 *
	 * @param id the id
	 * @return the fs memo transaction
	 */
	public FsMemoTransaction findTransactionById(Long id);
	
	/**
	 * Find query by id.
	 *
	 * @param id the id
	 * @return the fs memo query
	 */
	FsMemoQuery findQueryById(Long id);
	
	/**
	 * Find by receiver.
	 *
	 * @param costCenter the cost center
	 * @return the list
	 */
	List<FsBill> findByReceiver(FsCostCenter costCenter);
	
	/**
	 * Find by receiver.
	 *
	 * @param costCenter the cost center
	 * @param start the start
	 * @param limit the limit
	 * @return the list
	 */
	List<FsBill> findByReceiver(FsCostCenter costCenter, Integer start, Integer limit);
	
	/**
	 * Find by receiver.
	 *
	 * @param budget the budget
	 * @param costCenter the cost center
	 * @return the list
	 */
	List<FsBill> findByReceiver(FsBudget budget, FsCostCenter costCenter);
	
	/**
	 * Find by receiver.
	 *
	 * @param budget the budget
	 * @param costCenter the cost center
	 * @param start the start
	 * @param limit the limit
	 * @return the list
	 */
	List<FsBill> findByReceiver(FsBudget budget, FsCostCenter costCenter, Integer start, Integer limit);
	
	/**
	 * Find by budget.
	 *
	 * @param costCenter the cost center
	 * @return the list
	 */
	List<FsBill> findByBudget(FsCostCenter costCenter);
	
	/**
	 * Find by budget.
	 *
	 * @param costCenter the cost center
	 * @param start the start
	 * @param limit the limit
	 * @return the list
	 */
	List<FsBill> findByBudget(FsCostCenter costCenter, Integer start, Integer limit);
	
	/**
	 * Find.
	 *
	 * @param statement the statement
	 * @return the list
	 */
	List<FsBill> find(FsConsumerStatement statement);
	
	/**
	 * Find.
	 *
	 * @param statement the statement
	 * @param start the start
	 * @param limit the limit
	 * @return the list
	 */
	List<FsBill> find(FsConsumerStatement statement, Integer start, Integer limit);
	
	/**
	 * Find.
	 *
	 * @param flowStateType the flow state type
	 * @param statement the statement
	 * @return the list
	 */
	List<FsBill> find(FsFlowStateType flowStateType, FsConsumerStatement statement);
	
	/**
	 * Find.
	 *
	 * @param keyword the keyword
	 * @param statement the statement
	 * @return the list
	 */
	List<FsBill> find(String keyword, FsConsumerStatement statement);
	
	/**
	 * Find.
	 *
	 * @param keyword the keyword
	 * @param statement the statement
	 * @param start the start
	 * @param limit the limit
	 * @return the list
	 */
	List<FsBill> find(String keyword, FsConsumerStatement statement, Integer start, Integer limit);
	
	/**
	 * Find.
	 *
	 * @param keyword the keyword
	 * @param flowStateType the flow state type
	 * @param statement the statement
	 * @return the list
	 */
	List<FsBill> find(String keyword, FsFlowStateType flowStateType, FsConsumerStatement statement);
	
	/**
	 * Count.
	 *
	 * @param statement the statement
	 * @return the integer
	 */
	Integer count(FsConsumerStatement statement);
	
	/**
	 * Count.
	 *
	 * @param keyword the keyword
	 * @param statement the statement
	 * @return the integer
	 */
	Integer count(String keyword, FsConsumerStatement statement);
	
	/**
	 * Count by receiver.
	 *
	 * @param costCenter the cost center
	 * @return the integer
	 */
	Integer countByReceiver(FsCostCenter costCenter);
	
	/**
	 * Count by receiver.
	 *
	 * @param budget the budget
	 * @param costCenter the cost center
	 * @return the integer
	 */
	Integer countByReceiver(FsBudget budget, FsCostCenter costCenter);
	
	/**
	 * Count by budget.
	 *
	 * @param costCenter the cost center
	 * @return the integer
	 */
	Integer countByBudget(FsCostCenter costCenter);
	
	/**
	 * Count by budget.
	 *
	 * @param budget the budget
	 * @return the integer
	 */
	Integer countByBudget(FsBudget budget);
	
	/**
	 * Count item.
	 *
	 * @param bill the bill
	 * @return the integer
	 */
	Integer countItem(FsMemo bill);
		
	/**
	 * Count transaction.
	 *
	 * @param bill the bill
	 * @return the integer
	 */
	Integer countTransaction(FsMemo bill);
	
	/**
	 * Count query.
	 *
	 * @param bill the bill
	 * @return the integer
	 */
	Integer countQuery(FsMemo bill);
	
	/**
	 * Save.
	 *
	 * @param bill the bill
	 * @param user the user
	 * @return the fs bill
	 */
	FsBill save(FsBill bill, FsUser user);
	
	/**
	 * Update.
	 *
	 * @param bill the bill
	 * @param user the user
	 * @return the fs bill
	 */
	FsBill update(FsBill bill, FsUser user);
	
	/**
	 * Deactivate.
	 *
	 * @param bill the bill
	 * @param user the user
	 * @return the fs bill
	 */
	FsBill deactivate(FsBill bill, FsUser user);
	
	/**
	 * Removes the bill.
	 *
	 * @param bill the bill
	 * @param user the user
	 */
	void remove(FsBill bill, FsUser user);
}
