/*
 * Reads and writes vouchers, their recipients and the transactions under each recipient, using the
 * Hibernate session bound to the current context, which every method fetches from the inherited
 * sessionFactory. Removal is a soft delete: the remove methods set the metadata state to INACTIVE
 * and update the row, and the list and count queries match only the ACTIVE ordinal, so removed
 * rows drop out of them. The add methods stamp new creation metadata and save. The update and
 * remove methods stamp modification data on the existing metadata. The plural variants loop over
 * the singular ones, and the paged finders pass offset and limit as first result and maximum
 * results.
 */
package my.utm.fs.core.pyn.dao.impl;

import java.util.Iterator;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pyn.dao.FsVoucherDao;
import my.utm.fs.core.pyn.model.FsPaymentMethod;
import my.utm.fs.core.pyn.model.FsVoucher;
import my.utm.fs.core.pyn.model.FsVoucherRecipient;
import my.utm.fs.core.pyn.model.FsVoucherTransaction;
import my.utm.fs.core.pyn.model.impl.FsVoucherImpl;
import my.utm.fs.core.pyn.model.impl.FsVoucherRecipientImpl;
import my.utm.fs.core.pyn.model.impl.FsVoucherTransactionImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Spring registers this class as the repository bean named voucherDao, so it can be injected by
 * that name.
 */
