/*
 * A Hibernate-backed data access object for receipts and the records that hang off them: payments,
 * budgets, transactions and queries belong to a receipt, and items belong to a payment. Reads come
 * in three kinds: lookups by identifier or by a number field, lists by receipt type, cost center,
 * text filter or parent with optional paging, and counts that match those lists. Writes stamp each
 * child with metadata: add creates it with creator, time and ACTIVE state; update and remove edit
 * the existing metadata. Remove only flips the state to INACTIVE, which hides the child from every
 * finder and count that filters on ACTIVE. Every method works in the session factory's current
 * session, so callers must run inside a context that binds one, and the bulk methods simply loop
 * over the single-record ones.
 */
package my.utm.fs.core.pnm.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pnm.dao.FsReceiptDao;
import my.utm.fs.core.pnm.model.FsCollectionTransfer;
import my.utm.fs.core.pnm.model.FsReceipt;
import my.utm.fs.core.pnm.model.FsReceiptBudget;
import my.utm.fs.core.pnm.model.FsReceiptItem;
import my.utm.fs.core.pnm.model.FsReceiptPayment;
import my.utm.fs.core.pnm.model.FsReceiptQuery;
import my.utm.fs.core.pnm.model.FsReceiptTransaction;
import my.utm.fs.core.pnm.model.FsReceiptType;
import my.utm.fs.core.pnm.model.impl.FsBendahariReceiptImpl;
import my.utm.fs.core.pnm.model.impl.FsReceiptBudgetImpl;
import my.utm.fs.core.pnm.model.impl.FsReceiptImpl;
import my.utm.fs.core.pnm.model.impl.FsReceiptItemImpl;
import my.utm.fs.core.pnm.model.impl.FsReceiptPaymentImpl;
import my.utm.fs.core.pnm.model.impl.FsReceiptQueryImpl;
import my.utm.fs.core.pnm.model.impl.FsReceiptTransactionImpl;
import my.utm.fs.core.pnm.model.impl.FsTransferReceiptImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Spring registers this as the bean named receiptDao; the sessionFactory used by every method is
 * inherited from AbstractDao, keyed by Long identifiers with FsReceiptImpl as the concrete receipt
 * class.
 */
@Repository("receiptDao")
public class FsReceiptDaoImpl extends AbstractDao<Long, FsReceipt, FsReceiptImpl> implements FsReceiptDao {

  private static final Logger	log	= Logger.getLogger(FsReceiptDaoImpl.class);

  /**
   * Builds a new, unsaved receipt of the concrete class that matches the type: TRANSFER gives a
   * transfer receipt, BENDAHARI a bendahari receipt, and any other type gives null.
   */
  @Override
  public FsReceipt newInstance( FsReceiptType type ) {
    FsReceipt receipt = null;
    // Switching on a null type throws NullPointerException before any case is tried.
    switch ( type ) {
      case TRANSFER:
        receipt = new FsTransferReceiptImpl();
        break;
      case BENDAHARI:
        receipt = new FsBendahariReceiptImpl();
      // BENDAHARI falls into this default, which only breaks, so the bendahari instance set just
      // above is still returned.
      default:
        break;
    }

    return receipt;
  }

  /**
   * Returns a fresh item that is not yet tied to a payment; addItem links it, sets its metadata
   * and saves it.
   */
  @Override
  public FsReceiptItem newItemInstance() {
    return new FsReceiptItemImpl();
  }

  /**
   * session.get looks up FsReceiptImpl by primary key and returns null when no row has that
   * identifier; the same pattern serves the other find-by-id methods below.
   */
  @Override
  public FsReceipt findById( Long id ) {
    // getCurrentSession fails unless a session is bound to the current context, usually by a
    // surrounding transaction.
    Session session = this.sessionFactory.getCurrentSession();
    return (FsReceipt) session.get(FsReceiptImpl.class, id);
  }

