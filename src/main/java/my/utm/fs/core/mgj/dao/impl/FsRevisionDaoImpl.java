/*
 * Persists revisions together with their child items and logs through the current Hibernate
 * session, and creates new revision objects of the subtype that matches a revision type. Every
 * list and count query keeps only ACTIVE rows; the lookups by reference number, source number and
 * item id do not filter by state. Items get fresh metadata from addItem, are stamped on change by
 * updateItem, are marked INACTIVE by removeItem and are removed outright by deleteItem, while logs
 * can only be added or removed outright. The plural methods loop over their singular counterparts,
 * so each element gets its own timestamp and is saved separately.
 */
package my.utm.fs.core.mgj.dao.impl;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.mgj.dao.FsRevisionDao;
import my.utm.fs.core.mgj.model.FsRevision;
import my.utm.fs.core.mgj.model.FsRevisionItem;
import my.utm.fs.core.mgj.model.FsRevisionLog;
import my.utm.fs.core.mgj.model.FsRevisionType;
import my.utm.fs.core.mgj.model.impl.FsBatchEmployeeRevisionImpl;
import my.utm.fs.core.mgj.model.impl.FsRevisionImpl;
import my.utm.fs.core.mgj.model.impl.FsRevisionItemImpl;
import my.utm.fs.core.mgj.model.impl.FsSingleEmployeeRevisionImpl;
import my.utm.fs.core.mgj.model.impl.FsSingleEmployerRevisionImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository ("revisionDao")
public class FsRevisionDaoImpl extends AbstractDao<Long, FsRevision, FsRevisionImpl> implements FsRevisionDao
{

    private static final Logger log = Logger.getLogger(FsRevisionDaoImpl.class);

    @Override
    public FsRevision newInstance(FsRevisionType type)
    {
        FsRevision revision = null;
        // Only the three listed types produce an object; any other type leaves revision null, and
        // a null type makes the switch throw NullPointerException.
        switch (type) {
            case BATCH_EMPLOYEE:
                revision = new FsBatchEmployeeRevisionImpl();
                break;
            case SINGLE_EMPLOYEE:
                revision = new FsSingleEmployeeRevisionImpl();
                break;
            case SINGLE_EMPLOYER:
                revision = new FsSingleEmployerRevisionImpl();
                break;
            default:
                break;
        }
        return revision;
    }

    @Override
    public FsRevision findByReferenceNo(String referenceNo)
    {
        Session session = sessionFactory.getCurrentSession();
        // uniqueResult returns null when no revision has this reference number and throws if
        // several do.
        Query query = session.createQuery("select r from FsRevision r where r.referenceNo = :referenceNo");
        query.setString("referenceNo", referenceNo);
        return  (FsRevision) query.uniqueResult();
    }

    @Override
    public FsRevision findBySourceNo(String sourceNo)
    {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select r from FsRevision r where r.sourceNo = :sourceNo");
        query.setString("sourceNo", sourceNo);
        // Behaves like findByReferenceNo, but matches on the source number.
        return  (FsRevision) query.uniqueResult();
    }

    @Override
    public FsRevisionItem findItemById(Long id)
    {
        Session session = sessionFactory.getCurrentSession();
        // Looks up the item directly by id, with no state check, so inactive items are returned as
        // well.
        return  (FsRevisionItem) session.get(FsRevisionItemImpl.class, id);
    }

