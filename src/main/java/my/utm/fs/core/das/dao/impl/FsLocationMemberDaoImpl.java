/*
 * Manages the link rows that make a principal a member of a location, through the current
 * Hibernate session. Lookups return the link rows, the member principals, or only those members
 * that are FsUser entities. Adding first queries for the location and principal pair and returns
 * any row it finds instead of inserting; removing looks the pair up the same way and deletes the
 * row if one is there. The count methods use the finders' conditions, so they give the totals for
 * paged lists.
 */
package my.utm.fs.core.das.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.FsLocationMemberDao;
import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsLocationMember;
import my.utm.fs.core.das.model.FsPrincipal;
import my.utm.fs.core.das.model.impl.FsLocationMemberImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

/**
 * Registered as the Spring bean locationMemberDao.
 */
@Repository("locationMemberDao")
public class FsLocationMemberDaoImpl extends AbstractDao<Long, FsLocationMember, FsLocationMemberImpl> implements FsLocationMemberDao {
	private static final Logger log = Logger.getLogger(FsLocationMemberDaoImpl.class);

	@Override
	public FsLocationMember findById(Long id) {
		Session session = this.sessionFactory.getCurrentSession();
		// Returns null for an unknown id.
		return (FsLocationMember) session.get(FsLocationMemberImpl.class, id);
	}

	@Override
	public List<FsLocationMember> find() {
		Session session = this.sessionFactory.getCurrentSession();
		// Returns all link rows, unpaged and with no state condition.
		Query query = session.createQuery("select cca from FsLocationMember cca");
		return query.list();
	}

	@Override
	public List<FsLocationMember> find(Integer offset, Integer limit) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.createQuery("select cca from FsLocationMember cca");
		// E.g. offset 0 and limit 25 return the first 25 link rows.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public List<FsLocationMember> find(FsLocation location) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.createQuery("select cca from FsLocationMember cca where cca.location = :location");
		query.setEntity("location", location);
		return query.list();
	}

	@Override
	public List<FsLocationMember> find(FsLocation location, Integer offset,
			Integer limit) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.createQuery("select cca from FsLocationMember cca where cca.location = :location");
		query.setEntity("location", location);
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public List<FsUser> findUsers(FsLocation location) {
		Session session = sessionFactory.getCurrentSession();
		// The join on cca.principal = u keeps only principals that are FsUser entities, so
		// principals of other kinds are left out; results are sorted by user name.
		Query query = session.createQuery("select u from FsUser u, FsLocationMember cca where cca.principal = u and cca.location = :location order by u.name");
		query.setEntity("location", location);
		return query.list();
	}

	@Override
	public List<FsPrincipal> findMembers(FsLocation location) {
		Session session = this.sessionFactory.getCurrentSession();
		// Returns every member principal, whatever its kind, sorted by name.
		Query query = session.createQuery("select cca.principal from FsLocationMember cca where cca.location = :location order by cca.principal.name");
		query.setEntity("location", location);
		return query.list();
	}

	@Override
	public List<FsLocationMember> find(String filter, Integer offset, Integer limit) {
		Session session = this.sessionFactory.getCurrentSession();
		// The pattern, the location code and the description are upper-cased. The OR needs no
		// brackets because there is no other condition.
		Query query = session.createQuery("select cca from FsLocationMember cca " +
				"where upper(cca.location.code) like upper(:filter) " +
				"or upper(cca.location.description) like upper(:filter) ");
		// Makes this a contains search: filter 'lab' binds '%lab%'.
		query.setString("filter", "%" + filter + "%");
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}
	
	
	@Override
	public Integer count() {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(cca) from FsLocationMember cca");
		return ((Long)query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter) {
		Session session = this.sessionFactory.getCurrentSession();
		// Uses the same conditions as find(filter, offset, limit), so it gives that list's total.
		Query query = session.createQuery("select count(cca) from FsLocationMember cca where upper(cca.location.code) like upper(:filter) or upper(cca.location.description) like upper(:filter)");
		query.setString("filter", "%"+filter+"%");
		return ((Long)query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(FsLocation location) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(cca) from FsLocationMember cca where cca.location = :location ");
		query.setEntity("location", location);
		return ((Long)query.uniqueResult()).intValue();
	}

	@Override
	public boolean isExist(FsLocation location, FsPrincipal principal) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(cca) from FsLocationMember cca where cca.principal = :principal and cca.location = :location ");
		query.setEntity("location", location);
		query.setEntity("principal", principal);
		// Any count above zero means the pair is linked.
		return((Long)query.uniqueResult()) > 0L;
	}

	@Override
	public FsLocationMember addMember(FsLocation location, FsPrincipal principal, FsUser user) {
		// Throws IllegalArgumentException when principal is null; location is not checked here.
		Assert.notNull(principal);
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.createQuery("select g from FsLocationMember g where g.location = :location and g.principal = :principal");
		query.setEntity("location", location);
		query.setEntity("principal", principal);
		// uniqueResult would throw if more than one row already linked the pair.
		FsLocationMember existing = (FsLocationMember)query.uniqueResult();
		if (existing != null) {
			return existing;
		}
		FsLocationMember locationMember = new FsLocationMemberImpl();
		((FsLocationMemberImpl)locationMember).setLocation(location);
		((FsLocationMemberImpl)locationMember).setPrincipal(principal);

		// The creator id is read from the acting user, so user must not be null; only the creation
		// date and creator id are set.
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		locationMember.setMetadata(metadata);
		
		// An existing row for the pair is returned above, so adding a pair twice stores one row.
		session.save(locationMember);
		return locationMember;
	}

	@Override
	public void removeMember(FsLocation location, FsPrincipal principal, FsUser user) {
		// The user is not used; removal works the same as the two-argument form.
		removeMember(location, principal);
	}

	@Override
	public void removeMember(FsLocation location, FsPrincipal principal) {
		Session session = this.sessionFactory.getCurrentSession();
		Query query = session.createQuery("select g from FsLocationMember g where g.location = :location and g.principal = :principal");
		query.setEntity("location", location);
		query.setEntity("principal", principal);
		// When no row links the pair the call does nothing, so removing a non-member leaves the
		// data unchanged.
		FsLocationMember locationMember = (FsLocationMember)query.uniqueResult();
		if (locationMember != null) {
			session.delete(locationMember);
		}
	}

	@Override
	public void removeMembers(FsLocation location, List<FsPrincipal> principals) {
		// Each principal gets its own lookup and delete, and pairs with no row are skipped.
		for (FsPrincipal principal : principals) {
			this.removeMember(location, principal);
		}
	}

	@Override
	public void addMembers(FsLocation location, List<FsPrincipal> principals, FsUser user) {
		// Every principal is added with the same user. A principal listed twice gets one row.
		for (FsPrincipal principal : principals) {
			this.addMember(location, principal, user);
		}
	}

	@Override
	public void removeMembers(FsLocation location, List<FsPrincipal> principals, FsUser user) {
		for (FsPrincipal principal : principals) {
			removeMember(location, principal, user);
		}
	}
}
