/*
 * Looks up a partner by its key through the current Hibernate session, returning null when no
 * partner has that key.
 */
package my.utm.fs.core.das.dao.impl;

import my.utm.fs.core.das.dao.FsPartnerDao;
import my.utm.fs.core.das.model.FsPartner;
import my.utm.fs.core.das.model.impl.FsPartnerImpl;

import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * FsPartner Data Access Object
 *
 */
@Repository("partnerDao")
public class FsPartnerDaoImpl extends AbstractDao<Long, FsPartner, FsPartnerImpl> implements FsPartnerDao {

    @Override
    public FsPartner findPartnerByKey(String key) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsPartner p where p.key = :key");

        query.setString("key", key);

        // Throws NonUniqueResultException if more than one partner has the key.
        return (FsPartner) query.uniqueResult();
    }



}
