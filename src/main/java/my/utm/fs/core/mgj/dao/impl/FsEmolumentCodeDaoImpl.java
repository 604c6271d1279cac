/*
 * Reads and writes emolument code rows through the Hibernate session of the current transaction,
 * which comes from the inherited sessionFactory. save fills in metadata and flow data for the user
 * before persisting, and every other method builds one HQL query. Most listings and all counts
 * keep only rows whose metadata state is ACTIVE. The level-based methods share one rule for
 * picking a depth in the code tree, and each filtered or typed find has a count overload with the
 * same conditions for sizing its pages. findWaivedEmolumentCodesForLoan builds codes from a fixed
 * list plus a staff status code and looks each one up through findByCode.
 */
package my.utm.fs.core.mgj.dao.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsStaffStatus;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.mgj.dao.FsEmolumentCodeDao;
import my.utm.fs.core.mgj.model.FsEmolumentCode;
import my.utm.fs.core.mgj.model.FsEmolumentCodeMap;
import my.utm.fs.core.mgj.model.FsEmolumentType;
import my.utm.fs.core.mgj.model.impl.FsEmolumentCodeImpl;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered as a Spring repository named emolumentCodeDao. Besides the logger it declares no
 * fields of its own, so every call works against whatever session the current transaction
 * provides.
 */
@Repository("emolumentCodeDao")
public class FsEmolumentCodeDaoImpl extends AbstractDao<Long, FsEmolumentCode, FsEmolumentCodeImpl> implements FsEmolumentCodeDao {

    private static final Logger log = Logger.getLogger(FsEmolumentCodeDaoImpl.class);

    @Override
    public FsEmolumentCode save(FsEmolumentCode emolumentCode, FsUser user) {

        try {
            Session session = sessionFactory.getCurrentSession();
            prepareMetadata(emolumentCode, user);
            prepareFlowdata(emolumentCode, user);
            session.save(emolumentCode);
            session.flush();
        } catch (HibernateException e) {
            // A failed save is logged and the exception is passed on, so the caller sees the failure.
            log.error("error occured", e);
            throw e;
        }
        return emolumentCode;
    }

    @Override
    public FsEmolumentCode findById(Long id) {

        Session session = sessionFactory.getCurrentSession();
        return (FsEmolumentCode) session.get(FsEmolumentCodeImpl.class, id);
    }

