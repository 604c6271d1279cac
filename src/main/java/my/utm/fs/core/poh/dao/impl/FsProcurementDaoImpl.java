/*
 * Persists and queries procurement records and the secretariats, candidates and requisition items
 * attached to them, through the Hibernate session bound to the current context. Read methods run
 * HQL with enum values bound as ordinal integers. Many of them keep only rows whose metadata state
 * is ACTIVE, which is what gives the remove methods for secretariats and candidates their
 * soft-delete effect. Write methods stamp an FsMetadata with the acting user's id and the current
 * time before save or update. Requisition items are never inserted here; they are linked to or
 * unlinked from a procurement or candidate by updating a row that already exists.
 */
package my.utm.fs.core.poh.dao.impl;

import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.poh.dao.FsProcurementDao;
import my.utm.fs.core.poh.model.FsCandidate;
import my.utm.fs.core.poh.model.FsProcurement;
import my.utm.fs.core.poh.model.FsProcurementType;
import my.utm.fs.core.poh.model.FsRequisitionItem;
import my.utm.fs.core.poh.model.FsRequisitionType;
import my.utm.fs.core.poh.model.FsSecretariat;
import my.utm.fs.core.poh.model.impl.FsCandidateImpl;
import my.utm.fs.core.poh.model.impl.FsNegotiationProcurementImpl;
import my.utm.fs.core.poh.model.impl.FsProcurementImpl;
import my.utm.fs.core.poh.model.impl.FsPurchaseProcurementImpl;
import my.utm.fs.core.poh.model.impl.FsQuotationProcurementImpl;
import my.utm.fs.core.poh.model.impl.FsRequisitionItemImpl;
import my.utm.fs.core.poh.model.impl.FsSecretariatImpl;
import my.utm.fs.core.poh.model.impl.FsTenderProcurementImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered as the Spring bean named procurementDao; the sessionFactory used by every method is
 * inherited from AbstractDao, not declared here.
 */
@Repository("procurementDao")
public class FsProcurementDaoImpl extends AbstractDao<Long, FsProcurement, FsProcurementImpl> implements FsProcurementDao {

    private static final Logger log = Logger.getLogger(FsProcurementDaoImpl.class);

    /**
     * Maps each procurement type to its concrete subclass and returns it unsaved. A type not
     * listed in the switch leaves procurement null, and that null is returned. A null type throws
     * NullPointerException as soon as the switch reads it.
     */
    @Override
    public FsProcurement newInstance(FsProcurementType type) {
        FsProcurementImpl procurement = null;
        switch (type) {
            case TENDER: {
                procurement = new FsTenderProcurementImpl();
                break;
            }
            case SEBUT_HARGA: {
                procurement = new FsQuotationProcurementImpl();
                break;
            }
            case RUNDINGAN_TERUS: {
                procurement = new FsNegotiationProcurementImpl();
                break;
            }
            case PEMBELIAN_TERUS: {
                procurement = new FsPurchaseProcurementImpl();
                break;
            }
        }
        return procurement;
    }

    /**
     * uniqueResult returns null when no procurement has this reference number and throws when more
     * than one does, so callers rely on reference numbers being unique. The state is not checked,
     * so inactive procurements match too.
     */
    @Override
    public FsProcurement findByReferenceNo(String referenceNo) {
        // getCurrentSession returns the session bound to the current context, so this and every
        // other method must run inside one, usually a transaction; the session is never closed
        // here.
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsProcurement p where p.referenceNo = :referenceNo");
        query.setString("referenceNo", referenceNo);
        return (FsProcurement) query.uniqueResult();
    }