  @Override
  public FsReceiptItem findItemById( Long id ) {
    Session session = this.sessionFactory.getCurrentSession();
    return (FsReceiptItem) session.get(FsReceiptItemImpl.class, id);
  }

  @Override
  public FsReceiptPayment findPaymentById( Long id ) {
    Session session = this.sessionFactory.getCurrentSession();
    return (FsReceiptPayment) session.get(FsReceiptPaymentImpl.class, id);
  }

  @Override
  public FsReceiptBudget findBudgetById( Long id ) {
    Session session = this.sessionFactory.getCurrentSession();
    return (FsReceiptBudget) session.get(FsReceiptBudgetImpl.class, id);
  }

  @Override
  public FsReceiptTransaction findTransactionById( Long id ) {
    Session session = this.sessionFactory.getCurrentSession();
    return (FsReceiptTransaction) session.get(FsReceiptTransactionImpl.class, id);
  }

  /**
   * Returns null when no receipt has the reference number; uniqueResult throws if more than one
   * matches, so reference numbers are expected to be unique.
   */
  @Override
  public FsReceipt findByReferenceNo( String referenceNo ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select r from FsReceipt r where r.referenceNo = :referenceNo");
    query.setString("referenceNo", referenceNo);
    // Marks the query cacheable, so Hibernate may answer repeat calls from its query cache when
    // that cache is enabled.
    query.setCacheable(true);

    return (FsReceipt) query.uniqueResult();
  }

  /**
   * Same match as findManyBySourceNo, but uniqueResult throws when several receipts share the
   * source number; use the list form when duplicates are possible.
   */
  @Override
  public FsReceipt findBySourceNo( String sourceNo ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select r from FsReceipt r where r.sourceNo = :sourceNo");
    query.setString("sourceNo", sourceNo);

    return (FsReceipt) query.uniqueResult();
  }

  @Override
  public List<FsReceipt> findManyBySourceNo( String sourceNo ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select r from FsReceipt r where r.sourceNo = :sourceNo");
    query.setString("sourceNo", sourceNo);

    return query.list();
  }

  @Override
  public FsReceipt findByReceiptNo( String receiptNo ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select r from FsReceipt r where r.receiptNo = :receiptNo");
    query.setString("receiptNo", receiptNo);

    return (FsReceipt) query.uniqueResult();
  }

  /**
   * Pages through ACTIVE receipts of one type, newest identifier first.
   */
  @Override
  public List<FsReceipt> find( FsReceiptType type, Integer offset, Integer limit ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select r from FsReceipt r where r.receiptType = :type and r.metadata.state = :state order by r.id desc");
    // The type column is compared with the enum's ordinal, so the stored values depend on the
    // declaration order of FsReceiptType; reordering its constants changes which rows match.
    query.setInteger("type", type.ordinal());
    query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
    // Offset and limit are unboxed here, so null for either throws NullPointerException; offset 20
    // with limit 10 returns the 21st to 30th rows in descending id order.
    query.setFirstResult(offset);
    query.setMaxResults(limit);
    query.setCacheable(true);

    return query.list();
  }

  /**
   * Returns every receipt of the type requested by the cost center, in any metadata state and
   * without paging, newest first.
   */
  @Override
  public List<FsReceipt> find( FsReceiptType type, FsCostCenter costCenter ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select r from FsReceipt r where r.receiptType = :type and r.requester = :costCenter order by r.id desc");
    query.setInteger("type", type.ordinal());
    query.setEntity("costCenter", costCenter);
    query.setCacheable(true);

    return query.list();
  }

  /**
   * Paged form of the cost-center finder; it keeps the same match with no state filter, so
   * count(type, costCenter) gives its total.
   */
  @Override
  public List<FsReceipt> find( FsReceiptType type, FsCostCenter costCenter, Integer offset, Integer limit ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select r from FsReceipt r where r.receiptType = :type and r.requester = :costCenter order by r.id desc");
    query.setInteger("type", type.ordinal());
    query.setEntity("costCenter", costCenter);
    query.setFirstResult(offset);
    query.setMaxResults(limit);

    return query.list();
  }