    @Override
    public FsEmolumentCode findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select i from FsEmolumentCode i where i.code = :code");
        query.setString("code", code);
        query.setCacheable(true);
        return (FsEmolumentCode) query.uniqueResult();
    }

    @Override
    public List<FsEmolumentCode> findByParent(FsEmolumentCode parent) {
        Session session = sessionFactory.getCurrentSession();
        // The state is bound as ACTIVE.ordinal(), so rows match only where metadata.state holds
        // that enum position. The other queries follow the same rule.
        Query query = session.createQuery("select i from FsEmolumentCode i where i.parent = :parent and i.metadata.state = :state ");
        query.setEntity("parent", parent);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsEmolumentCode> findRoots() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select i from FsEmolumentCode i where i.parent is null and i.metadata.state = :state ");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsEmolumentCode> findByType(FsEmolumentType... emoTypes) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select i from FsEmolumentCode i where i.emolumentType in (:types) and i.metadata.state = :state ");
        query.setParameterList("types", convert(emoTypes));
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsEmolumentCode> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select i from FsEmolumentCode i where i.metadata.state = :state ");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsEmolumentCode> find(final Integer level, final Integer offset, final Integer limit) {
        Query query = null;
        String innerClause = "", whereClause = "";
        if (level.equals(1)) whereClause = " i.parent is null and ";
        else if (level.equals(2)) {
            innerClause = " inner join i.parent t ";
            whereClause = " t.parent is null and ";
        } else innerClause = " inner join i.parent t inner join t.parent ";
        Session session = sessionFactory.getCurrentSession();
        // The pieces carry their own spaces. For level 2 the text becomes "select i from
        // FsEmolumentCode i  inner join i.parent t  where  t.parent is null and i.metadata.state =
        // :state".
        query = session.createQuery("select i from FsEmolumentCode i " +
                innerClause +
                " where " +
                whereClause +
                "i.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsEmolumentCode> find(FsEmolumentType type, final Integer level, final Integer offset, final Integer limit) {

        Query query = null;
        String innerClause = "", whereClause = "";
        if (level.equals(1)) {
            whereClause = " i.parent is null and ";
        } else if (level.equals(2)) {
            innerClause = " inner join i.parent t ";
            whereClause = " t.parent is null and ";
        } else {
            innerClause = " inner join i.parent t inner join t.parent ";
        }
        Session session = sessionFactory.getCurrentSession();
        query = session.createQuery("select i from FsEmolumentCode i " +
                innerClause +
                " where " +
                whereClause +
                "i.emolumentType = :emolumentType " +
                "and i.metadata.state = :metaState");
        query.setInteger("emolumentType", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsEmolumentCode> find(final String filter, final Integer offset, final Integer limit, final Integer level) {
        log.debug("finding emolument code with filter : " + filter);
        log.debug("finding emolument code with level : " + level);

        Query query = null;
        String innerClause = "", whereClause = "";

        if (level.equals(1)) {
            whereClause = " i.parent is null and ";
        } else if (level.equals(2)) {
            innerClause = " inner join i.parent t ";
            whereClause = " t.parent is null and ";
        } else {
            innerClause = " inner join i.parent t inner join t.parent ";
        }

        Session session = sessionFactory.getCurrentSession();

        query = session.createQuery("select i from FsEmolumentCode i " +
                innerClause +
                "where " +
                whereClause +
                "(i.code like upper(:filter) " +
                "or upper(i.description) like upper(:filter) " +
                "or upper(i.sodo.code) like upper(:filter)) " +
                "and i.metadata.state = :state  " +
                "order by i.code");

        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }


    @Override
    public List<FsEmolumentCode> find(String filter, FsEmolumentType type, final Integer level, final Integer offset, final Integer limit) {
        log.debug("finding emolument code with filter : " + filter);
        log.debug("finding emolument code with level : " + level);
        Query query = null;
        String innerClause = "", whereClause = "";
        if (level.equals(1)) {
            whereClause = " i.parent is null and ";
        } else if (level.equals(2)) {
            innerClause = " inner join i.parent t ";
            whereClause = " t.parent is null and ";
        } else {
            innerClause = " inner join i.parent t inner join t.parent ";
        }
        Session session = sessionFactory.getCurrentSession();
        query = session.createQuery("select i from FsEmolumentCode i " +
                innerClause +
                "where " +
                whereClause +
                "(i.code like upper(:filter) " +
                "or upper(i.description) like upper(:filter) " +
                "or upper(i.sodo.code) like upper(:filter)) " +
                "and i.emolumentType = :emolumentType " +
                "and i.metadata.state = :state  " +
                "order by i.code");
        query.setInteger("emolumentType", type.ordinal());
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(i) from FsEmolumentCode i where i.metadata.state = :state ");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(FsEmolumentType type) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(i) from FsEmolumentCode i where i.emolumentType = :emolumentType and i.metadata.state = :metaState ");
        query.setInteger("emolumentType", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(FsEmolumentCode parent) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(i) from FsEmolumentCode i where i.parent = (:parent) and i.metadata.state = :state ");
        query.setEntity("parent", parent);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(FsEmolumentType type, Integer level) {
        Query query = null;
        String inner = "", where = "";
        if (level.equals(1)) {
            where = " i.parent is null and ";
        } else if (level.equals(2)) {
            inner = " inner join i.parent t ";
            where = " t.parent is null and ";
        } else {
            inner = " inner join i.parent t inner join t.parent ";
        }
        Session session = sessionFactory.getCurrentSession();
        query = session.createQuery("select count(i) from FsEmolumentCode i " +
                inner +
                "where " +
                where +
                "i.emolumentType = :emolumentType " +
                "and i.metadata.state = :metaState  ");
        query.setInteger("emolumentType", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String filter, Integer level) {
        Query query = null;
        String inner = "", where = "";
        // Matches the rows of find(filter, offset, limit, level), so it can be used for its page
        // count.
        if (level.equals(1)) {
            where = " i.parent is null and ";
        } else if (level.equals(2)) {
            inner = " inner join i.parent t ";
            where = " t.parent is null and ";
        } else {
            inner = " inner join i.parent t inner join t.parent ";
        }
        Session session = sessionFactory.getCurrentSession();
        query = session.createQuery("select count(i) from FsEmolumentCode i " +
                inner +
                "where " +
                where +
                "(i.code like upper(:filter) " +
                "or upper(i.description) like upper(:filter) " +
                "or upper(i.sodo.code) like upper(:filter)) " +
                "and i.metadata.state = :state  ");
        // The filter must be bound exactly as in the list query, "%" + filter + "%", or the count
        // and the pages will disagree.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(String filter, FsEmolumentType type, Integer level) {

        Query query = null;
        String inner = "", where = "";
        if (level.equals(1)) {
            where = " i.parent is null and ";
        } else if (level.equals(2)) {
            inner = " inner join i.parent t ";
            where = " t.parent is null and ";
        } else {
            inner = " inner join i.parent t inner join t.parent ";
        }
        Session session = sessionFactory.getCurrentSession();
        query = session.createQuery("select count(i) from FsEmolumentCode i " +
                inner +
                "where " +
                where +
                "(i.code like upper(:filter) " +
                "or upper(i.description) like upper(:filter) " +
                "or upper(i.sodo.code) like upper(:filter)) " +
                "and i.emolumentType = :emolumentType " +
                "and i.metadata.state = :metaState  ");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("emolumentType", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public boolean hasChildren(FsEmolumentCode parent) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(i) from FsEmolumentCode i where i.parent = :parent and i.metadata.state = :state ");
        query.setEntity("parent", parent);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return (((Long) query.uniqueResult()).intValue() > 0);
    }

    @Override
    public FsEmolumentCodeMap findEmolumentMap(FsEmolumentCode emolumentCode) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from FsEmolumentCodeMap e where e.emolumentCode = :emolumentCode");
        query.setEntity("emolumentCode", emolumentCode);
        return (FsEmolumentCodeMap) query.uniqueResult();
    }

    @Override
    public boolean hasEmolumentMap(FsEmolumentCode emolumentCode) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(e) from FsEmolumentCodeMap e where e.emolumentCode = :emolumentCode");
        query.setEntity("emolumentCode", emolumentCode);
        return (((Long) query.uniqueResult()).intValue() > 0);
    }

    @Override
    public List<FsEmolumentCode> findWaivedEmolumentCodesForLoan(FsStaffStatus status) {
        // tokenized string of waived emolument codes without its staff status
        List<FsEmolumentCode> waivedEmoluments = new ArrayList<FsEmolumentCode>();

        // The delimiter is only a comma, so the spaces stay inside the tokens until they are
        // trimmed. The second literal begins with a space, which the trim also removes.
        StringTokenizer tokenizer = new StringTokenizer("001, 002, 003, 004, 005, 010, 011, 012, 013, 014, 019, 020, " +
                " 021, 022, 028, 029, 030, 031, 036, 038, 040, 046", ",");

        while (tokenizer.hasMoreElements()) {

            FsEmolumentCode emoCode = findByCode(StringUtils.trim(tokenizer.nextToken()) + status.getCode());
            if (null != emoCode) {
                waivedEmoluments.add(emoCode);
            }
        }
        return waivedEmoluments;
    }

    /**
     * Copies each element into an Enum array for setParameterList. A null array throws
     * NullPointerException at emoTypes.length, and an empty array yields an empty result array.
     */
    private Enum[] convert(FsEmolumentType[] emoTypes) {
        Enum[] types = new Enum[emoTypes.length];
        int emoTypesLength = emoTypes.length;
        for (int i = 0; i < emoTypesLength; i++) {
            FsEmolumentType emoType = emoTypes[i];
            types[i] = emoType;
        }
        return types;
    }
}
