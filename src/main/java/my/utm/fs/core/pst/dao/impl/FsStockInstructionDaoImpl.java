/*
 * Hibernate data access for stock instructions and the records hung off them: candidates (staff
 * linked to an instruction), selection schedules and queries. Every method takes the session bound
 * to the current thread from the inherited sessionFactory, so callers must run inside an open
 * Hibernate session or transaction. Most list and count reads keep only rows whose metadata state
 * equals the ACTIVE ordinal; id lookups, the reference and source number lookups and
 * findCandidateByStaff do not filter on state. Writes stamp the metadata with the acting user's id
 * and the current time, removal is a soft delete that sets INACTIVE, and the plural write methods
 * just loop over the singular ones.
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
import my.utm.fs.core.pst.dao.FsStockInstructionDao;
import my.utm.fs.core.pst.model.FsStockCandidate;
import my.utm.fs.core.pst.model.FsStockInstruction;
import my.utm.fs.core.pst.model.FsStockInstructionQuery;
import my.utm.fs.core.pst.model.FsStockSelectionSchedule;
import my.utm.fs.core.pst.model.impl.FsStockCandidateImpl;
import my.utm.fs.core.pst.model.impl.FsStockInstructionImpl;
import my.utm.fs.core.pst.model.impl.FsStockInstructionQueryImpl;
import my.utm.fs.core.pst.model.impl.FsStockSelectionScheduleImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered as the bean "stockInstructionDao"; the generic arguments tie the inherited base DAO
 * to Long ids, the FsStockInstruction interface and its FsStockInstructionImpl entity class.
 */
