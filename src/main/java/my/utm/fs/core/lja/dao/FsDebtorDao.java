package my.utm.fs.core.lja.dao;

import java.util.List;

import my.utm.fs.core.btt.model.FsDebtorType;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.lja.model.FsDebtor;
import my.utm.fs.core.lja.model.FsDebtorTransaction;

/**
 * Data access for debtors and their transactions. Unlike FsCreditorDao, a new debtor is built for
 * a given FsDebtorType.
 */
public interface FsDebtorDao {

	// Intantiate
	FsDebtor newInstance(FsDebtorType type);
	FsDebtorTransaction newTransactionInstance();
	
	
	// R
	FsDebtor findById(Long debtorID);
	FsDebtor findByConsumer(FsConsumer consumer);
	FsDebtorTransaction findTransactionById(Long transactionID);
	/**
	 * firstIndex and maxRow play the same roles as offset and limit in the other finders.
	 */
	List<FsDebtor> find(Integer firstIndex, Integer maxRow);
	List<FsDebtor> find(String filter, Integer firstIndex, Integer maxRow);
	List<FsDebtorTransaction> findTransactions(Integer firstIndex, Integer maxRow);
	List<FsDebtorTransaction> findTransactions(String filter, Integer firstIndex, Integer maxRow);
	List<FsDebtorTransaction> findTransactions(FsDebtor debtor);
	List<FsDebtorTransaction> findTransactions(FsDebtor debtor, Integer offset, Integer limit);
	List<FsDebtorTransaction> findTransactions(FsDebtor debtor, String filter, Integer offset, Integer limit);
	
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
	 * To count list of transactions found belong to this debtor
	 * @param debtor
	 * @return Integer
	 */
	Integer countTransaction(FsDebtor debtor);
	/**
	 * To count list of filtered transactions found belong to this debtor
	 * @param debtor
	 * @param filter
	 * @return Integer
	 */
	Integer countTransaction(FsDebtor debtor, String filter);
	boolean isExist(FsConsumer cons);
	
	
	// Create
	FsDebtor save(FsDebtor debtor, FsUser creator);
	
	
	// Update
	FsDebtor update(FsDebtor debtor, FsUser creator);
	
	
	// Logical delete
	FsDebtor deactivate(FsDebtor debtor, FsUser creator);
	
	// Permanent delete
	void remove(FsDebtor debtor, FsUser creator);
	/**
	 * logUser is the user recorded for the change.
	 */
	void addTransaction(FsDebtor debtor, FsDebtorTransaction dt, FsUser logUser);
	void addTransactions(FsDebtor debtor, List<FsDebtorTransaction> dtList, FsUser logUser);
	
}