  /**
   * Case-insensitive search over reference number and source number among ACTIVE receipts of one
   * type, paged and newest first.
   */
  @Override
  public List<FsReceipt> find( FsReceiptType type, String filter, Integer offset, Integer limit ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select r from FsReceipt r where (upper(r.referenceNo) like upper(:filter) or upper(r.sourceNo) like upper(:filter)) and r.receiptType = :type and r.metadata.state = :metaState order by r.id desc");
    // The filter is wrapped in wildcards for a contains match: filter "ab" becomes "%ab%", both
    // sides are upper-cased, and a reference number such as "XAB1" matches; a null filter is
    // concatenated as the text "null".
    query.setString("filter", "%" + filter + "%");
    query.setInteger("type", type.ordinal());
    query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
    query.setFirstResult(offset);
    query.setMaxResults(limit);
    query.setCacheable(true);

    return query.list();
  }

  /**
   * Queries the FsTransferReceipt entity, so only transfer receipts linked to this collection
   * transfer and still ACTIVE are returned, in no set order.
   */
  @Override
  public List<FsReceipt> find( FsCollectionTransfer transfer ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select tr from FsTransferReceipt tr where tr.transfer = :transfer and tr.metadata.state = :metaState ");
    query.setEntity("transfer", transfer);
    query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

    return query.list();
  }

  /**
   * Unpaged list of a payment's ACTIVE items, largest amount first.
   */
  @Override
  public List<FsReceiptItem> findItems( FsReceiptPayment payment ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select ri from FsReceiptItem ri where ri.payment = :payment and ri.metadata.state = :metaState order by ri.amount desc");
    query.setEntity("payment", payment);
    query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
    query.setCacheable(true);

    return query.list();
  }

  @Override
  public List<FsReceiptItem> findItems( FsReceiptPayment payment, Integer offset, Integer limit ) {
    Session session = this.sessionFactory.getCurrentSession();
    // The paged form orders by id, not by amount, so its pages are not slices of the unpaged list.
    Query query = session.createQuery("select ri from FsReceiptItem ri where ri.payment = :payment and ri.metadata.state = :metaState order by ri.id desc");
    query.setEntity("payment", payment);
    query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
    query.setFirstResult(offset);
    query.setMaxResults(limit);
    query.setCacheable(true);

    return query.list();
  }

  /**
   * Unpaged list of a receipt's ACTIVE payments, largest amount first; the paged form below orders
   * by id instead.
   */
  @Override
  public List<FsReceiptPayment> findPayments( FsReceipt receipt ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select ri from FsReceiptPayment ri where ri.receipt = :receipt and ri.metadata.state = :metaState order by ri.amount desc");
    query.setEntity("receipt", receipt);
    query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
    query.setCacheable(true);

    return query.list();
  }

  @Override
  public List<FsReceiptPayment> findPayments( FsReceipt receipt, Integer offset, Integer limit ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select ri from FsReceiptPayment ri where ri.receipt = :receipt and ri.metadata.state = :metaState order by ri.id desc");
    query.setEntity("receipt", receipt);
    query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
    query.setFirstResult(offset);
    query.setMaxResults(limit);
    query.setCacheable(true);

    return query.list();
  }

  /**
   * Unpaged list of a receipt's ACTIVE transactions, largest amount first; the paged form below
   * orders by id.
   */
  @Override
  public List<FsReceiptTransaction> findTransactions( FsReceipt receipt ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select ri from FsReceiptTransaction ri where ri.receipt = :receipt and ri.metadata.state = :metaState order by ri.amount desc");
    query.setEntity("receipt", receipt);
    query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
    query.setCacheable(true);

    return query.list();
  }

