/*
 * Stores and looks up stock records per store, and the transactions that record quantity changes
 * against them, using Hibernate queries run in the caller's current session. Listing and counting
 * methods come in pairs with the same predicate, so a count gives the total behind a paged list.
 * Most queries keep only rows whose metadata state equals the ACTIVE ordinal. Quantity lookups
 * first resolve a stock from its code and store, then sum the quantities of its active
 * transactions that carry one cumulative transaction code. The add methods attach the stock and
 * fresh creator metadata to each transaction before saving it.
 */
package my.utm.fs.core.pst.dao.impl;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pst.dao.FsStockDao;
import my.utm.fs.core.pst.model.FsStock;
import my.utm.fs.core.pst.model.FsStockCode;
import my.utm.fs.core.pst.model.FsStockTransaction;
import my.utm.fs.core.pst.model.FsStockTransactionCode;
import my.utm.fs.core.pst.model.FsStore;
import my.utm.fs.core.pst.model.impl.FsStockImpl;
import my.utm.fs.core.pst.model.impl.FsStockTransactionImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.perf4j.aop.Profiled;
import org.springframework.stereotype.Repository;

/**
 * Exposed as the Spring bean "stockDao"; the AbstractDao generics bind Long ids, the FsStock
 * interface and the FsStockImpl mapped class.
 */
@Repository("stockDao")
public class FsStockDaoImpl extends AbstractDao<Long, FsStock, FsStockImpl> implements FsStockDao {

    private static final Logger log = Logger.getLogger(FsStockDaoImpl.class);
    private static final int NEGATE = -1;

    @Profiled
    @Override
    public FsStock newInstance() {
        // Returns a new, unsaved stock; nothing reaches the database until the caller persists it.
        return new FsStockImpl();
    }

    @Profiled
    @Override
    public FsStockTransaction newTransactionInstance() {
        // Returns an unsaved transaction; addTransaction or addTransactions fill in its stock and
        // metadata and save it.
        return new FsStockTransactionImpl();
    }

    @Override
    public FsStock findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        // Exact match on code with no state filter, so inactive stock is returned too.
        // uniqueResult gives null when no row matches and throws when more than one does.
        Query query = session.createQuery("select s from FsStock s where s.code = :code");

        query.setString("code", code);
        query.setCacheable(true);

