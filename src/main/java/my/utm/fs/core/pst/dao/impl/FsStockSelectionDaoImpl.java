/*
 * Reads and writes stock selections and their candidates and schedules through the Hibernate
 * session bound to the current context, which each method fetches from the inherited
 * sessionFactory. Rows are never deleted: add methods attach fresh metadata marked ACTIVE with the
 * creator and time, and remove methods flip that state to INACTIVE. Nearly every list and count
 * query keeps only rows whose stored state equals the ACTIVE ordinal. Update and remove rely on
 * metadata that an earlier add created, so a candidate or schedule must pass through add before
 * either of them. The list variants repeat the single-item method for each element.
 */
package my.utm.fs.core.pst.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsPositionCode;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pst.dao.FsStockSelectionDao;
import my.utm.fs.core.pst.model.FsStockCandidate;
import my.utm.fs.core.pst.model.FsStockSelection;
import my.utm.fs.core.pst.model.FsStockSelectionSchedule;
import my.utm.fs.core.pst.model.impl.FsStockSelectionImpl;
import my.utm.fs.core.pst.model.impl.FsStockSelectionScheduleImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Stock selection DAO implementation
 *
 */
@Repository(value = "stockSelectionDao")
public class FsStockSelectionDaoImpl extends
        AbstractDao<Long, FsStockSelection, FsStockSelectionImpl> implements
        FsStockSelectionDao {
    
    private static final Logger log = Logger.getLogger(FsStockSelectionDaoImpl.class);

    /* (non-Javadoc)
     * @see my.utm.fs.core.das.dao.impl.AbstractDao#newInstance()
     */
    @Override
    public FsStockSelection newInstance() {
        // Gives the generic base its concrete implementation type; the returned selection is new
        // and belongs to no session until it is saved.
        return new FsStockSelectionImpl();
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#findScheduleById(java.lang.Long)
     */
    @Override
    public FsStockSelectionSchedule findScheduleById(Long id) {
        // Looks a schedule up by primary key with session.get, which yields null when no row has
        // that id; no state check is applied, so an INACTIVE schedule is still returned.
        Session session = sessionFactory.getCurrentSession();
        return (FsStockSelectionSchedule) session.get(FsStockSelectionScheduleImpl.class, id);
    }
    
    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#findByReferenceNo(java.lang.String)
     */
    @Override
    public FsStockSelection findByReferenceNo(String referenceNo) {
        // Matches the reference number exactly and ignores the metadata state, so inactive
        // selections are found as well; uniqueResult returns null for no match and throws
        // NonUniqueResultException if two rows share the number.
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsStockSelection a where a.referenceNo = :referenceNo");
        query.setString("referenceNo", referenceNo);
        return (FsStockSelection) query.uniqueResult();
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#findBySourceNo
     */
    @Override
    public FsStockSelection findBySourceNo(String sourceNo) {
        // Same lookup as findByReferenceNo but on sourceNo, with the same null and duplicate
        // behaviour.
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsStockSelection a where a.sourceNo = :sourceNo");
        query.setString("sourceNo", sourceNo);
        return (FsStockSelection) query.uniqueResult();
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#find(java.lang.Integer, java.lang.Integer)
     */
    @Override
    public List<FsStockSelection> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // State is stored as the enum ordinal, so the comparison uses ACTIVE.ordinal(); reordering
        // the constants of FsMetaStateType would change which rows match here and in every
        // state-filtered query below.
        Query query = session.createQuery("select a from FsStockSelection a where a.metadata.state = :metaState");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // Offset and limit are unboxed, so null for either throws NullPointerException; offset 20
        // with limit 10 returns at most the 21st to 30th active rows. The query has no order by,
        // so the database decides which rows fall into each page.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }
    
    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#find(java.lang.String, java.lang.Integer, java.lang.Integer)
     */
    @Override
    public List<FsStockSelection> find(String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        // Both sides go through upper, so the match ignores case on reference and source numbers
        // alike: filter "ab" becomes "%ab%" and matches a reference "XAB-01".
        Query query = session.createQuery("select a from FsStockSelection a where (upper(a.referenceNo) "
                + "like upper(:filter) or upper(a.sourceNo) like upper(:filter)) and a.metadata.state = :metaState");
        // The filter is wrapped in wildcards as given, so a % or _ in it acts as a wildcard too,
        // and a null filter becomes the literal pattern "%null%".
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }
    
    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#findCandidates(my.utm.fs.core.pst.model.FsStockSelection)
     */
    @Override
    public List<FsStockCandidate> findCandidates(FsStockSelection selection) {
        Session session = sessionFactory.getCurrentSession();
        // Returns every active candidate of the selection in one unpaged list; the paged variant
        // below runs the same query.
        Query query = session.createQuery("select a from FsStockCandidate a where a.selection = :selection and "
                + "a.metadata.state = :metaState");
        query.setEntity("selection", selection);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#findCandidates
     */
    @Override
    public List<FsStockCandidate> findCandidates(FsStockSelection selection,
            Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsStockCandidate a where a.selection = :selection and "
                + "a.metadata.state = :metaState");
        query.setEntity("selection", selection);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        // Paging works as in find(offset, limit), including the unboxing of null values and the
        // lack of an ordering.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }
    
    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#findCandidatesAsStaff
     * (my.utm.fs.core.pst.model.FsStockSelection)
     */
    @Override
    public List<FsStaff> findCandidatesAsStaff(FsStockSelection selection) {
        Session session = sessionFactory.getCurrentSession();
        // Projects the staff of each active candidate rather than the candidate itself, so callers
        // receive FsStaff entities directly.
        Query query = session.createQuery("select a.staff from FsStockCandidate a where a.selection = :selection and "
                + "a.metadata.state = :metaState");
        query.setEntity("selection", selection);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }
    
    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#findCandidatesAsStaff
     * (my.utm.fs.core.pst.model.FsStockSelection, my.utm.fs.core.das.model.FsCostCenter)
     */
    @Override
    public List<FsStaff> findCandidatesAsStaff(FsStockSelection selection,
            FsCostCenter costCenter) {
        Session session = sessionFactory.getCurrentSession();
        // Narrows the staff list to those whose payroll cost center is the given one; the path
        // a.staff.payrollCostCenter makes Hibernate join the staff entity implicitly.
        Query query = session.createQuery("select a.staff from FsStockCandidate a where a.selection = :selection and "
                + "a.staff.payrollCostCenter = :costCenter and "
                + "a.metadata.state = :metaState");
        query.setEntity("selection", selection);
        query.setEntity("costCenter", costCenter);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }
    
    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#findCandidatesAsStaff
     * (my.utm.fs.core.pst.model.FsStockSelection, my.utm.fs.core.das.model.FsCostCenter, my.utm.fs.core.das.model.FsPositionCode)
     */
    @Override
    public List<FsStaff> findCandidatesAsStaff(FsStockSelection selection,
            FsCostCenter costCenter, FsPositionCode positionCode) {
        Session session = sessionFactory.getCurrentSession();
        // Adds the staff position code to the cost center condition, so a staff member is returned
        // only when selection, cost center and position all match.
        Query query = session.createQuery("select a.staff from FsStockCandidate a where a.selection = :selection and "
                + "a.staff.payrollCostCenter = :costCenter and "
                + "a.staff.positionCode = :positionCode and "
                + "a.metadata.state = :metaState");
        query.setEntity("selection", selection);
        query.setEntity("costCenter", costCenter);
        query.setEntity("positionCode", positionCode);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#findSchedules(my.utm.fs.core.pst.model.FsStockSelection)
     */
    @Override
    public List<FsStockSelectionSchedule> findSchedules(FsStockSelection selection) {
        Session session = sessionFactory.getCurrentSession();
        // Lists the active schedules of the selection; unlike findScheduleById, inactive schedules
        // are left out here.
        Query query = session.createQuery("select a from FsStockSelectionSchedule a where a.selection = :selection and "
                + "a.metadata.state = :metaState");
        query.setEntity("selection", selection);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#findDistinctPositionCodes
     * (my.utm.fs.core.pst.model.FsStockSelection)
     */
    @Override
    public List<FsPositionCode> findDistinctPositionCodes(FsStockSelection selection) {
        Session session = sessionFactory.getCurrentSession();
        // distinct collapses repeated position codes, so a selection with five active candidates
        // spread over two positions yields two codes.
        Query query = session.createQuery("select distinct sic.staff.positionCode from FsStockCandidate sic "
                + "where sic.selection = :selection and sic.metadata.state = :metaState");
        query.setEntity("selection", selection);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#count()
     */
    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();
        // HQL count returns a Long, narrowed by intValue; a count beyond Integer.MAX_VALUE would
        // wrap to a wrong value.
        Query query = session.createQuery("select count(a) from FsStockSelection a where a.metadata.state = :metaState ");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#count(java.lang.String)
     */
    @Override
    public Integer count(String filter) {
        Session session = sessionFactory.getCurrentSession();
        // Uses the same filter and state conditions as find(filter, offset, limit), so the total
        // agrees with the pages that method returns; keep both queries in step when either
        // changes.
        Query query = session.createQuery("select count(a) from FsStockSelection a where "
                + "(upper(a.referenceNo) like upper(:filter) or upper(a.sourceNo) like upper(:filter)) and a.metadata.state = :metaState ");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
    
    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#countCandidate
     * (my.utm.fs.core.pst.model.FsStockSelection)
     */
    @Override
    public Integer countCandidate(FsStockSelection selection) {
        Session session = sessionFactory.getCurrentSession();
        // Counts exactly the rows that findCandidates(selection) lists.
        Query query = session.createQuery("select count(a) from FsStockCandidate a where "
                + "a.selection = :selection and a.metadata.state = :metaState ");
        query.setEntity("selection", selection);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
    
    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#countSchedule
     * (my.utm.fs.core.pst.model.FsStockSelection)
     */
    @Override
    public Integer countSchedule(FsStockSelection selection) {
        Session session = sessionFactory.getCurrentSession();
        // Counts exactly the rows that findSchedules lists.
        Query query = session.createQuery("select count(a) from FsStockSelectionSchedule a "
                + "where a.selection = :selection and a.metadata.state = :metaState ");
        query.setEntity("selection", selection);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }
    
    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#countQuery
     * (my.utm.fs.core.pst.model.FsStockSelection)
     */
    @Override
    public Integer countQuery(FsStockSelection selection) {
        Session session = sessionFactory.getCurrentSession();
        // Counts the active FsStockSelectionQuery rows of the selection, an entity this class
        // otherwise neither reads nor writes.
        Query query = session.createQuery("select count(a) from FsStockSelectionQuery a "
                + "where a.selection = :selection and a.metadata.state = :metaState ");
        query.setEntity("selection", selection);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#isCandidate
     * (my.utm.fs.core.pst.model.FsStockSelection, my.utm.fs.core.das.model.FsStaff)
     */
    @Override
    public boolean isCandidate(FsStockSelection selection, FsStaff staff) {
        Session session = sessionFactory.getCurrentSession();
        // Membership is decided by counting active candidate rows for the pair, so a staff member
        // whose only candidate row is INACTIVE gives false.
        Query query = session.createQuery("select count(s) from FsStockCandidate s where s.selection = :selection and " + 
                "s.staff = :staff and s.metadata.state = :state ");
        query.setEntity("selection", selection);
        query.setEntity("staff", staff);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Any count above zero means true, so duplicate active rows for one staff member still
        // give true.
        return (((Long) query.uniqueResult()).intValue() > 0); 
    }
    
    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#addCandidate
     * (my.utm.fs.core.pst.model.FsStockSelection, my.utm.fs.core.pst.model.FsStockCandidate,
     * my.utm.fs.core.das.model.security.FsUser)
     */
    @Override
    public void addCandidate(FsStockSelection selection, FsStockCandidate candidate, FsUser user) {
        // Checking the user first throws IllegalArgumentException with this message before the
        // candidate is touched.
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        // Links the candidate to the given selection, replacing any selection it already held.
        candidate.setSelection(selection);
        // A fresh metadata object replaces whatever the candidate carried, stamped with the JVM
        // clock, the user's id and ACTIVE so the state-filtered queries pick the candidate up.
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        candidate.setMetadata(metadata);
        // save makes the candidate persistent in the current session; the insert reaches the
        // database when the session flushes.
        session.save(candidate);
    }
    
    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#updateCandidate
     * (my.utm.fs.core.pst.model.FsStockSelection, my.utm.fs.core.pst.model.FsStockCandidate,
     * my.utm.fs.core.das.model.security.FsUser)
     */
    @Override
    public void updateCandidate(FsStockSelection selection, FsStockCandidate candidate, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        candidate.setSelection(selection);
        // Reuses the metadata created by addCandidate, keeping its creation date, creator and
        // state; if the candidate has no metadata, the next line throws NullPointerException.
        FsMetadata metadata = candidate.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        candidate.setMetadata(metadata);
        // update attaches the candidate to the current session so its changes, including a
        // possibly different selection, are written on flush.
        session.update(candidate);
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#removeCandidate
     * (my.utm.fs.core.pst.model.FsStockSelection, my.utm.fs.core.pst.model.FsStockCandidate,
     * my.utm.fs.core.das.model.security.FsUser)
     */
    @Override
    public void removeCandidate(FsStockSelection selection, FsStockCandidate candidate, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        candidate.setSelection(selection);
        FsMetadata metadata = candidate.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        // Marking INACTIVE is the whole removal: the row stays, but every state-filtered query and
        // count here stops returning it, and isCandidate turns false.
        metadata.setState(FsMetaStateType.INACTIVE);
        candidate.setMetadata(metadata);
        session.update(candidate);
    }
    
    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#addCandidates
     * (my.utm.fs.core.pst.model.FsStockSelection, java.util.List, my.utm.fs.core.das.model.security.FsUser)
     */
    @Override
    public void addCandidates(FsStockSelection selection, List<FsStockCandidate> candidates, FsUser user) {
        // Each candidate goes through addCandidate in list order; an empty list does nothing, not
        // even the user check, and an exception stops the loop with earlier candidates already
        // saved in the session.
        for (FsStockCandidate candidate : candidates) {
            addCandidate(selection, candidate, user);
        }
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#updateCandidates
     * (my.utm.fs.core.pst.model.FsStockSelection, java.util.List, my.utm.fs.core.das.model.security.FsUser)
     */
    @Override
    public void updateCandidates(FsStockSelection selection, List<FsStockCandidate> candidates, FsUser user) {
        // Same loop as addCandidates, delegating to updateCandidate, with the same empty-list and
        // partial-failure behaviour.
        for (FsStockCandidate candidate : candidates) {
            updateCandidate(selection, candidate, user);
        }
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#removeCandidates
     * (my.utm.fs.core.pst.model.FsStockSelection, java.util.List, my.utm.fs.core.das.model.security.FsUser)
     */
    @Override
    public void removeCandidates(FsStockSelection selection, List<FsStockCandidate> candidates, FsUser user) {
        // Delegates to removeCandidate for each element, so every listed candidate is soft-removed
        // with the same user and a time taken per element.
        for (FsStockCandidate candidate : candidates) {
            removeCandidate(selection, candidate, user);
        }
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#addSchedule
     * (my.utm.fs.core.pst.model.FsStockSelection, my.utm.fs.core.pst.model.FsStockSelectionSchedule,
     * my.utm.fs.core.das.model.security.FsUser)
     */
    @Override
    public void addSchedule(FsStockSelection selection, FsStockSelectionSchedule schedule, FsUser user) {
        // Mirrors addCandidate for schedules: validate the user, link to the selection, then
        // attach fresh ACTIVE metadata before saving.
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        schedule.setSelection(selection);
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        schedule.setMetadata(metadata);
        session.save(schedule);
    }
    
    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#updateSchedule
     * (my.utm.fs.core.pst.model.FsStockSelection, my.utm.fs.core.pst.model.FsStockSelectionSchedule,
     * my.utm.fs.core.das.model.security.FsUser)
     */
    @Override
    public void updateSchedule(FsStockSelection selection, FsStockSelectionSchedule schedule, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        schedule.setSelection(selection);        
        // Keeps the creation fields and state set by addSchedule and only stamps modifier and
        // time; a schedule without metadata makes the next line throw NullPointerException.
        FsMetadata metadata = schedule.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        schedule.setMetadata(metadata);
        session.update(schedule);
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#removeSchedule
     * (my.utm.fs.core.pst.model.FsStockSelection, my.utm.fs.core.pst.model.FsStockSelectionSchedule,
     * my.utm.fs.core.das.model.security.FsUser)
     */
    @Override
    public void removeSchedule(FsStockSelection selection, FsStockSelectionSchedule schedule, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        schedule.setSelection(selection);
        FsMetadata metadata = schedule.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        // Soft removal as for candidates: findSchedules and countSchedule drop the schedule, while
        // findScheduleById still returns it.
        metadata.setState(FsMetaStateType.INACTIVE);
        schedule.setMetadata(metadata);
        session.update(schedule);
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#addSchedules
     * (my.utm.fs.core.pst.model.FsStockSelection, java.util.List, my.utm.fs.core.das.model.security.FsUser)
     */
    @Override
    public void addSchedules(FsStockSelection selection, List<FsStockSelectionSchedule> schedules, FsUser user) {
        // Delegates each schedule to addSchedule; an empty list skips the user check and a failure
        // leaves earlier schedules saved in the session.
        for (FsStockSelectionSchedule schedule : schedules) {
            addSchedule(selection, schedule, user);
        }
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#updateSchedules
     * (my.utm.fs.core.pst.model.FsStockSelection, java.util.List, my.utm.fs.core.das.model.security.FsUser)
     */
    @Override
    public void updateSchedules(FsStockSelection selection, List<FsStockSelectionSchedule> schedules, FsUser user) {
        // Delegates each schedule to updateSchedule in list order.
        for (FsStockSelectionSchedule schedule : schedules) {
            updateSchedule(selection, schedule, user);
        }
    }

    /* (non-Javadoc)
     * @see my.utm.fs.core.pst.dao.FsStockSelectionDao#removeSchedules
     * (my.utm.fs.core.pst.model.FsStockSelection, java.util.List, my.utm.fs.core.das.model.security.FsUser)
     */
    @Override
    public void removeSchedules(FsStockSelection selection, List<FsStockSelectionSchedule> schedules, FsUser user) {
        // Delegates each schedule to removeSchedule in list order.
        for (FsStockSelectionSchedule schedule : schedules) {
            removeSchedule(selection, schedule, user);
        }
    }
}