  @Override
  public List<FsReceiptTransaction> findTransactions( FsReceipt receipt, Integer offset, Integer limit ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select ri from FsReceiptTransaction ri where ri.receipt = :receipt and ri.metadata.state = :metaState order by ri.id desc");
    query.setEntity("receipt", receipt);
    query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
    query.setFirstResult(offset);
    query.setMaxResults(limit);
    query.setCacheable(true);

    return query.list();
  }

  /**
   * Unpaged list of a receipt's ACTIVE budgets, largest amount first; the paged form below orders
   * by id.
   */
  @Override
  public List<FsReceiptBudget> findBudgets( FsReceipt receipt ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select ri from FsReceiptBudget ri where ri.receipt = :receipt and ri.metadata.state = :metaState order by ri.amount desc");
    query.setEntity("receipt", receipt);
    query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
    query.setCacheable(true);

    return query.list();
  }

  @Override
  public List<FsReceiptBudget> findBudgets( FsReceipt receipt, Integer offset, Integer limit ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select ri from FsReceiptBudget ri where ri.receipt = :receipt and ri.metadata.state = :metaState order by ri.id desc");
    query.setEntity("receipt", receipt);
    query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
    query.setFirstResult(offset);
    query.setMaxResults(limit);
    query.setCacheable(true);

    return query.list();
  }

  /**
   * Unlike the other unpaged child finders, this one orders newest first by id rather than by
   * amount.
   */
  @Override
  public List<FsReceiptQuery> findQueries( FsReceipt receipt ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select ri from FsReceiptQuery ri where ri.receipt.id = :receipt and ri.metadata.state = :state order by ri.id desc");
    query.setEntity("receipt", receipt);
    query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
    query.setCacheable(true);

    return query.list();
  }

  /**
   * Paged list of a receipt's ACTIVE queries, newest id first; countQuery gives the matching
   * total.
   */
  @Override
  public List<FsReceiptQuery> findQueries( FsReceipt receipt, Integer offset, Integer limit ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select ri from FsReceiptQuery ri where ri.receipt = :receipt and ri.metadata.state = :state order by ri.id desc");
    query.setEntity("receipt", receipt);
    query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
    query.setFirstResult(offset);
    query.setMaxResults(limit);
    query.setCacheable(true);

    return query.list();
  }

  /**
   * Total behind the paged find by type, counting ACTIVE receipts only.
   */
  @Override
  public Integer count( FsReceiptType type ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select count(r) from FsReceipt r where r.receiptType = :type and r.metadata.state = :state");
    query.setInteger("type", type.ordinal());
    query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

    // HQL count returns a Long, which always yields one row and so is never null; intValue keeps
    // only the low 32 bits, so counts above Integer.MAX_VALUE would wrap.
    return ((Long) query.uniqueResult()).intValue();
  }

  /**
   * Like the cost-center finders, this counts receipts in any state, so it matches their results
   * rather than the ACTIVE-only type count.
   */
  @Override
  public Integer count( FsReceiptType type, FsCostCenter costCenter ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select count(r) from FsReceipt r where r.receiptType = :type and r.requester = :costCenter ");
    query.setInteger("type", type.ordinal());
    query.setEntity("costCenter", costCenter);

    return ((Long) query.uniqueResult()).intValue();
  }

  /**
   * Counts with the same wildcard, case-insensitive match and ACTIVE filter as the filtered find,
   * so the two can drive one pager.
   */
  @Override
  public Integer count( FsReceiptType type, String filter ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select count(r) from FsReceipt r where (upper(r.referenceNo) like upper(:filter) or upper(r.sourceNo) like upper(:filter))and r.receiptType = :type and r.metadata.state = :metaState");
    query.setString("filter", "%" + filter + "%");
    query.setInteger("type", type.ordinal());
    query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

    return ((Long) query.uniqueResult()).intValue();
  }

  /**
   * Number of a receipt's ACTIVE payments, matching what findPayments returns.
   */
  @Override
  public Integer countPayment( FsReceipt receipt ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select count(ri) from FsReceiptPayment ri where ri.receipt = :receipt and ri.metadata.state = :metaState");
    query.setEntity("receipt", receipt);
    query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

    return ((Long) query.uniqueResult()).intValue();
  }

