/*
 * Reads mileage rates through the Hibernate session bound to the current context. One query lists
 * every rate ordered by id, and the other fetches the single rate for a grade.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsMileageRateDao;
import my.utm.fs.core.das.model.FsMileageRate;
import my.utm.fs.core.das.model.impl.FsMileageRateImpl;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.classic.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * FsMileageRate Data Access Object
 *
 */
@Repository("mileageRateCode")
public class FsMileageRateDaoImpl extends AbstractDao<Long, FsMileageRate, FsMileageRateImpl> implements FsMileageRateDao {

    /**
     * Spring must find a SessionFactory bean for this field, because required is true; otherwise
     * the context fails to start.
     */
    @Autowired(required = true)
    protected SessionFactory sessionFactory;

    @Override
    public List<FsMileageRate> find() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsMileageRate a order by a.id asc");
        return query.list();
    }

    @Override
    public FsMileageRate findByGrade(String grade) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsMileageRate a where a.grade = :grade");
        query.setString("grade", grade);
        // uniqueResult gives null when no rate has the grade, and it throws
        // NonUniqueResultException when more than one does.
        return (FsMileageRate) query.uniqueResult();
    }
}
