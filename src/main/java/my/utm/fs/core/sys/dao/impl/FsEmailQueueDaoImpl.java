/*
 * Reads queued emails through the current Hibernate session of the inherited session factory, so
 * each call needs a session bound to the running thread. findById fetches one row by primary key,
 * while findAll filters every queued email on its status column.
 */
package my.utm.fs.core.sys.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.sys.dao.FsEmailQueueDao;
import my.utm.fs.core.sys.model.FsEmailQueue;
import my.utm.fs.core.sys.model.FsEmailQueueImpl;
import my.utm.fs.core.sys.model.FsEmailTemplateImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("emailQueueDao")
public class FsEmailQueueDaoImpl extends AbstractDao<Long, FsEmailQueue, FsEmailQueueImpl> implements FsEmailQueueDao {

	private static final Logger log = Logger.getLogger(FsEmailTemplateImpl.class);

	@Override
	public FsEmailQueue findById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// session.get returns null when no row has this id.
		FsEmailQueue emailQueue = (FsEmailQueue) session.get(FsEmailQueueImpl.class, id);
		return emailQueue;
	}

	@Override
	public List<FsEmailQueue> findAll(boolean status) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select eq from FsEmailQueue eq " +
										  "where eq.status = :status ");
		// The boolean becomes 1 for true and 0 for false, because the status is compared as an
		// integer.
		query.setInteger("status", status ? 1 : 0);
		return query.list();
	}

}
