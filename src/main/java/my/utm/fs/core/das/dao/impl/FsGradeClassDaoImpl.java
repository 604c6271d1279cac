/*
 * Looks up grade-class codes through Hibernate, where each code covers an inclusive range from
 * gradeFrom to gradeTo. A grade given as text is converted to an Integer and passed to the numeric
 * lookup. The lists return codes in either the ACTIVE or the INACTIVE state.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsGradeClassDao;
import my.utm.fs.core.das.model.FsGradeClassCode;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsGradeClassCodeImpl;

import org.apache.commons.lang.math.NumberUtils;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository("gradeClassDao")
public class FsGradeClassDaoImpl extends AbstractDao<Long, FsGradeClassCode, FsGradeClassCodeImpl> implements FsGradeClassDao {

	/**
	 * Injected by Spring, and the methods of this class read this field rather than any inherited
	 * one.
	 */
	@Autowired(required = true)
	protected SessionFactory sessionFactory;

	@Override
	public FsGradeClassCode findByClass(String clazz) {

		Session session = sessionFactory.getCurrentSession();

		Query query = session.createQuery("select c from FsGradeClassCode c where c.clazz = :class");
		query.setString("class", clazz);
		query.setCacheable(true);

		return (FsGradeClassCode) query.uniqueResult();
	}

	@Override
	public FsGradeClassCode findByGrade(String grade) {

		// Non-numeric text yields null, as does text that isNumber accepts but Integer.valueOf
		// rejects, such as "3.5".
		if (NumberUtils.isNumber(grade)) {
			try {
				return findByGrade(Integer.valueOf(grade));
			} catch (NumberFormatException e) {
				return null;
			}
		}

		return null;
	}

	@Override
	public FsGradeClassCode findByGrade(Integer grade) {

		Session session = sessionFactory.getCurrentSession();
		// between is inclusive, so a grade of 41 matches a range of 41 to 44; overlapping ranges
		// that both hold the grade make uniqueResult throw.
		Query query = session.createQuery("select c from FsGradeClassCode c where :grade between c.gradeFrom and c.gradeTo");
		// A null grade throws NullPointerException here when it is unboxed to int.
		query.setInteger("grade", grade);
		query.setCacheable(true);
		return (FsGradeClassCode) query.uniqueResult();
	}

	@Override
	public List<FsGradeClassCode> findAll(boolean active) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select c from FsGradeClassCode c where c.metadata.state = :state");

		if (active)	{
			query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		} else {
			// false selects only INACTIVE rows, not every state other than ACTIVE.
			query.setInteger("state", FsMetaStateType.INACTIVE.ordinal());
		}

		query.setCacheable(true);
		return query.list();
	}
}
