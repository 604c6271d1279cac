/*
 * Declares reads for consumer transactions and mirrors the surplus interface method for method: a
 * new instance, id lookup, global or per-account lists with keyword and start/limit paging, and
 * the counts and keyword checks matching them. Writes to transactions are declared on
 * FsConsumerAccountDao, where they take the account and acting user.
 */
package my.utm.fs.core.btt.dao;

import java.util.List;

import my.utm.fs.core.btt.model.FsConsumerAccount;
import my.utm.fs.core.btt.model.FsConsumerTransaction;
import my.utm.fs.core.das.model.FsConsumer;

public interface FsConsumerTransactionDao {
	
	FsConsumerTransaction newInstance();
	
	FsConsumerTransaction findById(Long id);
	
	List<FsConsumerTransaction> find(Integer start, Integer limit);
	
	List<FsConsumerTransaction> find(String keyword, Integer start, Integer limit);
	
	List<FsConsumerTransaction> find(FsConsumerAccount account);
	
	List<FsConsumerTransaction> find(FsConsumerAccount account, Integer start, Integer limit);
	
	List<FsConsumerTransaction> find(String keyword, FsConsumerAccount account, Integer start, Integer limit);
	
	Integer count();
	
	Integer count(String keyword);
	
	Integer count(FsConsumerAccount account);
	
	Integer count(String keyword, FsConsumerAccount account);
	
	boolean hasTransaction(String keyword);

	boolean hasTransaction(String keyword, FsConsumerAccount account);
	
	/**
	 * Checks by consumer rather than by account, like the consumer checks on the account
	 * interface.
	 */
	boolean isExist(FsConsumer consumer);
}
