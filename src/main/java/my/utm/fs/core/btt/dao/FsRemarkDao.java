/*
 * Gives remarks the same access pattern as FsNoteDao but without a note type, on top of the
 * inherited memo contract. Remarks are looked up by id or reference number, or listed by receiver
 * cost center, budget, flow state, keyword or consumer statement, each in unpaged and paged forms.
 * Count methods mirror most filters, while the flow-state page has no matching count. save, update
 * and deactivate return an FsRemark, and remove returns nothing, each with the acting FsUser.
 */
package my.utm.fs.core.btt.dao;

import java.util.List;

import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsMemoItem;
import my.utm.fs.core.btt.model.FsMemoQuery;
import my.utm.fs.core.btt.model.FsMemoTransaction;
import my.utm.fs.core.btt.model.FsRemark;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsRemarkDao extends FsMemoDao {

	public FsRemark findById(Long id);

	public FsMemoTransaction findTransactionById(Long id);

	public FsMemoItem findItemById(Long id);

	public FsMemoQuery findQueryById(Long id);

	public FsRemark findByReferenceNo(String referenceNo);

	public List<FsRemark> find();

	public List<FsRemark> findByReceiver(FsCostCenter receiver);

	public List<FsRemark> findByReceiver(FsCostCenter receiver, Integer offset,
			Integer limit);

	public List<FsRemark> findByReceiver(FsBudget budget, FsCostCenter receiver);

	public List<FsRemark> findByReceiver(FsBudget budget,
			FsCostCenter receiver, Integer offset, Integer limit);

	/**
	 * The FsCostCenter and FsBudget overloads share one parameter position, so findByBudget(null)
	 * is ambiguous and needs a typed argument.
	 */
	public List<FsRemark> findByBudget(FsCostCenter budget);

	public List<FsRemark> findByBudget(FsCostCenter costCenter, Integer offset,
			Integer limit);

	public List<FsRemark> findByBudget(FsBudget budget);

	public List<FsRemark> findByBudget(FsBudget budget, Integer offset,
			Integer limit);

	public List<FsRemark> find(Integer offset, Integer limit);

	public List<FsRemark> find(FsConsumerStatement consumerStatement);

	public List<FsRemark> find(FsFlowStateType flowState,
			FsConsumerStatement consumerStatement);

	public List<FsRemark> find(String keyword,
			FsConsumerStatement consumerStatement);

	public List<FsRemark> find(String keyword, FsFlowStateType flowState,
			FsConsumerStatement consumerStatement);

	public List<FsRemark> find(FsFlowStateType flowState, Integer offset,
			Integer limit);

	public List<FsRemark> find(String keyword, Integer offset, Integer limit);

	public Integer count(FsConsumerStatement consumerStatement);

	public Integer count(String keyword, FsConsumerStatement consumerStatement);

	/**
	 * count() has no filter, and count(String) narrows it by keyword only.
	 */
	public Integer count();

	public Integer count(String keyword);

	public Integer countByReceiver(FsCostCenter receiver);

	public Integer countByReceiver(FsBudget budget, FsCostCenter receiver);

	public Integer countByBudget(FsCostCenter budget);

	public Integer countByBudget(FsBudget budget);

	public FsRemark save(FsRemark note, FsUser user);

	public FsRemark update(FsRemark note, FsUser user);

	public FsRemark deactivate(FsRemark note, FsUser user);

	public void remove(FsRemark note, FsUser user);
}
