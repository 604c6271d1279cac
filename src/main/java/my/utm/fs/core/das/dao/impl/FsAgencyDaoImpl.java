/*
 * Looks up the single agency linked to a given syarikatFk value, the one query this repository
 * adds on top of AbstractDao; Spring registers it under the bean name agencyDao.
 */
package my.utm.fs.core.das.dao.impl;

import my.utm.fs.core.das.dao.FsAgencyDao;
import my.utm.fs.core.das.model.FsAgency;
import my.utm.fs.core.das.model.impl.FsAgencyImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("agencyDao")
public class FsAgencyDaoImpl
        extends AbstractDao<Long, FsAgency, FsAgencyImpl>
        implements FsAgencyDao {

    private static final Logger log = Logger.getLogger(FsAgencyDaoImpl.class);

    @Override
    public FsAgency findBySyarikatFk(Long syarikatFk) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select v from FsAgency v "
                + "where v.syarikatFk = :syarikatFk ");
        query.setLong("syarikatFk", syarikatFk);
        query.setCacheable(true);
        // uniqueResult yields null when no agency matches and throws when more than one does.
        return (FsAgency) query.uniqueResult();
    }
}
