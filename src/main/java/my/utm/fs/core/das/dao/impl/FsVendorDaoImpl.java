/*
 * Hibernate data access for vendors and their child records (members, vendor-field links, CIDB and
 * PKK entries), all run through the session that the inherited sessionFactory has bound to the
 * current context, so every call needs a current session to exist. Most finders and all counters
 * keep only rows whose metadata state equals the ACTIVE ordinal. Writes on child records go
 * through doAdd, doUpdate and doRemove, which stamp the metadata with the acting user and the
 * current time. Because removal only flips the state to INACTIVE, a removed record disappears from
 * every state-filtered query while its row stays in the table.
 */
package my.utm.fs.core.das.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.FsVendorDao;
import my.utm.fs.core.das.model.FsFieldCode;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.das.model.FsVendorCidb;
import my.utm.fs.core.das.model.FsVendorField;
import my.utm.fs.core.das.model.FsVendorMember;
import my.utm.fs.core.das.model.FsVendorPkk;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsVendorCidbImpl;
import my.utm.fs.core.das.model.impl.FsVendorFieldImpl;
import my.utm.fs.core.das.model.impl.FsVendorImpl;
import my.utm.fs.core.das.model.impl.FsVendorMemberImpl;
import my.utm.fs.core.das.model.impl.FsVendorPkkImpl;
import my.utm.fs.core.das.model.security.FsUser;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered as the Spring bean "vendorDao"; the type arguments bind the generic base to Long
 * keys, the FsVendor interface and its FsVendorImpl mapping.
 */
