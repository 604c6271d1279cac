/*
 * Reads and writes memos and their child records (items, queries and transactions) through HQL on
 * the Hibernate session bound to the current context, using the sessionFactory inherited from
 * AbstractDao. Most read methods keep only rows whose metadata.state equals the ordinal of ACTIVE,
 * order newest first by id, and mark the query cacheable. Each write method links the child to its
 * memo, stamps audit metadata with the current time and user id, and then calls save or update.
 * Removal is a soft delete that sets the state to INACTIVE, so the finders stop returning the row.
 * The list variants call the single-record methods one at a time, inside whatever transaction the
 * caller holds.
 */
package my.utm.fs.core.btt.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.btt.dao.FsMemoDao;
import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsMemo;
import my.utm.fs.core.btt.model.FsMemoItem;
import my.utm.fs.core.btt.model.FsMemoQuery;
import my.utm.fs.core.btt.model.FsMemoTransaction;
import my.utm.fs.core.btt.model.FsMemoType;
import my.utm.fs.core.btt.model.impl.FsMemoImpl;
import my.utm.fs.core.btt.model.impl.FsMemoTransactionImpl;
import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered as the Spring bean "memoDao", but the class is abstract, so a concrete subclass must
 * be instantiated. The type parameters are passed unchanged to AbstractDao.
 */
