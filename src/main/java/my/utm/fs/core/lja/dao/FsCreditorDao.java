package my.utm.fs.core.lja.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.lja.model.FsCreditor;
import my.utm.fs.core.lja.model.FsCreditorTransaction;

/**
 * Data access for creditors and their transactions. find(first, max) pairs with count(), and
 * find(filter, ...) with count(filter), so callers can page.
 */
public interface FsCreditorDao {

	// Intantiate
	FsCreditor newInstance();
	/**
	 * Returns an unsaved transaction; addTransaction and addTransactions set its creditor and
	 * metadata when saving it.
	 */
	FsCreditorTransaction newTransactionInstance();
	
	
	// R
	FsCreditor findById(Long creditorID);
	/**
	 * Returns null when the consumer has no creditor. Inactive creditors are returned too.
	 */
	FsCreditor findByConsumer(FsConsumer consumer);
	FsCreditorTransaction findTransactionById(Long transactionID);
	/**
	 * Covers creditors in every state, as does count().
	 */
	List<FsCreditor> find(Integer firstIndex, Integer maxRow);
	/**
	 * Returns only active creditors whose consumer name contains the filter, ignoring case.
	 */
	List<FsCreditor> find(String filter, Integer firstIndex, Integer maxRow);
	List<FsCreditorTransaction> findTransactions(Integer firstIndex, Integer maxRow);
	List<FsCreditorTransaction> findTransactions(String filter, Integer firstIndex, Integer maxRow);
	List<FsCreditorTransaction> findTransactions(FsCreditor creditor);
	List<FsCreditorTransaction> findTransactions(FsCreditor creditor, Integer offset, Integer limit);
	List<FsCreditorTransaction> findTransactions(FsCreditor creditor, String filter, Integer offset, Integer limit);
	
	// C
	/**
	 * To count the row
	 * @return Integer
	 */
	Integer count();
	/**
	 * To count filtered row
	 * @param filter
	 * @return Integer
	 */
	Integer count(String filter);
	/**
	 * To count list of filtered transactions found by given filter
	 * @param filter
	 * @return Integer
	 */
	Integer countTransaction(String filter);
	/**
	 * To count list of transactions found belong to this creditor
	 * @param creditor
	 * @return Integer
	 */
	Integer countTransaction(FsCreditor creditor);
	/**
	 * To count list of filtered transactions found belong to this creditor
	 * @param creditor
	 * @param filter
	 * @return Integer
	 */
	Integer countTransaction(FsCreditor creditor, String filter);
	
	// Create
	FsCreditor save(FsCreditor creditor, FsUser creator);
	
	// Update
	FsCreditor update(FsCreditor creditor, FsUser creator);
	
	// Logical delete
	FsCreditor deactivate(FsCreditor creditor, FsUser creator);
	
	// Permanent delete
	void remove(FsCreditor creditor, FsUser creator);
	/**
	 * ct must come from newTransactionInstance, because the implementation casts it to its own
	 * class. fsuser is recorded as the creator.
	 */
	void addTransaction(FsCreditor creditor, FsCreditorTransaction ct, FsUser fsuser);
	void addTransactions(FsCreditor creditor, List<FsCreditorTransaction> transactions, FsUser fsuser);
	/**
	 * True only when the consumer has an active creditor, so it can be false while findByConsumer
	 * still returns one.
	 */
	boolean isExist(FsConsumer cons);
	
}
