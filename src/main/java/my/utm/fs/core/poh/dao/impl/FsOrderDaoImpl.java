/*
 * Hibernate-backed data access for purchase orders, their order items and the requisition items
 * linked to them, registered with Spring as the repository "orderDao". Every method works in the
 * caller's current session from sessionFactory.getCurrentSession(), so a session must already be
 * bound when it is called. Reads are HQL queries, and many of them keep only rows whose metadata
 * state equals the ACTIVE ordinal. Several paged list methods have a count method with the same
 * conditions for computing totals. Writes stamp FsMetadata with the acting user and the current
 * time, and item removal only marks rows INACTIVE instead of deleting them.
 */
package my.utm.fs.core.poh.dao.impl;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.poh.dao.FsOrderDao;
import my.utm.fs.core.poh.model.FsOrder;
import my.utm.fs.core.poh.model.FsOrderItem;
import my.utm.fs.core.poh.model.FsRequisitionItem;
import my.utm.fs.core.poh.model.impl.FsOrderImpl;
import my.utm.fs.core.poh.model.impl.FsOrderItemImpl;
import my.utm.fs.core.poh.model.impl.FsRequisitionItemImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("orderDao")
public class FsOrderDaoImpl extends AbstractDao<Long, FsOrder, FsOrderImpl> implements FsOrderDao {
	private static final Logger log = Logger.getLogger(FsOrderDaoImpl.class);
	
	/**
	 * Gives the generic base class a fresh, unsaved FsOrderImpl, the concrete entity behind the
	 * FsOrder interface.
	 */
	@Override
	public FsOrder newInstance() {
		return new FsOrderImpl();
	}

	/**
	 * Returns every order on the budget whatever its paid flag or metadata state, so soft-deleted
	 * orders are included.
	 */
	@Override
	public List<FsOrder> findByCostCenter(FsBudget costCenter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select o from FsOrder o where o.budget = :budget");
		query.setEntity("budget", costCenter);
		return query.list();
	}

	/**
	 * Same budget lookup narrowed by the paid flag; metadata state is not checked here either.
	 */
	@Override
	public List<FsOrder> findByCostCenter(boolean paid, FsBudget costCenter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select o from FsOrder o where o.budget = :budget and o.paid = :paid");
		query.setEntity("budget", costCenter);
		query.setBoolean("paid", paid);
		return query.list();
	}
	
