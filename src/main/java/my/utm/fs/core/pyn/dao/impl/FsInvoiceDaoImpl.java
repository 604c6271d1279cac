/*
 * Persists and queries payment invoices, along with their items, payment transactions, recipients,
 * adjustments and queries, through the Hibernate session bound to the current context. Reads go
 * either by primary key through session.get or through HQL that keeps only rows whose metadata
 * state is ACTIVE, with enum values bound by their ordinal. Each paginated finder shares its where
 * clause with a count method, so a caller can size pages with one and fetch them with the other.
 * Writes stamp an FsMetadata record with the acting user's id and the current time before save or
 * update. Removal is a soft delete that sets the state to INACTIVE instead of deleting the row.
 */
package my.utm.fs.core.pyn.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.poh.model.FsOrder;
import my.utm.fs.core.pyn.dao.FsInvoiceDao;
import my.utm.fs.core.pyn.model.FsInvoice;
import my.utm.fs.core.pyn.model.FsInvoiceItem;
import my.utm.fs.core.pyn.model.FsInvoiceType;
import my.utm.fs.core.pyn.model.FsOrderInvoice;
import my.utm.fs.core.pyn.model.FsPaymentAdjustment;
import my.utm.fs.core.pyn.model.FsPaymentQuery;
import my.utm.fs.core.pyn.model.FsPaymentRecipient;
import my.utm.fs.core.pyn.model.FsPaymentTransaction;
import my.utm.fs.core.pyn.model.impl.FsBillInvoiceImpl;
import my.utm.fs.core.pyn.model.impl.FsInvoiceImpl;
import my.utm.fs.core.pyn.model.impl.FsInvoiceItemImpl;
import my.utm.fs.core.pyn.model.impl.FsOrderInvoiceImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentAdjustmentImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentQueryImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentRecipientImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentTransactionImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered as the bean "invoiceDao". The base class is typed on Long ids, the FsInvoice
 * interface and its FsInvoiceImpl entity, and it supplies the sessionFactory field that every
 * method here reads through getCurrentSession.
 */