        return (FsStock) query.uniqueResult();
    }

    @Override
    public FsStock find(FsStockCode stockCode, FsStore store) {
        Session session = sessionFactory.getCurrentSession();
        // Unlike isExists, this has no ACTIVE filter, so it can return an inactive stock for a
        // pair that isExists reports as absent. The quantity helpers resolve stock through this
        // method.
        Query query = session.createQuery("select s from FsStock s where s.stockCode = :stockCode and s.store = :store");

        query.setEntity("stockCode", stockCode);
        query.setEntity("store", store);
        query.setCacheable(true);

        return (FsStock) query.uniqueResult();
    }

    @Profiled
    @Override
    public List<FsStock> find(FsStore store) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select s from FsStock s where s.store = :store and s.metadata.state = :metaState");
        // State is compared as the enum ordinal, so reordering FsMetaStateType constants changes
        // which rows every query in this class matches.
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("store", store);

        return query.list();
    }

    @Profiled
    @Override
    public List<FsStock> find(FsStore store, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // This query has no order clause, unlike the filtered page query, so rows come back in
        // whatever order the database gives.
        Query query = session.createQuery("select s from FsStock s where s.store = :store and s.metadata.state = :metaState");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("store", store);
        // offset and limit are unboxed here; a null for either throws NullPointerException before
        // the query runs.
        query.setFirstResult(offset);
        query.setMaxResults(limit);

        return query.list();
    }

    @Profiled
    @Override
    public List<FsStock> find(String filter, FsStore store, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Matches on code or description, then orders by id so consecutive pages of the same
        // filter return rows in a fixed order.
        Query query = session.createQuery("select s from FsStock s where (s.code like upper(:filter) "
                + "or upper(s.description) like upper(:filter)) and s.store = :store and s.metadata.state = :metaState "
                + "order by s.id asc");

        // The filter is wrapped in % wildcards. The query upper-cases it, so it only matches
        // upper-case code text; the description matches in any case. An empty filter gives "%%"
        // and matches every non-null value. A null filter becomes the text "%null%".
        query.setString("filter", "%" + filter + "%");
        query.setEntity("store", store);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);

        return query.list();
    }

    @Profiled
    @Override
    public Integer count(FsStore store) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(s) from FsStock s where s.store = :store and s.metadata.state = :metaState");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("store", store);

        // HQL count yields a Long, narrowed here to int; a total above Integer.MAX_VALUE would
        // wrap.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Profiled
    @Override
    public Integer count(String filter, FsStore store) {
        Session session = sessionFactory.getCurrentSession();
        // Uses the same predicate as the filtered page query, so the two agree: a count of 45 with
        // a limit of 20 means three pages, at offsets 0, 20 and 40.
        Query query = session.createQuery("select count(s) from FsStock s where"
                + "(s.code like upper(:filter) or upper(s.description) like upper(:filter)) and s.store = :store "
                + "and s.metadata.state = :metaState ");
        query.setString("filter", "%" + filter + "%");
        query.setEntity("store", store);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return ((Long) query.uniqueResult()).intValue();
    }

    @Profiled
    @Override
    public boolean isExists(FsStockCode stockCode, FsStore store) {
        Session session = sessionFactory.getCurrentSession();
        // Only ACTIVE stock counts here, and the result may come from the query cache when it is
        // enabled.
        Query query = session.createQuery("select count(s.id) from FsStock s "
                + "where s.stockCode = :stockCode and s.store = :store "
                + "and s.metadata.state = :metaState");

        query.setEntity("stockCode", stockCode);
        query.setEntity("store", store);
        query.setCacheable(Boolean.TRUE);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        // True for any count of one or more, so duplicate active rows for the pair still give
        // true.
        return (0 < ((Long) query.uniqueResult()).intValue());
    }

    @Profiled
    @Override
    public List<FsStockTransaction> findTransactions(FsStore store) {
        Session session = sessionFactory.getCurrentSession();
        // Navigates through st.stock.store, so this returns the active transactions of every stock
        // held in the store, in ascending id order.
        Query query = session.createQuery("select st from FsStockTransaction st where "
                + "st.stock.store = :store and st.metadata.state = :metaState "
                + "order by st.id asc");
        query.setEntity("store", store);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return query.list();
    }

    @Profiled
    @Override
    public List<FsStockTransaction> findTransactions(String filter, FsStore store) {
        Session session = sessionFactory.getCurrentSession();
        // A transaction matches if any of the four text fields contains the filter. No upper() is
        // applied here, so whether matching ignores case depends on the database collation.
        Query query = session.createQuery("select st from FsStockTransaction st where "
                + "(st.sourceNo like :filter "
                + " or st.bundleNo like :filter "
                + "or st.description like :filter "
                + "or st.narration like :filter) and "
                + "st.stock.store = :store and st.metadata.state = :metaState "
                + "order by st.id asc");
        query.setString("filter", "%" + filter + "%");
        query.setEntity("store", store);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return query.list();
    }

    @Profiled
    @Override
    public List<FsStockTransaction> findTransactions(FsStore store, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Paged form of the store listing; the id ordering keeps pages consistent between calls.
        Query query = session.createQuery("select st from FsStockTransaction st where "
                + "st.stock.store = :store and st.metadata.state = :metaState "
                + "order by st.id asc");
        query.setEntity("store", store);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);

        return query.list();
    }

    @Profiled
    @Override
    public List<FsStockTransaction> findTransactions(String filter, FsStore store, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Paged form of the filtered listing, with the same predicate and ordering.
        Query query = session.createQuery("select st from FsStockTransaction st where "
                + "(st.sourceNo like :filter "
                + " or st.bundleNo like :filter "
                + "or st.description like :filter "
                + "or st.narration like :filter) and "
                + "st.stock.store = :store and st.metadata.state = :metaState "
                + "order by st.id asc");
        query.setString("filter", "%" + filter + "%");
        query.setEntity("store", store);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);

        return query.list();
    }

    @Override
    public List<FsStockTransaction> findTransactions(String reference) {
        Session session = sessionFactory.getCurrentSession();
        // Exact match on sourceNo across all stores, ordered by id; an unknown reference gives an
        // empty list.
        Query query = session.createQuery("select st from FsStockTransaction st where st.sourceNo = :sourceNo and st.metadata.state = :metaState "
                + "order by st.id asc");
        query.setString("sourceNo", reference);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return query.list();
    }

    @Profiled
    @Override
    public Integer countTransaction(FsStore store) {
        Session session = sessionFactory.getCurrentSession();
        // Pairs with the unfiltered transaction listings to give their total.
        Query query = session.createQuery("select count(st) from FsStockTransaction st where "
                + "st.stock.store = :store and st.metadata.state = :metaState");
        query.setEntity("store", store);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Profiled
    @Override
    public Integer countTransaction(String filter, FsStore store) {
        Session session = sessionFactory.getCurrentSession();
        // Same four-field predicate as the filtered listings, so the total matches their pages.
        Query query = session.createQuery("select count(st) from FsStockTransaction st where "
                + "(st.sourceNo like :filter "
                + " or st.bundleNo like :filter "
                + "or st.description like :filter "
                + "or st.narration like :filter) and "
                + "st.stock.store = :store and st.metadata.state = :metaState");
        query.setString("filter", "%" + filter + "%");
        query.setEntity("store", store);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public BigDecimal getShadowQuantity(FsStockCode stockCode, FsStore store) {
        // Resolves the stock from code and store before summing; an unknown pair gives zero.
        return this.sumShadowQuantity(stockCode, store);
    }

    @Override
    public BigDecimal getActualQuantity(FsStockCode stockCode, FsStore store) {
        // Same resolution as the shadow lookup, summing the actual total instead.
        return this.sumActualQuantity(stockCode, store);
    }

    @Override
    public BigDecimal getShadowQuantity(FsStock stock) {
        return this.sumShadowQuantity(stock);
    }

    @Override
    public BigDecimal getActualQuantity(FsStock stock) {
        return this.sumActualQuantity(stock);
    }

    @Profiled
    @Override
    public void addTransaction(FsStock stock, FsStockTransaction stockTx, FsUser user) {
        Session session = sessionFactory.getCurrentSession();

        // Links the transaction to the given stock and replaces any metadata it already had with a
        // new ACTIVE record.
        stockTx.setStock(stock);
        final FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        // A null user throws NullPointerException here, before anything is saved.
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);

        stockTx.setMetadata(metadata);

        // Saved in the current session; the insert reaches the database when that session flushes.
        session.save(stockTx);
    }

    @Profiled
    @Override
    public void addTransactions(FsStock stock, List<FsStockTransaction> stockTxs, FsUser user) {
        Session session = sessionFactory.getCurrentSession();

        // Each transaction gets its own metadata object and timestamp, so creation times in one
        // batch can differ by a few milliseconds. An empty list saves nothing.
        for (final FsStockTransaction transaction : stockTxs) {
            transaction.setStock(stock);

            FsMetadata metadata = new FsMetadata();
            metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
            metadata.setCreatorId(user.getId());
            metadata.setState(FsMetaStateType.ACTIVE);

            transaction.setMetadata(metadata);

            session.save(transaction);
        }
    }

    /**
     * Private helpers behind the public quantity methods; the stock-based forms do the summing.
     */
    private BigDecimal sumShadowQuantity(FsStockCode stockCode, FsStore store) {
        return this.sumShadowQuantity(this.find(stockCode, store));
    }

    private BigDecimal sumActualQuantity(FsStockCode stockCode, FsStore store) {
        return this.sumActualQuantity(this.find(stockCode, store));
    }

    private BigDecimal sumShadowQuantity(FsStock stock) {
        // A missing stock, for example one find could not resolve, yields zero rather than an
        // error.
        if (null == stock) {
            return BigDecimal.ZERO;
        }

        Session session = sessionFactory.getCurrentSession();

        // Sums quantities of the stock's active transactions with one transaction code; signed
        // quantities net out, so entries of 5 and -2 total 3.
        Query query = session.createQuery("select sum(quantity) from FsStockTransaction st "
                + "where st.stock = :stock and st.transactionCode = :txCode "
                + "and st.metadata.state = :metaState");

        query.setEntity("stock", stock);
        // The transaction code is also bound by ordinal, so reordering FsStockTransactionCode
        // constants changes which rows are summed.
        query.setInteger("txCode", FsStockTransactionCode.CUMULATIVE_SHADOW.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        // HQL sum returns null when no rows match; that case maps to zero. The cast needs the
        // quantity property to be mapped as BigDecimal.
        if (null != query.uniqueResult()) {
            return (BigDecimal) query.uniqueResult();
        } else {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Same summation as the shadow total but over CUMULATIVE_ACTUAL transactions, so one stock
     * carries two independent running totals in the same table.
     */
    private BigDecimal sumActualQuantity(FsStock stock) {
        if (null == stock) {
            return BigDecimal.ZERO;
        }

        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select sum(quantity) from FsStockTransaction st "
                + "where st.stock = :stock and st.transactionCode = :txCode "
                + "and st.metadata.state = :metaState");

        query.setEntity("stock", stock);
        // Selecting the actual code is the only difference from the shadow query; both totals draw
        // on the same transaction rows.
        query.setInteger("txCode", FsStockTransactionCode.CUMULATIVE_ACTUAL.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        if (null != query.uniqueResult()) {
            return (BigDecimal) query.uniqueResult();
        } else {
            return BigDecimal.ZERO;
        }
    }

}