    @Override
    public List<FsRevision> findRevisionByStaffNo(FsRevisionType revisionType, String staffNo)
    {
        Session session = sessionFactory.getCurrentSession();
        // Queries the FsSingleEmployerRevision entity, matching the staff member's identity number
        // together with the revision type ordinal and the active state.
        Query query = session.createQuery("select r from FsSingleEmployerRevision r where r.staff.identityNo = :staffNo and r.revisionType = :revisionType and r.metadata.state = :metaState");
        query.setString("staffNo", staffNo);
        query.setInteger("revisionType", revisionType.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return query.list();
    }

    @Override
    public List<FsRevision> findRevisionByStaffNo(FsRevisionType revisionType, String staffNo, Date startDate, Date endDate)
    {
        Session session = sessionFactory.getCurrentSession();
        // HQL between is inclusive, so revisions created exactly at startDate or endDate are
        // included.
        Query query = session.createQuery("select r from FsSingleEmployerRevision r where r.staff.identityNo = :staffNo and r.revisionType = :revisionType and r.metadata.state = :metaState "
                                         + "and r.metadata.createdDate between :startDate and :endDate");
        // setTimestamp keeps the time of day, so an endDate at midnight excludes later revisions
        // created on that day.
        query.setTimestamp("startDate", startDate);
        query.setTimestamp("endDate", endDate);
        query.setString("staffNo", staffNo);
        query.setInteger("revisionType", revisionType.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return query.list();
    }

    @Override
    public List<FsRevision> find(FsRevisionType type, Integer offset, Integer limit)
    {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select r from FsRevision r where r.revisionType = :revisionType and r.metadata.state = :metaState");
        query.setInteger("revisionType", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // For example, offset 0 and limit 25 returns the first 25 active revisions of the type.
        query.setFirstResult(offset);
        query.setMaxResults(limit);

        return query.list();
    }

    @Override
    public List<FsRevision> find(FsRevisionType type, String filter, Integer offset, Integer limit)
    {
        Session session = sessionFactory.getCurrentSession();
        // The description is upper-cased on both sides, so that part of the match ignores case;
        // the filter is wrapped in wildcards to match anywhere in the text.
        Query query = session.createQuery("select r from FsRevision r where (r.referenceNo like upper(:filter) or upper(r.description) like upper(:filter)) "
                                         + "and r.revisionType = :revisionType and r.metadata.state = :metaState");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("revisionType", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);

        return query.list();
    }

    @Override
    public List<FsRevisionItem> findItems(FsRevision revision)
    {
        Session session = sessionFactory.getCurrentSession();

        // Results are sorted by descending id, so the item with the highest id comes first.
        Query query = session.createQuery("select ri from FsRevisionItem ri where ri.revision = :revision and ri.metadata.state = :metaState "
                                         + "order by ri.id desc");
        query.setEntity("revision", revision);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);

        return query.list();
    }

    @Override
    public List<FsRevisionItem> findItems(FsRevision revision, Integer offset, Integer limit)
    {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select ri from FsRevisionItem ri where ri.revision = :revision and ri.metadata.state = :metaState "
                                         + "order by ri.id desc");
        query.setEntity("revision", revision);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // Pages over the same descending-id order as the unpaged findItems, so consecutive pages
        // neither overlap nor skip items.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);

        return query.list();
    }

    @Override
    public List<FsRevisionLog> findLogs(FsRevision revision)
    {
        Session session = sessionFactory.getCurrentSession();

        // Returns the revision's active logs, with no ordering applied.
        Query query = session.createQuery("select e from FsRevisionLog e where e.revision = :revision and e.metadata.state = :metaState ");
        query.setEntity("revision", revision);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);

        return query.list();
    }

    @Override
    public void addLog(FsRevision revision, FsRevisionLog log, FsUser user)
    {
        // Validate.notNull throws IllegalArgumentException when user is null, before anything is
        // changed or saved.
        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();

        // Within this method the name log refers to the FsRevisionLog parameter, which hides the
        // class logger.
        log.setRevision(revision);

        // Each log gets new metadata stamped with the current time and the user's id and marked
        // ACTIVE, so findLogs returns it.
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        log.setMetadata(metadata);

        // session.save schedules an insert; the row is written when the surrounding transaction
        // flushes.
        session.save(log);
    }

    @Override
    public void addLogs(FsRevision revision, List<FsRevisionLog> logs, FsUser user)
    {
        // An empty list saves nothing and never checks the user.
        for (FsRevisionLog log : logs) {
            addLog(revision, log, user);
        }
    }

    @Override
    public void deleteLog(FsRevision revision, FsRevisionLog log, FsUser user)
    {
        Session session = sessionFactory.getCurrentSession();
        // Removes the log row outright; unlike removeItem, nothing is left behind with an inactive
        // state.
        session.delete(log);
    }