  /**
   * Number of a receipt's ACTIVE transactions, matching findTransactions.
   */
  @Override
  public Integer countTransaction( FsReceipt receipt ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select count(ri) from FsReceiptTransaction ri where ri.receipt = :receipt and ri.metadata.state = :metaState");
    query.setEntity("receipt", receipt);
    query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

    return ((Long) query.uniqueResult()).intValue();
  }

  /**
   * Number of a receipt's ACTIVE budgets, matching findBudgets.
   */
  @Override
  public Integer countBudget( FsReceipt receipt ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select count(ri) from FsReceiptBudget ri where ri.receipt = :receipt and ri.metadata.state = :metaState");
    query.setEntity("receipt", receipt);
    query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

    return ((Long) query.uniqueResult()).intValue();
  }

  /**
   * Number of a payment's ACTIVE items, matching findItems.
   */
  @Override
  public Integer countItem( FsReceiptPayment payment ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select count(ri) from FsReceiptItem ri where ri.payment = :payment and ri.metadata.state = :metaState");
    query.setEntity("payment", payment);
    query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

    return ((Long) query.uniqueResult()).intValue();
  }

  /**
   * Number of a receipt's ACTIVE queries, matching the paged findQueries.
   */
  @Override
  public Integer countQuery( FsReceipt receipt ) {
    Session session = this.sessionFactory.getCurrentSession();
    Query query = session.createQuery("select count(jq) from FsReceiptQuery jq where jq.receipt = :receipt and jq.metadata.state = :metaState");
    query.setEntity("receipt", receipt);
    query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

    return ((Long) query.uniqueResult()).intValue();
  }

  /**
   * Links the transaction to the receipt, gives it fresh ACTIVE metadata and saves it as a new
   * row.
   */
  @Override
  public void addTransaction( FsReceipt receipt, FsReceiptTransaction transaction, FsUser user ) {
    // Validate.notNull throws IllegalArgumentException with this message when the user is null,
    // before anything is changed.
    Validate.notNull(user, "User cannot be null");

    Session session = this.sessionFactory.getCurrentSession();

    // The receipt link is set before saving so the new row carries its parent; the receipt-based
    // finders and counts rely on that link.
    transaction.setReceipt(receipt);

    // prepare meta-data
    FsMetadata metadata = new FsMetadata();
    // Creation time comes from the JVM clock when this method runs, not from the database.
    metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
    metadata.setCreatorId(user.getId());
    metadata.setState(FsMetaStateType.ACTIVE);
    transaction.setMetadata(metadata);
    // save makes the passed object itself persistent, as in the other add methods.
    session.save(transaction);
  }

  /**
   * Re-links the transaction to the receipt and records who changed it and when; the state is left
   * as it is.
   */
  @Override
  public void updateTransaction( FsReceipt receipt, FsReceiptTransaction transaction, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    Session session = this.sessionFactory.getCurrentSession();

    transaction.setReceipt(receipt);

    // prepare meta-data
    FsMetadata metadata = transaction.getMetadata();
    metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
    metadata.setModifierId(user.getId());
    transaction.setMetadata(metadata);
    // session.update attaches the instance to the session so its changes are written at flush.
    session.update(transaction);
  }

  /**
   * Records the modifier like updateTransaction, then marks the row INACTIVE.
   */
  @Override
  public void removeTransaction( FsReceipt receipt, FsReceiptTransaction transaction, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    Session session = this.sessionFactory.getCurrentSession();

    transaction.setReceipt(receipt);

    // prepare meta-data
    FsMetadata metadata = transaction.getMetadata();
    metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
    metadata.setModifierId(user.getId());
    // Removal is a soft delete: the row stays and only its state becomes INACTIVE. That hides it
    // from every finder and child count that filters on ACTIVE.
    metadata.setState(FsMetaStateType.INACTIVE);
    transaction.setMetadata(metadata);
    session.update(transaction);
  }