@Repository("stockInstructionDao")
public class FsStockInstructionDaoImpl extends AbstractDao<Long, FsStockInstruction, FsStockInstructionImpl>
        implements FsStockInstructionDao
{
    private final static Logger log = Logger.getLogger( FsStockInstructionDaoImpl.class );

    /**
     * Returns a new transient instruction; nothing reaches the database until it is saved
     * elsewhere.
     */
    @Override
    public FsStockInstruction newInstance(){
        return new FsStockInstructionImpl();
    }
    
    @Override
    public FsStockCandidate findCandidateById(Long id){
        // session.get returns null when no row has this id, and it returns soft-deleted candidates
        // too, since no state check is made.
        Session session = this.sessionFactory.getCurrentSession();
        return (FsStockCandidate) session.get( FsStockCandidateImpl.class, id );
    }
    
    @Override
    public FsStockCandidate findCandidateByStaff(FsStockInstruction instruction, FsStaff staff){
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery( "select a from FsStockCandidate a where a.instruction = :instruction and a.staff  = :staff" );
        query.setEntity( "instruction", instruction );
        query.setEntity( "staff", staff );
        return (FsStockCandidate) query.uniqueResult();
    }
    
    @Override
    public FsStockSelectionSchedule findScheduleById(Long id){
        // Plain id lookup with the same rules as findCandidateById: null when absent, inactive
        // rows included.
        Session session = this.sessionFactory.getCurrentSession();
        return (FsStockSelectionSchedule) session.get( FsStockSelectionScheduleImpl.class, id );
    }
    
    @Override
    public FsStockInstructionQuery findQueryById(Long id){
        // Plain id lookup; null when absent, inactive rows included.
        Session session = this.sessionFactory.getCurrentSession();
        return (FsStockInstructionQuery) session.get( FsStockInstructionQueryImpl.class, id );
    }
    
    @Override
    public FsStockInstruction findByReferenceNo(String referenceNo){
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery( "select a from FsStockInstruction a where a.referenceNo = :referenceNo" );
        query.setString( "referenceNo", referenceNo );
        return (FsStockInstruction) query.uniqueResult();
    }
    
    @Override
    public FsStockInstruction findBySourceNo(String sourceNo){
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery( "select a from FsStockInstruction a where a.sourceNo = :sourceNo" );
        query.setString( "sourceNo", sourceNo );
        return (FsStockInstruction) query.uniqueResult();
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List<FsStockInstruction> find(Integer offset, Integer limit){
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery( "select a from FsStockInstruction a where a.metadata.state = :metaState" );
        // State is stored as the enum ordinal, so this comparison depends on the declaration order
        // of FsMetaStateType constants; reordering them changes what stored numbers mean.
        query.setInteger( "metaState", FsMetaStateType.ACTIVE.ordinal() );
        query.setFirstResult( offset );
        query.setMaxResults( limit );
        return (List<FsStockInstruction>) query.list();
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List<FsStockInstruction> find(String filter, Integer offset, Integer limit){
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery( "select a from FsStockInstruction a where (upper(a.referenceNo) like upper(:filter) or upper(a.sourceNo) like upper(:filter)) and a.metadata.state = :metaState" );
        // The char plus String forms a String concatenation; a null filter therefore becomes
        // "%null%", and any % or _ inside the filter acts as a wildcard because nothing escapes
        // them.
        query.setString( "filter", '%' + filter + '%' );
        query.setInteger( "metaState", FsMetaStateType.ACTIVE.ordinal() );
        query.setFirstResult( offset );
        query.setMaxResults( limit );
        return (List<FsStockInstruction>) query.list();
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List<FsStockCandidate> findCandidates(FsStockInstruction instruction){
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery( "select a from FsStockCandidate a where a.instruction = :instruction and a.metadata.state = :metaState" );
        query.setEntity( "instruction", instruction );
        query.setInteger( "metaState", FsMetaStateType.ACTIVE.ordinal() );
        return (List<FsStockCandidate>) query.list();
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List<FsStockCandidate> findCandidates(FsStockInstruction instruction, Integer offset,
            Integer limit){
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery( "select a from FsStockCandidate a where a.instruction = :instruction and a.metadata.state = :metaState" );
        query.setEntity( "instruction", instruction );
        query.setInteger( "metaState", FsMetaStateType.ACTIVE.ordinal() );
        query.setFirstResult( offset );
        query.setMaxResults( limit );
        return (List<FsStockCandidate>) query.list();
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<FsStaff> findCandidatesAsStaff(FsStockInstruction instruction){
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery( "select a.staff from FsStockCandidate a where a.instruction = :instruction and a.metadata.state = :metaState" );
        query.setEntity( "instruction", instruction );
        query.setInteger( "metaState", FsMetaStateType.ACTIVE.ordinal() );
        return (List<FsStaff>) query.list();
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List<FsStaff> findCandidatesAsStaff(FsStockInstruction instruction,
            FsCostCenter costCenter){
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery( "select a.staff from FsStockCandidate a where a.instruction = :instruction and a.staff.payrollCostCenter = :costCenter and a.metadata.state = :metaState" );
        query.setEntity( "instruction", instruction );
        query.setEntity( "costCenter", costCenter );
        query.setInteger( "metaState", FsMetaStateType.ACTIVE.ordinal() );
        return (List<FsStaff>) query.list();
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List<FsStaff> findCandidatesAsStaff(FsStockInstruction instruction,
            FsCostCenter costCenter, FsPositionCode positionCode){
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery( "select a.staff from FsStockCandidate a where a.instruction = :instruction and a.staff.payrollCostCenter = :costCenter and a.staff.positionCode = :positionCode and a.metadata.state = :metaState" );
        query.setEntity( "instruction", instruction );
        query.setEntity( "costCenter", costCenter );
        query.setEntity( "positionCode", positionCode );
        query.setInteger( "metaState", FsMetaStateType.ACTIVE.ordinal() );
        return (List<FsStaff>) query.list();
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List<FsStockSelectionSchedule> findSchedules(FsStockInstruction instruction){
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery( "select a from FsStockSelectionSchedule a where a.instruction = :instruction and a.metadata.state = :metaState" );
        query.setEntity( "instruction", instruction );
        query.setInteger( "metaState", FsMetaStateType.ACTIVE.ordinal() );
        return (List<FsStockSelectionSchedule>) query.list();
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List<FsPositionCode> findDistinctPositionCodes(FsStockInstruction instruction){
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery( "select distinct sic.staff.positionCode from FsStockCandidate sic where sic.instruction = :instruction and sic.metadata.state = :metaState" );
        query.setEntity( "instruction", instruction );
        query.setInteger( "metaState", FsMetaStateType.ACTIVE.ordinal() );
        return (List<FsPositionCode>) query.list();
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List<FsStockInstructionQuery> findQueries(FsStockInstruction instruction){
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery( "select a from FsStockInstructionQuery a where a.instruction = :instruction and a.metadata.state = :metaState" );
        query.setEntity( "instruction", instruction );
        query.setInteger( "metaState", FsMetaStateType.ACTIVE.ordinal() );
        return (List<FsStockInstructionQuery>) query.list();
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List<FsStockInstructionQuery> findQueries(FsStockInstruction instruction, Integer offset,
            Integer limit){
        Session session = this.sessionFactory.getCurrentSession();
        Query query = session.createQuery( "select a from FsStockInstructionQuery a where a.instruction = :instruction and a.metadata.state = :metaState" );
        query.setEntity( "instruction", instruction );
        query.setInteger( "metaState", FsMetaStateType.ACTIVE.ordinal() );
        query.setFirstResult( offset );
        query.setMaxResults( limit );
        return (List<FsStockInstructionQuery>) query.list();
    }
    
    @Override
    public Integer count(){
        Session session = this.sessionFactory.getCurrentSession();
        Query query =
                session.createQuery( "select count(a) from FsStockInstruction a where a.metadata.state = :metaState " );
        query.setInteger( "metaState", FsMetaStateType.ACTIVE.ordinal() );
        return ((Long) query.uniqueResult()).intValue();
    }
    
    @Override
    public Integer count(String filter){
        Session session = this.sessionFactory.getCurrentSession();
        Query query =
                session.createQuery( "select count(a) from FsStockInstruction a where (upper(a.referenceNo) like upper(:filter) or upper(a.sourceNo) like upper(:filter)) and a.metadata.state = :metaState " );
        query.setString( "filter", '%' + filter + '%' );
        query.setInteger( "metaState", FsMetaStateType.ACTIVE.ordinal() );
        return ((Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer countCandidate(FsStockInstruction instruction){
        Session session = this.sessionFactory.getCurrentSession();
        Query query =
                session.createQuery( "select count(a) from FsStockCandidate a where a.instruction = :instruction and a.metadata.state = :metaState " );
        query.setEntity( "instruction", instruction );
        query.setInteger( "metaState", FsMetaStateType.ACTIVE.ordinal() );
        return ((Long) query.uniqueResult()).intValue();
    }
    
    @Override
    public Integer countQuery(FsStockInstruction instruction){
        Session session = this.sessionFactory.getCurrentSession();
        Query query =
                session.createQuery( "select count(a) from FsStockInstructionQuery a where a.instruction = :instruction and a.metadata.state = :metaState " );
        query.setEntity( "instruction", instruction );
        query.setInteger( "metaState", FsMetaStateType.ACTIVE.ordinal() );
        return ((Long) query.uniqueResult()).intValue();
    }
    
    @Override
    public boolean isCandidate(FsStockInstruction instruction, FsStaff staff){
        Session session = this.sessionFactory.getCurrentSession();
        Query query =
                session.createQuery( "select count(s) from FsStockCandidate s where s.instruction = :instruction and s.staff = :staff and s.metadata.state = :state " );
        query.setEntity( "instruction", instruction );
        query.setEntity( "staff", staff );
        query.setInteger( "state", FsMetaStateType.ACTIVE.ordinal() );
        return ((Long) query.uniqueResult()).intValue() > 0;
    }
    
    @Override
    public void addCandidate(FsStockInstruction instruction, FsStockCandidate candidate,
            FsUser user){

        // Validate.notNull throws IllegalArgumentException before the candidate is touched;
        // instruction and candidate are not checked here.
        Validate.notNull( user, "User cannot be null" );

        Session session = this.sessionFactory.getCurrentSession();

        // The link is set before save so the instruction reference is part of the inserted row.
        candidate.setInstruction( instruction );

        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate( new Timestamp( System.currentTimeMillis() ) );
        metadata.setCreatorId( user.getId() );
        metadata.setState( FsMetaStateType.ACTIVE );
        candidate.setMetadata( metadata );

        // save assigns the id; the insert may be flushed only at commit or the next flush.
        session.save( candidate );

    }
    
    @Override
    public void updateCandidate(FsStockInstruction instruction, FsStockCandidate candidate,
            FsUser user){

        Validate.notNull( user, "User cannot be null" );

        Session session = this.sessionFactory.getCurrentSession();

        candidate.setInstruction( instruction );

        FsMetadata metadata = candidate.getMetadata();
        metadata.setModifiedDate( new Timestamp( System.currentTimeMillis() ) );
        metadata.setModifierId( user.getId() );
        candidate.setMetadata( metadata );

        // update attaches the detached candidate to the session so its changes are written at
        // flush.
        session.update( candidate );

    }

    @Override
    public void removeCandidate(FsStockInstruction instruction, FsStockCandidate candidate,
            FsUser user){

        Validate.notNull( user, "User cannot be null" );

        Session session = this.sessionFactory.getCurrentSession();

        candidate.setInstruction( instruction );

        FsMetadata metadata = candidate.getMetadata();
        metadata.setModifiedDate( new Timestamp( System.currentTimeMillis() ) );
        metadata.setModifierId( user.getId() );

        // Only the state changes here; creation fields stay, and the modify stamp records who
        // removed it.
        metadata.setState( FsMetaStateType.INACTIVE );

        candidate.setMetadata( metadata );

        session.update( candidate );

    }
    
    @Override
    public void addCandidates(FsStockInstruction instruction, List<FsStockCandidate> candidates, FsUser user){
        for(FsStockCandidate candidate : candidates){
            this.addCandidate( instruction, candidate, user );
        }
    }
    
    @Override
    public void updateCandidates(FsStockInstruction instruction,
            List<FsStockCandidate> candidates, FsUser user){
        for(FsStockCandidate candidate : candidates){
            this.updateCandidate( instruction, candidate, user );
        }
        
    }

    @Override
    public void removeCandidates(FsStockInstruction instruction,
            List<FsStockCandidate> candidates, FsUser user){
        for(FsStockCandidate candidate : candidates){
            this.removeCandidate( instruction, candidate, user );
        }
        
    }
    
    @Override
    public void addQuery(FsStockInstruction instruction, FsStockInstructionQuery query,
            FsUser user){

        // Fails with IllegalArgumentException on a null user before the query is changed.
        Validate.notNull( user, "User cannot be null" );

        Session session = this.sessionFactory.getCurrentSession();

        query.setInstruction( instruction );

        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate( new Timestamp( System.currentTimeMillis() ) );
        metadata.setCreatorId( user.getId() );
        metadata.setState( FsMetaStateType.ACTIVE );
        query.setMetadata( metadata );

        session.save( query );

    }
    
    @Override
    public void updateQuery(FsStockInstruction instruction, FsStockInstructionQuery query,
            FsUser user){

        Validate.notNull( user, "User cannot be null" );

        Session session = this.sessionFactory.getCurrentSession();

        query.setInstruction( instruction );

        FsMetadata metadata = query.getMetadata();
        metadata.setModifiedDate( new Timestamp( System.currentTimeMillis() ) );
        metadata.setModifierId( user.getId() );
        query.setMetadata( metadata );

        session.update( query );

    }

    @Override
    public void removeQuery(FsStockInstruction instruction, FsStockInstructionQuery query,
            FsUser user){

        Validate.notNull( user, "User cannot be null" );

        Session session = this.sessionFactory.getCurrentSession();

        query.setInstruction( instruction );

        FsMetadata metadata = query.getMetadata();
        metadata.setModifiedDate( new Timestamp( System.currentTimeMillis() ) );
        metadata.setModifierId( user.getId() );

        // Switching the state is what hides the query; no row is deleted.
        metadata.setState( FsMetaStateType.INACTIVE );

        query.setMetadata( metadata );

        session.update( query );

    }
    
    @Override
    public void addQueries(FsStockInstruction instruction, List<FsStockInstructionQuery> querys, FsUser user){
        for(FsStockInstructionQuery query : querys){
            this.addQuery( instruction, query, user );
        }
    }
    
    @Override
    public void updateQueries(FsStockInstruction instruction,
            List<FsStockInstructionQuery> querys, FsUser user){
        for(FsStockInstructionQuery query : querys){
            this.updateQuery( instruction, query, user );
        }
        
    }

    @Override
    public void removeQueries(FsStockInstruction instruction,
            List<FsStockInstructionQuery> querys, FsUser user){
        for(FsStockInstructionQuery query : querys){
            this.removeQuery( instruction, query, user );
        }
        
    }

}