	/**
	 * Hibernate's uniqueResult returns null when nothing matches and throws
	 * NonUniqueResultException when more than one order, inactive ones included, has this
	 * reference number.
	 */
	@Override
	public FsOrder findByReferenceNo(String referenceNo) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select o from FsOrder o where o.referenceNo = :referenceNo");
		query.setString("referenceNo", referenceNo);
		return (FsOrder) query.uniqueResult();	
	}
	
	/**
	 * Same uniqueResult rule as findByReferenceNo: null for no match, an exception for several.
	 */
	@Override
	public FsOrder findByOrderNo(String orderNo) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select o from FsOrder o where o.orderNo = :orderNo");
		query.setString("orderNo", orderNo);
		return (FsOrder) query.uniqueResult();	
	}
	
	@Override
	public FsOrder findByOrderNoAndVendorNo(String orderNo, String vendorNo) {
		Session session = sessionFactory.getCurrentSession();
		// The path o.vendor.identityNo is an implicit inner join, so an order with no vendor never
		// matches.
		Query query = session.createQuery("select o from FsOrder o where o.orderNo = :orderNo and o.vendor.identityNo = :vendorNo");
		query.setString("orderNo", orderNo);
		query.setString("vendorNo", vendorNo);
		return (FsOrder) query.uniqueResult();	
	}

	@Override
	public FsOrderItem findItemById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		// session.get returns null for an unknown id instead of throwing, and it looks up the
		// concrete FsOrderItemImpl mapping.
		return (FsOrderItem) session.get(FsOrderItemImpl.class, id);
	}
	
	@Override
	public FsOrderItem findItem(FsOrder order, FsItemCode item){
		Session session = sessionFactory.getCurrentSession();
		// At most one item per order and item code is expected, inactive items included; a second
		// match makes uniqueResult throw.
		Query query = session.createQuery("select i from FsOrderItem i where i.order = :order and i.item = :item");
		query.setEntity("order", order);
		query.setEntity("item", item);
		return (FsOrderItem) query.uniqueResult();
	}

	@Override
	public List<FsOrder> findByFlowState(FsFlowStateType flowState) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select o from FsOrder o where o.flowdata.state = :flowState ");
		// The flow state is stored as its enum ordinal, so reordering the FsFlowStateType
		// constants would change which orders match.
		query.setInteger("flowState", flowState.ordinal());
		return query.list();
	}
	
	/**
	 * Unlike findByCostCenter(budget), which returns a list, this expects at most one order per
	 * budget and throws through uniqueResult when the budget has several.
	 */
	@Override
	public FsOrder find(FsBudget budget){
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select o from FsOrder o where o.budget = :budget");
		query.setEntity("budget", budget);
		return (FsOrder) query.uniqueResult();
	}

	@Override
	public List<FsOrder> findByCostCenter(FsBudget costCenter, Integer firstResult, Integer maxResult) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select o from FsOrder o where  o.budget = :budget");
		query.setEntity("budget", costCenter);
		// firstResult and maxResult are unboxed to int, so a null argument throws
		// NullPointerException. For example, firstResult 20 with maxResult 10 returns the third
		// page of ten. The query has no order by, so page contents follow whatever row order the
		// database returns.
		query.setFirstResult(firstResult);
		query.setMaxResults(maxResult);
		return query.list();
	}

	@Override
	public List<FsOrder> findByCostCenter(boolean paid, FsBudget costCenter, Integer firstResult, Integer maxResult) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select o from FsOrder o where  o.budget = :budget and o.paid = :paid");
		query.setEntity("budget", costCenter);
		query.setBoolean("paid", paid);
		query.setFirstResult(firstResult);
		query.setMaxResults(maxResult);
		return query.list();
	}
	
	@Override
	public List<FsOrder> findByCostCenter(String filter, FsBudget costCenter, Integer firstResult, Integer maxResult) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select o from FsOrder o " +
				"where (upper(o.referenceNo) like upper(:filter) or " +
				"upper(o.orderNo) like upper(:filter) or " +
				"upper(o.description) like upper(:filter))and o.budget = :budget and o.metadata.state = :metaState");
		// The filter is wrapped as %filter% and both sides are upper-cased, giving a
		// case-insensitive substring match on reference number, order number or description. An
		// empty filter matches every non-null value, and a null filter becomes the literal text
		// %null%.
		query.setString("filter", "%" + filter + "%");
		query.setEntity("budget", costCenter);
		// Only ACTIVE orders are returned; count(String, FsBudget) applies the same conditions and
		// supplies the total for paging.
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(firstResult);
		query.setMaxResults(maxResult);
		return query.list();
	}

	@Override
	public List<FsOrder> findByCostCenter(String filter, boolean paid, FsBudget costCenter, Integer firstResult,
			Integer maxResult) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select o from FsOrder o " +
				"where (upper(o.referenceNo) like upper(:filter) or " +
				"upper(o.orderNo) like upper(:filter) or " +
				"upper(o.description) like upper(:filter))and o.budget = :budget and o.paid = :paid and o.metadata.state = :metaState");
		// Same search as the previous overload plus the paid flag; count(String, boolean,
		// FsBudget) gives the matching total.
		query.setString("filter", "%" + filter + "%");
		query.setEntity("budget", costCenter);
		query.setBoolean("paid", paid);
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(firstResult);
		query.setMaxResults(maxResult);
		return query.list();
	}
	
	@Override
	public List<FsOrder> findByCostCenter(String filter, FsFlowStateType flowState, FsBudget costCenter,
			Integer firstResult, Integer maxResult) {
		Session session = sessionFactory.getCurrentSession();
		// This search matches reference number and description only, not order number. It adds the
		// flow state ordinal to the ACTIVE metadata check.
		Query query = session.createQuery("select o from FsOrder o " +
				"where (upper(o.referenceNo) like upper(:filter) or " +
				"upper(o.description) like upper(:filter))and o.budget = :budget and o.flowdata.state = :flowState and o.metadata.state = :metaState");
		query.setString("filter", "%" + filter + "%");
		query.setEntity("budget", costCenter);
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(firstResult);
		query.setMaxResults(maxResult);
		return query.list();
	}

	@Override
	public List<FsOrder> findByCostCenter(String filter, boolean paid, FsFlowStateType flowState,
			FsBudget costCenter, Integer firstResult, Integer maxResult) {
		Session session = sessionFactory.getCurrentSession();
		// Combines the paid flag with the flow state; as in the previous overload, the order
		// number is not searched.
		Query query = session.createQuery("select o from FsOrder o " +
				"where (upper(o.referenceNo) like upper(:filter) or " +
				"upper(o.description) like upper(:filter))and o.budget = :budget and o.paid = :paid and o.flowdata.state = :flowState and o.metadata.state = :metaState");
		query.setString("filter", "%" + filter + "%");
		query.setEntity("budget", costCenter);
		query.setBoolean("paid", paid);
		query.setInteger("flowState", flowState.ordinal());
		query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(firstResult);
		query.setMaxResults(maxResult);
		return query.list();
	}

	@Override
	public List<FsOrder> find() {
		Session session = sessionFactory.getCurrentSession();
		// Lists active orders across all budgets; count() gives the matching total.
		Query query = session.createQuery("select o from FsOrder o where o.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	@Override
	public List<FsOrder> find(Integer firstResult, Integer maxResult) {
		Session session = sessionFactory.getCurrentSession();
		// Paged form of find(); count() supplies the total for the pager.
		Query query = session.createQuery("select o from FsOrder o where o.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(firstResult);
		query.setMaxResults(maxResult);
		return query.list();
	}

	@Override
	public List<FsOrder> find(boolean paid, Integer firstResult, Integer maxResult) {
		Session session = sessionFactory.getCurrentSession();
		// Matching total comes from count(boolean) with the same paid value.
		Query query = session.createQuery("select o from FsOrder o where o.paid = :paid and o.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setBoolean("paid", paid);
		query.setFirstResult(firstResult);
		query.setMaxResults(maxResult);
		return query.list();
	}

	@Override
	public List<FsOrder> find(String filter, Integer firstResult, Integer maxResult) {
		Session session = sessionFactory.getCurrentSession();
		// Searches reference number and description but not order number, the same condition as
		// count(String).
		Query query = session.createQuery("select o from FsOrder o " +
				"where (upper(o.referenceNo) like upper(:filter) or " +
				"upper(o.description) like upper(:filter)) and o.metadata.state = :state");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(firstResult);
		query.setMaxResults(maxResult);
		return query.list();
	}

	@Override
	public List<FsOrderItem> findItems(FsOrder order) {
		Session session = sessionFactory.getCurrentSession();
		// Newest items come first by descending id. Items removed through removeItem or
		// removeItems drop out because they are marked INACTIVE.
		Query query = session.createQuery("select ri from FsOrderItem ri where ri.order = :order and ri.metadata.state = :state order by ri.id desc");
		query.setEntity("order", order);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	@Override
	public List<FsOrderItem> findItems(FsOrder order, Integer firstResult, Integer maxResult) {
		Session session = sessionFactory.getCurrentSession();
		// The descending id order keeps page boundaries deterministic; countItem gives the total.
		Query query = session.createQuery("select ri from FsOrderItem ri where ri.order = :order and ri.metadata.state = :state order by ri.id desc");
		query.setEntity("order", order);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setFirstResult(firstResult);
		query.setMaxResults(maxResult);
		return query.list();
	}
	
	@Override
	public List<FsVendor> findSelectedCandidates(FsOrder order) {
		Session session = sessionFactory.getCurrentSession();
		// Returns one vendor for each active order that has the given order's reference number.
		// That includes the given order's own vendor when that order is active, and a vendor with
		// several such orders appears more than once because there is no distinct.
		Query query = session.createQuery("select o.vendor from FsOrder o where o.referenceNo = :refNo  and o.metadata.state = :state");
		query.setString("refNo", order.getReferenceNo());
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return query.list();
	}

	@Override
	public Integer count() {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(o) from FsOrder o where o.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		// HQL count yields a Long, which is narrowed to int here; a total above Integer.MAX_VALUE
		// would wrap.
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(boolean paid) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(o) from FsOrder o where o.paid = :paid and o.metadata.state = :state");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		query.setBoolean("paid", paid);
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter) {
		Session session = sessionFactory.getCurrentSession();
		// Same condition as find(String, ...): reference number or description, and ACTIVE only.
		Query query = session.createQuery("select count(o) from FsOrder o where(upper(o.referenceNo) like upper(:filter) or upper(o.description) like upper(:filter)) and o.metadata.state = :state");
		query.setString("filter", "%" + filter + "%");
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter, FsBudget costCenter) {
		Session session = sessionFactory.getCurrentSession();
		// Includes order number in the search, matching findByCostCenter(String, FsBudget, ...).
		Query query = session.createQuery("select count(o) from FsOrder o where(upper(o.referenceNo) like upper(:filter) or upper(o.orderNo) like upper(:filter) or upper(o.description) like upper(:filter)) and o.budget = :budget and o.metadata.state = :state");
		query.setString("filter", "%" + filter + "%");
		query.setEntity("budget", costCenter);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}

	@Override
	public Integer count(String filter, boolean paid, FsBudget costCenter) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(o) from FsOrder o where(upper(o.referenceNo) like upper(:filter) or upper(o.orderNo) like upper(:filter) or upper(o.description) like upper(:filter)) and o.budget = :budget and o.paid = :paid and o.metadata.state = :state");
		query.setString("filter", "%" + filter + "%");
		query.setEntity("budget", costCenter);
		query.setBoolean("paid", paid);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer count(FsBudget budget) {
		Session session = sessionFactory.getCurrentSession();
		// No state filter, matching the two overloads of findByCostCenter that page by budget
		// alone.
		Query query = session.createQuery("select count(o) from FsOrder o where o.budget = :budget");
		query.setEntity("budget", budget);
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public List<FsRequisitionItem> findRequisitionItems(FsOrder order) {
		Session session = sessionFactory.getCurrentSession();
		// Requisition items are linked through their order field, which addRequisitionItem and
		// addRequisitionItems set. There is no state check, so inactive items are listed too.
		Query query = session.createQuery("select vt from FsRequisitionItem vt " +
				"where vt.order = :order");
		query.setEntity("order", order);
		return query.list();
	}
	
	@Override
	public List<FsRequisitionItem> findRequisitionItems(FsOrder order, Integer firstResult, Integer maxResult) {
		Session session = sessionFactory.getCurrentSession();
		// Paged without an order by, so page contents follow the database's row order.
		Query query = session.createQuery("select vt from FsRequisitionItem vt " +
				"where vt.order = :order");
		query.setEntity("order", order);
		query.setFirstResult(firstResult);
		query.setMaxResults(maxResult);
		return query.list();
	}
	
	@Override
	public Integer countItem(FsOrder order) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session.createQuery("select count(oi) from FsOrderItem oi " +
				"where oi.order = :order and oi.metadata.state = :state");
		query.setEntity("order", order);
		query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public Integer countRequisitionItem(FsOrder order) {
		Session session = sessionFactory.getCurrentSession();
		// Counts the same rows findRequisitionItems lists, with no state check.
		Query query = session.createQuery("select count(ri) from FsRequisitionItem ri " +
				"where ri.order = :order");
		query.setEntity("order", order);
		return ((Long) query.uniqueResult()).intValue();
	}
	
	@Override
	public void addRequisitionItem(FsOrder order, FsRequisitionItem item, FsUser user){
		Session session = sessionFactory.getCurrentSession();
		((FsRequisitionItemImpl) item).setOrder(order);
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		item.setMetadata(metadata);
		session.update(item);
		session.save(item);
	}
	
	@Override
	public void addRequisitionItems(FsOrder order, List<FsRequisitionItem> items, FsUser user) {
		Session session = sessionFactory.getCurrentSession();
		for(FsRequisitionItem item : items){
			((FsRequisitionItemImpl) item).setOrder(order);
			FsMetadata metadata = item.getMetadata();
			metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
			metadata.setModifierId(user.getId());
			metadata.setState(FsMetaStateType.ACTIVE);
			item.setMetadata(metadata);
			session.update(item);
		}
	}
	
	@Override
	public void addSummaryRequisitionItems(FsOrder order, List<FsRequisitionItem> items, FsUser user) {
		// Totals the quoted amounts per item code, grouping by FsItemCode's equals and hashCode.
		// For example, quoted amounts A 10.00, A 5.50 and B 3.00 give A 15.50 and B 3.00.
		HashMap<FsItemCode, BigDecimal> summaryMap = new HashMap<FsItemCode, BigDecimal>();
		for(FsRequisitionItem requisitionItem : items){
			if(null == summaryMap.get(requisitionItem.getItem())){
				summaryMap.put(requisitionItem.getItem(), requisitionItem.getQuotedAmount());
			}else{
				BigDecimal current = summaryMap.get(requisitionItem.getItem());
				BigDecimal total = current.add(requisitionItem.getQuotedAmount());
				summaryMap.put(requisitionItem.getItem(), total);
			}
		}
		
		// HashMap key order is unspecified, so the order items are created in no fixed order.
		Set<FsItemCode> itemCodes = summaryMap.keySet();
		BigDecimal total = new BigDecimal(0);
		for(FsItemCode itemCode : itemCodes){
			// Each code becomes one new order item whose total and balance both start at the
			// summed amount, saved by addItem with fresh ACTIVE metadata.
			FsOrderItemImpl orderItem = new FsOrderItemImpl();
			orderItem.setItem(itemCode);
			orderItem.setOrder(order);
			orderItem.setTotalAmount(summaryMap.get(itemCode));
			orderItem.setBalanceAmount(summaryMap.get(itemCode));
			addItem(order, orderItem, user);
			// The running sum becomes the order total, 18.50 in the example above. It replaces the
			// stored total rather than adding to it, so items already on the order are not
			// counted.
			total = total.add(orderItem.getTotalAmount());
		}
		((FsOrderImpl) order).setTotalAmount(total);
		// Persists the new total through the inherited update, stamped with the acting user.
		this.update(order, user);
	}
	
	@Override
	public void addItem(FsOrder order, FsOrderItem item, FsUser user) {
		Session session = sessionFactory.getCurrentSession();
		((FsOrderItemImpl)item).setOrder(order);
		FsMetadata metadata = new FsMetadata();
		metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setCreatorId(user.getId());
		metadata.setState(FsMetaStateType.ACTIVE);
		item.setMetadata(metadata);
		session.save(item);
	}
	
	@Override
	public void addItems(FsOrder order, List<FsOrderItem> items, FsUser user) {
		// Validate.notNull throws IllegalArgumentException with this message before any item is
		// touched.
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		for(FsOrderItem item : items){
			((FsOrderItemImpl)item).setOrder(order);
			FsMetadata metadata = new FsMetadata();
			metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
			metadata.setCreatorId(user.getId());
			metadata.setState(FsMetaStateType.ACTIVE);
			item.setMetadata(metadata);
			session.save(item);
		}
	}
	
	@Override
	public void updateItem(FsOrder order, FsOrderItem item, FsUser user) {
		// Stamps only modifier and modified time and leaves the item's state and order link
		// unchanged, unlike updateItems, which also sets each item's order.
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		FsMetadata metadata = item.getMetadata();
		metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setModifierId(user.getId());
		item.setMetadata(metadata);
		session.update(item);
	}
	
	@Override
	public void updateItems(FsOrder order, List<FsOrderItem> items, FsUser user) {
		// An empty list changes nothing but still needs a non-null user to pass this check.
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		for(FsOrderItem item : items){
			((FsOrderItemImpl)item).setOrder(order);
			FsMetadata metadata = item.getMetadata();
			metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
			metadata.setModifierId(user.getId());
			item.setMetadata(metadata);
			session.update(item);
		}
	}
	
	@Override
	public void removeItem(FsOrder order, FsOrderItem item, FsUser user) {
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		FsMetadata metadata = item.getMetadata();
		metadata.setState(FsMetaStateType.INACTIVE);
		metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
		metadata.setDeleterId(user.getId());
		item.setMetadata(metadata);
		session.update(item);
	}
	
	@Override
	public void removeItems(FsOrder order, List<FsOrderItem> items, FsUser user) {
		// Applies the same soft delete to each item, each with its own timestamp; modifier fields
		// are left as they were.
		Validate.notNull(user, "User cannot be null");
		Session session = sessionFactory.getCurrentSession();
		for(FsOrderItem item : items){
			FsMetadata metadata = item.getMetadata();
			metadata.setState(FsMetaStateType.INACTIVE);
			metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
			metadata.setDeleterId(user.getId());
			item.setMetadata(metadata);
			session.update(item);
		}
	}
}