@Repository("voucherDao")
public class FsVoucherDaoImpl
extends AbstractDao<Long, FsVoucher, FsVoucherImpl>
implements FsVoucherDao {

    /**
     * Used only for debug output of the filter and payment method in the two undisbursed-recipient
     * searches that take a campus.
     */
    private static final Logger log = Logger.getLogger(FsVoucherDaoImpl.class);

    /**
     * Builds a fresh FsVoucherImpl without touching the session; nothing is stored until the
     * caller persists it.
     */
    @Override
    public FsVoucher newInstance() {
        FsVoucher voucher = new FsVoucherImpl();
        return voucher;
    }

    /**
     * The recipient is only built here; addRecipient is what gives it metadata and saves it.
     */
    @Override
    public FsVoucherRecipient newRecipientInstance() {
        FsVoucherRecipient voucherRecipient = new FsVoucherRecipientImpl();
        return voucherRecipient;
    }

    /**
     * Built unsaved; addTransaction links it to a recipient, stamps its metadata and saves it.
     */
    @Override
    public FsVoucherTransaction newTransactionInstance() {
        FsVoucherTransaction voucherTransaction = new FsVoucherTransactionImpl();
        return voucherTransaction;
    }

    /**
     * session.get looks the row up by primary key on the Impl class and returns null when no row
     * has that id; state is not checked, so an INACTIVE recipient is returned as well.
     */
    @Override
    public FsVoucherRecipient findRecipientById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        return (FsVoucherRecipient)session.get(FsVoucherRecipientImpl.class, id);
    }

    /**
     * Same lookup for transactions, again without any state check.
     */
    @Override
    public FsVoucherTransaction findTransactionById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        return (FsVoucherTransaction)session.get(FsVoucherTransactionImpl.class, id);
    }

    /**
     * Treats reference numbers as unique: uniqueResult returns null when nothing matches and
     * throws NonUniqueResultException if two vouchers share the number. Unlike the list finders,
     * this query does not exclude inactive vouchers.
     */
    @Override
    public FsVoucher findByReferenceNo(String referenceNo) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select v from FsVoucher v where v.referenceNo = :referenceNo");
        query.setString("referenceNo", referenceNo);
        // Marks the query for Hibernate's query cache, which serves results only if the query
        // cache is enabled for the session factory.
        query.setCacheable(true);
        return (FsVoucher)query.uniqueResult();
    }

    /**
     * Same single-result rules as findByReferenceNo, keyed on the source number, and again with no
     * state filter.
     */
    @Override
    public FsVoucher findBySourceNo(String sourceNo) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select v from FsVoucher v where v.sourceNo = :sourceNo");
        query.setString("sourceNo", sourceNo);
        query.setCacheable(true);
        return (FsVoucher)query.uniqueResult();
    }

    /**
     * Returns every ACTIVE voucher, newest id first, with no paging. The state is bound as the
     * enum's ordinal, so the match depends on the declared order of the FsMetaStateType constants.
     */
    @Override
    public List<FsVoucher> find() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select v from FsVoucher v where v.metadata.state = :state order by v.id desc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }
    
    // positive and negative amounts are summed separately, positive rows first
    @Override
    public List findTransactionSummary(FsVoucher voucher) {
        // Returns raw Object[] rows of sum, sodo id and budget id, one per sodo and budget pair
        // for each sign. For example, amounts 100, 50 and -30 under one sodo and budget give [150,
        // sodoId, budgetId] and then [-30, sodoId, budgetId], not a net 120. Rows with an amount
        // of exactly zero match neither query and are left out. Transaction and recipient state
        // are not checked. The voucher must already have an id, because getId() is unboxed into
        // setLong.
        Session session = sessionFactory.getCurrentSession();
        
        Query query = session.createQuery("select sum(t.amount),t.sodo.id,t.budget.id from FsVoucherTransaction t inner join t.recipient r where r.voucher.id = :voucherId and t.amount > 0 group by t.sodo, t.budget.id");
        query.setLong("voucherId", voucher.getId());
        query.setCacheable(true);
        
        Query negativeQuery = session.createQuery("select sum(t.amount),t.sodo.id,t.budget.id from FsVoucherTransaction t inner join t.recipient r where r.voucher.id = :voucherId and t.amount < 0 group by t.sodo, t.budget.id");
        negativeQuery.setLong("voucherId", voucher.getId());
        negativeQuery.setCacheable(true);
        
        List rtn = query.list();
        // The list returned by the first query is extended in place and handed back as the result.
        rtn.addAll(negativeQuery.list());
        
        return rtn;
    }
    
    /**
     * offset and limit are unboxed by setFirstResult and setMaxResults, so neither may be null.
     * With offset 20 and limit 10, the result is the 21st to 30th active vouchers by descending
     * id.
     */
    @Override
    public List<FsVoucher> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select v from FsVoucher v where v.metadata.state = :state order by v.id desc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    /**
     * The filter is wrapped as %filter% and both sides are upper-cased, so abc matches a reference
     * or description that contains ABC anywhere. % and _ inside the filter keep their LIKE
     * meaning, and a null filter is concatenated as the text null.
     */
    @Override
    public List<FsVoucher> find(String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select v from FsVoucher v "
                + " where (upper(v.referenceNo) like upper(:filter) or "
                + " upper(v.description)  like upper(:filter)) "
                + "and v.metadata.state = :state order by v.id desc");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    

    /**
     * Binding the voucher as an entity compares by its identifier, so the voucher must be
     * persistent. Recipients come newest first.
     */
    @Override
    public List<FsVoucherRecipient> findRecipients(FsVoucher voucher) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select vr from FsVoucherRecipient vr where vr.voucher = :voucher and vr.metadata.state = :state order by vr.id desc");
        query.setEntity("voucher", voucher);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Same query as the unpaged overload, with first result and maximum results applied, so its
     * pages follow that list's order.
     */
    @Override
    public List<FsVoucherRecipient> findRecipients(FsVoucher voucher, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select vr from FsVoucherRecipient vr where vr.voucher = :voucher and vr.metadata.state = :state order by vr.id desc");
        query.setEntity("voucher", voucher);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Reaches the voucher through each transaction's recipient and checks only the transaction's
     * own state, so ACTIVE transactions of an inactive recipient still appear. Unlike the
     * recipient finders, this query is not marked cacheable.
     */
    @Override
    public List<FsVoucherTransaction> findTransactions(FsVoucher voucher) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select vr from FsVoucherTransaction vr where vr.recipient.voucher = :voucher and vr.metadata.state = :state order by vr.id desc");
        query.setEntity("voucher", voucher);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Same conditions and id order as the unpaged overload, cut to one page.
     */
    @Override
    public List<FsVoucherTransaction> findTransactions(FsVoucher voucher, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select vr from FsVoucherTransaction vr where vr.recipient.voucher = :voucher and vr.metadata.state = :state order by vr.id desc");
        query.setEntity("voucher", voucher);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Sorted by amount, largest first, whereas the paged overload sorts by id, so its pages are
     * not slices of this list.
     */
    @Override
    public List<FsVoucherTransaction> findTransactions(FsVoucherRecipient recipient) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select vr from FsVoucherTransaction vr where vr.recipient = :recipient and vr.metadata.state = :state order by vr.amount desc");
        query.setEntity("recipient", recipient);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Orders by descending id, so paging through it gives a different sequence than the unpaged
     * amount-ordered list.
     */
    @Override
    public List<FsVoucherTransaction> findTransactions(FsVoucherRecipient recipient, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select vr from FsVoucherTransaction vr where vr.recipient = :recipient and vr.metadata.state = :state order by vr.id desc");
        query.setEntity("recipient", recipient);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * disbursed is bound as TRUE here and as FALSE in findUndisbursedRecipients; that is the only
     * difference between the two queries.
     */
    @Override
    public List<FsVoucherRecipient> findDisbursedRecipients(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select vr from FsVoucherRecipient vr where vr.disbursed = :disbursed and vr.metadata.state = :state order by vr.id desc");
        query.setBoolean("disbursed", Boolean.TRUE);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Returns one page of ACTIVE recipients not yet marked disbursed, newest first, across all
     * payment methods and campuses.
     */
    @Override
    public List<FsVoucherRecipient> findUndisbursedRecipients(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select vr from FsVoucherRecipient vr where vr.disbursed = :disbursed and vr.metadata.state = :state order by vr.id desc");
        query.setBoolean("disbursed", Boolean.FALSE);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Finds undisbursed ACTIVE recipients whose identity number, name, voucher reference or
     * voucher source number contains the filter, ignoring case. Results are limited to one payment
     * method and to vouchers whose requester's responsibility center is on the given campus.
     * paymentMethod is dereferenced for the log line before the query runs, so it must not be
     * null. It is compared by ordinal, so the match depends on the constant order of
     * FsPaymentMethod. No paging is applied.
     */
    @Override
    public List<FsVoucherRecipient> findUndisbursedRecipients(String filter, FsPaymentMethod paymentMethod, FsCampus campus) {
        log.debug("filter: " + filter);
        log.debug("method: " + paymentMethod.name());
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select vr from FsVoucherRecipient vr where (upper(vr.identityNo) like upper(:filter) or upper(vr.name) like upper(:filter) or upper(vr.voucher.referenceNo) like upper(:filter) or upper(vr.voucher.sourceNo) like upper(:filter)) and vr.paymentInfo.paymentMethod = :paymentMethod and vr.disbursed = :disbursed and vr.voucher.requester.responsibilityCenter.campus = :campus and vr.metadata.state = :state order by vr.id desc");
        query.setInteger("paymentMethod", paymentMethod.ordinal());
        query.setString("filter", "%" + filter + "%");
        query.setBoolean("disbursed", Boolean.FALSE);
        query.setEntity("campus", campus);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Applies the same method, campus, disbursed and state conditions without the text filter, so
     * it returns every undisbursed recipient for that method and campus.
     */
    @Override
    public List<FsVoucherRecipient> findUndisbursedRecipients(FsPaymentMethod paymentMethod, FsCampus campus) {
        log.debug("method: " + paymentMethod.name());
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select vr from FsVoucherRecipient vr where vr.paymentInfo.paymentMethod = :paymentMethod and vr.disbursed = :disbursed and vr.voucher.requester.responsibilityCenter.campus = :campus and vr.metadata.state = :state order by vr.id desc");
        query.setInteger("paymentMethod", paymentMethod.ordinal());
        query.setBoolean("disbursed", Boolean.FALSE);
        query.setEntity("campus", campus);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Matches v.requester against the budget's cost center, so it returns the same vouchers as
     * findByCostCenter(budget.getCostCenter()). The budget must not be null.
     */
    @Override
    public List<FsVoucher> findByBudget(FsBudget budget, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select v from FsVoucher v where v.requester = :budget and v.metadata.state = :state order by v.id desc");
        query.setEntity("budget", budget.getCostCenter());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Unpaged form of the budget lookup; it covers every ACTIVE voucher whose requester is the
     * budget's cost center.
     */
    @Override
    public List<FsVoucher> findByBudget(FsBudget budget) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select v from FsVoucher v where v.requester = :budget and v.metadata.state = :state order by v.id desc");
        query.setEntity("budget", budget.getCostCenter());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Returns all ACTIVE vouchers whose requester is this cost center, newest first, without
     * paging.
     */
    @Override
    public List<FsVoucher> findByCostCenter(FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select v from FsVoucher v where v.requester = :costCenter and v.metadata.state = :state order by v.id desc");
        query.setEntity("costCenter", costCenter);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * The state parameter is bound after the paging calls. Parameters and paging are all applied
     * when list executes, so the order of these calls does not change the result.
     */
    @Override
    public List<FsVoucher> findByCostCenter(FsCostCenter costCenter,
            Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select v from FsVoucher v where v.requester = :costCenter and v.metadata.state = :state order by v.id desc");
        query.setEntity("costCenter", costCenter);
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * count comes back as a Long and is narrowed with intValue, so a count above Integer.MAX_VALUE
     * would wrap. An aggregate without group by always yields one row, so the cast sees zero
     * rather than null when nothing matches.
     */
    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(v) from FsVoucher v where v.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    /**
     * Uses the same filter and state conditions as find(filter, offset, limit), giving the total
     * for paging that search; the two queries must be changed together.
     */
    @Override
    public Integer count(String filter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(v) from FsVoucher v "
                + " where (upper(v.referenceNo) like upper(:filter) or "
                + " upper(v.description)  like upper(:filter)) "
                + "and v.metadata.state = :state");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    /**
     * Matches vouchers through the budget's cost center, like findByBudget, and gives the total
     * for its paged form.
     */
    @Override
    public Integer countByBudget(FsBudget budget) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(v) from FsVoucher v where v.requester = :budget and v.metadata.state = :state");
        query.setEntity("budget", budget.getCostCenter());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    /**
     * Counts the ACTIVE recipients of one voucher, the total behind the paged findRecipients.
     */
    @Override
    public Integer countRecipient(FsVoucher voucher) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(ii) from FsVoucherRecipient ii where ii.voucher = :voucher and ii.metadata.state = :state");
        query.setEntity("voucher", voucher);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    /**
     * Counts with the same conditions as findDisbursedRecipients, so it can size that method's
     * pages.
     */
    @Override
    public Integer countDisbursedRecipient() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(vr) from FsVoucherRecipient vr where vr.disbursed = :disbursed and vr.metadata.state = :state");
        query.setBoolean("disbursed", Boolean.TRUE);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();

    }

    /**
     * Counts with the same conditions as the paged findUndisbursedRecipients, with no method or
     * campus restriction.
     */
    @Override
    public Integer countUndisbursedRecipient() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(vr) from FsVoucherRecipient vr where vr.disbursed = :disbursed and vr.metadata.state = :state");
        query.setBoolean("disbursed", Boolean.FALSE);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    /**
     * Counts by the transaction's own state only, matching what findTransactions(voucher) lists.
     */
    @Override
    public Integer countTransaction(FsVoucher voucher) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(vr) from FsVoucherTransaction vr where vr.recipient.voucher = :voucher and vr.metadata.state = :state");
        query.setEntity("voucher", voucher);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    /**
     * Total behind findTransactions(recipient, offset, limit) for one recipient.
     */
    @Override
    public Integer countTransaction(FsVoucherRecipient recipient) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(vr) from FsVoucherTransaction vr where vr.recipient = :recipient and vr.metadata.state = :state");
        query.setEntity("recipient", recipient);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    /**
     * Links the recipient to the voucher, then replaces any metadata it carried with a new record
     * stamped with the current time, the user's id and ACTIVE state, and saves it as a new row.
     * The cast means recipient must be an FsVoucherRecipientImpl, or a ClassCastException is
     * thrown. user is read for its id, so it must not be null.
     */
    @Override
    public void addRecipient(FsVoucher voucher, FsVoucherRecipient recipient, FsUser user) {

        Session session = sessionFactory.getCurrentSession();
        ((FsVoucherRecipientImpl)recipient).setVoucher(voucher);

        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new java.sql.Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);

        recipient.setMetadata(metadata);
        session.save(recipient);
    }

    /**
     * Keeps the existing metadata, including creator and created date, and stamps only the
     * modified date and modifier. The recipient must already carry metadata, because the result of
     * getMetadata is dereferenced. session.update reattaches the object, so the recipient must
     * already be persisted.
     */
    @Override
    public void updateRecipient(FsVoucher voucher, FsVoucherRecipient recipient, FsUser user) {

        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        ((FsVoucherRecipientImpl)recipient).setVoucher(voucher);

        FsMetadata metadata = recipient.getMetadata();
        metadata.setModifiedDate(new java.sql.Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());

        recipient.setMetadata(metadata);

        session.update(recipient);
    }

    /**
     * The row stays in the table with state INACTIVE. That hides it from every finder and counter
     * that filters on ACTIVE, while findRecipientById still returns it.
     */
    @Override
    public void removeRecipient(FsVoucher voucher, FsVoucherRecipient recipient, FsUser user) {

        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        ((FsVoucherRecipientImpl)recipient).setVoucher(voucher);

        FsMetadata metadata = recipient.getMetadata();
        metadata.setModifiedDate(new java.sql.Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);

        recipient.setMetadata(metadata);

        session.update(recipient);

    }

    /**
     * The user check runs once before the loop, so a null user fails before any recipient is
     * saved. Each recipient then goes through addRecipient, an empty list does nothing, and the
     * list itself must not be null.
     */
    @Override
    public void addRecipients(FsVoucher voucher, List<FsVoucherRecipient> recipients, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Iterator<FsVoucherRecipient> itr = recipients.iterator();

        while(itr.hasNext()) {
            FsVoucherRecipient recipient = itr.next();
            this.addRecipient(voucher, recipient, user);
        }
    }

    /**
     * Each recipient is updated in list order through updateRecipient, which repeats the user
     * check.
     */
    @Override
    public void updateRecipients(FsVoucher voucher, List<FsVoucherRecipient> recipients, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Iterator<FsVoucherRecipient> itr = recipients.iterator();

        while(itr.hasNext()) {
            FsVoucherRecipient recipient = itr.next();
            this.updateRecipient(voucher, recipient, user);
        }
    }

    /**
     * Soft-deletes each recipient in turn; the transactions under those recipients keep their own
     * state.
     */
    @Override
    public void removeRecipients(FsVoucher voucher, List<FsVoucherRecipient> recipients, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Iterator<FsVoucherRecipient> itr = recipients.iterator();

        while(itr.hasNext()) {
            FsVoucherRecipient recipient = itr.next();
            this.removeRecipient(voucher, recipient, user);
        }
    }
    
    /**
     * Mirrors addRecipient for transactions: it links the transaction to the recipient, stamps
     * fresh ACTIVE metadata and saves a new row. The transaction must be an
     * FsVoucherTransactionImpl for the cast to succeed.
     */
    @Override
    public void addTransaction(FsVoucherRecipient recipient, FsVoucherTransaction transaction, FsUser user) {

        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        ((FsVoucherTransactionImpl)transaction).setRecipient(recipient);

        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new java.sql.Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);

        transaction.setMetadata(metadata);

        session.save(transaction);
    }

    /**
     * Keeps the original creation data and stamps only the modification fields; the transaction
     * must already have metadata and be persisted.
     */
    @Override
    public void updateTransaction(FsVoucherRecipient recipient, FsVoucherTransaction transaction, FsUser user) {

        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        ((FsVoucherTransactionImpl)transaction).setRecipient(recipient);

        FsMetadata metadata = transaction.getMetadata();
        metadata.setModifiedDate(new java.sql.Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());

        transaction.setMetadata(metadata);
        session.update(transaction);
    }

    /**
     * Soft delete: the row is kept with state INACTIVE, so ACTIVE-filtered finders and counters
     * skip it, while findTransactionSummary does not check state.
     */
    @Override
    public void removeTransaction(FsVoucherRecipient recipient, FsVoucherTransaction transaction, FsUser user) {

        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();
        ((FsVoucherTransactionImpl)transaction).setRecipient(recipient);

        FsMetadata metadata = transaction.getMetadata();
        metadata.setModifiedDate(new java.sql.Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);

        transaction.setMetadata(metadata);
        session.update(transaction);
    }

    /**
     * Validates the user once, then saves each transaction in list order through addTransaction.
     */
    @Override
    public void addTransactions(FsVoucherRecipient recipient, List<FsVoucherTransaction> transactions, FsUser user) {

        Validate.notNull(user, "User cannot be null");
        Iterator<FsVoucherTransaction> itr = transactions.iterator();

        while(itr.hasNext()) {
            FsVoucherTransaction transaction = itr.next();
            this.addTransaction(recipient, transaction, user);
        }
    }

    /**
     * Updates each transaction through updateTransaction, re-linking it to the given recipient.
     */
    @Override
    public void updateTransactions(FsVoucherRecipient recipient, List<FsVoucherTransaction> transactions, FsUser user) {

        Validate.notNull(user, "User cannot be null");
        Iterator<FsVoucherTransaction> itr = transactions.iterator();

        while(itr.hasNext()) {
            FsVoucherTransaction transaction = itr.next();
            this.updateTransaction(recipient, transaction, user);
        }
    }

    /**
     * Marks each transaction INACTIVE through removeTransaction; an empty list changes nothing.
     */
    @Override
    public void removeTransactions(FsVoucherRecipient recipient, List<FsVoucherTransaction> transactions, FsUser user) {

        Validate.notNull(user, "User cannot be null");
        Iterator<FsVoucherTransaction> itr = transactions.iterator();

        while(itr.hasNext()) {
            FsVoucherTransaction transaction = itr.next();
            this.removeTransaction(recipient, transaction, user);
        }
    }
    
    
}