  /**
   * Adds each transaction in list order; an empty list does nothing and a null list throws
   * NullPointerException in the loop.
   */
  @Override
  public void addTransactions( FsReceipt receipt, List<FsReceiptTransaction> transactions, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    // If one element fails, the elements before it have already been saved in the session; whether
    // they reach the database depends on the surrounding transaction.
    for ( FsReceiptTransaction transaction : transactions ) {
      addTransaction(receipt, transaction, user);
    }
  }

  /**
   * Applies updateTransaction to each element in order; each element must already carry metadata.
   */
  @Override
  public void updateTransactions( FsReceipt receipt, List<FsReceiptTransaction> transactions, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    for ( FsReceiptTransaction transaction : transactions ) {
      updateTransaction(receipt, transaction, user);
    }
  }

  /**
   * Soft-deletes each transaction in order through removeTransaction.
   */
  @Override
  public void removeTransactions( FsReceipt receipt, List<FsReceiptTransaction> transactions, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    for ( FsReceiptTransaction transaction : transactions ) {
      removeTransaction(receipt, transaction, user);
    }
  }

  /**
   * Same steps as addTransaction, but for a budget.
   */
  @Override
  public void addBudget( FsReceipt receipt, FsReceiptBudget budget, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    // The budget is cast to FsReceiptBudgetImpl to set its receipt, so any other FsReceiptBudget
    // implementation throws ClassCastException here and in the other budget writes.
    Session session = this.sessionFactory.getCurrentSession();

    ( (FsReceiptBudgetImpl) budget ).setReceipt(receipt);

    // prepare meta-data
    FsMetadata metadata = new FsMetadata();
    metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
    metadata.setCreatorId(user.getId());
    metadata.setState(FsMetaStateType.ACTIVE);
    budget.setMetadata(metadata);
    session.save(budget);
  }

  /**
   * Re-links the budget and stamps modifier and time on its existing metadata, which must not be
   * null.
   */
  @Override
  public void updateBudget( FsReceipt receipt, FsReceiptBudget budget, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    Session session = this.sessionFactory.getCurrentSession();

    ( (FsReceiptBudgetImpl) budget ).setReceipt(receipt);

    // prepare meta-data
    FsMetadata metadata = budget.getMetadata();
    metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
    metadata.setModifierId(user.getId());
    budget.setMetadata(metadata);
    session.update(budget);
  }

  /**
   * Soft-deletes the budget by setting its state to INACTIVE after stamping the modifier.
   */
  @Override
  public void removeBudget( FsReceipt receipt, FsReceiptBudget budget, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    Session session = this.sessionFactory.getCurrentSession();

    ( (FsReceiptBudgetImpl) budget ).setReceipt(receipt);

    // prepare meta-data
    FsMetadata metadata = budget.getMetadata();
    metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
    metadata.setModifierId(user.getId());
    metadata.setState(FsMetaStateType.INACTIVE);
    budget.setMetadata(metadata);
    session.update(budget);
  }

  /**
   * Adds each budget in order; the user check here fails fast once, and addBudget repeats it for
   * each element.
   */
  @Override
  public void addBudgets( FsReceipt receipt, List<FsReceiptBudget> budgets, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    for ( FsReceiptBudget budget : budgets ) {
      addBudget(receipt, budget, user);
    }
  }

  /**
   * Updates each budget in list order through updateBudget.
   */
  @Override
  public void updateBudgets( FsReceipt receipt, List<FsReceiptBudget> budgets, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    for ( FsReceiptBudget budget : budgets ) {
      updateBudget(receipt, budget, user);
    }
  }

  /**
   * Soft-deletes each budget in list order through removeBudget.
   */
  @Override
  public void removeBudgets( FsReceipt receipt, List<FsReceiptBudget> budgets, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    for ( FsReceiptBudget budget : budgets ) {
      removeBudget(receipt, budget, user);
    }
  }