@Repository("memoDao")
public abstract class AbstractMemoDao<ID, I extends FsMemo, E extends FsMemoImpl>
        extends AbstractDao<ID, I, E>
        implements FsMemoDao {

    /**
     * Logger.
     */
    private static final Logger log = Logger.getLogger(AbstractMemoDao.class);

    @Override
    public FsMemo findMemoByReferenceNo(String referenceNo) {
        // getCurrentSession needs a session bound to the current context, usually an open
        // transaction; otherwise Hibernate throws.
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select m from FsMemo m where m.referenceNo = :referenceNo");
        query.setString("referenceNo", referenceNo);
        query.setCacheable(true);
        // There is no state filter here, so an INACTIVE memo is still found. uniqueResult returns
        // null when nothing matches and throws NonUniqueResultException when two or more rows
        // match. Caching takes effect only if the Hibernate query cache is enabled.
        return (FsMemo) query.uniqueResult();
    }

    @Override
    public FsMemo findMemoBySourceNo(String sourceNo) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select m from FsMemo m where m.sourceNo = :memo");
        query.setString("memo", sourceNo);
        // This is not cached and has no state filter. If several memos share a sourceNo,
        // uniqueResult throws; findManyMemoBySourceNo returns all active ones instead.
        return (FsMemo) query.uniqueResult();
    }

    @Override
    public List<FsMemo> findManyMemoBySourceNo(String sourceNo) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select m from FsMemo m where m.sourceNo = :sourceNo and m.metadata.state = :metaState order by m.id desc");
        query.setString("sourceNo", sourceNo);
        // The state column holds the enum ordinal, so reordering the FsMetaStateType constants
        // would change which stored rows count as active.
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsMemo> findMemos(FsMemoType type, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select m from FsMemo m where m.memoType = :memoType and m.metadata.state = :metaState order by m.id desc");

        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("memoType", type.ordinal());
        // setFirstResult and setMaxResults take int, so a null offset or limit fails with a
        // NullPointerException when unboxed. Example: offset 20 and limit 10 return the 21st to
        // 30th active memos of that type, newest id first.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsMemo> findMemos(FsMemoType type, String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select m from FsMemo m where "
                + "(upper(m.referenceNo) like upper(:filter) or upper(m.description) like upper(:filter)) and "
                + "m.memoType = :memoType and m.metadata.state = :metaState order by m.id desc");

        // With filter "ab" the pattern is "%ab%". Because upper is applied to both sides, "XABY"
        // in either referenceNo or description matches. A null filter becomes "%null%". A literal
        // % or _ in the filter acts as a wildcard.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("memoType", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsMemo> findMemos(FsConsumerStatement statement) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select m from FsMemo m where m.statement = :statement and m.metadata.state = :metaState order by m.id desc");
        // setEntity binds the statement by its identifier, so the statement must already have an
        // id.
        query.setEntity("statement", statement);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsMemo> findMemos(FsConsumerStatement statement, FsFlowStateType flowType) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select m from FsMemo m where m.statement = :statement and m.flowdata.state = :flowState and m.metadata.state = :metaState order by m.id desc");
        query.setEntity("statement", statement);
        // flowType is matched against m.flowdata.state by ordinal, in the same way memoType and
        // metaState are matched.
        query.setInteger("flowState", flowType.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsMemo> findMemos(FsConsumerStatement statement, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select m from FsMemo m where m.statement = :statement and m.metadata.state = :metaState order by m.id desc");
        query.setEntity("statement", statement);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        // This is the same query as the unpaged statement lookup, limited to one page of the
        // id-descending order.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsMemo> findMemos(String filter, FsConsumerStatement statement) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select m from FsMemo m where "
                + "(upper(m.referenceNo) like upper(:filter) or upper(m.description) like upper(:filter)) and "
                + "m.statement = :statement and m.metadata.state = :metaState order by m.id desc");

        // The text filter is added to the statement lookup with the same "%filter%" pattern and
        // case folding as the type search.
        query.setString("filter", "%" + filter + "%");
        query.setEntity("statement", statement);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsMemo> findMemos(String filter, FsConsumerStatement statement, FsFlowStateType flowType) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select m from FsMemo m where "
                + "(upper(m.referenceNo) like upper(:filter) or upper(m.description) like upper(:filter)) and "
                + "m.statement = :statement and m.flowdata.state = :flowState and "
                + "m.metadata.state = :metaState order by m.id desc");

        query.setString("filter", "%" + filter + "%");
        query.setEntity("statement", statement);
        // All four conditions must hold: the text match, the statement, the flow state and the
        // active metadata state.
        query.setInteger("flowState", flowType.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsMemo> findMemos(String filter, FsConsumerStatement statement, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select m from FsMemo m where "
                + "(upper(m.referenceNo) like upper(:filter) or upper(m.description) like upper(:filter)) and "
                + "m.statement = :statement and m.metadata.state = :metaState order by m.id desc");

        query.setString("filter", "%" + filter + "%");
        query.setEntity("statement", statement);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        // The paging applies after the filter, so a filter of "ab" with offset 0 and limit 5
        // returns the five highest-id matches.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsMemo> findMemos(FsMemoType type, FsCostCenter receiver) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select m from FsMemo m where "
                + "m.memoType = :memoType and m.metadata.state = :metaState "
                + "and m.receiver = :receiver order by m.id desc");

        query.setInteger("memoType", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // receiver is bound as an entity, so memos are matched by the cost center's identifier.
        query.setEntity("receiver", receiver);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsMemo> findMemos(FsMemoType type, FsCostCenter receiver, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select m from FsMemo m where "
                + "m.memoType = :memoType and m.metadata.state = :metaState "
                + "and m.receiver = :receiver order by m.id desc");

        query.setInteger("memoType", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("receiver", receiver);
        // Unlike the unpaged receiver lookup, this query is not marked cacheable.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    @Override
    public List<FsMemoQuery> findQueries(FsMemo memo) {
        Session session = sessionFactory.getCurrentSession();
        // The FsMemoQuery rows of the memo are compared with the metadata state ACTIVE, so
        // soft-deleted queries are left out.
        Query query = session.createQuery("select ri from FsMemoQuery ri where ri.memo = :memo and ri.metadata.state = :state order by ri.id desc");
        query.setEntity("memo", memo);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsMemoQuery> findQueries(FsMemo memo, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ri from FsMemoQuery ri where"
                + " ri.memo = :memo and ri.metadata.state = :state order by ri.id desc");

        query.setEntity("memo", memo);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Example: offset 0 and limit 10 return the ten active queries with the highest ids.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsMemoTransaction> findTransactions(FsMemo memo) {
        Session session = sessionFactory.getCurrentSession();
        // These rows are ordered by amount, largest first, whereas the paged variant orders by id.
        // Pages from that variant therefore don't follow this order.
        Query query = session.createQuery("select ri from FsMemoTransaction ri where ri.memo = :memo and ri.metadata.state = :state order by ri.amount desc");
        query.setEntity("memo", memo);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsMemoTransaction> findTransactions(FsMemo memo, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ri from FsMemoTransaction ri where"
                + " ri.memo = :memo and ri.metadata.state = :state order by ri.id desc");

        query.setEntity("memo", memo);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // The paging applies to the id-descending order, not the amount order of the unpaged
        // method.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsMemoItem> findItems(FsMemo memo) {
        Session session = sessionFactory.getCurrentSession();
        // Only active items of the memo are returned, newest id first.
        Query query = session.createQuery("select ri from FsMemoItem ri where ri.memo = :memo and ri.metadata.state = :state order by ri.id desc");
        query.setEntity("memo", memo);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsMemoItem> findItems(FsMemo memo, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ri from FsMemoItem ri where"
                + " ri.memo = :memo and ri.metadata.state = :state order by ri.id desc");

        query.setEntity("memo", memo);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // This is the paged form of the item lookup: setFirstResult skips offset rows and
        // setMaxResults caps the count.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public void addItem(FsMemo memo, FsMemoItem item, FsUser user) {
        // Validate.notNull throws IllegalArgumentException with this message. The memo and the
        // item are not checked.
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        item.setMemo(memo);

        // create metadata
        FsMetadata metadata = new FsMetadata();
        // A fresh FsMetadata replaces any metadata the item already had, so each added item starts
        // ACTIVE with only creation fields set.
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        item.setMetadata(metadata);

        // save
        session.save(item);
    }

    @Override
    public void updateItem(FsMemo memo, FsMemoItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        // The memo link is set again, so an update can also move the item to another memo.
        item.setMemo(memo);

        // update metadata
        FsMetadata metadata = item.getMetadata();
        // This reuses the item's existing metadata. The creation fields and the state stay as they
        // were, and an item without metadata fails here with a NullPointerException.
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        item.setMetadata(metadata);

        // save
        session.update(item);
    }

    @Override
    public void removeItem(FsMemo memo, FsMemoItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        item.setMemo(memo);

        // update metadata
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        // This is a soft delete: the row stays, but every item finder filters on ACTIVE, so the
        // item disappears from results.
        metadata.setState(FsMetaStateType.INACTIVE);
        item.setMetadata(metadata);

        // save
        session.update(item);
    }

    @Override
    public void addItems(FsMemo memo, List<FsMemoItem> items, FsUser user) {
        // An empty list does nothing and a null list throws. If one item fails, items handled
        // earlier stay pending in the session unless the caller's transaction rolls back.
        for (FsMemoItem item : items) {
            addItem(memo, item, user);
        }
    }

    @Override
    public void updateItems(FsMemo memo, List<FsMemoItem> items, FsUser user) {
        // Each item passes through updateItem, so each one gets its own modification timestamp.
        for (FsMemoItem item : items) {
            updateItem(memo, item, user);
        }
    }

    @Override
    public void removeItems(FsMemo memo, List<FsMemoItem> items, FsUser user) {
        // Each item is soft-deleted in list order through removeItem.
        for (FsMemoItem item : items) {
            removeItem(memo, item, user);
        }
    }

    @Override
    public void addQuery(FsMemo memo, FsMemoQuery query, FsUser user) {
        // The parameter named query is an FsMemoQuery entity, not a Hibernate Query, so there is
        // no local Query here.
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        query.setMemo(memo);

        // create metadata
        FsMetadata metadata = new FsMetadata();
        // New metadata marks the query ACTIVE and records its creator, just as addItem does for
        // items.
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        query.setMetadata(metadata);

        // save
        session.save(query);
    }

    @Override
    public void updateQuery(FsMemo memo, FsMemoQuery query, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        query.setMemo(memo);

        // update metadata
        FsMetadata metadata = query.getMetadata();
        // The creation fields and the current state are kept; only the modifier and the modified
        // date change.
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        query.setMetadata(metadata);

        // save
        session.update(query);
    }

    @Override
    public void removeQuery(FsMemo memo, FsMemoQuery query, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        query.setMemo(memo);

        // update metadata
        FsMetadata metadata = query.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        // Setting the state to INACTIVE hides the query from both findQueries methods without
        // deleting the row.
        metadata.setState(FsMetaStateType.INACTIVE);
        query.setMetadata(metadata);

        // save
        session.update(query);
    }

    @Override
    public void addQueries(FsMemo memo, List<FsMemoQuery> queries, FsUser user) {
        // The queries are added one by one through addQuery, in list order.
        for (FsMemoQuery query : queries) {
            addQuery(memo, query, user);
        }
    }

    @Override
    public void updateQueries(FsMemo memo, List<FsMemoQuery> queries, FsUser user) {
        // Each query passes through updateQuery with the same user.
        for (FsMemoQuery query : queries) {
            updateQuery(memo, query, user);
        }
    }

    @Override
    public void removeQueries(FsMemo memo, List<FsMemoQuery> queries, FsUser user) {
        // Each query is soft-deleted through removeQuery.
        for (FsMemoQuery query : queries) {
            removeQuery(memo, query, user);
        }
    }

    @Override
    public void addTransaction(FsMemo memo, FsMemoTransaction transaction, FsUser user) {
        // The user is checked before the cast below, so a null user fails with
        // IllegalArgumentException first.
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        ((FsMemoTransactionImpl) transaction).setMemo(memo);

        // create metadata
        FsMetadata metadata = new FsMetadata();
        // A transaction passed in as an implementation other than FsMemoTransactionImpl has
        // already failed with a ClassCastException on the cast above.
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        transaction.setMetadata(metadata);

        // save
        session.save(transaction);
    }

    @Override
    public void updateTransaction(FsMemo memo, FsMemoTransaction transaction, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        ((FsMemoTransactionImpl) transaction).setMemo(memo);

        // update metadata
        FsMetadata metadata = transaction.getMetadata();
        // The cast above again requires FsMemoTransactionImpl. The existing metadata must be
        // present and keeps its creation fields.
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        transaction.setMetadata(metadata);

        // save
        session.update(transaction);
    }

    @Override
    public void removeTransaction(FsMemo memo, FsMemoTransaction transaction, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        ((FsMemoTransactionImpl) transaction).setMemo(memo);

        // update metadata
        FsMetadata metadata = transaction.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        // This is a soft delete: findTransactions keeps only ACTIVE rows, so the transaction is
        // excluded from then on.
        metadata.setState(FsMetaStateType.INACTIVE);
        transaction.setMetadata(metadata);

        // save
        session.update(transaction);
    }

    @Override
    public void addTransactions(FsMemo memo, List<FsMemoTransaction> transactions, FsUser user) {
        // Each transaction goes through addTransaction, so each one gets the cast, new metadata
        // and a save.
        for (FsMemoTransaction transaction : transactions) {
            addTransaction(memo, transaction, user);
        }
    }

    @Override
    public void updateTransactions(FsMemo memo, List<FsMemoTransaction> transactions, FsUser user) {
        for (FsMemoTransaction transaction : transactions) {
            // The transactions are updated one at a time. A failure stops the loop partway,
            // leaving earlier updates pending in the session.
            updateTransaction(memo, transaction, user);
        }
    }

    @Override
    public void removeTransactions(FsMemo memo, List<FsMemoTransaction> transactions, FsUser user) {
        for (FsMemoTransaction transaction : transactions) {
            // Each transaction is soft-deleted through removeTransaction, in list order.
            removeTransaction(memo, transaction, user);
        }
    }
}
