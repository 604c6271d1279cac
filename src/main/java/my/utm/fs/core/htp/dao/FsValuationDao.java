/*
 * Declares the persistence contract for valuations, looked up by id, reference number or year,
 * together with their items and transactions. Items and transactions are listed under a valuation,
 * fully or by page, with counts to match; items can also be counted by initialized or completed
 * state. Item writes take the owning valuation, every write takes the acting FsUser, and
 * sumDepreciatedValue returns a BigDecimal total for one valuation.
 */
package my.utm.fs.core.htp.dao;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.htp.model.FsAsset;
import my.utm.fs.core.htp.model.FsValuation;
import my.utm.fs.core.htp.model.FsValuationItem;
import my.utm.fs.core.htp.model.FsValuationTransaction;

public interface FsValuationDao {

	FsValuation findById(Long id);
	FsValuation findByReferenceNo(String referenceNo);
	FsValuation findByYear(Integer year);

	FsValuationItem findItemById(Long id);
	FsValuationTransaction	findTransactionById(Long id);

	List<FsValuation> find();
	List<FsValuation> find(Integer start, Integer size);
	List<FsValuationItem> findItems(FsValuation valuation);
	List<FsValuationItem> findItems(FsValuation valuation, Integer start, Integer size);
	List<FsValuationTransaction> findTransactions(FsValuation valuation);
	List<FsValuationTransaction> findTransactions(FsValuation valuation, Integer start, Integer size);

	Integer count();
	Integer countTransaction(FsValuation valuation);
	Integer countItem(FsValuation valuation);
	Integer countInitializedItem(FsValuation valuation);
	Integer countCompletedItem(FsValuation valuation);

	/**
	 * One overload tests a valuation and asset pair, the other whether a valuation exists for a
	 * given year.
	 */
	boolean isExists(FsValuation valuation, FsAsset asset);
	boolean isExists(Integer year);

	void addItem(FsValuation valuation, FsValuationItem item, FsUser user);
	void addItems(FsValuation valuation, List<FsValuationItem> items, FsUser user);

	void updateItem(FsValuation valuation, FsValuationItem item, FsUser user);
	void updateItems(FsValuation valuation, List<FsValuationItem> items, FsUser user);

	void removeItem(FsValuation valuation, FsValuationItem item, FsUser user);
	void removeItems(FsValuation valuation, List<FsValuationItem> items, FsUser user);

	FsValuation save(FsValuation valuation, FsUser user);
	FsValuation update(FsValuation valuation, FsUser user);
	FsValuation deactivate(FsValuation valuation, FsUser user);
	void remove(FsValuation valuation, FsUser user);

	/**
	 * Both act on one valuation as a whole rather than on single items, and unlike the other
	 * writes they take no FsUser.
	 */
	void resetValuationItemStatus(FsValuation valuation);
	void flushValuationItems(FsValuation valuation);

	BigDecimal sumDepreciatedValue(FsValuation valuation);

}
