/*
 * Hibernate data access for payments and their child recipients, queries and adjustments, all run
 * through the session bound to the current context by sessionFactory. Read methods build HQL that
 * keeps only rows whose metadata state equals the ACTIVE ordinal. Paged reads pass offset and
 * limit to the query as first result and max results. Write methods attach the child to the given
 * payment, stamp audit metadata from the given user, and save or update it. Removal is a soft
 * delete: the state becomes INACTIVE, so the row drops out of every state-filtered find and count
 * below.
 */
package my.utm.fs.core.pyn.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsPaymentInfo;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pyn.dao.FsPaymentDao;
import my.utm.fs.core.pyn.model.FsPayment;
import my.utm.fs.core.pyn.model.FsPaymentAdjustment;
import my.utm.fs.core.pyn.model.FsPaymentQuery;
import my.utm.fs.core.pyn.model.FsPaymentRecipient;
import my.utm.fs.core.pyn.model.FsVoucher;
import my.utm.fs.core.pyn.model.impl.FsPaymentAdjustmentImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentQueryImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentRecipientImpl;

import org.apache.commons.lang.Validate;
import org.hibernate.Query;
import org.hibernate.classic.Session;

/**
 * Base class for concrete payment DAOs; the type parameter named Long hides java.lang.Long inside
 * this class, which is why the count methods cast to the fully qualified java.lang.Long.
 */
