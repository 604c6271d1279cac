/*
 * Read-only Hibernate lookups of FsAllowanceLeave rows on the current session: all rows, rows for
 * one staff number, or rows for one staff number in a given month and year. No metadata state
 * condition is applied, so every matching row is returned.
 */
package my.utm.fs.core.mgj.dao.impl;

import java.util.ArrayList;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.mgj.dao.FsAllowanceLeaveDao;
import my.utm.fs.core.mgj.model.FsAllowanceLeave;
import my.utm.fs.core.mgj.model.impl.FsAllowanceLeaveImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Spring registers this as the bean allowanceLeaveDao; sessionFactory comes from AbstractDao.
 */
@Repository("allowanceLeaveDao")
public class FsAllowanceLeaveDaoImpl 
	extends AbstractDao<Long, FsAllowanceLeave, FsAllowanceLeaveImpl> 
	implements FsAllowanceLeaveDao {

	private static final Logger log = Logger.getLogger(FsAllowanceLeaveDaoImpl.class);
	
    @Override
    public ArrayList<FsAllowanceLeave> find() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("SELECT a from FsAllowanceLeave a");
        // The cast to ArrayList holds only when the list Hibernate returns is an ArrayList; any
        // other list type throws ClassCastException.
        return (ArrayList<FsAllowanceLeave>) query.list();
    }
    
    @Override
    public ArrayList<FsAllowanceLeave> find(String staffno) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("SELECT a from FsAllowanceLeave a where a.staffno = :staffno");
        query.setString("staffno", staffno);
        return (ArrayList<FsAllowanceLeave>) query.list();
    }
    
    @Override
	public ArrayList<FsAllowanceLeave> find(String staffno, Integer month, Integer year) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("SELECT a from FsAllowanceLeave a where a.staffno = :staffno and a.month = :month and a.year = :year");
        query.setString("staffno", staffno);
        // setInteger takes an int, so a null month or year throws NullPointerException on
        // unboxing.
        query.setInteger("month", month);
        query.setInteger("year", year);
        return (ArrayList<FsAllowanceLeave>) query.list();
    }

}
