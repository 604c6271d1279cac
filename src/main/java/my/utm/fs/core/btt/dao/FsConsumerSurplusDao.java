/*
 * Declares reads for consumer surpluses: a fresh instance, lookup by id, global or per-account
 * lists with optional keyword and start/limit paging, matching counts, and boolean checks by
 * keyword, by account or by consumer. Unlike FsConsumerAccountDao, it has no write methods.
 */
package my.utm.fs.core.btt.dao;

import java.util.List;

import my.utm.fs.core.btt.model.FsConsumerAccount;
import my.utm.fs.core.btt.model.FsConsumerSurplus;
import my.utm.fs.core.das.model.FsConsumer;

public interface FsConsumerSurplusDao {
	
	FsConsumerSurplus newInstance();

	FsConsumerSurplus findById(Long id);
	
	List<FsConsumerSurplus> find(Integer start, Integer limit);
	
	List<FsConsumerSurplus> find(String keyword, Integer start, Integer limit);
	
	List<FsConsumerSurplus> find(FsConsumerAccount account);
	
	List<FsConsumerSurplus> find(FsConsumerAccount account, Integer start, Integer limit);
	
	List<FsConsumerSurplus> find(String keyword, FsConsumerAccount account, Integer start, Integer limit);
	
	Integer count();
	
	Integer count(String keyword);
	
	Integer count(FsConsumerAccount account);
	
	Integer count(String keyword, FsConsumerAccount account);
	
	boolean hasSurplus(String keyword);
	
	/**
	 * Scopes the keyword check to one account, as the account overloads of find and count do.
	 */
	boolean hasSurplus(String keyword, FsConsumerAccount account);
	
	boolean isExist(FsConsumer consumer);
}