public abstract class AbstractPaymentDao<Long, I extends FsPayment, E extends FsPaymentImpl>
        extends AbstractDao<Long, I, E> implements FsPaymentDao {

    /**
     * Searches active payments whose reference number, source number or description contains the
     * filter, ignoring case, newest modification first; for example filter "ab" becomes "%ab%" and
     * matches reference "XAB-1" because both sides are upper-cased.
     */
    @Override
    public List<FsPayment> findPayments(String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select p from FsPayment p where "
                + "(upper(p.referenceNo) like upper(:filter) or "
                + " upper(p.sourceNo)  like upper(:filter) or "
                + " upper(p.description)  like upper(:filter)) "
                + "and p.metadata.state = :metaState order by p.metadata.modifiedDate desc");
        // String concatenation turns a null filter into the literal pattern "%null%" rather than
        // matching everything.
        query.setString("filter", "%" + filter + "%");
        // State is compared by enum ordinal, so reordering the FsMetaStateType constants would
        // change which rows match here and in every other query.
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // Offset and limit are unboxed to int here, so a null for either throws
        // NullPointerException; offset 20 with limit 10 returns rows 21 to 30 of the ordered
        // result.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        // Marks the result for Hibernate's query cache, which takes effect only if the query cache
        // is enabled in configuration.
        query.setCacheable(true);

        return query.list();
    }

    /**
     * Returns every active payment of one requester with no paging and no ordering clause.
     */
    @Override
    public List<FsPayment> findPayments(FsCostCenter request) {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select p from FsPayment p "
                + "where p.requester = :requester and p.metadata.state = :metaState");
        query.setEntity("requester", request);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);

        return query.list();
    }

    /**
     * Same requester match as the unpaged overload, but ordered by modification date, newest
     * first, so pages are stable between calls.
     */
    @Override
    public List<FsPayment> findPayments(FsCostCenter requester, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select p from FsPayment p "
                + "where p.requester = :requester and p.metadata.state = :metaState order by p.metadata.modifiedDate desc");
        query.setEntity("requester", requester);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);

        return query.list();
    }

    /**
     * Combines the text filter with the requester match; the query has no ordering clause, so
     * which rows fall on a page is left to the database.
     */
    @Override
    public List<FsPayment> findPaymentsByRequester(String filter, FsCostCenter requester, int offset, int limit) {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select p from FsPayment p where "
                + "(upper(p.referenceNo) like upper(:filter) or "
                + " upper(p.sourceNo)  like upper(:filter) or "
                + " upper(p.description)  like upper(:filter)) "
                + "and p.requester = :requester and p.metadata.state = :metaState");

        query.setString("filter", "%" + filter + "%");
        query.setEntity("requester", requester);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);

        return query.list();
    }

    /**
     * Gives the total for paging through findPaymentsByRequester with the same filter and
     * requester, since both use the same where clause.
     */
    @Override
    public Integer countPaymentByRequester(String filter, FsCostCenter requester) {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select count(p) from FsPayment p where "
                + "(upper(p.referenceNo) like upper(:filter) or "
                + " upper(p.sourceNo)  like upper(:filter) or "
                + " upper(p.description)  like upper(:filter)) "
                + "and p.requester = :requester and p.metadata.state = :metaState");

        query.setString("filter", "%" + filter + "%");
        query.setEntity("requester", requester);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);

        // HQL count returns java.lang.Long; intValue keeps only the low 32 bits, so a count above
        // Integer.MAX_VALUE would come out wrong.
        return ((java.lang.Long) query.uniqueResult()).intValue();
    }

    /**
     * Total matching findPayments(String, ...) with the same filter; unlike the requester count,
     * this query is not marked cacheable.
     */
    @Override
    public Integer countPayment(String filter) {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select count(p) from FsPayment p where "
                + "(upper(p.referenceNo) like upper(:filter) or "
                + " upper(p.sourceNo)  like upper(:filter) or "
                + " upper(p.description)  like upper(:filter)) "
                + "and p.metadata.state = :metaState");

        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return ((java.lang.Long) query.uniqueResult()).intValue();
    }

    /**
     * Total of active payments for one requester, matching the rows returned by the requester
     * findPayments overloads.
     */
    @Override
    public Integer countPayment(FsCostCenter request) {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select count(p) from FsPayment p "
                + "where p.requester = :requester and p.metadata.state = :metaState");

        query.setEntity("requester", request);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return ((java.lang.Long) query.uniqueResult()).intValue();
    }

    /**
     * Looks up one active payment by id; uniqueResult gives null when no active row has that id,
     * and id must be non-null because toString is called on it.
     */
    public FsPayment findPaymentById(Long id) {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select p from FsPayment p where "
                + "p.id = :id and p.metadata.state = :state");

        query.setString("id", id.toString());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);

        return (FsPayment) query.uniqueResult();
    }

    /**
     * uniqueResult returns null when no active payment has this reference number and throws if
     * more than one does.
     */
    @Override
    public FsPayment findPaymentByReferenceNo(String referenceNo) {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select p from FsPayment p where "
                + "p.referenceNo = :referenceNo and p.metadata.state = :state");

        query.setString("referenceNo", referenceNo);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);

        return (FsPayment) query.uniqueResult();
    }

    /**
     * Reads the voucher through the payment association; the result is null when the payment is
     * inactive, has no voucher, or is not found.
     */
    @Override
    public FsVoucher findVoucherByPayment(FsPayment payment) {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select p.voucher from FsPayment p "
                + "where p = :payment and p.metadata.state = :state");

        query.setEntity("payment", payment);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);

        return (FsVoucher) query.uniqueResult();
    }

    /**
     * Lists the active recipients of a payment, highest id first.
     */
    public List<FsPaymentRecipient> findRecipients(I payment) {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select ri from FsPaymentRecipient ri where "
                + "ri.payment = :payment and ri.metadata.state = :state order by ri.id desc");

        query.setEntity("payment", payment);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);

        return query.list();
    }

    /**
     * Paged variant of findRecipients with the same ordering, so offset and limit select a
     * consistent slice.
     */
    public List<FsPaymentRecipient> findRecipients(I payment, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select ri from FsPaymentRecipient ri where "
                + "ri.payment = :payment and ri.metadata.state = :state order by ri.id desc");

        query.setEntity("payment", payment);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);

        return query.list();
    }

    /**
     * Lists a payment's active queries, highest id first.
     */
    public List<FsPaymentQuery> findQueries(I payment) {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select ri from FsPaymentQuery ri where "
                + "ri.payment.id = :payment and ri.metadata.state = :state order by ri.id desc");

        query.setEntity("payment", payment);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);

        return query.list();
    }

    public List<FsPaymentQuery> findQueries(I payment, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select ri from FsPaymentQuery ri where "
                + "ri.payment = :payment and ri.metadata.state = :state order by ri.id desc");

        query.setEntity("payment", payment);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);

        return query.list();
    }

    /**
     * Lists a payment's active adjustments, highest id first; the paged overload below uses the
     * same where and order clauses.
     */
    public List<FsPaymentAdjustment> findAdjustments(I payment) {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select ri from FsPaymentAdjustment ri where "
                + "ri.payment = :payment and ri.metadata.state = :state order by ri.id desc");

        query.setEntity("payment", payment);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);

        return query.list();
    }

    public List<FsPaymentAdjustment> findAdjustments(I payment, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select ri from FsPaymentAdjustment ri where "
                + "ri.payment = :payment and ri.metadata.state = :state order by ri.id desc");

        query.setEntity("payment", payment);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);

        return query.list();
    }

    /**
     * Counts active queries for a payment; countRecipient and countAdjustment do the same for
     * their entities and can size the paged finds.
     */
    public Integer countQuery(I payment) {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select count(ii) from FsPaymentQuery ii where "
                + "ii.payment = :payment and ii.metadata.state = :state");

        query.setEntity("payment", payment);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

        return ((java.lang.Long) query.uniqueResult()).intValue();
    }

    public Integer countRecipient(I payment) {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select count(ii) from FsPaymentRecipient ii where "
                + "ii.payment = :payment and ii.metadata.state = :state");

        query.setEntity("payment", payment);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

        return ((java.lang.Long) query.uniqueResult()).intValue();
    }

    public Integer countAdjustment(I payment) {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select count(ii) from FsPaymentAdjustment ii where "
                + "ii.payment = :payment and ii.metadata.state = :state");

        query.setEntity("payment", payment);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

        return ((java.lang.Long) query.uniqueResult()).intValue();
    }

    /**
     * Reads the payment info of one recipient by recipient id; this query has no state filter, so
     * it also answers for recipients already removed.
     */
    public FsPaymentInfo findPaymentInfo(Long id) {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select r.paymentInfo from FsPaymentRecipient r where r.id = :id ");

        query.setParameter("id", id);

        return (FsPaymentInfo) query.uniqueResult();
    }

    /**
     * Inserts a new recipient under the payment; the cast requires the FsPaymentRecipientImpl
     * class and throws ClassCastException for any other implementation.
     */
    public void addRecipient(I payment, FsPaymentRecipient recipient, FsUser user) {

        // Validate.notNull throws IllegalArgumentException before the session or recipient is
        // touched.
        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();

        ((FsPaymentRecipientImpl) recipient).setPayment(payment);

        // Fresh metadata replaces whatever the recipient carried, so creation time, creator and
        // ACTIVE state always come from this call.
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);

        recipient.setMetadata(metadata);

        session.save(recipient);
    }

    /**
     * Re-links the recipient to the payment and stamps modification time and modifier on its
     * existing metadata without changing its state.
     */
    public void updateRecipient(I payment, FsPaymentRecipient recipient, FsUser user) {

        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();

        ((FsPaymentRecipientImpl) recipient).setPayment(payment);

        // The recipient must already hold metadata, normally set by addRecipient; a null here
        // causes a NullPointerException on the next line.
        FsMetadata metadata = recipient.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());

        recipient.setMetadata(metadata);

        session.update(recipient);
    }

    /**
     * Soft-deletes the recipient: the row stays in the database but the INACTIVE state hides it
     * from findRecipients and countRecipient.
     */
    public void removeRecipient(I payment, FsPaymentRecipient recipient, FsUser user) {

        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();

        ((FsPaymentRecipientImpl) recipient).setPayment(payment);

        FsMetadata metadata = recipient.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);

        recipient.setMetadata(metadata);

        session.update(recipient);
    }

    /**
     * Applies addRecipient to each element in list order; an empty list does nothing, a null list
     * throws, and a failure partway leaves earlier recipients already passed to the session.
     */
    public void addRecipients(I payment, List<FsPaymentRecipient> recipients, FsUser user) {

        for (FsPaymentRecipient recipient : recipients) {
            addRecipient(payment, recipient, user);
        }

    }

    /**
     * Runs updateRecipient for each recipient in turn, so every element needs existing metadata.
     */
    public void updateRecipients(I payment, List<FsPaymentRecipient> recipients, FsUser user) {

        for (FsPaymentRecipient recipient : recipients) {
            updateRecipient(payment, recipient, user);
        }
    }

    /**
     * Runs removeRecipient for each recipient, soft-deleting them one by one.
     */
    public void removeRecipients(I payment, List<FsPaymentRecipient> recipients, FsUser user) {

        for (FsPaymentRecipient recipient : recipients) {
            removeRecipient(payment, recipient, user);
        }

    }

    /**
     * Same create path as addRecipient, applied to a payment query with FsPaymentQueryImpl as the
     * required class.
     */
    public void addQuery(I payment, FsPaymentQuery query, FsUser user) {

        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();

        ((FsPaymentQueryImpl) query).setPayment(payment);

        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);

        query.setMetadata(metadata);

        session.save(query);

    }

    /**
     * Updates audit fields on the query's existing metadata and leaves its state unchanged.
     */
    public void updateQuery(I payment, FsPaymentQuery query, FsUser user) {

        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();

        ((FsPaymentQueryImpl) query).setPayment(payment);

        FsMetadata metadata = query.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());

        query.setMetadata(metadata);

        session.update(query);

    }

    /**
     * Soft-deletes the query by setting INACTIVE, hiding it from findQueries and countQuery.
     */
    public void removeQuery(I payment, FsPaymentQuery query, FsUser user) {

        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();

        ((FsPaymentQueryImpl) query).setPayment(payment);

        FsMetadata metadata = query.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);

        query.setMetadata(metadata);

        session.update(query);
    }

    /**
     * Calls addQuery for each query in list order; the update and remove variants below follow the
     * same loop.
     */
    public void addQueries(I payment, List<FsPaymentQuery> queries, FsUser user) {

        for (FsPaymentQuery query : queries) {
            addQuery(payment, query, user);
        }

    }

    public void updateQueries(I payment, List<FsPaymentQuery> queries, FsUser user) {

        for (FsPaymentQuery query : queries) {
            updateQuery(payment, query, user);
        }
    }

    public void removeQueries(I payment, List<FsPaymentQuery> queries, FsUser user) {

        for (FsPaymentQuery query : queries) {
            removeQuery(payment, query, user);
        }

    }

    /**
     * Same create path as addRecipient, applied to an adjustment with FsPaymentAdjustmentImpl as
     * the required class.
     */
    public void addAdjustment(I payment, FsPaymentAdjustment adjustment, FsUser user) {

        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();

        ((FsPaymentAdjustmentImpl) adjustment).setPayment(payment);

        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);

        adjustment.setMetadata(metadata);

        session.save(adjustment);

    }

    /**
     * Stamps modification time and modifier on the adjustment's existing metadata, then updates it
     * in the session.
     */
    public void updateAdjustment(I payment, FsPaymentAdjustment adjustment, FsUser user) {

        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();

        ((FsPaymentAdjustmentImpl) adjustment).setPayment(payment);

        FsMetadata metadata = adjustment.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());

        adjustment.setMetadata(metadata);

        session.update(adjustment);

    }

    /**
     * Soft-deletes the adjustment so findAdjustments and countAdjustment no longer see it.
     */
    public void removeAdjustment(I payment, FsPaymentAdjustment adjustment, FsUser user) {

        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();

        ((FsPaymentAdjustmentImpl) adjustment).setPayment(payment);

        FsMetadata metadata = adjustment.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);

        adjustment.setMetadata(metadata);

        session.update(adjustment);
    }

    /**
     * Calls addAdjustment for each element, so every adjustment gets its own creation timestamp
     * taken at call time.
     */
    public void addAdjustments(I payment, List<FsPaymentAdjustment> adjustments, FsUser user) {

        for (FsPaymentAdjustment adjustment : adjustments) {
            addAdjustment(payment, adjustment, user);
        }

    }

    public void updateAdjustments(I payment, List<FsPaymentAdjustment> adjustments, FsUser user) {

        for (FsPaymentAdjustment adjustment : adjustments) {
            updateAdjustment(payment, adjustment, user);
        }
    }

    /**
     * Calls removeAdjustment for each element; a null user fails on the first element, before any
     * adjustment is changed.
     */
    public void removeAdjustments(I payment, List<FsPaymentAdjustment> adjustments, FsUser user) {

        for (FsPaymentAdjustment adjustment : adjustments) {
            removeAdjustment(payment, adjustment, user);
        }

    }

}
