/*
 * Hibernate data access for income codes: lookups by id or code, listings of one code type with
 * paging, and counts. Listing and counting keep only rows whose metadata state equals the ACTIVE
 * ordinal, and the code type is also compared as an enum ordinal. Saving is passed to the
 * inherited AbstractDao save, which takes the acting user. The lookup by code and the list queries
 * ask for Hibernate's query cache, which applies only when that cache is enabled.
 */
package my.utm.fs.core.mgj.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsIncomeCode;
import my.utm.fs.core.das.model.FsIncomeCodeType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsIncomeCodeImpl;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.mgj.dao.FsIncomeCodeDao;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository(value = "incomeCodeDao")
public class FsIncomeCodeDaoImpl extends AbstractDao<Long, FsIncomeCode, FsIncomeCodeImpl> implements FsIncomeCodeDao {

    private static final Logger log = Logger.getLogger(FsIncomeCodeDaoImpl.class);

    @Override
    public FsIncomeCode save(FsIncomeCode incomeCode, FsUser user) {
        // Delegates to the inherited save, which defines how the user is recorded.
        return super.save(incomeCode, user);
    }

    @Override
    public FsIncomeCode findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // get returns null when no income code has this id.
        return (FsIncomeCode) session.get(FsIncomeCodeImpl.class, id);
    }

    @Override
    public FsIncomeCode findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        // The match ignores metadata state, so an inactive code is found too. Duplicate codes make
        // uniqueResult throw.
        Query query = session.createQuery("select i from FsIncomeCode i where i.code = :code");
        query.setString("code", code);
        query.setCacheable(true);
        return (FsIncomeCode) query.uniqueResult();
    }

    @Override
    public List<FsIncomeCode> find(FsIncomeCodeType type, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select i from FsIncomeCode i where i.type = :type and "
                + " i.metadata.state = :metaState ");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // A null type throws on ordinal(). There is no order by, so which rows fall on a page is
        // left to the database. count(type) counts the same rows.
        query.setInteger("type", type.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public List<FsIncomeCode> find(FsIncomeCodeType type, String filter, Integer offset, Integer limit) {
        log.debug("finding income code with filter : " + filter);
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select i from FsIncomeCode i "
                + "where (upper(i.code) like upper(:filter) or "
                + "upper(i.description) like upper(:filter)) and i.metadata.state = :metaState  and i.type = :type "
                + "order by i.code");
        // The filter matches code or description as a case-insensitive substring, and the order by
        // code keeps pages in a fixed sequence.
        query.setString("filter", ("%" + filter + "%"));
        query.setInteger("type", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(i) "
                + "from FsIncomeCode i where i.metadata.state = :metaState ");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(FsIncomeCodeType type) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(i) from FsIncomeCode i where i.type = :type and i.metadata.state = :metaState");
        query.setInteger("type", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
}