  /**
   * Links the payment to its receipt, sets fresh ACTIVE metadata and saves it; items can only be
   * attached to it after this save.
   */
  @Override
  public void addPayment( FsReceipt receipt, FsReceiptPayment payment, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    Session session = this.sessionFactory.getCurrentSession();

    payment.setReceipt(receipt);

    // prepare meta-data
    FsMetadata metadata = new FsMetadata();
    metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
    metadata.setCreatorId(user.getId());
    metadata.setState(FsMetaStateType.ACTIVE);
    payment.setMetadata(metadata);
    session.save(payment);
  }

  /**
   * Re-links the payment and stamps modifier and time on its existing metadata, which must not be
   * null.
   */
  @Override
  public void updatePayment( FsReceipt receipt, FsReceiptPayment payment, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    Session session = this.sessionFactory.getCurrentSession();

    payment.setReceipt(receipt);

    // prepare meta-data
    FsMetadata metadata = payment.getMetadata();
    metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
    metadata.setModifierId(user.getId());
    payment.setMetadata(metadata);
    session.update(payment);
  }

  /**
   * Soft-deletes the payment; its items keep their own state and are not changed here.
   */
  @Override
  public void removePayment( FsReceipt receipt, FsReceiptPayment payment, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    Session session = this.sessionFactory.getCurrentSession();

    payment.setReceipt(receipt);

    // prepare meta-data
    FsMetadata metadata = payment.getMetadata();
    metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
    metadata.setModifierId(user.getId());
    metadata.setState(FsMetaStateType.INACTIVE);
    payment.setMetadata(metadata);
    session.update(payment);
  }

  /**
   * Adds each payment in list order; an empty list does nothing.
   */
  @Override
  public void addPayments( FsReceipt receipt, List<FsReceiptPayment> payments, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    for ( FsReceiptPayment payment : payments ) {
      addPayment(receipt, payment, user);
    }
  }

  /**
   * Updates each payment in list order through updatePayment.
   */
  @Override
  public void updatePayments( FsReceipt receipt, List<FsReceiptPayment> payments, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    for ( FsReceiptPayment payment : payments ) {
      updatePayment(receipt, payment, user);
    }
  }

  /**
   * Soft-deletes each payment in list order through removePayment.
   */
  @Override
  public void removePayments( FsReceipt receipt, List<FsReceiptPayment> payments, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    for ( FsReceiptPayment payment : payments ) {
      removePayment(receipt, payment, user);
    }
  }

  /**
   * Attaches the item to a payment rather than a receipt, then gives it fresh ACTIVE metadata and
   * saves it.
   */
  @Override
  public void addItem( FsReceiptPayment payment, FsReceiptItem item, FsUser user ) {
    // With no user check in this method, a null user throws NullPointerException at getId below
    // instead of IllegalArgumentException.
    Session session = this.sessionFactory.getCurrentSession();

    item.setPayment(payment);

    // prepare meta-data
    FsMetadata metadata = new FsMetadata();
    metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
    metadata.setCreatorId(user.getId());
    metadata.setState(FsMetaStateType.ACTIVE);
    item.setMetadata(metadata);
    session.save(item);
  }

  /**
   * Re-links the item to the payment and stamps modifier and time on its existing metadata, which
   * must not be null.
   */
  @Override
  public void updateItem( FsReceiptPayment payment, FsReceiptItem item, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    Session session = this.sessionFactory.getCurrentSession();

    item.setPayment(payment);

    // prepare meta-data
    FsMetadata metadata = item.getMetadata();
    metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
    metadata.setModifierId(user.getId());
    item.setMetadata(metadata);
    session.update(item);
  }

