/*
 * Declares the data-access contract for memos and their three child collections: items, queries
 * and transactions. A memo is fetched singly by reference or source number, or listed through
 * findMemos overloads that filter by consumer statement, keyword, flow state, memo type or
 * provider cost center. Each child collection has an unpaged find and a find that adds Integer
 * offset and limit, plus add, update and remove methods in single and list forms. Every mutating
 * method takes the parent FsMemo together with the acting FsUser, so a caller must hold both
 * before changing any child.
 */
package my.utm.fs.core.btt.dao;

import java.util.List;

import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsMemo;
import my.utm.fs.core.btt.model.FsMemoItem;
import my.utm.fs.core.btt.model.FsMemoQuery;
import my.utm.fs.core.btt.model.FsMemoTransaction;
import my.utm.fs.core.btt.model.FsMemoType;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsMemoDao {

	public FsMemo findMemoByReferenceNo(String referenceNo);

	/**
	 * Returns a single FsMemo for a source number, while findManyMemoBySourceNo takes the same key
	 * and returns a List, the form to use when one source number may match several memos.
	 */
	public FsMemo findMemoBySourceNo(String sourceNo);

	public List<FsMemo> findManyMemoBySourceNo(String sourceNo);

	public List<FsMemo> findMemos(FsConsumerStatement consumerStatement);

	public List<FsMemo> findMemos(FsConsumerStatement consumerStatement,
			FsFlowStateType flowState);

	/**
	 * The paged overloads repeat the filters of their unpaged partners and append Integer offset
	 * and limit; as boxed Integers these accept null at compile time.
	 */
	public List<FsMemo> findMemos(FsConsumerStatement consumerStatement,
			Integer offset, Integer limit);

	public List<FsMemo> findMemos(String keyword,
			FsConsumerStatement consumerStatement);

	public List<FsMemo> findMemos(String keyword,
			FsConsumerStatement consumerStatement, FsFlowStateType flowState);

	public List<FsMemo> findMemos(String keyword,
			FsConsumerStatement consumerStatement, Integer offset, Integer limit);

	/**
	 * The memo-type overloads filter by type with a provider cost center, a keyword, or paging
	 * alone; a keyword with a memo type is only offered in paged form.
	 */
	public List<FsMemo> findMemos(FsMemoType memoType, FsCostCenter provider);

	public List<FsMemo> findMemos(FsMemoType memoType, FsCostCenter provider,
			Integer offset, Integer limit);

	public List<FsMemo> findMemos(FsMemoType memoType, Integer offset,
			Integer limit);

	public List<FsMemo> findMemos(FsMemoType memoType, String keyword,
			Integer offset, Integer limit);

	public List<FsMemoItem> findItems(FsMemo memo);

	public List<FsMemoItem> findItems(FsMemo memo, Integer offset, Integer limit);

	public List<FsMemoQuery> findQueries(FsMemo memo);

	public List<FsMemoQuery> findQueries(FsMemo memo, Integer offset,
			Integer limit);

	public List<FsMemoTransaction> findTransactions(FsMemo memo);

	public List<FsMemoTransaction> findTransactions(FsMemo memo,
			Integer offset, Integer limit);

	/**
	 * Each child mutator names the parent memo alongside the child, and each has a list form
	 * taking the same memo and user, such as addItems.
	 */
	public void addItem(FsMemo memo, FsMemoItem item, FsUser user);

	public void addItems(FsMemo memo, List<FsMemoItem> items, FsUser user);

	public void updateItem(FsMemo memo, FsMemoItem item, FsUser user);

	public void updateItems(FsMemo memo, List<FsMemoItem> items, FsUser user);

	public void removeItem(FsMemo memo, FsMemoItem item, FsUser user);

	public void removeItems(FsMemo memo, List<FsMemoItem> items, FsUser user);

	public void addQuery(FsMemo memo, FsMemoQuery query, FsUser user);

	public void addQueries(FsMemo memo, List<FsMemoQuery> queries, FsUser user);

	public void updateQuery(FsMemo memo, FsMemoQuery query, FsUser user);

	public void updateQueries(FsMemo memo, List<FsMemoQuery> queries,
			FsUser user);

	public void removeQuery(FsMemo memo, FsMemoQuery query, FsUser user);

	public void removeQueries(FsMemo memo, List<FsMemoQuery> queries,
			FsUser user);

	public void addTransaction(FsMemo memo, FsMemoTransaction transaction,
			FsUser user);

	public void addTransactions(FsMemo memo,
			List<FsMemoTransaction> transactions, FsUser user);

	public void updateTransaction(FsMemo memo, FsMemoTransaction transaction,
			FsUser user);

	public void updateTransactions(FsMemo memo,
			List<FsMemoTransaction> transactions, FsUser user);

	public void removeTransaction(FsMemo memo, FsMemoTransaction transaction,
			FsUser user);

	public void removeTransactions(FsMemo memo,
			List<FsMemoTransaction> transactions, FsUser user);
}