    @Override
    public void deleteLogs(FsRevision revision, List<FsRevisionLog> logs, FsUser user)
    {
        for (FsRevisionLog log : logs) {
            deleteLog(revision, log, user);
        }
    }

    @Override
    public Integer count(FsRevisionType type)
    {
        Session session = sessionFactory.getCurrentSession();

        // Counts the same rows that the unfiltered find pages through.
        Query query = session.createQuery("select count(r) from FsRevision r where "
                + " r.revisionType = :revisionType "
                + " and r.metadata.state = :metaState");
        query.setInteger("revisionType", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(FsRevisionType type, String filter)
    {
        Session session = sessionFactory.getCurrentSession();

        // Uses the same where clause as the filtered find, so this total matches the rows that
        // method can page through.
        Query query = session.createQuery("select count(r) from FsRevision r where (r.referenceNo like upper(:filter) or upper(r.description) like upper(:filter)) "
                                         + "and r.revisionType = :revisionType and r.metadata.state = :metaState");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("revisionType", type.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countItem(FsRevision revision)
    {
        Session session = sessionFactory.getCurrentSession();

        // Counts only active items, so items hidden by removeItem are excluded.
        Query query = session.createQuery("select count(ri) from FsRevisionItem ri where ri.revision = :revision and ri.metadata.state = :metaState");
        query.setEntity("revision", revision);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());

        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public void addItem(FsRevision revision, FsRevisionItem item, FsUser user)
    {
        // The user must be present because its id becomes the creator id.
        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();

        ((FsRevisionItemImpl) item).setRevision(revision);

        // The item's earlier metadata, if any, is replaced by new metadata with the creation time,
        // creator and ACTIVE state.
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);

        item.setMetadata(metadata);

        // The item must be an FsRevisionItemImpl, or the cast above throws ClassCastException.
        session.save(item);
    }

    @Override
    public void updateItem(FsRevision revision, FsRevisionItem item, FsUser user)
    {
        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();

        ((FsRevisionItemImpl) item).setRevision(revision);

        // Reuses the existing metadata, so the creation fields and the state are kept; an item
        // without metadata throws NullPointerException here.
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());

        item.setMetadata(metadata);

        // session.update attaches the item to the session, so its changes are written on flush.
        session.update(item);
    }

    @Override
    public void removeItem(FsRevision revision, FsRevisionItem item, FsUser user)
    {
        Validate.notNull(user, "User cannot be null");

        Session session = sessionFactory.getCurrentSession();

        ((FsRevisionItemImpl) item).setRevision(revision);

        // soft delete: the item is only marked inactive
        FsMetadata metadata = item.getMetadata();
        // Records who removed the item and when, in the same fields that updateItem stamps.
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        // Marking the item INACTIVE hides it from findItems and countItem, while findItemById
        // still returns it.
        metadata.setState(FsMetaStateType.INACTIVE);

        item.setMetadata(metadata);

        session.update(item);
    }

    @Override
    public void addItems(FsRevision revision, List<FsRevisionItem> items, FsUser user)
    {
        // Each item is stamped separately, so their creation times may differ slightly.
        for (FsRevisionItem item : items) {
            addItem(revision, item, user);
        }
    }

    @Override
    public void updateItems(FsRevision revision, List<FsRevisionItem> items, FsUser user)
    {
        // Each item must already carry metadata, as updateItem requires.
        for (FsRevisionItem item : items) {
            updateItem(revision, item, user);
        }
    }

    @Override
    public void removeItems(FsRevision revision, List<FsRevisionItem> items, FsUser user)
    {
        // Every item in the list is soft-deleted in turn; an empty list changes nothing.
        for (FsRevisionItem item : items) {
            removeItem(revision, item, user);
        }
    }

    @Override
    public void deleteItem(FsRevision revision, FsRevisionItem item, FsUser user)
    {
        Session session = sessionFactory.getCurrentSession();
        // Deletes the item row outright, unlike removeItem, which only changes the state.
        session.delete(item);
    }

    @Override
    public void deleteItems(FsRevision revision, List<FsRevisionItem> items, FsUser user)
    {
        // Each item is deleted through a separate session.delete call.
        for (FsRevisionItem item : items) {
            deleteItem(revision, item, user);
        }
    }

}
