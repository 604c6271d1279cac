/*
 * Declares persistence for stock held per stock code and store, plus the transactions recorded
 * against each stock. A stock is found by id, by code, or by its stock-code/store pair, and
 * isExists checks that pair. Shadow and actual quantities can be read either from an FsStock or
 * from the same pair. Transactions are built with newTransactionInstance and attached through
 * addTransaction or addTransactions.
 */
package my.utm.fs.core.pst.dao;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pst.model.FsStock;
import my.utm.fs.core.pst.model.FsStockCode;
import my.utm.fs.core.pst.model.FsStockTransaction;
import my.utm.fs.core.pst.model.FsStore;

public interface FsStockDao {
    FsStock newInstance();
    FsStockTransaction newTransactionInstance();

    FsStock refresh(FsStock stock);
    FsStock findById(Long id);
    FsStock findByCode(String code);
    FsStock find(FsStockCode stockCode, FsStore store);
    List<FsStock> find(FsStore store);
    List<FsStock> find(FsStore store, Integer firstResult, Integer maxResults);
    List<FsStock> find(String keyword, FsStore store, Integer firstResult, Integer maxResults);
    List<FsStockTransaction> findTransactions(FsStore store);
    List<FsStockTransaction> findTransactions(String keyword, FsStore store);
    List<FsStockTransaction> findTransactions(FsStore store, Integer firstResult, Integer maxResults);
    List<FsStockTransaction> findTransactions(String keyword, FsStore store, Integer firstResult, Integer maxResults);
    /**
     * This is the only transaction finder not limited to a store; it takes a code alone.
     */
    List<FsStockTransaction> findTransactions(String code);

    Integer count(FsStore store);
    Integer count(String keyword, FsStore store);
    Integer countTransaction(FsStore store);
    Integer countTransaction(String keyword, FsStore store);

    BigDecimal getShadowQuantity(FsStockCode stockCode, FsStore store);
    BigDecimal getActualQuantity(FsStockCode stockCode, FsStore store);
    BigDecimal getShadowQuantity(FsStock stock);
    BigDecimal getActualQuantity(FsStock stock);

    boolean isExists(FsStockCode stockCode, FsStore store);
    FsStock save(FsStock stock, FsUser user);
    FsStock update(FsStock stock, FsUser user);
    FsStock deactivate(FsStock stock, FsUser user);
    void remove(FsStock stock, FsUser user);

    void addTransaction(FsStock stock, FsStockTransaction transaction, FsUser user);
    void addTransactions(FsStock stock, List<FsStockTransaction> transactions, FsUser user);
}