@Repository("vendorDao")
public class FsVendorDaoImpl extends AbstractDao<Long, FsVendor, FsVendorImpl>
        implements FsVendorDao {
    private final static Logger log = Logger
            .getLogger(FsVendorDaoImpl.class);

    /**
     * Uses session.get on the mapped FsVendorImpl class, so a missing id yields null rather than
     * an exception, and inactive vendors are returned as well because no state check is made.
     */
    @Override
    public FsVendor findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        return (FsVendor) session.get(FsVendorImpl.class, id);
    }

    @Override
    public FsVendor findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        // Exact match on code with no state filter. uniqueResult gives null when nothing matches
        // and throws when two or more rows match, so this relies on codes being unique.
        Query query = session.createQuery("select v from FsVendor v where v.code = :code");
        query.setString("code", code);
        query.setCacheable(true);

        return ((FsVendor) query.uniqueResult());
    }

    @Override
    public FsVendor findByIdentityNo(final String vendorNo) {
        Session session = sessionFactory.getCurrentSession();
        // Same pattern as findByCode but on identityNo; a duplicate identity number makes
        // uniqueResult throw instead of picking one vendor.
        Query query = session.createQuery("select v from FsVendor v where v.identityNo = :vendorNo");
        query.setString("vendorNo", vendorNo);
        query.setCacheable(true);
        return (FsVendor) query.uniqueResult();
    }

    @Override
    public FsVendor findByName(final String name) {
        Session session = sessionFactory.getCurrentSession();
        // Matches the name exactly and case-sensitively, unlike the upper/like search in
        // find(filter, ...); two vendors with the same name make uniqueResult throw.
        Query query = session.createQuery("select v from FsVendor v where v.name = :name");
        query.setString("name", name);
        query.setCacheable(true);
        return (FsVendor) query.uniqueResult();
    }

    @Override
    public FsVendor findByWorkNo(String workNo) {
        Session session = sessionFactory.getCurrentSession();
        // A null workNo matches nothing, since SQL equality with null is never true, so vendors
        // without a work certificate cannot be fetched here.
        Query query = session.createQuery("select v from FsVendor v where " +
                "v.workCertNo = :workNo and v.workCertNo is not null ");
        query.setString("workNo", workNo);
        query.setCacheable(true);
        return (FsVendor) query.uniqueResult();
    }

    @Override
    public FsVendor findByServiceNo(String serviceNo) {
        Session session = sessionFactory.getCurrentSession();
        // Mirrors findByWorkNo for the service certificate number, with the same null and
        // duplicate behaviour.
        Query query = session.createQuery("select v from FsVendor v where " +
                "v.serviceCertNo = :serviceNo and  v.serviceCertNo is not null ");
        query.setString("serviceNo", serviceNo);
        query.setCacheable(true);
        return (FsVendor) query.uniqueResult();
    }

    @Override
    public FsVendor findBySyarikatFk(Long syarikatFk) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select v from FsVendor v where " +
                "v.syarikatFk = :syarikatFk ");
        // setLong takes a primitive long, so a null syarikatFk fails with NullPointerException
        // while unboxing, before the query runs.
        query.setLong("syarikatFk", syarikatFk);
        query.setCacheable(true);
        return (FsVendor) query.uniqueResult();
    }

    @Override
    public List<FsVendor> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // The state is compared as an enum ordinal, so reordering the FsMetaStateType constants
        // would change which rows count as active. No order by is given, so the rows on a page
        // depend on the database's ordering.
        Query query = session.createQuery("select v from FsVendor v " +
                "where v.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // offset and limit are unboxed into int here; a null for either throws
        // NullPointerException.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);

        return query.list();
    }

    @Override
    public List<FsVendor> find(String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();

        // The same filter is tried against nine columns, and both sides are upper-cased, so the
        // match ignores case. Results are ordered by name, which keeps paging stable.
        Query query = session.createQuery("select v from FsVendor v " +
                "where (upper(v.code) like upper(:filter) or upper(v.identityNo) like upper(:filter) or " +
                " upper(v.name) like upper(:filter) or upper(v.workCertNo) like upper(:filter) or " +
                " upper(v.serviceCertNo) like upper(:filter) or " +
                " upper(v.addressInfo.address1) like upper(:filter) or " +
                " upper(v.addressInfo.address2) like upper(:filter) or " +
                " upper(v.addressInfo.address3) like upper(:filter) or " +
                " upper(v.addressInfo.address4) like upper(:filter)) " +
                "and v.metadata.state = :state order by v.name");
        // The filter is wrapped on both sides, so "abc" becomes "%abc%" and matches anywhere in a
        // column. A % or _ typed by the user still acts as a wildcard. A null filter becomes
        // "%null%" through string concatenation.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);

        return query.list();
    }

    @Override
    public List<FsVendor> find(FsFieldCode fieldCode, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // The inner joins drop vendors that have no field links. The link's own state is not
        // checked, so an inactive FsVendorField still qualifies its vendor. A vendor linked twice
        // to the same code appears twice.
        Query query = session.createQuery("select v from FsVendor v " +
                "inner join v.fields as vf " +
                "inner join vf.field as fc " +
                "where fc.code = :fieldCode and v.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setString("fieldCode", fieldCode.getCode());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        // Unlike the other list finders, this query is not marked cacheable and has no ordering.
        return query.list();
    }

    @Override
    public List<FsVendor> find(String filter, FsFieldCode fieldCode, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Combines the text search of find(filter, offset, limit) with the field-code join of
        // find(fieldCode, ...). Both conditions must hold, and results are ordered by name.
        Query query = session.createQuery("select v from FsVendor v " +
                "inner join v.fields as vf " +
                "inner join vf.field as fc " +
                "where (upper(v.code) like upper(:filter) or upper(v.identityNo) like upper(:filter) or " +
                " upper(v.name) like upper(:filter) or upper(v.workCertNo) like upper(:filter) or " +
                " upper(v.serviceCertNo) like upper(:filter) or " +
                " upper(v.addressInfo.address1) like upper(:filter) or " +
                " upper(v.addressInfo.address2) like upper(:filter) or " +
                " upper(v.addressInfo.address3) like upper(:filter) or " +
                " upper(v.addressInfo.address4) like upper(:filter)) " +

                "and fc.code = :fieldCode and v.metadata.state = :state " +
                " order by v.name");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setString("fieldCode", fieldCode.getCode());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsFieldCode> findFields(FsVendor vendor) {
        Session session = sessionFactory.getCurrentSession();
        // Goes through FsVendorField to return the linked FsFieldCode entities, ordered by field
        // code. Here the link's own state must be ACTIVE. setEntity binds the vendor by its
        // identifier.
        Query query = session.createQuery("select vf.field from FsVendorField vf " +
                "where vf.vendor  = :vendor and vf.metadata.state = :state order by vf.field.code");
        query.setEntity("vendor", vendor);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsFieldCode> findFields(FsVendor vendor, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Paged form of findFields; pairing it with countField gives the total needed for paging.
        Query query = session.createQuery("select vf.field from FsVendorField vf " +
                "where vf.vendor  = :vendor and vf.metadata.state = :state order by vf.field.code");
        query.setEntity("vendor", vendor);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        // Counts the same set that find(offset, limit) pages through, so the two together give
        // page totals.
        Query query = session.createQuery("select count(v) from FsVendor v " +
                "where v.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // The count arrives as Long and is narrowed to int, so totals above Integer.MAX_VALUE
        // wrap.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String filter) {
        Session session = sessionFactory.getCurrentSession();

        // Uses the same where clause as find(filter, offset, limit), so the count lines up with
        // those pages; any change to one query has to be copied into the other.
        Query query = session.createQuery("select count(v) from FsVendor v " +
                "where (upper(v.code) like upper(:filter) or upper(v.identityNo) like upper(:filter) or " +
                " upper(v.name) like upper(:filter) or upper(v.workCertNo) like upper(:filter) or " +
                " upper(v.serviceCertNo) like upper(:filter) or " +
                " upper(v.addressInfo.address1) like upper(:filter) or " +
                " upper(v.addressInfo.address2) like upper(:filter) or " +
                " upper(v.addressInfo.address3) like upper(:filter) or " +
                " upper(v.addressInfo.address4) like upper(:filter)) " +
                "and v.metadata.state = :state");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String filter, FsFieldCode fieldCode) {
        Session session = sessionFactory.getCurrentSession();

        // count(v) without distinct counts join rows, so a vendor linked twice to the matching
        // code adds 2 to the total, just as it appears twice in the paged list.
        Query query = session.createQuery("select count(v) from FsVendor v " +
                "inner join v.fields as vf " +
                "inner join vf.field as fc " +
                "where (upper(v.code) like upper(:filter) or upper(v.identityNo) like upper(:filter) or " +
                " upper(v.name) like upper(:filter) or upper(v.workCertNo) like upper(:filter) or " +
                " upper(v.serviceCertNo) like upper(:filter) or " +
                " upper(v.addressInfo.address1) like upper(:filter) or " +
                " upper(v.addressInfo.address2) like upper(:filter) or " +
                " upper(v.addressInfo.address3) like upper(:filter) or " +
                " upper(v.addressInfo.address4) like upper(:filter)) " +
                "and fc.code = :fieldCode and v.metadata.state = :state");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setString("fieldCode", fieldCode.getCode());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countField(FsVendor vendor) {
        Session session = sessionFactory.getCurrentSession();
        // Counts the active vendor-field links for one vendor, the same rows findFields returns.
        Query query = session.createQuery("select count(vf.field) from FsVendorField vf " +
                "where vf.vendor  = :vendor and vf.metadata.state = :state");
        query.setEntity("vendor", vendor);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countVendor(final String name, final String regno) {
        Session session = sessionFactory.getCurrentSession();
        // Exact, case-sensitive equality on both name and identityNo among active vendors; a
        // result above zero means an active vendor already has that exact pair.
        Query query = session.createQuery("select count(v) from FsVendor v " +
                "where v.name  = :name and v.identityNo  = :regno and v.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setString("name", name);
        query.setString("regno", regno);
        query.setCacheable(true);
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countVendorByName(String name) {
        Session session = sessionFactory.getCurrentSession();
        // Same as countVendor but on the name alone; countVendorByRegNo below does the same on
        // identityNo alone.
        Query query = session.createQuery("select count(v) from FsVendor v " +
                "where v.name  = :name and v.metadata.state = :state ");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setString("name", name);
        query.setCacheable(true);
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countVendorByRegNo(String regno) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(v) from FsVendor v " +
                "where v.identityNo  = :regno and v.metadata.state = :state ");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setString("regno", regno);
        query.setCacheable(true);
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(FsFieldCode fsFieldCode) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(v) from FsVendor v " +
                "inner join v.fields as vf " +
                "inner join vf.field as fc " +
                "where fc.code = :fieldCode and v.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setString("fieldCode", fsFieldCode.getCode());
        // Counts join rows the same way as count(filter, fieldCode), matching the rows that
        // find(fieldCode, ...) pages through.
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public List<FsVendorMember> findMembers(FsVendor vendor) {
        Session session = sessionFactory.getCurrentSession();
        // Matches on vendor.id rather than the entity, so a detached vendor with only its id set
        // still works; only active members are returned.
        Query query = session
                .createQuery("select o from FsVendorMember o "
                        + "where o.vendor.id = :vendorId and o.metadata.state = :state");
        query.setLong("vendorId", vendor.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsVendorCidb> findCidbs(FsVendor vendor) {
        Session session = sessionFactory.getCurrentSession();
        // Active CIDB entries of one vendor, in no fixed order.
        Query query = session
                .createQuery("select o from FsVendorCidb o "
                        + "where o.vendor.id = :vendorId and o.metadata.state = :state");
        query.setLong("vendorId", vendor.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsVendorPkk> findPkks(FsVendor vendor) {
        Session session = sessionFactory.getCurrentSession();
        // Active PKK entries of one vendor, in no fixed order.
        Query query = session
                .createQuery("select o from FsVendorPkk o "
                        + "where o.vendor.id = :vendorId and o.metadata.state = :state");
        query.setLong("vendorId", vendor.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public List<FsVendorField> findVendorFields(FsVendor vendor) {
        Session session = sessionFactory.getCurrentSession();
        // Returns the link rows themselves, not the field codes that findFields returns, and in no
        // fixed order.
        Query query = session
                .createQuery("select o from FsVendorField o "
                        + "where o.vendor.id = :vendorId and o.metadata.state = :state");
        query.setLong("vendorId", vendor.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @Override
    public FsVendorCidb findCidbs(Long vendorCidbId) {
        Session session = sessionFactory.getCurrentSession();
        // Finds by the entry's own id. An entry that exists but is INACTIVE gives null, the same
        // as a missing one.
        Query query = session
                .createQuery("select o from FsVendorCidb o "
                        + "where o.id = :vendorCidbId and o.metadata.state = :state");
        query.setLong("vendorCidbId", vendorCidbId);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return (FsVendorCidb) query.uniqueResult();
    }

    @Override
    public FsVendorMember findMembers(Long vendorMemberId) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select o from FsVendorMember o "
                        + "where o.id = :vendorMemberId and o.metadata.state = :state");
        query.setLong("vendorMemberId", vendorMemberId);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return (FsVendorMember) query.uniqueResult();
    }

    @Override
    public FsVendorPkk findPkks(Long vendorPkkId) {
        Session session = sessionFactory.getCurrentSession();
        // Same id-plus-active lookup for PKK entries; null when absent or removed.
        Query query = session.createQuery("select o from FsVendorPkk o "
                + "where o.id = :vendorPkkId and o.metadata.state = :state");
        query.setLong("vendorPkkId", vendorPkkId);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return (FsVendorPkk) query.uniqueResult();
    }

    @Override
    public FsVendorField findVendorFields(Long vendorFieldId) {
        Session session = sessionFactory.getCurrentSession();
        // The parameter named vendorId carries vendorFieldId and is compared with the link's own
        // id, not the vendor's.
        Query query = session.createQuery("select o from FsVendorField o "
                + "where o.id = :vendorId and o.metadata.state = :state");
        query.setLong("vendorId", vendorFieldId);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return (FsVendorField) query.uniqueResult();
    }

    // ~ Operations
    // ---------------------------------------------------------------

    private void doAdd(final FsObject item, final FsUser user) {
        // Any metadata already on the item is replaced with new metadata (time now, creator from
        // user, state ACTIVE), and save then makes it persistent. A null user fails with
        // IllegalArgumentException from Validate before the item is touched.
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);

        item.setMetadata(metadata);

        session.save(item);
    }

    private void doUpdate(final FsObject item, final FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        // Reuses the existing metadata, so creation time and creator are kept and the state is
        // left as it is; updating a removed item keeps it INACTIVE. An item that was never added
        // has no metadata and fails here.
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());

        item.setMetadata(metadata);
        session.update(item);
    }

    // soft delete: marks the item inactive instead of deleting it
    private void doRemove(final FsObject item, final FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        // The row stays in the table: the state-filtered queries stop returning it, but findById
        // and the vendor finders by code, name and the other exact fields still return it, since
        // they ignore the state.
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);
        item.setMetadata(metadata);
        session.update(item);
    }

    @Override
    public void addMember(FsVendor vendor, List<FsVendorMember> vendorMembers, FsUser user) {
        // Each member is saved on its own through add. An empty list does nothing. If one save
        // fails partway, the earlier ones are already in the session, and whether they are kept
        // depends on the surrounding transaction.
        for (FsVendorMember vendorMember: vendorMembers) {
            add(vendor, vendorMember, user);
        }
    }

    @Override
    public void addField(FsVendor vendor, List<FsVendorField> vendorFields, FsUser user) {
        for (FsVendorField vendorField: vendorFields) {
            add(vendor, vendorField, user);
        }
    }

    @Override
    public void addPkk(FsVendor vendor, List<FsVendorPkk> vendorPkks, FsUser user) {
        for (FsVendorPkk vendorPkk: vendorPkks) {
            add(vendor, vendorPkk, user);
        }
    }

    @Override
    public void addCidb(FsVendor vendor, List<FsVendorCidb> vendorCidbs, FsUser user) {
        for (FsVendorCidb vendorCidb: vendorCidbs) {
            add(vendor, vendorCidb, user);
        }
    }

    /**
     * The cast means an FsVendorMember implementation other than FsVendorMemberImpl throws
     * ClassCastException. The vendor is set before doAdd so that the saved row carries its link.
     */
    @Override
    public FsVendorMember add(FsVendor vendor, final FsVendorMember vendorMember, FsUser user) {
        ((FsVendorMemberImpl) vendorMember).setVendor(vendor);
        doAdd(vendorMember, user);
        return vendorMember;
    }

    /**
     * Same link-then-save sequence for vendor-field links, again requiring the FsVendorFieldImpl
     * class.
     */
    @Override
    public FsVendorField add(FsVendor vendor, final FsVendorField vendorField, FsUser user) {
        ((FsVendorFieldImpl) vendorField).setVendor(vendor);
        doAdd(vendorField, user);
        return vendorField;
    }

    /**
     * Same link-then-save sequence for PKK entries, requiring FsVendorPkkImpl.
     */
    @Override
    public FsVendorPkk add(FsVendor vendor, final FsVendorPkk vendorPkk, FsUser user) {
        ((FsVendorPkkImpl) vendorPkk).setVendor(vendor);
        doAdd(vendorPkk, user);
        return vendorPkk;
    }

    /**
     * Same link-then-save sequence for CIDB entries, requiring FsVendorCidbImpl.
     */
    @Override
    public FsVendorCidb add(FsVendor vendor, final FsVendorCidb vendorCidb, FsUser user) {
        ((FsVendorCidbImpl) vendorCidb).setVendor(vendor);
        doAdd(vendorCidb, user);
        return vendorCidb;
    }

    /**
     * Behaves exactly like addPkk with a list; each entry goes through add in turn.
     */
    @Override
    public void addPkks(FsVendor vendor, List<FsVendorPkk> vendorPkks, FsUser user) {
        for (FsVendorPkk vendorPkk: vendorPkks) {
            add(vendor, vendorPkk, user);
        }
    }

    /**
     * Behaves exactly like addCidb with a list.
     */
    @Override
    public void addCidbs(FsVendor vendor, List<FsVendorCidb> vendorCidbs, FsUser user) {
        for (FsVendorCidb vendorCidb: vendorCidbs) {
            add(vendor, vendorCidb, user);
        }
    }

    /**
     * Void form of add for a single member; the returned member is discarded.
     */
    @Override
    public void addMember(FsVendor vendor, FsVendorMember vendorMember, FsUser user) {
        add(vendor, vendorMember, user);
    }

    @Override
    public void removeMember(FsVendorMember vendorMember, FsUser user) {
        // Soft removal through doRemove, so findMembers(vendor) and findMembers(id) no longer
        // return it.
        doRemove(vendorMember, user);
    }

    @Override
    public void updateMember(FsVendorMember vendorMember, FsUser user) {
        // Only stamps modifier and time before session.update, and relies on the member already
        // having metadata from doAdd.
        doUpdate(vendorMember, user);
    }

    @Override
    public void addField(FsVendor vendor, FsVendorField vendorField, FsUser user) {
        add(vendor, vendorField, user);
    }

    @Override
    public void removeField(FsVendorField vendorField, FsUser user) {
        // After this the link drops out of findFields, countField and findVendorFields, but the
        // join queries on field code still match it.
        doRemove(vendorField, user);
    }

    @Override
    public void updateField(FsVendorField vendorField, FsUser user) {
        doUpdate(vendorField, user);
    }

    @Override
    public void addCidb(FsVendor vendor, FsVendorCidb vendorCidb, FsUser user) {
        add(vendor, vendorCidb, user);
    }

    @Override
    public void removeCidb(FsVendorCidb vendorCidb, FsUser user) {
        // Soft removal; findCidbs by vendor or by id stops returning the entry.
        doRemove(vendorCidb, user);
    }

    @Override
    public void updateCidb(FsVendorCidb vendorCidb, FsUser user) {
        doUpdate(vendorCidb, user);
    }

    @Override
    public void addPkk(FsVendor vendor, FsVendorPkk vendorPkk, FsUser user) {
        add(vendor, vendorPkk, user);
    }

    @Override
    public void removePkk(FsVendorPkk vendorPkk, FsUser user) {
        // Soft removal; findPkks by vendor or by id stops returning the entry.
        doRemove(vendorPkk, user);
    }

    @Override
    public void updatePkk(FsVendorPkk vendorPkk, FsUser user) {
        doUpdate(vendorPkk, user);
    }

    @Override
    public List<Long> findVendorWithNullCert() {
        Session session = sessionFactory.getCurrentSession();

        // Native SQL, not HQL, so table and column names are tied to the schema. It keeps vendors
        // with neither certificate number, joins their consumer row on the shared id and their
        // applications on equal name and identity number, and keeps only ids with exactly one such
        // application. No metadata state filter is applied here.
        String sqlQuery = " select v.id vid  from fs_vendor v inner join fs_consumer c on c.id = v.id  inner join fs_vendor_appl va on va.name = c.name  where v.service_cert_no is null and v.work_cert_no is null  and va.IDENTITY_NO = c.identity_no  and c.consumer_type = 1  and va.fd_St = 11  group by v.id  having count(va.consumer_id) = 1  order by v.id asc ";
        // Wraps the grouped query in an outer SELECT DISTINCT on vid. The grouping already yields
        // one row per id, and the outer select gives no ordering of its own.
        sqlQuery = "SELECT DISTINCT vid FROM ( " +  sqlQuery +")";

        SQLQuery query = session.createSQLQuery(sqlQuery);
        // Declaring vid as a LONG scalar makes list() return Long values instead of the driver's
        // numeric type, which matches the List<Long> return.
        query.addScalar("vid", Hibernate.LONG);

        return query.list();
    }
}
