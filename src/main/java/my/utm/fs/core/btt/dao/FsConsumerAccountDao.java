/*
 * Declares the persistence operations for consumer accounts and for the statements, transactions
 * and surpluses attached to them; no implementation is given here. Accounts are looked up by id,
 * account code or owning FsConsumer, and many list queries come with a start/limit paged form and
 * a count to page against. BigDecimal sums give totals at account level. Child records are written
 * through add, update and remove methods that each take the parent account and the acting FsUser,
 * in single and List forms, while save, update and deactivate act on the account itself and return
 * it.
 */
package my.utm.fs.core.btt.dao;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.btt.model.FsConsumerAccount;
import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsConsumerStatementType;
import my.utm.fs.core.btt.model.FsConsumerSurplus;
import my.utm.fs.core.btt.model.FsConsumerTransaction;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsConsumerType;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsConsumerAccountDao {
	
	FsConsumerAccount findById(Long id);
	
	FsConsumerAccount findByCode(String accountCode);
	
	FsConsumerStatement findStatementById(Long id);
	
	FsConsumerAccount findByConsumer(FsConsumer consumer);
	
	/**
	 * Builds a statement from its type alone; no account is passed, so the statement add methods
	 * below are the ones that tie a statement to an account.
	 */
	FsConsumerStatement newInstance(FsConsumerStatementType type);
	
	FsConsumerTransaction findTransactionById(Long id);
	
	FsConsumerSurplus findSurplusById(Long id);
	
	List<FsConsumerAccount> find();
	
	/**
	 * start and limit act as offset and page size over the same list that find() returns, and
	 * count() gives the total to page against.
	 */
	List<FsConsumerAccount> find(Integer start, Integer limit);
	
	List<FsConsumerAccount> find(String keyword, Integer start, Integer limit);
	
	List<FsConsumerAccount> find(FsConsumerType type, Integer start, Integer limit);
	
	/**
	 * findByCode yields one account for a code, whereas this returns a list, so a caller must
	 * handle zero or several matches.
	 */
	List<FsConsumerAccount> search(String accountCode);
	
	/**
	 * The all, active and inactive statement lists each have a paged twin and a count
	 * (countAllStatement, countActiveStatement, countInactiveStatement), so a paged view should
	 * pair the list and count of the same kind.
	 */
	List<FsConsumerStatement> findAllStatements(FsConsumerAccount account);
	
	List<FsConsumerStatement> findAllStatements(FsConsumerAccount account, Integer start, Integer limit);
	
	List<FsConsumerStatement> findActiveStatements(FsConsumerAccount account);
	
	List<FsConsumerStatement> findActiveStatements(FsConsumerAccount account, Integer start, Integer limit);
	
	List<FsConsumerStatement> findInactiveStatements(FsConsumerAccount account);
	
	List<FsConsumerStatement> findInactiveStatements(FsConsumerAccount account, Integer start, Integer limit);
	
	List<FsConsumerStatement> findStatements(FsConsumerAccount account);
	
	List<FsConsumerStatement> findStatements(FsConsumer consumer);
	
	/**
	 * Takes both an account code and an account object; the surplus query below has the same pair
	 * of inputs.
	 */
	List<FsConsumerTransaction> findTransactions(String accountCode, FsConsumerAccount account);
	
	List<FsConsumerTransaction> findTransactions(FsConsumer consumer);
	
	List<FsConsumerSurplus> findSurpluses(String accountCode, FsConsumerAccount account);
	
	List<FsConsumerSurplus> findSurpluses(FsConsumer consumer);
	
	FsConsumerStatement findStatement(FsConsumer consumer);
	
	/**
	 * Narrows the single-statement lookup for a consumer to one reference number.
	 */
	FsConsumerStatement findStatement(FsConsumer consumer, String referenceNo);
	
	Integer count();
	
	Integer count(String keyword);
	
	Integer countWithJoin(String keyword);
	
	Integer count(FsConsumerType type);
	
	Integer count(String keyword, FsConsumerType type);
	
	Integer countAllStatement(FsConsumerAccount account);
	
	Integer countActiveStatement(FsConsumerAccount account);
	
	Integer countInactiveStatement(FsConsumerAccount account);
	
	Integer countStatement(FsConsumerAccount account);
	
	Integer countTransaction(FsConsumerAccount account);
	
	Integer countSurplus(FsConsumerAccount account);
	
	BigDecimal sumStatementAmount(FsConsumerAccount account);
	
	BigDecimal sumSurplusAmount(FsConsumerAccount account);
	
	/**
	 * Unpaid and paid totals form one pair, and unspent and spent surplus totals another, beside
	 * the plain statement and surplus sums.
	 */
	BigDecimal sumUnpaidAmount(FsConsumerAccount account);
	
	BigDecimal sumPaidAmount(FsConsumerAccount account);
	
	BigDecimal sumUnspentSurplusAmount(FsConsumerAccount account);
	
	BigDecimal sumSpentSurplusAmount(FsConsumerAccount account);
	
	FsConsumerAccount save(FsConsumerAccount account, FsUser user);
	
	FsConsumerAccount update(FsConsumerAccount account, FsUser user);
	
	FsConsumerAccount deactivate(FsConsumerAccount account, FsUser user);
	
	/**
	 * Every child write from here down needs the parent account and the acting user, whether it
	 * takes one record or a List.
	 */
	void addStatement(FsConsumerAccount account, FsConsumerStatement statement, FsUser user);
	
	void addStatements(FsConsumerAccount account, List<FsConsumerStatement> statements, FsUser user);
	
	void updateStatement(FsConsumerAccount account, FsConsumerStatement statement, FsUser user);
	
	void updateStatements(FsConsumerAccount account, List<FsConsumerStatement> statements, FsUser user);
	
	void removeStatement(FsConsumerAccount account, FsConsumerStatement statement, FsUser user);
	
	void removeStatements(FsConsumerAccount account, List<FsConsumerStatement> statements, FsUser user);
	
	void addTransaction(FsConsumerAccount account, FsConsumerTransaction transaction, FsUser user);
	
	void addTransactions(FsConsumerAccount account, List<FsConsumerTransaction> transactions, FsUser user);
	
	void updateTransaction(FsConsumerAccount account, FsConsumerTransaction transaction, FsUser user);
	
	void updateTransactions(FsConsumerAccount account, List<FsConsumerTransaction> transactions, FsUser user);
	
	void removeTransaction(FsConsumerAccount account, FsConsumerTransaction transaction, FsUser user);
	
	void removeTransactions(FsConsumerAccount account, List<FsConsumerTransaction> transactions, FsUser user);
	
	/**
	 * Unlike removeTransaction, which takes the transaction object, this identifies the target by
	 * a reference string only.
	 */
	void deleteTransaction(FsConsumerAccount account, String reference, FsUser user);
	
	void addSurplus(FsConsumerAccount account, FsConsumerSurplus surplus, FsUser user);
	
	void addSurpluses(FsConsumerAccount account, List<FsConsumerSurplus> surpluses, FsUser user);
	
	void updateSurplus(FsConsumerAccount account, FsConsumerSurplus surplus, FsUser user);
	
	void updateSurpluses(FsConsumerAccount account, List<FsConsumerSurplus> surpluses, FsUser user);
	
	void removeSurplus(FsConsumerAccount account, FsConsumerSurplus surplus, FsUser user);
	
	void removeSurpluses(FsConsumerAccount account, List<FsConsumerSurplus> surpluses, FsUser user);
	
	void deleteSurplus(FsConsumerAccount account, String reference, FsUser user);
	
	/**
	 * These checks take a consumer rather than an account, so they can be called before any
	 * account has been loaded.
	 */
	boolean hasAccount(FsConsumer consumer);
	
	boolean hasStatement(FsConsumer consumer);
	
	boolean hasTransaction(FsConsumer consumer);
	
	boolean hasSurplus(FsConsumer consumer);
	
	boolean isExist(FsConsumer consumer);
	
}
