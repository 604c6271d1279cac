/*
 * Extends the memo contract with note access by id, by reference number, and by FsNoteType
 * combined with receiver cost center, budget, flow state, keyword or consumer statement.
 * Transactions, items and queries can also be fetched by their own ids, returning the memo-level
 * child types from FsMemoDao. Most paged finds have a count with the same filter arguments, for
 * example findByReceiver with a note type and receiver pairs with countByReceiver. save, update
 * and deactivate return an FsNote, remove returns nothing, and each takes the acting FsUser.
 */
package my.utm.fs.core.btt.dao;

import java.util.List;

import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsMemoItem;
import my.utm.fs.core.btt.model.FsMemoQuery;
import my.utm.fs.core.btt.model.FsMemoTransaction;
import my.utm.fs.core.btt.model.FsNote;
import my.utm.fs.core.btt.model.FsNoteType;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsNoteDao extends FsMemoDao {

	public FsNote findById(Long id);

	public FsMemoTransaction findTransactionById(Long id);

	public FsMemoItem findItemById(Long id);

	public FsMemoQuery findQueryById(Long id);

	public FsNote findByReferenceNo(String referenceNo);

	public List<FsNote> find(FsNoteType noteType);

	public List<FsNote> findByReceiver(FsNoteType noteType,
			FsCostCenter receiver);

	public List<FsNote> findByReceiver(FsNoteType noteType,
			FsCostCenter receiver, Integer offset, Integer limit);

	public List<FsNote> findByReceiver(FsNoteType noteType, FsBudget budget,
			FsCostCenter receiver);

	public List<FsNote> findByReceiver(FsNoteType noteType, FsBudget budget,
			FsCostCenter receiver, Integer offset, Integer limit);

	/**
	 * findByBudget is overloaded on FsCostCenter and FsBudget, so a call such as
	 * findByBudget(type, null) does not compile as ambiguous; a typed or cast argument is needed.
	 */
	public List<FsNote> findByBudget(FsNoteType noteType, FsCostCenter budget);

	public List<FsNote> findByBudget(FsNoteType noteType, FsCostCenter budget,
			Integer offset, Integer limit);

	public List<FsNote> findByBudget(FsNoteType noteType, FsBudget budget);

	public List<FsNote> findByBudget(FsNoteType noteType, FsBudget budget,
			Integer offset, Integer limit);

	public List<FsNote> find(FsNoteType noteType, Integer offset, Integer limit);

	public List<FsNote> find(FsConsumerStatement consumerStatement);

	public List<FsNote> find(FsFlowStateType flowState,
			FsConsumerStatement consumerStatement);

	/**
	 * find(String, FsConsumerStatement) and find(FsFlowStateType, FsConsumerStatement) differ only
	 * in the first type, so a bare null first argument is ambiguous.
	 */
	public List<FsNote> find(String keyword,
			FsConsumerStatement consumerStatement);

	public List<FsNote> find(String keyword, FsFlowStateType flowState,
			FsConsumerStatement consumerStatement);

	/**
	 * Paged lookup by note type and flow state; unlike the other type filters it has no count
	 * overload with the same arguments.
	 */
	public List<FsNote> find(FsNoteType noteType, FsFlowStateType flowState,
			Integer offset, Integer limit);

	public List<FsNote> find(String keyword, FsNoteType noteType,
			Integer offset, Integer limit);

	public Integer count(FsConsumerStatement consumerStatement);

	public Integer count(String keyword, FsConsumerStatement consumerStatement);

	public Integer count(FsNoteType noteType);

	public Integer count(String keyword, FsNoteType noteType);

	public Integer countByReceiver(FsNoteType noteType, FsCostCenter receiver);

	public Integer countByReceiver(FsNoteType noteType, FsBudget budget,
			FsCostCenter receiver);

	public Integer countByBudget(FsNoteType noteType, FsCostCenter budget);

	public Integer countByBudget(FsNoteType noteType, FsBudget budget);

	public FsNote save(FsNote note, FsUser user);

	public FsNote update(FsNote note, FsUser user);

	public FsNote deactivate(FsNote note, FsUser user);

	public void remove(FsNote note, FsUser user);
}