@Repository("invoiceDao")
public class FsInvoiceDaoImpl extends
        AbstractPaymentDao<java.lang.Long, FsInvoice, FsInvoiceImpl> implements
        FsInvoiceDao {
    private static final Logger log = Logger
            .getLogger(FsInvoiceDaoImpl.class);

    /**
     * Looks up by primary key with session.get, which returns null rather than throwing when no
     * row has that id. No state filter is applied here, unlike the HQL finders below.
     */
    @Override
    public FsPaymentAdjustment findAdjustmentById(java.lang.Long id) {
        Session session = this.sessionFactory.getCurrentSession();
        return (FsPaymentAdjustment) session.get(
                FsPaymentAdjustmentImpl.class, id);
    }

    /**
     * Same primary-key lookup as findAdjustmentById, against the query entity; an unknown id gives
     * null.
     */
    @Override
    public FsPaymentQuery findQueryById(java.lang.Long id) {
        Session session = this.sessionFactory.getCurrentSession();
        return (FsPaymentQuery) session.get(FsPaymentQueryImpl.class,
                id);
    }

    /**
     * Chooses the concrete class from the type: BILL gives an FsBillInvoiceImpl and ORDER gives an
     * FsOrderInvoiceImpl. The object is only constructed, not saved, so it has no id until it is
     * persisted.
     */
    @Override
    public FsInvoice newInstance(FsInvoiceType type) {
        FsInvoice invoice = null;
        // The switch has no default branch, so any other FsInvoiceType constant leaves invoice
        // null and null is returned. A null type makes the switch itself throw
        // NullPointerException.
        switch (type) {
            case BILL:
                invoice = new FsBillInvoiceImpl();
                break;
            case ORDER:
                invoice = new FsOrderInvoiceImpl();
                break;
        }
        return invoice;
    }

    /**
     * Builds a transient item only; it has no invoice link or metadata until addItem attaches and
     * saves it.
     */
    @Override
    public FsInvoiceItem newItemInstance() {
        return new FsInvoiceItemImpl();
    }

    @Override
    public FsPaymentRecipient newRecipientInstance() {
        return new FsPaymentRecipientImpl();
    }

    /**
     * Primary-key lookup that returns null for an unknown id. It also returns items that
     * removeItem has marked INACTIVE, since only the HQL finders filter on state.
     */
    @Override
    public FsInvoiceItem findItemById(java.lang.Long id) {
        Session session = this.sessionFactory.getCurrentSession();
        return (FsInvoiceItem) session.get(FsInvoiceItemImpl.class,
                id);
    }

    /**
     * Same session.get lookup for recipients, returning null when no row has the id.
     */
    @Override
    public FsPaymentRecipient findRecipientById(java.lang.Long id) {
        Session session = this.sessionFactory.getCurrentSession();
        return (FsPaymentRecipient) session.get(
                FsPaymentRecipientImpl.class, id);
    }

    /**
     * Primary-key lookup that also returns transactions soft-deleted by removeTransaction, because
     * no state check is made here.
     */
    @Override
    public FsPaymentTransaction findTransactionById(java.lang.Long id) {
        Session session = this.sessionFactory.getCurrentSession();
        return (FsPaymentTransaction) session.get(
                FsPaymentTransactionImpl.class, id);
    }

    /**
     * Matches the reference number exactly and applies no state filter, so soft-deleted invoices
     * are found too. uniqueResult gives null when nothing matches and throws
     * NonUniqueResultException if two invoices share the number.
     */
    @Override
    public FsInvoice findByReferenceNo(String referenceNo) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery("select i "
                + "from FsInvoice i " + "where i.referenceNo = :referenceNo");
        query.setString("referenceNo", referenceNo);
        // Marking the query cacheable lets Hibernate's query cache serve repeated lookups when
        // that cache is enabled; it has no effect otherwise.
        query.setCacheable(true);
        return (FsInvoice) query.uniqueResult();
    }

    /**
     * Returns every ACTIVE invoice of one type, newest id first, as a single unbounded list.
     */
    @Override
    public List<FsInvoice> find(FsInvoiceType type) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select i "
                        + "from FsInvoice i "
                        + "where i.invoiceType = :type and i.metadata.state = :state "
                        + "order by i.id desc");
        // The type and state are bound as their ordinal integers, so the mapped columns hold enum
        // positions. Inserting or reordering constants in FsInvoiceType or FsMetaStateType would
        // change which rows these filters match.
        query.setInteger("type", type.ordinal());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Same query as find(type), cut to one page; count(type) gives the matching total.
     */
    @Override
    public List<FsInvoice> find(FsInvoiceType type, Integer offset, Integer limit) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select i "
                        + "from FsInvoice i "
                        + "where i.invoiceType = :type and i.metadata.state = :state "
                        + "order by i.id desc");
        query.setInteger("type", type.ordinal());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // setFirstResult skips offset rows and setMaxResults caps the page, both applied after the
        // id-descending sort. For example, offset 20 with limit 10 returns the 21st to 30th newest
        // active invoices of the type. Both values are unboxed, so a null offset or limit throws
        // NullPointerException.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Narrows the paged type query to invoices whose flowdata state equals the given
     * FsFlowStateType, again bound by ordinal. The metadata must still be ACTIVE; the two states
     * are separate fields, and both must match.
     */
    @Override
    public List<FsInvoice> find(FsInvoiceType type, FsFlowStateType flowstate, Integer offset, Integer limit) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select i "
                        + "from FsInvoice i "
                        + "where i.invoiceType = :type and i.flowdata.state = :flowstate and i.metadata.state = :state "
                        + "order by i.id desc");
        query.setInteger("type", type.ordinal());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("flowstate", flowstate.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }
    
    /**
     * Case-insensitive substring search over referenceNo and description. The filter is wrapped in
     * % on both sides and both sides of each like are upper-cased, so "inv" matches a reference
     * "ABC-INV-7". count(type, filter) uses the same where clause for the total. This query is not
     * marked cacheable, so each call goes to the database.
     */
    @Override
    public List<FsInvoice> find(FsInvoiceType type, String filter, Integer offset, Integer limit) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select i "
                        + "from FsInvoice i  "
                        + "where (upper(i.referenceNo) like upper(:filter) or  upper(i.description)  like upper(:filter)) and i.invoiceType = :type and i.metadata.state = :state "
                        + "order by i.id desc");
        // The filter is concatenated as given, so a null filter becomes the text "%null%". Any %
        // or _ the caller passes act as wildcards rather than literal characters.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("type", type.ordinal());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Lists the ACTIVE order-invoice links for one order, newest first. setEntity binds the order
     * by its identifier, so the order needs one before this is called.
     */
    @Override
    public List<FsOrderInvoice> findByOrder(FsOrder order) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select ii "
                        + "from FsOrderInvoice ii "
                        + "where ii.order = :order and ii.metadata.state = :state "
                        + "order by ii.id desc");
        query.setEntity("order", order);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Returns all ACTIVE items of the invoice, newest first. Items removed through removeItem drop
     * out of this list and out of countItem.
     */
    @Override
    public List<FsInvoiceItem> findItems(FsInvoice invoice) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select ii "
                        + "from FsInvoiceItem ii "
                        + "where ii.invoice = :invoice and ii.metadata.state = :state "
                        + "order by ii.id desc");
        query.setEntity("invoice", invoice);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Paged form of findItems with the same ordering, so the pages line up with the full list;
     * countItem gives the total.
     */
    @Override
    public List<FsInvoiceItem> findItems(FsInvoice invoice,
            Integer offset, Integer limit) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select ii "
                        + "from FsInvoiceItem ii "
                        + "where ii.invoice = :invoice and ii.metadata.state = :state "
                        + "order by ii.id desc");
        query.setEntity("invoice", invoice);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }
    
    /**
     * Returns the ACTIVE transactions whose payment is this invoice, ordered by amount from
     * largest down. The paged overload orders by id ascending instead, so its pages are not slices
     * of this list.
     */
    @Override
    public List<FsPaymentTransaction> findTransactions(
            FsInvoice invoice) {
        Session session = this.sessionFactory.getCurrentSession();
	Query query = session.createQuery("select ri "
                + "from FsPaymentTransaction ri "
                + "where ri.payment = :invoice and ri.metadata.state = :metaState "
                + "order by ri.amount desc");
	query.setEntity("invoice", invoice);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
	query.setCacheable(true);
	return query.list();
    }

    /**
     * Pages through the invoice's ACTIVE transactions in id order, oldest first. For example,
     * offset 0 with limit 5 yields the first five transactions saved; countTransaction gives the
     * total.
     */
    @Override
    public List<FsPaymentTransaction> findTransactions(
            FsInvoice invoice, Integer offset, Integer limit) {
        Session session = this.sessionFactory.getCurrentSession();
	Query query = session.createQuery("select ri "
                + "from FsPaymentTransaction ri "
                + "where ri.payment = :invoice and ri.metadata.state = :metaState "
                + "order by ri.id asc");
	query.setEntity("invoice", invoice);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
	query.setCacheable(true);
	return query.list();
    }
    
    /**
     * Searches one cost center's ACTIVE invoices of every type, matching the filter
     * case-insensitively against referenceNo, sourceNo and description. The result is neither
     * paged nor cached. countByRequester(filter, requester) shares this where clause.
     */
    @Override
    public List<FsInvoice> findByRequester(String filter, FsCostCenter requester) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select i "
                        + "from FsInvoice i "
                        + "where (upper(i.referenceNo) like upper(:filter) or upper(i.sourceNo) like upper(:filter) or  upper(i.description)  like upper(:filter)) "
                        + "and i.requester = :costCenter and i.metadata.state = :state "
                        + "order by i.id desc");
        // Uses the same % wrapping as the typed search, so the text may appear anywhere in any of
        // the three fields.
        query.setString("filter", "%" + filter + "%");
        query.setEntity("costCenter", requester);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }
    
    /**
     * Lists one cost center's ACTIVE invoices of a type, matched on the requester link.
     * countByRequester(type, costCenter) gives the same total.
     */
    @Override
    public List<FsInvoice> findByRequester(FsInvoiceType type,
            FsCostCenter costCenter) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select i "
                        + "from FsInvoice i "
                        + "where i.invoiceType = :type "
                        + "and i.requester = :costCenter and i.metadata.state = :state "
                        + "order by i.id desc");
        query.setInteger("type", type.ordinal());
        query.setEntity("costCenter", costCenter);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Paged form of the requester query above, with the same filter and id-descending order.
     */
    @Override
    public List<FsInvoice> findByRequester(FsInvoiceType type,
            FsCostCenter costCenter, Integer offset, Integer limit) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select i "
                        + "from FsInvoice i "
                        + "where i.invoiceType = :type "
                        + "and i.requester = :costCenter and i.metadata.state = :state "
                        + "order by i.id desc");
        query.setInteger("type", type.ordinal());
        query.setEntity("costCenter", costCenter);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Requires both the requester and the budget to match, so an invoice raised by this cost
     * center against a different budget is excluded. countByRequester(type, budget, costCenter)
     * pairs with it.
     */
    @Override
    public List<FsInvoice> findByRequester(FsInvoiceType type,
            FsBudget budget, FsCostCenter costCenter) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select i "
                        + "from FsInvoice i "
                        + "where i.invoiceType = :type "
                        + "and i.requester = :costCenter and i.budget = :budget and i.metadata.state = :state "
                        + "order by i.id desc");
        query.setInteger("type", type.ordinal());
        query.setEntity("costCenter", costCenter);
        query.setEntity("budget", budget);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }
    
    /**
     * Paged form of the requester-and-budget query.
     */
    @Override
    public List<FsInvoice> findByRequester(FsInvoiceType type,
            FsBudget budget, FsCostCenter costCenter, Integer offset, Integer limit) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select i "
                        + "from FsInvoice i "
                        + "where i.invoiceType = :type "
                        + "and i.requester = :costCenter and i.budget = :budget and i.metadata.state = :state "
                        + "order by i.id desc");
        query.setInteger("type", type.ordinal());
        query.setEntity("costCenter", costCenter);
        query.setEntity("budget", budget);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }
    
    /**
     * Filters only on i.budget, using whatever costCenter.getCurrentBudget() returns at call time.
     * Invoices raised by other requesters against that budget are included, and invoices charged
     * to an earlier budget of the same cost center are not.
     */
    @Override
    public List<FsInvoice> findByBudget(FsInvoiceType type,
            FsCostCenter costCenter) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select i "
                        + "from FsInvoice i "
                        + "where i.invoiceType = :type "
                        + "and i.budget = :budget and i.metadata.state = :state "
                        + "order by i.id desc");
        query.setInteger("type", type.ordinal());
        query.setEntity("budget", costCenter.getCurrentBudget());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }
    
    /**
     * Paged form of the current-budget query. countByBudget(type, costCenter) resolves the budget
     * the same way, so the count and the pages agree only while the cost center's current budget
     * stays the same between the calls.
     */
    @Override
    public List<FsInvoice> findByBudget(FsInvoiceType type,
            FsCostCenter costCenter, Integer offset, Integer limit) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select i "
                        + "from FsInvoice i "
                        + "where i.invoiceType = :type "
                        + "and i.budget = :budget and i.metadata.state = :state "
                        + "order by i.id desc");
        query.setInteger("type", type.ordinal());
        query.setEntity("budget", costCenter.getCurrentBudget());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }
    
    /**
     * Same budget filter, but with the budget passed in directly, so callers can query a budget
     * other than a cost center's current one. countByBudget(type, budget) pairs with it.
     */
    @Override
    public List<FsInvoice> findByBudget(FsInvoiceType type,
            FsBudget budget) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select i "
                        + "from FsInvoice i "
                        + "where i.invoiceType = :type "
                        + "and i.budget = :budget and i.metadata.state = :state "
                        + "order by i.id desc");
        query.setInteger("type", type.ordinal());
        query.setEntity("budget", budget);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }
    
    @Override
    public List<FsInvoice> findByBudget(FsInvoiceType type,
            FsBudget budget, Integer offset, Integer limit) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select i "
                        + "from FsInvoice i "
                        + "where i.invoiceType = :type "
                        + "and i.budget = :budget and i.metadata.state = :state "
                        + "order by i.id desc");
        query.setInteger("type", type.ordinal());
        query.setEntity("budget", budget);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Counts what find(type) returns. HQL count yields a Long, which intValue narrows to an int,
     * so totals above Integer.MAX_VALUE would wrap.
     */
    @Override
    public Integer count(FsInvoiceType type) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select count(i) "
                        + "from FsInvoice i "
                        + "where i.invoiceType = :type and i.metadata.state = :state");
        query.setInteger("type", type.ordinal());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((java.lang.Long) query.uniqueResult()).intValue();
    }

    /**
     * Counts with the same where clause as find(type, filter, offset, limit), searching
     * referenceNo and description only; sourceNo is searched only by the requester text search.
     */
    @Override
    public Integer count(FsInvoiceType type, String filter) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select count(i) "
                        + "from FsInvoice i  "
                        + "where (upper(i.referenceNo) like upper(:filter) or  upper(i.description)  like upper(:filter)) "
                        + "and i.invoiceType = :type and i.metadata.state = :state");
        query.setInteger("type", type.ordinal());
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((java.lang.Long) query.uniqueResult()).intValue();
    }
    
    /**
     * Total for findByRequester(type, costCenter), used to size its pages.
     */
    @Override
    public Integer countByRequester(FsInvoiceType type, FsCostCenter costCenter) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select count(i) "
                        + "from FsInvoice i "
                        + "where i.invoiceType = :type and i.requester = :costCenter and i.metadata.state = :state");
        query.setInteger("type", type.ordinal());
        query.setEntity("costCenter", costCenter);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((java.lang.Long) query.uniqueResult()).intValue();
    }
    
    /**
     * Total for findByBudget(type, costCenter). It reads the cost center's current budget again at
     * call time, the same way the finder does.
     */
    @Override
    public Integer countByBudget(FsInvoiceType type, FsCostCenter costCenter) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select count(i) "
                        + "from FsInvoice i "
                        + "where i.invoiceType = :type and i.budget = :budget and i.metadata.state = :state");
        query.setInteger("type", type.ordinal());
        query.setEntity("budget", costCenter.getCurrentBudget());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((java.lang.Long) query.uniqueResult()).intValue();
    }
    
    /**
     * Total for the text search findByRequester(filter, requester), covering invoices of all
     * types.
     */
    @Override
    public Integer countByRequester(String filter, FsCostCenter requester) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select count(i) "
                        + "from FsInvoice i "
                        + "where (upper(i.referenceNo) like upper(:filter) or upper(i.sourceNo) like upper(:filter) or  upper(i.description)  like upper(:filter)) "
                        + "and i.requester = :costCenter and i.metadata.state = :state");
        query.setString("filter", "%" + filter + "%");
        query.setEntity("costCenter", requester);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((java.lang.Long) query.uniqueResult()).intValue();
    }
    
    /**
     * Total for the requester-and-budget queries, with both links required to match.
     */
    @Override
    public Integer countByRequester(FsInvoiceType type,
            FsBudget budget, FsCostCenter costCenter) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select count(i) "
                        + "from FsInvoice i "
                        + "where i.invoiceType = :type "
                        + "and i.requester = :costCenter and i.budget = :budget and i.metadata.state = :state");
        query.setInteger("type", type.ordinal());
        query.setEntity("costCenter", costCenter);
        query.setEntity("budget", budget);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((java.lang.Long) query.uniqueResult()).intValue();
    }
    
    /**
     * Total for findByBudget(type, budget).
     */
    @Override
    public Integer countByBudget(FsInvoiceType type,
            FsBudget budget) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select count(i) "
                        + "from FsInvoice i "
                        + "where i.invoiceType = :type "
                        + "and i.budget = :budget and i.metadata.state = :state");
        query.setInteger("type", type.ordinal());
        query.setEntity("budget", budget);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((java.lang.Long) query.uniqueResult()).intValue();
    }

    /**
     * Counts the invoice's ACTIVE items, matching findItems; soft-deleted items are left out.
     */
    @Override
    public Integer countItem(FsInvoice invoice) {
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select count(ii) "
                        + "from FsInvoiceItem ii "
                        + "where ii.invoice = :invoice and ii.metadata.state = :state");
        query.setEntity("invoice", invoice);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((java.lang.Long) query.uniqueResult()).intValue();
    }
    
    /**
     * Counts the invoice's ACTIVE transactions. The total is the same whichever findTransactions
     * ordering is used.
     */
    @Override
    public Integer countTransaction(
            FsInvoice invoice) {
        Session session = this.sessionFactory.getCurrentSession();
	Query query = session
                .createQuery("select count(ri) "
                        + "from FsPaymentTransaction ri "
                + "where ri.payment = :invoice and ri.metadata.state = :metaState");
	query.setEntity("invoice", invoice);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
	return ((java.lang.Long) query.uniqueResult()).intValue();
    }

    /**
     * Links the item to the invoice, gives it fresh ACTIVE metadata stamped with the user's id and
     * the current time, then saves it. The item must be an FsInvoiceItemImpl, because the cast
     * throws ClassCastException for any other implementation. A null user fails fast with
     * IllegalArgumentException before anything is changed.
     */
    @Override
    public void addItem(FsInvoice invoice, FsInvoiceItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = this.sessionFactory.getCurrentSession();
        ((FsInvoiceItemImpl) item).setInvoice(invoice);

        // A new FsMetadata replaces whatever metadata the item already carried. This method sets
        // only the creation fields and the state.
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(
                System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        item.setMetadata(metadata);

        session.save(item);
    }

    /**
     * Re-links the item to the invoice and stamps the modification time and user on its existing
     * metadata before session.update, so the creator fields are kept. The item must already carry
     * metadata, normally from addItem; if getMetadata() returns null, the next call throws
     * NullPointerException.
     */
    @Override
    public void updateItem(FsInvoice invoice, FsInvoiceItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = this.sessionFactory.getCurrentSession();
        ((FsInvoiceItemImpl) item).setInvoice(invoice);

        // The same metadata object is modified and set back, and its state is left unchanged, so
        // updating a removed item keeps it INACTIVE.
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(
                System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        item.setMetadata(metadata);

        session.update(item);
    }

    /**
     * Soft delete: the row stays in the table, but its metadata becomes INACTIVE with a
     * modification stamp. Every state-filtered finder and count here then skips it, while
     * findItemById still returns it.
     */
    @Override
    public void removeItem(FsInvoice invoice, FsInvoiceItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = this.sessionFactory.getCurrentSession();
        ((FsInvoiceItemImpl) item).setInvoice(invoice);

        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(
                System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);
        item.setMetadata(metadata);

        session.update(item);
    }

    /**
     * Calls addItem once per element in list order, so each item gets its own timestamp. The user
     * is checked only inside addItem, so an empty list with a null user passes without error. A
     * failure partway through leaves the earlier items already saved in the session.
     */
    @Override
    public void addItems(FsInvoice invoice, List<FsInvoiceItem> items,
            FsUser user) {
        for (FsInvoiceItem item : items) {
            addItem(invoice, item, user);
        }
    }

    /**
     * Applies updateItem to each element in turn; a null list throws NullPointerException when the
     * loop starts.
     */
    @Override
    public void updateItems(FsInvoice invoice, List<FsInvoiceItem> items,
            FsUser user) {
        for (FsInvoiceItem item : items) {
            updateItem(invoice, item, user);
        }
    }

    /**
     * Soft-deletes each listed item through removeItem, each with its own modification time.
     */
    @Override
    public void removeItems(FsInvoice invoice, List<FsInvoiceItem> items,
            FsUser user) {
        for (FsInvoiceItem item : items) {
            removeItem(invoice, item, user);
        }
    }
    
    /**
     * Transaction counterpart of addItem: sets the invoice as the transaction's payment, attaches
     * new ACTIVE metadata created by this user now, and saves it. The cast requires an
     * FsPaymentTransactionImpl.
     */
    @Override
    public void addTransaction(
            FsInvoice invoice,
            FsPaymentTransaction transaction, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = this.sessionFactory.getCurrentSession();
        ((FsPaymentTransactionImpl) transaction)
                .setPayment(invoice);

        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(
                System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        transaction.setMetadata(metadata);

        // save makes the transaction passed in persistent and assigns its generated id, so later
        // changes to it are tracked by the session.
        session.save(transaction);
    }

    /**
     * Stamps the modifier and time on the transaction's existing metadata and updates it. As with
     * updateItem, the metadata must already exist, and the state is not touched.
     */
    @Override
    public void updateTransaction(
            FsInvoice invoice,
            FsPaymentTransaction transaction, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = this.sessionFactory.getCurrentSession();
        ((FsPaymentTransactionImpl) transaction)
                .setPayment(invoice);

        FsMetadata metadata = transaction.getMetadata();
        metadata.setModifiedDate(new Timestamp(
                System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        transaction.setMetadata(metadata);

        session.update(transaction);
    }

    /**
     * Soft-deletes the transaction by setting its metadata to INACTIVE, which removes it from
     * findTransactions and countTransaction but not from findTransactionById.
     */
    @Override
    public void removeTransaction(
            FsInvoice invoice,
            FsPaymentTransaction transaction, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = this.sessionFactory.getCurrentSession();
        ((FsPaymentTransactionImpl) transaction)
                .setPayment(invoice);

        FsMetadata metadata = transaction.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);
        transaction.setMetadata(metadata);

        session.update(transaction);
    }

    /**
     * Checks the user before the loop, so a null user is rejected even for an empty list, which
     * addItems does not do. Each transaction is then saved through addTransaction, which checks
     * the user again.
     */
    @Override
    public void addTransactions(
            FsInvoice invoice,
            List<FsPaymentTransaction> transactions,
            FsUser user) {
        Validate.notNull(user, "User cannot be null");
        for (FsPaymentTransaction transaction : transactions) {
            addTransaction(invoice, transaction, user);
        }
    }

    /**
     * Updates each transaction in list order through updateTransaction, after the same up-front
     * user check.
     */
    @Override
    public void updateTransactions(
            FsInvoice invoice,
            List<FsPaymentTransaction> transactions,
            FsUser user) {
        Validate.notNull(user, "User cannot be null");
        for (FsPaymentTransaction transaction : transactions) {
            updateTransaction(invoice, transaction, user);
        }
    }

    /**
     * Soft-deletes each transaction in list order through removeTransaction, after checking the
     * user once up front.
     */
    @Override
    public void removeTransactions(
            FsInvoice invoice,
            List<FsPaymentTransaction> transactions,
            FsUser user) {
        Validate.notNull(user, "User cannot be null");
        for (FsPaymentTransaction transaction : transactions) {
            removeTransaction(invoice, transaction, user);
        }
    }
}
