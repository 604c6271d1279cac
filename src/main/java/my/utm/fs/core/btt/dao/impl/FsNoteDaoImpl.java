/*
 * Looks up notes, and their memo query, transaction and item records, through the Hibernate
 * session bound to the current context. Each method takes that session from the inherited session
 * factory, runs a primary-key lookup or an HQL query with bound parameters, and returns the
 * entity, list or count. Every list and count query keeps only notes whose metadata state equals
 * the ACTIVE ordinal, and every list query orders by descending id. Enum arguments are bound by
 * ordinal, so stored columns must use the same constant order. Filtered variants match a
 * case-insensitive substring of the reference number or description.
 */
package my.utm.fs.core.btt.dao.impl;

import java.util.List;

import my.utm.fs.core.btt.dao.FsNoteDao;
import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsMemoItem;
import my.utm.fs.core.btt.model.FsMemoQuery;
import my.utm.fs.core.btt.model.FsMemoTransaction;
import my.utm.fs.core.btt.model.FsNote;
import my.utm.fs.core.btt.model.FsNoteType;
import my.utm.fs.core.btt.model.impl.FsMemoItemImpl;
import my.utm.fs.core.btt.model.impl.FsMemoQueryImpl;
import my.utm.fs.core.btt.model.impl.FsMemoTransactionImpl;
import my.utm.fs.core.btt.model.impl.FsNoteImpl;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsMetaStateType;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered as the Spring bean named noteDao; the generic arguments tie the inherited base to
 * Long keys and FsNoteImpl as the concrete note class.
 */