  /**
   * Soft-deletes the item by setting its state to INACTIVE, which drops it from findItems and
   * countItem.
   */
  @Override
  public void removeItem( FsReceiptPayment payment, FsReceiptItem item, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    Session session = this.sessionFactory.getCurrentSession();

    item.setPayment(payment);

    // prepare meta-data
    FsMetadata metadata = item.getMetadata();
    metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
    metadata.setModifierId(user.getId());
    metadata.setState(FsMetaStateType.INACTIVE);
    item.setMetadata(metadata);
    session.update(item);
  }

  /**
   * Adds each item in order; with no user check here, an empty list with a null user passes
   * silently.
   */
  @Override
  public void addItems( FsReceiptPayment payment, List<FsReceiptItem> items, FsUser user ) {
    for ( FsReceiptItem item : items ) {
      addItem(payment, item, user);
    }
  }

  /**
   * Updates each item in list order through updateItem.
   */
  @Override
  public void updateItems( FsReceiptPayment payment, List<FsReceiptItem> items, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    for ( FsReceiptItem item : items ) {
      updateItem(payment, item, user);
    }
  }

  /**
   * Soft-deletes each item in list order through removeItem.
   */
  @Override
  public void removeItems( FsReceiptPayment payment, List<FsReceiptItem> items, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    for ( FsReceiptItem item : items ) {
      removeItem(payment, item, user);
    }
  }

  /**
   * Same steps as the other add methods; the cast to FsReceiptQueryImpl means any other
   * FsReceiptQuery implementation throws ClassCastException.
   */
  @Override
  public void addQuery( FsReceipt receipt, FsReceiptQuery query, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    Session session = this.sessionFactory.getCurrentSession();

    ( (FsReceiptQueryImpl) query ).setReceipt(receipt);

    // prepare meta-data
    FsMetadata metadata = new FsMetadata();
    metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
    metadata.setCreatorId(user.getId());
    metadata.setState(FsMetaStateType.ACTIVE);
    query.setMetadata(metadata);
    session.save(query);
  }

  /**
   * Re-links the query and stamps modifier and time on its existing metadata, which must not be
   * null.
   */
  @Override
  public void updateQuery( FsReceipt receipt, FsReceiptQuery query, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    Session session = this.sessionFactory.getCurrentSession();

    ( (FsReceiptQueryImpl) query ).setReceipt(receipt);

    // prepare meta-data
    FsMetadata metadata = query.getMetadata();
    metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
    metadata.setModifierId(user.getId());
    query.setMetadata(metadata);
    session.update(query);
  }

  /**
   * Soft-deletes the query by setting its state to INACTIVE, which drops it from findQueries and
   * countQuery.
   */
  @Override
  public void removeQuery( FsReceipt receipt, FsReceiptQuery query, FsUser user ) {
    Validate.notNull(user, "User cannot be null");

    Session session = this.sessionFactory.getCurrentSession();

    ( (FsReceiptQueryImpl) query ).setReceipt(receipt);

    // prepare meta-data
    FsMetadata metadata = query.getMetadata();
    metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
    metadata.setModifierId(user.getId());
    metadata.setState(FsMetaStateType.INACTIVE);
    query.setMetadata(metadata);
    session.update(query);
  }

  /**
   * Has no user check of its own; addQuery checks the user for each element, so an empty list
   * never checks it.
   */
  @Override
  public void addQueries( FsReceipt receipt, List<FsReceiptQuery> queries, FsUser user ) {
    for ( FsReceiptQuery query : queries ) {
      this.addQuery(receipt, query, user);
    }
  }

  /**
   * Updates each query in list order; a null user is caught by updateQuery on the first element.
   */
  @Override
  public void updateQueries( FsReceipt receipt, List<FsReceiptQuery> queries, FsUser user ) {
    for ( FsReceiptQuery query : queries ) {
      this.updateQuery(receipt, query, user);
    }
  }

  /**
   * Soft-deletes each query in list order through removeQuery.
   */
  @Override
  public void removeQueries( FsReceipt receipt, List<FsReceiptQuery> queries, FsUser user ) {
    for ( FsReceiptQuery query : queries ) {
      this.removeQuery(receipt, query, user);
    }
  }
}