    /**
     * Same lookup on procurementNo, with the same null-when-absent, throw-when-duplicated
     * behaviour of uniqueResult and no state filter.
     */
    @Override
    public FsProcurement findByProcurementNo(String procurementNo) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsProcurement p where p.procurementNo = :procurementNo");
        query.setString("procurementNo", procurementNo);
        return (FsProcurement) query.uniqueResult();
    }

    /**
     * session.get looks up by primary key and returns null for an unknown id instead of throwing;
     * inactive candidates are returned as well.
     */
    @Override
    public FsCandidate findCandidateById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        return (FsCandidate) session.get(FsCandidateImpl.class, id);
    }

    /**
     * Same primary-key lookup for secretariats, returning null for an unknown id and ignoring the
     * metadata state.
     */
    @Override
    public FsSecretariat findSecretariatById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        return (FsSecretariat) session.get(FsSecretariatImpl.class, id);
    }

    /**
     * Both conditions bind enum ordinals, so the columns must hold ordinal numbers; reordering the
     * constants of FsProcurementType or FsMetaStateType would change which rows match.
     * Procurements not in the ACTIVE state are left out.
     */
    @Override
    public List<FsProcurement> find(FsProcurementType type) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsProcurement p where p.procurementType = :type and p.metadata.state = :state");
        query.setInteger("type", type.ordinal());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Same query, paged: offset is zero-based, so offset 20 with limit 10 returns the 21st to 30th
     * match. A null offset or limit throws NullPointerException when it is unboxed.
     */
    @Override
    public List<FsProcurement> find(FsProcurementType type, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsProcurement p where p.procurementType = :type and p.metadata.state = :state");
        query.setInteger("type", type.ordinal());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * A row matches if either its reference number or its procurement number contains the filter.
     * The parentheses keep that or from bypassing the type and state conditions.
     */
    @Override
    public List<FsProcurement> find(FsProcurementType type, String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select p from FsProcurement p where "
                + "(upper(p.referenceNo) like upper(:filter) or upper(p.procurementNo) like upper(:filter)) "
                + "and p.procurementType = :type and p.metadata.state = :state");
        query.setInteger("type", type.ordinal());
        // Wrapping the filter in % makes it a contains-match, and upper on both sides makes it
        // case-insensitive: filter "ab" becomes "%ab%" and matches reference number "XAB-01". A
        // null filter becomes "%null%" by string concatenation. A % or _ inside the filter keeps
        // its wildcard meaning.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * HQL count yields a Long; intValue narrows it, which is exact up to Integer.MAX_VALUE. The
     * conditions are the same as in find(type), so this total fits the pages that find returns.
     */
    @Override
    public Integer count(FsProcurementType type) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(p) from FsProcurement p where p.procurementType = :type and p.metadata.state = :state");
        query.setInteger("type", type.ordinal());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Counts with the same conditions as find(type, filter, offset, limit), so a pager can size
     * itself: 45 matches with limit 10 need 5 pages.
     */
    @Override
    public Integer count(FsProcurementType type, String filter) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(p) "
                + "from FsProcurement p "
                + "where"
                + "(upper(p.referenceNo) like upper(:filter) or upper(p.procurementNo) like upper(:filter)) "
                + "and p.procurementType = :type "
                + "and p.metadata.state = :state ");
        query.setInteger("type", type.ordinal());
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Returns every item linked to the procurement, whatever the state of its metadata or of its
     * requisition, unlike the selected and unselected queries below.
     */
    @Override
    public List<FsRequisitionItem> findItems(FsProcurement procurement) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ri from FsRequisitionItem ri where ri.procurement = :procurement");
        query.setEntity("procurement", procurement);
        return query.list();
    }

    /**
     * Paged form of the query above, with the same zero-based offset and no state filter.
     */
    @Override
    public List<FsRequisitionItem> findItems(FsProcurement procurement, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ri from FsRequisitionItem ri where ri.procurement = :procurement");
        query.setEntity("procurement", procurement);
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * An item counts as selected for this candidate only when it is linked to both the procurement
     * and the candidate, its requisition's flow state is COMPLETED and its own metadata is ACTIVE.
     * Items of unfinished requisitions are left out even if a candidate is set.
     */
    @Override
    public List<FsRequisitionItem> findSelectedItems(FsProcurement procurement, FsCandidate candidate) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ri from FsRequisitionItem ri where ri.procurement = :procurement and ri.candidate = :candidate "
                + "and ri.requisition.flowdata.state = :flowState and ri.metadata.state = :metaState");
        query.setEntity("procurement", procurement);
        query.setEntity("candidate", candidate);
        query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Here selected means that any candidate is set. Together with findUnselectedItems it splits
     * the procurement's active items of completed requisitions into two disjoint lists.
     */
    @Override
    public List<FsRequisitionItem> findSelectedItems(FsProcurement procurement) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ri from FsRequisitionItem ri where ri.procurement = :procurement and ri.candidate is not null "
                + "and ri.requisition.flowdata.state = :flowState and ri.metadata.state = :metaState");
        query.setEntity("procurement", procurement);
        query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * An item lands in this list after removeItem(candidate, item, user) clears its candidate,
     * provided its procurement link stays and its requisition is COMPLETED.
     */
    @Override
    public List<FsRequisitionItem> findUnselectedItems(FsProcurement procurement) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ri from FsRequisitionItem ri where ri.procurement = :procurement and ri.candidate is null "
                + "and ri.requisition.flowdata.state = :flowState and ri.metadata.state = :metaState");
        query.setEntity("procurement", procurement);
        query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Narrows findSelectedItems(procurement) to requisitions of one type; the type is bound by
     * ordinal like the other enums.
     */
    @Override
    public List<FsRequisitionItem> findSelectedItems(FsRequisitionType type, FsProcurement procurement) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ri from FsRequisitionItem ri where ri.requisition.requisitionType = :type and ri.procurement = :procurement "
                + "and ri.candidate is not null "
                + "and ri.requisition.flowdata.state = :flowState and ri.metadata.state = :metaState");
        query.setInteger("type", type.ordinal());
        query.setEntity("procurement", procurement);
        query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Narrows findUnselectedItems(procurement) to requisitions of one type, with the same
     * completed and active conditions.
     */
    @Override
    public List<FsRequisitionItem> findUnselectedItems(FsRequisitionType type, FsProcurement procurement) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ri from FsRequisitionItem ri where ri.requisition.requisitionType = :type and ri.procurement = :procurement "
                + "and ri.candidate is null "
                + "and ri.requisition.flowdata.state = :flowState and ri.metadata.state = :metaState");
        query.setInteger("type", type.ordinal());
        query.setEntity("procurement", procurement);
        query.setInteger("flowState", FsFlowStateType.COMPLETED.ordinal());
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * There is no state filter, so secretariats marked INACTIVE by removeSecretariat are returned
     * too; callers that need only live ones must check the metadata state themselves.
     */
    @Override
    public List<FsSecretariat> findSecretariats(FsProcurement procurement) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ri from FsSecretariat ri where ri.procurement = :procurement");
        query.setEntity("procurement", procurement);
        return query.list();
    }

    /**
     * Paged form of findSecretariats, which also includes inactive secretariats.
     */
    @Override
    public List<FsSecretariat> findSecretariats(FsProcurement procurement, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ri from FsSecretariat ri where ri.procurement = :procurement");
        query.setEntity("procurement", procurement);
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Counts every item linked to the procurement, so it matches findItems(procurement), not the
     * selected or unselected queries.
     */
    @Override
    public Integer countItem(FsProcurement procurement) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(ri) from FsRequisitionItem ri where ri.procurement = :procurement");
        query.setEntity("procurement", procurement);
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Returns items linked to the candidate regardless of their procurement, their requisition's
     * flow state or their metadata state.
     */
    @Override
    public List<FsRequisitionItem> findItems(FsCandidate candidate) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ri from FsRequisitionItem ri where ri.candidate = :candidate");
        query.setEntity("candidate", candidate);
        return query.list();
    }

    @Override
    public List<FsRequisitionItem> findItems(FsCandidate candidate, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select ri from FsRequisitionItem ri where ri.candidate = :candidate");
        query.setEntity("candidate", candidate);
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    /**
     * Counts the same rows that findItems(candidate) returns, so it can size that query's pages.
     */
    @Override
    public Integer countItem(FsCandidate candidate) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(ri) from FsRequisitionItem ri where ri.candidate = :candidate");
        query.setEntity("candidate", candidate);
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Counts only ACTIVE candidates, so a candidate soft-deleted by removeCandidate drops out of
     * this total.
     */
    @Override
    public Integer countCandidate(FsProcurement procurement) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select count(ri) from FsCandidate ri where ri.procurement = :procurement and ri.metadata.state = :state");
        query.setEntity("procurement", procurement);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((Long) query.uniqueResult()).intValue();
    }

    /**
     * Links the secretariat to the procurement and gives it new ACTIVE metadata before save
     * inserts it; any metadata it already carried is replaced. The cast needs an FsSecretariatImpl
     * instance, or it throws ClassCastException. The user is used without a check, so a null user
     * throws NullPointerException.
     */
    @Override
    public void addSecretariat(FsProcurement procurement, FsSecretariat secretariat, FsUser user) {
        Session session = sessionFactory.getCurrentSession();
        // set procurement
        ((FsSecretariatImpl) secretariat).setProcurement(procurement);

        // add the secretariat
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        secretariat.setMetadata(metadata);
        // save inserts the secretariat as a new row and assigns its id.
        session.save(secretariat);
    }

    /**
     * Changes only the modified date and modifier id. The procurement argument is not read, so the
     * secretariat keeps the procurement it already has. getMetadata must return non-null, which
     * holds for secretariats created by addSecretariat.
     */
    @Override
    public void updateSecretariat(FsProcurement procurement, FsSecretariat secretariat, FsUser user) {
        // Validate.notNull throws IllegalArgumentException with this message for a null user.
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        // update metadata
        FsMetadata metadata = secretariat.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        secretariat.setMetadata(metadata);

        // save the secretariat
        session.update(secretariat);
    }

    /**
     * Soft delete: the state becomes INACTIVE and the deleter and deletion time are recorded, then
     * update writes the row instead of deleting it. Queries that filter on ACTIVE stop seeing it,
     * while findSecretariats still returns it.
     */
    @Override
    public void removeSecretariat(FsProcurement procurement, FsSecretariat secretariat, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        // update metadata
        FsMetadata metadata = secretariat.getMetadata();
        metadata.setState(FsMetaStateType.INACTIVE);
        metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setDeleterId(user.getId());
        secretariat.setMetadata(metadata);

        // save the secretariat
        session.update(secretariat);
    }

    /**
     * The user is checked once up front, so even an empty list with a null user fails fast. Each
     * element is then added through addSecretariat in the same session.
     */
    @Override
    public void addSecretariats(FsProcurement procurement, List<FsSecretariat> secretariats, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        for (FsSecretariat secretariat : secretariats) {
            this.addSecretariat(procurement, secretariat, user);
        }
    }

    /**
     * Checks the user once, then stamps each secretariat through updateSecretariat; the
     * procurement is passed along but not applied.
     */
    @Override
    public void updateSecretariats(FsProcurement procurement, List<FsSecretariat> secretariats, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        for (FsSecretariat secretariat : secretariats) {
            this.updateSecretariat(procurement, secretariat, user);
        }
    }

    /**
     * Checks the user once, then soft-deletes each element through removeSecretariat.
     */
    @Override
    public void removeSecretariats(FsProcurement procurement, List<FsSecretariat> secretariats, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        for (FsSecretariat secretariat : secretariats) {
            this.removeSecretariat(procurement, secretariat, user);
        }
    }

    /**
     * Same steps as addSecretariat, applied to a candidate: link it to the procurement, stamp new
     * ACTIVE metadata, insert it. The cast needs an FsCandidateImpl instance.
     */
    @Override
    public void addCandidate(FsProcurement procurement, FsCandidate candidate, FsUser user) {
        Session session = sessionFactory.getCurrentSession();

        ((FsCandidateImpl) candidate).setProcurement(procurement);
        // add the candidate
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        candidate.setMetadata(metadata);
        session.save(candidate);
    }

    /**
     * Repeats addCandidate's steps inline for each element instead of calling it, so any change to
     * addCandidate has to be copied here. Each candidate gets its own timestamp.
     */
    @Override
    public void addCandidates(FsProcurement procurement, List<FsCandidate> candidates, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        // add the candidate
        for (FsCandidate candidate : candidates) {
            ((FsCandidateImpl) candidate).setProcurement(procurement);
            FsMetadata metadata = new FsMetadata();
            metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
            metadata.setCreatorId(user.getId());
            metadata.setState(FsMetaStateType.ACTIVE);
            candidate.setMetadata(metadata);
            session.save(candidate);
        }
    }

    /**
     * Unlike updateCandidates, this leaves the candidate's procurement unchanged; only the
     * modifier fields and whatever the caller already set on the candidate are written.
     */
    @Override
    public void updateCandidate(FsProcurement procurement, FsCandidate candidate, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        // update the metadata
        FsMetadata metadata = candidate.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        candidate.setMetadata(metadata);
        // update the candidate
        session.update(candidate);
    }

    /**
     * Also sets the procurement on each candidate, so this batch can move candidates to another
     * procurement, which updateCandidate alone never does.
     */
    @Override
    public void updateCandidates(FsProcurement procurement, List<FsCandidate> candidates, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        // update the candidate
        for (FsCandidate candidate : candidates) {
            // set procurement
            ((FsCandidateImpl) candidate).setProcurement(procurement);
            // update the metadata
            FsMetadata metadata = candidate.getMetadata();
            metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
            metadata.setModifierId(user.getId());
            candidate.setMetadata(metadata);
            // update the candidate
            session.update(candidate);
        }
    }

    /**
     * Soft delete: the state becomes INACTIVE with the deleter and deletion time recorded, so
     * countCandidate no longer counts this candidate. Items still linked to it keep that link.
     */
    @Override
    public void removeCandidate(FsProcurement procurement, FsCandidate candidate, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        // update the metadata
        FsMetadata metadata = candidate.getMetadata();
        metadata.setState(FsMetaStateType.INACTIVE);
        metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setDeleterId(user.getId());
        candidate.setMetadata(metadata);
        // soft-delete the candidate
        session.update(candidate);
    }

    /**
     * Repeats removeCandidate's steps inline for each element; the procurement argument is not
     * read.
     */
    @Override
    public void removeCandidates(FsProcurement procurement, List<FsCandidate> candidates, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        // remove the candidate
        for (FsCandidate candidate : candidates) {
            // update the metadata
            FsMetadata metadata = candidate.getMetadata();
            metadata.setState(FsMetaStateType.INACTIVE);
            metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
            metadata.setDeleterId(user.getId());
            candidate.setMetadata(metadata);
            // soft-delete
            session.update(candidate);
        }
    }

    /**
     * Links an existing item to the procurement. It uses update rather than save, so the item must
     * already exist and carry metadata; otherwise getMetadata returns null and the next line
     * throws. The state is set back to ACTIVE, which makes an inactive item active again.
     */
    @Override
    public void addItem(FsProcurement procurement, FsRequisitionItem item, FsUser user) {
        Session session = sessionFactory.getCurrentSession();
        ((FsRequisitionItemImpl) item).setProcurement(procurement);

        // update the item metadata
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        item.setMetadata(metadata);

        // save the item
        session.update(item);
    }

    /**
     * Reassigns the procurement and stamps the modifier fields, but unlike addItem it leaves the
     * metadata state as it is.
     */
    @Override
    public void updateItem(FsProcurement procurement, FsRequisitionItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        // update the item metadata
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());

        ((FsRequisitionItemImpl) item).setProcurement(procurement);
        item.setMetadata(metadata);

        // update item state
        session.update(item);
    }

    /**
     * Removal clears the link instead of changing the state. The item stays ACTIVE, drops out of
     * every procurement-based query because ri.procurement no longer matches, and keeps any
     * candidate it had.
     */
    @Override
    public void removeItem(FsProcurement procurement, FsRequisitionItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        // nullify procurement
        ((FsRequisitionItemImpl) item).setProcurement(null);

        // update the item metadata
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        item.setMetadata(metadata);

        // update item state
        session.update(item);
    }

    /**
     * No up-front user check here, unlike the secretariat batches. Each addItem call reads the
     * user itself, and items before one that throws have already been passed to session.update.
     */
    @Override
    public void addItems(FsProcurement procurement, List<FsRequisitionItem> items, FsUser user) {
        for (FsRequisitionItem item : items) {
            this.addItem(procurement, item, user);
        }
    }

    /**
     * updateItem validates the user for each element, so a null user fails on the first item; an
     * empty list does nothing.
     */
    @Override
    public void updateItems(FsProcurement procurement, List<FsRequisitionItem> items, FsUser user) {
        for (FsRequisitionItem item : items) {
            this.updateItem(procurement, item, user);
        }
    }

    /**
     * Each removeItem call validates the user and detaches one item from the procurement, in list
     * order.
     */
    @Override
    public void removeItems(FsProcurement procurement, List<FsRequisitionItem> items, FsUser user) {
        for (FsRequisitionItem item : items) {
            this.removeItem(procurement, item, user);
        }
    }

    /**
     * Marks the item as chosen for the candidate. With the candidate set, findSelectedItems can
     * return it once its requisition is COMPLETED. Like addItem for a procurement, it updates an
     * existing item and sets its state to ACTIVE.
     */
    @Override
    public void addItem(FsCandidate candidate, FsRequisitionItem item, FsUser user) {
        Session session = sessionFactory.getCurrentSession();
        ((FsRequisitionItemImpl) item).setCandidate(candidate);

        // update the item metadata
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        item.setMetadata(metadata);

        // save the item
        session.update(item);
    }

    /**
     * Replaces the candidate and stamps the modifier fields, keeping the current state, so an
     * inactive item stays out of the selected queries.
     */
    @Override
    public void updateItem(FsCandidate candidate, FsRequisitionItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        // update the item metadata
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());

        ((FsRequisitionItemImpl) item).setCandidate(candidate);
        item.setMetadata(metadata);

        // update item state
        session.update(item);
    }

    /**
     * Clearing the candidate turns the item into an unselected one for findUnselectedItems, while
     * its procurement link stays. Its state is not changed.
     */
    @Override
    public void removeItem(FsCandidate candidate, FsRequisitionItem item, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();

        // nullify candidate
        ((FsRequisitionItemImpl) item).setCandidate(null);

        // update the item metadata
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        item.setMetadata(metadata);

        // update item state
        session.update(item);
    }

    /**
     * Applies addItem(candidate, item, user) to each element in order, with no separate user
     * check.
     */
    @Override
    public void addItems(FsCandidate candidate, List<FsRequisitionItem> items, FsUser user) {
        for (FsRequisitionItem item : items) {
            this.addItem(candidate, item, user);
        }
    }

    /**
     * Each updateItem call validates the user and reassigns the candidate of one item.
     */
    @Override
    public void updateItems(FsCandidate candidate, List<FsRequisitionItem> items, FsUser user) {
        for (FsRequisitionItem item : items) {
            this.updateItem(candidate, item, user);
        }
    }

    /**
     * Each removeItem call validates the user and clears the candidate of one item, leaving its
     * procurement link in place.
     */
    @Override
    public void removeItems(FsCandidate candidate, List<FsRequisitionItem> items, FsUser user) {
        for (FsRequisitionItem item : items) {
            this.removeItem(candidate, item, user);
        }
    }
}
