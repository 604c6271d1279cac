/*
 * Hibernate data access for the links between a cost center and a principal, each link being one
 * FsCostCenterMember row. Every method takes the session bound to the current context from
 * sessionFactory, so calls must run inside whatever session or transaction scope the surrounding
 * setup provides. Reads return links, counts or the linked principals. addMember and removeMember
 * first look up a link by its cost center and principal pair before saving or deleting it, and the
 * list-based methods loop over those two.
 */
package my.utm.fs.core.das.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.FsCostCenterMemberDao;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsCostCenterMember;
import my.utm.fs.core.das.model.FsPrincipal;
import my.utm.fs.core.das.model.impl.FsCostCenterMemberImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

@Repository("costCenterMemberDao")
public class FsCostCenterMemberDaoImpl extends AbstractDao<Long, FsCostCenterMember, FsCostCenterMemberImpl> implements FsCostCenterMemberDao {
	
	private static final Logger log = Logger.getLogger(FsCostCenterMemberDaoImpl.class);


	@Override
	public FsCostCenterMember findById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// session.get returns null when no row has this id; it does not throw.
		return (FsCostCenterMember) session.get(FsCostCenterMemberImpl.class, id);
	}

	@Override
	public List<FsCostCenterMember> find() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select cca from FsCostCenterMember cca");
		return query.list();
	}
	
	@Override
	public List<FsCostCenterMember> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select cca from FsCostCenterMember cca");
		// offset and limit are unboxed to int here, so a null Integer throws NullPointerException.
		// Offset 20 with limit 10 returns rows 21 to 30 of an unordered result, so what a page
		// holds depends on database order.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@Override
	public List<FsCostCenterMember> find(FsCostCenter costCenter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select cca from FsCostCenterMember cca where cca.costCenter = :costCenter");
		// The comparison is on the cost center entity itself, which Hibernate matches by its
		// identifier.
		query.setEntity("costCenter", costCenter);
		return query.list();
	}
	
	@Override
	public List<FsCostCenterMember> find(FsCostCenter costCenter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select cca from FsCostCenterMember cca where cca.costCenter = :costCenter");
		query.setEntity("costCenter", costCenter);
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}
	
	@Override
	public List<FsUser> findUsers(FsCostCenter costCenter) {
		Session session = sessionFactory.getCurrentSession();
		// Joins through the member table and keeps only principals that are FsUser rows, sorted by
		// name. Principals of other kinds are left out here but are returned by findMembers.
		Query query = session.createQuery("select u from FsUser u, FsCostCenterMember cca where cca.principal = u and cca.costCenter = :costCenter order by u.name");
		query.setEntity("costCenter", costCenter);
		return query.list();
	}
	
	@Override
	public List<FsPrincipal> findMembers(FsCostCenter costCenter) {
		Session session = sessionFactory.getCurrentSession();
		// Returns each linked principal of any kind, ordered by name.
		Query query = session.createQuery("select cca.principal from FsCostCenterMember cca where cca.costCenter = :costCenter order by cca.principal.name");
		query.setEntity("costCenter", costCenter);
		return query.list();
	}
	
	@Override
	public List<FsCostCenterMember> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery(
				"select cca from FsCostCenterMember cca where upper(cca.costCenter.code) like upper(:filter) or upper(cca.costCenter.description) like upper(:filter) ");
		// The filter is wrapped as a contains pattern, so "eng" becomes "%eng%". A link matches if
		// its cost center code or description contains that text in any letter case. A null filter
		// becomes "%null%" through string concatenation.
		query.setString("filter", "%" + filter + "%");
		query.setFirstResult(offset);
		query.setMaxResults(limit);		
		return query.list();
	}
	
	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(cca) from FsCostCenterMember cca");
		// The HQL count comes back as a Long. intValue keeps only the low 32 bits, so a total
		// above Integer.MAX_VALUE would not come back intact.
		return ((Long)query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(cca) from FsCostCenterMember cca where upper(cca.costCenter.code) like upper(:filter) or upper(cca.costCenter.description) like upper(:filter)");	
		// Uses the same pattern and where clause as find(String, Integer, Integer), so this total
		// equals that listing's unpaged size.
		query.setString("filter", "%" + filter + "%");		
		return ((Long)query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer count(FsCostCenter costCenter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(cca) from FsCostCenterMember cca where cca.costCenter = :costCenter ");
		query.setEntity("costCenter", costCenter);		
		return ((Long)query.uniqueResult()).intValue();
	}
	
	@Override
	public boolean isExist(FsCostCenter costCenter, FsPrincipal principal) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(cca) from FsCostCenterMember cca where cca.principal = :principal and cca.costCenter = :costCenter ");
		query.setEntity("costCenter", costCenter);
		query.setEntity("principal", principal);
		// True when at least one link exists for the pair.
		return ((Long)query.uniqueResult()) > 0;
	}
	
	@Override
	public FsCostCenterMember addMember(FsCostCenter costCenter, FsPrincipal principal, FsUser user) {				
		// principal is checked before any work, so a null principal throws
		// IllegalArgumentException and nothing is saved. user must be non-null too, because its id
		// becomes the creator id. An existing link for the pair is returned, so calling twice for
		// the same pair saves one row.
		Assert.notNull(principal);
		Session session = sessionFactory.getCurrentSession();						
		Query query = session.createQuery("select g from FsCostCenterMember g where g.costCenter = :costCenter and g.principal = :principal");
		query.setEntity("costCenter", costCenter);
		query.setEntity("principal", principal);
		// uniqueResult throws NonUniqueResultException if more than one link exists for the pair,
		// so this lookup depends on the pair being unique.
		FsCostCenterMember existing = (FsCostCenterMember) query.uniqueResult();
		if (existing != null) {
			return existing;
		}
		FsCostCenterMember actor = new FsCostCenterMemberImpl();
		((FsCostCenterMemberImpl)actor).setCostCenter(costCenter);
		((FsCostCenterMemberImpl)actor).setPrincipal(principal);
		FsMetadata metadata = new FsMetadata();
		// The creation time comes from the application clock, not from the database.
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());		
		actor.setMetadata(metadata);		
		// save makes the new link persistent in this session; the insert is written when the
		// session flushes.
		session.save(actor);			
		return actor;
	}	

	@Override
	public void removeMember(FsCostCenter costCenter, FsPrincipal principal, FsUser user) {
		// The user argument is not used; removal goes straight to the two-argument form.
		removeMember(costCenter, principal);
	}	

	@Override
	public void removeMember(FsCostCenter costCenter, FsPrincipal principal){		
		Session session = sessionFactory.getCurrentSession();		
		Query query = session.createQuery("select g from FsCostCenterMember g where g.costCenter = :costCenter and g.principal = :principal");
		query.setEntity("costCenter", costCenter);
		query.setEntity("principal", principal);			
		// Same lookup as in addMember. If no link exists, removal does nothing instead of raising
		// an error.
		FsCostCenterMember costCenterMember = (FsCostCenterMember) query.uniqueResult();
		if (costCenterMember != null) {
			session.delete(costCenterMember);
		}
	}

	@Override
	public void removeMembers(FsCostCenter costCenter, List<FsPrincipal> principals) {
		// Each principal gets its own lookup and delete, so n principals cost n queries. A null
		// list throws NullPointerException.
		for (FsPrincipal principal : principals) {
			removeMember(costCenter, principal);
		}
	}

	@Override
	public void addMembers(FsCostCenter costCenter, List<FsPrincipal> principals, FsUser user) {
		for (FsPrincipal principal : principals) {
			// Each principal goes through addMember, so pairs that are already linked are left
			// unchanged. The same user is recorded as creator on every new link.
			addMember(costCenter, principal, user);
		}
	}
	
	@Override
	public void removeMembers(FsCostCenter costCenter, List<FsPrincipal> principals, FsUser user) {
		for (FsPrincipal principal : principals) {
			removeMember(costCenter, principal, user);
		}
	}		
	
	
}
