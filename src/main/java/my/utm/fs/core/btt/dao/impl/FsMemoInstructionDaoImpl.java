/*
 * Keeps memo instructions and their items through the Hibernate session bound to the current
 * context. Reads return only rows whose metadata state equals the ACTIVE ordinal, and item reads
 * sort by item id so pages stay in a stable order. addItem links an item to its instruction and
 * saves it with new ACTIVE metadata naming the creator, updateItem stamps the modifier on the
 * existing metadata, and removeItem also sets it INACTIVE, hiding the item from every item query
 * and count while its row stays. The list methods call these per item, and each write needs a
 * non-null user.
 */
package my.utm.fs.core.btt.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.btt.dao.FsMemoInstructionDao;
import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsMemoInstruction;
import my.utm.fs.core.btt.model.FsMemoInstructionItem;
import my.utm.fs.core.btt.model.impl.FsMemoInstructionImpl;
import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("memoInstructionDao")
public class FsMemoInstructionDaoImpl extends AbstractDao<Long,FsMemoInstruction,FsMemoInstructionImpl> implements FsMemoInstructionDao {
	
	private static final Logger log = Logger.getLogger(FsMemoInstructionDaoImpl.class);

	@Override
	public FsMemoInstruction findById(Long id) {
		Session session = sessionFactory.getCurrentSession();

		// Primary-key lookup with no state condition, so an inactive instruction is returned too;
		// null when no row has this id.
		return (FsMemoInstruction) session.get(FsMemoInstructionImpl.class, id);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsMemoInstruction> find(Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();

		Query query = session.createQuery("select d from FsMemoInstruction d where d.metadata.state = :state");
		// State is bound as the enum ordinal, so these queries depend on ACTIVE keeping its
		// position in FsMetaStateType.
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// Offset is zero-based, so offset 10 with limit 10 returns matches 11 to 20; null for
		// either fails when unboxed to int.
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsMemoInstruction> find(String filter, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
			
		// Unlike the item filters, description is compared without upper, so whether case matters
		// depends on the database; "x" becomes "%x%", and % or _ inside the filter act as
		// wildcards.
		Query query = session.createQuery(
				"select d from FsMemoInstruction d where " +
				"d.description like :filter and " +
				"d.metadata.state = :state");
		query.setString("filter", "%" + filter+ "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		query.setFirstResult(offset);
		query.setMaxResults(limit);
		
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsMemoInstructionItem> findItems(FsMemoInstruction instruction) {
		Session session = sessionFactory.getCurrentSession();
			
		// Ordering by id gives a fixed order, so consecutive pages neither skip nor repeat items
		// while the data is unchanged.
		Query query = session.createQuery(
				"select di from FsMemoInstructionItem di where " +
				"di.instruction = :instruction and "+
				"di.metadata.state = :state order by di.id");
		query.setEntity("instruction", instruction);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		
		return query.list();	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsMemoInstructionItem> findItems(FsMemoInstruction instruction, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
			
		Query query = session.createQuery(
				"select di from FsMemoInstructionItem di where " +
				"di.instruction = :instruction and "+
				"di.metadata.state = :state order by di.id");
		query.setEntity("instruction", instruction);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FsMemoInstructionItem> findItems(String filter, FsMemoInstruction instruction, Integer offset, Integer limit) {
		Session session = sessionFactory.getCurrentSession();
			
		// Every item here belongs to the one instruction, so the reference-number test has the
		// same outcome for all of them: the page equals the unfiltered page when the instruction's
		// statement reference contains the filter, and is empty otherwise.
		Query query = session.createQuery(
				"select di from FsMemoInstructionItem di where " +
				"di.instruction = :instruction and "+
				"upper(di.instruction.statement.referenceNo) like upper(:filter) and " +
				"di.metadata.state = :state order by di.id");
		query.setEntity("instruction", instruction);
		query.setString("filter", "%" + filter+ "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(offset);
		query.setMaxResults(limit);
		
		return query.list();	
	}

	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();

		Query query = session.createQuery("select count(d) from FsMemoInstruction d where d.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		// HQL count yields a Long; intValue narrows it, so a count above Integer.MAX_VALUE would
		// not come back intact.
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer count(FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();

		Query query = session.createQuery("select count(d) from FsMemoInstruction d where d.statement = :statement and d.metadata.state = :state");
		query.setEntity("statement", statement);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter, FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();

		Query query = session.createQuery("select count(d) from FsMemoInstruction d where d.description like :filter and d.statement = :statement and d.metadata.state = :state");
		query.setString("filter", "%" + filter+ "%");
		query.setEntity("statement", statement);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer countItem(FsMemoInstruction instruction) {
		Session session = sessionFactory.getCurrentSession();

		Query query = session.createQuery("select count(d) from FsMemoInstructionItem d where d.instruction = :instruction and d.metadata.state = :state");
		query.setEntity("instruction", instruction);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer countItem(String filter, FsMemoInstruction instruction) {
		Session session = sessionFactory.getCurrentSession();

		// An item is counted when it is active, belongs to this instruction and its
		// instruction's statement reference number contains the filter.
		Query query = session.createQuery(
				"select count(di) from FsMemoInstructionItem di where " +
				"(di.instruction = :instruction and " +
				"upper(di.instruction.statement.referenceNo) like upper(:filter)) and " +
				"di.metadata.state = :state");
		query.setEntity("instruction", instruction);
		query.setString("filter", "%" + filter+ "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public void addItem(FsMemoInstruction instruction, FsMemoInstructionItem item, FsUser user) {
		// Validate.notNull throws IllegalArgumentException before anything is touched, so a null
		// user leaves the item unchanged.
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();

		// Linking before save means the inserted row carries this instruction, whatever
		// instruction the item held before.
		item.setInstruction(instruction);
		// A fresh metadata object replaces any the caller set, so creator, created date and ACTIVE
		// state always come from here.
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		item.setMetadata(metadata);
		
		session.save(item);
	}

	@Override
	public void updateItem(FsMemoInstruction instruction, FsMemoInstructionItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");

		Session session = sessionFactory.getCurrentSession();

		item.setInstruction(instruction);
		// The existing metadata is reused, so the creator and created date survive and the state
		// is left as it was; an item without metadata fails on the next line with a
		// NullPointerException.
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		item.setMetadata(metadata);
		
		// update is for an item that already has a row; a never-saved item belongs in addItem.
		session.update(item);

	}

	@Override
	public void removeItem(FsMemoInstruction instruction, FsMemoInstructionItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		
		Session session = sessionFactory.getCurrentSession();
		item.setInstruction(instruction);
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		// A soft delete: the row stays, but the INACTIVE state drops the item from findItems and
		// countItem results.
		metadata.setState(FsMetaStateType.INACTIVE);
		item.setMetadata(metadata);
		
		session.update(item);
	}

	@Override
	public void addItems(FsMemoInstruction instruction, List<FsMemoInstructionItem> items, FsUser user) {
		// Each item is saved with its own timestamp; an empty list does nothing, and a failure
		// part way leaves earlier items already saved in the session.
		for ( FsMemoInstructionItem item : items) {
			addItem(instruction, item, user);
		}
	}

	@Override
	public void updateItems(FsMemoInstruction instruction, List<FsMemoInstructionItem> items, FsUser user) {
		for ( FsMemoInstructionItem item : items) {
			updateItem(instruction, item,user);
		}
	}

	@Override
	public void removeItems(FsMemoInstruction instruction, List<FsMemoInstructionItem> items, FsUser user) {
		for ( FsMemoInstructionItem item : items) {
			removeItem(instruction, item, user);
		}
	}
}