@Repository("noteDao")
public class FsNoteDaoImpl  
	extends AbstractMemoDao<Long, FsNote, FsNoteImpl>
    implements FsNoteDao {
	
	private static final Logger log = Logger.getLogger(FsNoteDaoImpl.class);

	/**
	 * Primary-key load of the concrete FsNoteImpl mapping; returns null when no row has that id.
	 * Like every method here, it needs a session already bound to the current context, or
	 * getCurrentSession fails.
	 */
	@Override
    public  FsNote findById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsNote) session.get(FsNoteImpl.class, id);
	}

	
	/**
	 * Same null-on-miss lookup, against the FsMemoQueryImpl mapping rather than notes.
	 */
	@Override
	public FsMemoQuery findQueryById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsMemoQuery)session.get(FsMemoQueryImpl.class, id);
	}
	/**
	 * Same pattern for memo transactions; the result is cast to the interface type.
	 */
	@Override
	public FsMemoTransaction findTransactionById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsMemoTransaction)session.get(FsMemoTransactionImpl.class, id);
	}
	/**
	 * Same pattern for memo items.
	 */
	@Override
	public FsMemoItem findItemById(Long id) {
		Session session = sessionFactory.getCurrentSession();
		return (FsMemoItem)session.get(FsMemoItemImpl.class, id);
	}

    /**
     * Unlike the list queries, this one does not filter on the ACTIVE state, so it can return an
     * inactive note.
     */
    @Override
    public  FsNote findByReferenceNo(String referenceNo){
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select n from FsNote n where n.referenceNo = :referenceNo");
        query.setString("referenceNo", referenceNo);
        query.setCacheable(true);
        // uniqueResult gives null when nothing matches and throws if two or more notes share the
        // reference number.
        return (FsNote) query.uniqueResult();
    }

    /**
     * All notes of one type, newest id first; a null type throws NullPointerException at the
     * ordinal call.
     */
    @Override
    public List<FsNote> find(FsNoteType type) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select n from FsNote n where n.noteType = :type and n.metadata.state = :metaState order by n.id desc");
        // The type is bound as its ordinal, so inserting or reordering FsNoteType constants
        // changes which rows match.
        query.setInteger("type", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // Cacheable only takes effect if the Hibernate query cache is enabled in configuration.
        query.setCacheable(true);
        return query.list();
    }

    /**
     * The statement is bound as an entity, so the comparison is on its identifier, not on field
     * values.
     */
    @Override
    public List<FsNote> find(FsConsumerStatement statement) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select n from FsNote n where n.statement = :statement and n.metadata.state = :metaState order by n.id desc");
        query.setEntity("statement", statement);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

	/**
	 * Adds a flow-state condition to the per-statement query; the flow state is also compared by
	 * ordinal.
	 */
	@Override
	public List<FsNote> find(FsFlowStateType flowState, FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select n from FsNote n where n.statement = :statement and n.flowdata.state = :flowState and n.metadata.state = :metaState order by n.id desc");
        query.setEntity("statement", statement);
        query.setInteger("flowState", flowState.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
	}    
	    
    /**
     * Case-insensitive substring search within one statement; both sides pass through upper, so
     * for filter "ab" a reference "XAB-1" matches.
     */
    @Override
    public List<FsNote> find(String filter, FsConsumerStatement statement) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select n from FsNote n where (upper(n.referenceNo) like upper(:filter) or " +
                " upper(n.description)  like upper(:filter)) and n.statement = :statement and n.metadata.state = :metaState order by n.id desc");
        // The filter is wrapped in percent signs, so "ab" becomes "%ab%"; an empty filter becomes
        // "%%" and matches every non-null value, while a null filter becomes the text "%null%" by
        // string concatenation.
        query.setString("filter", "%" + filter + "%");
        query.setEntity("statement", statement);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }
    
    /**
     * Combines the substring filter, the statement and the flow state; all conditions must hold
     * together.
     */
    @Override
	public List<FsNote> find(String filter, FsFlowStateType flowState, FsConsumerStatement statement) {
		Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select n from FsNote n where (upper(n.referenceNo) like upper(:filter) or " +
                " upper(n.description)  like upper(:filter)) and n.statement = :statement and n.flowdata.state = :flowState and n.metadata.state = :metaState order by n.id desc");
        query.setString("filter", "%" + filter + "%");
        query.setEntity("statement", statement);
        query.setInteger("flowState", flowState.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
	}

	/**
	 * Paged version of the type query; the descending id order keeps pages stable between calls.
	 */
	@Override
    public List<FsNote> find(FsNoteType type, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select n from FsNote n where n.noteType = :type and n.metadata.state = :metaState order by n.id desc");
        query.setInteger("type", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // Offset and limit are unboxed to int, so a null value throws NullPointerException. With
        // offset 20 and limit 10, rows 21 to 30 of the ordered result are returned.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }
    
    /**
     * Adds a flow-state condition to the paged type query; parameter order in the setters does not
     * matter because they are named.
     */
    @Override
    public List<FsNote> find(FsNoteType type, FsFlowStateType flowstate, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select n from FsNote n where n.noteType = :type and n.flowdata.state = :flowstate and n.metadata.state = :metaState order by n.id desc");
        query.setInteger("type", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("flowstate", flowstate.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Paged substring search by type; this query is not marked cacheable, so each call goes to the
     * database.
     */
    @Override
    public List<FsNote> find(String filter, FsNoteType type, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select n from FsNote n  where (upper(n.referenceNo) like upper(:filter) or " +
                " upper(n.description)  like upper(:filter)) and n.noteType = :type and n.metadata.state = :metaState order by n.id desc");
        // Same "%filter%" wrapping as the other filtered queries; count(String, FsNoteType) counts
        // the same rows without paging.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("type", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Notes of one type whose receiver is the given cost center, compared by entity identifier;
     * not cached.
     */
    @Override
    public List<FsNote> findByReceiver(FsNoteType type, FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select n from FsNote n where n.noteType = :type and n.receiver = :costCenter and n.metadata.state = :metaState order by n.id desc");
        query.setInteger("type", type.ordinal());
        query.setEntity("costCenter", costCenter);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Paged form of the receiver query; countByReceiver with the same type and cost center gives
     * the total for the pager.
     */
    @Override
    public List<FsNote> findByReceiver(FsNoteType type, FsCostCenter costCenter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select n from FsNote n where n.noteType = :type and n.receiver = :costCenter and n.metadata.state = :metaState order by n.id desc");
        query.setInteger("type", type.ordinal());
        query.setEntity("costCenter", costCenter);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Narrows the receiver query to a single budget as well; both entities must match.
     */
    @Override
    public List<FsNote> findByReceiver(FsNoteType type, FsBudget budget, FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select n from FsNote n where n.noteType = :type and n.receiver = :costCenter and n.budget = :budget and n.metadata.state = :metaState order by n.id desc");
        query.setInteger("type", type.ordinal());
        query.setEntity("costCenter", costCenter);
        query.setEntity("budget", budget);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Paged form of the receiver-and-budget query, counted by the three-argument countByReceiver.
     */
    @Override
    public List<FsNote> findByReceiver(FsNoteType type, FsBudget budget, FsCostCenter costCenter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select n from FsNote n where n.noteType = :type and n.receiver = :costCenter and n.budget = :budget and n.metadata.state = :metaState order by n.id desc");
        query.setInteger("type", type.ordinal());
        query.setEntity("costCenter", costCenter);
        query.setEntity("budget", budget);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }


    /**
     * Matches on the cost center's current budget, not on the receiver, so notes sent to other
     * receivers from that budget are included.
     */
    @Override
    public List<FsNote> findByBudget(FsNoteType type, FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select n from FsNote n where n.noteType = :type and n.budget = :budget and n.metadata.state = :metaState order by n.id desc");
        query.setInteger("type", type.ordinal());
        // The budget is resolved at call time; a null cost center throws NullPointerException here
        // before the query runs.
        query.setEntity("budget", costCenter.getCurrentBudget());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Paged form of the current-budget query, counted by countByBudget with a cost center.
     */
    @Override
    public List<FsNote> findByBudget(FsNoteType type, FsCostCenter costCenter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select n from FsNote n where n.noteType = :type and n.budget = :budget and n.metadata.state = :metaState order by n.id desc");
        query.setInteger("type", type.ordinal());
        query.setEntity("budget", costCenter.getCurrentBudget());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Same budget query with the budget passed directly instead of taken from a cost center.
     */
    @Override
    public List<FsNote> findByBudget(FsNoteType type, FsBudget budget) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select n from FsNote n where n.noteType = :type and n.budget = :budget and n.metadata.state = :metaState order by n.id desc");
        query.setInteger("type", type.ordinal());
        query.setEntity("budget", budget);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Paged form of the direct-budget query, counted by countByBudget with a budget.
     */
    @Override
    public List<FsNote> findByBudget(FsNoteType type, FsBudget budget, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select n from FsNote n where n.noteType = :type and n.budget = :budget and n.metadata.state = :metaState order by n.id desc");
        query.setInteger("type", type.ordinal());
        query.setEntity("budget", budget);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Counts the rows that find(FsConsumerStatement) would list, without fetching them.
     */
    @Override
    public Integer count(FsConsumerStatement statement) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(n) from FsNote n where n.statement = :statement and n.metadata.state = :metaState");
        query.setEntity("statement", statement);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // HQL count returns a Long, narrowed here to int; a total above Integer.MAX_VALUE would
        // wrap to a wrong value.
        return ((Long)query.uniqueResult()).intValue();
    }

    /**
     * Counts the same rows as find(String, FsConsumerStatement), with the filter wrapped the same
     * way.
     */
    @Override
    public Integer count(String filter, FsConsumerStatement statement) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(n) from FsNote n  where (upper(n.referenceNo) like upper(:filter) or " +
                " upper(n.description)  like upper(:filter)) and n.statement = :statement and n.metadata.state = :metaState");
        query.setEntity("statement", statement);
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    /**
     * Total for the type-only list queries, used alongside the paged find(type, offset, limit).
     */
    @Override
    public Integer count(FsNoteType type) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(n) from FsNote n where n.noteType = :type and n.metadata.state = :metaState");
        query.setInteger("type", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    /**
     * Total matching the paged substring search by type.
     */
    @Override
    public Integer count(String filter, FsNoteType type) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(n) from FsNote n  where (upper(n.referenceNo) like upper(:filter) or " +
                " upper(n.description)  like upper(:filter)) and n.noteType = :type and n.metadata.state = :metaState");
        query.setInteger("type", type.ordinal());
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    /**
     * Total matching the receiver query for a type and cost center.
     */
    @Override
    public Integer countByReceiver(FsNoteType type, FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(n) from FsNote n where n.noteType = :type and n.receiver = :costCenter and n.metadata.state = :metaState");
        query.setInteger("type", type.ordinal());
        query.setEntity("costCenter", costCenter);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    /**
     * Counts by the cost center's current budget, so its result matches findByBudget with a cost
     * center rather than countByReceiver.
     */
    @Override
    public Integer countByBudget(FsNoteType type, FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(n) from FsNote n where n.noteType = :type and n.budget = :budget and n.metadata.state = :metaState");
        query.setInteger("type", type.ordinal());
        query.setEntity("budget", costCenter.getCurrentBudget());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    /**
     * Total matching the receiver-and-budget query.
     */
    @Override
    public Integer countByReceiver(FsNoteType type, FsBudget budget, FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(n) from FsNote n where n.noteType = :type and n.receiver = :costCenter and n.budget = :budget and n.metadata.state = :metaState");
        query.setInteger("type", type.ordinal());
        query.setEntity("costCenter", costCenter);
        query.setEntity("budget", budget);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }

    /**
     * Total matching the direct-budget queries; like the other counts, it is not cached.
     */
    @Override
    public Integer countByBudget(FsNoteType type, FsBudget budget) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(n) from FsNote n where n.noteType = :type and n.budget = :budget and n.metadata.state = :metaState");
        query.setInteger("type", type.ordinal());
        query.setEntity("budget", budget);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long)query.uniqueResult()).intValue();
    }
}
