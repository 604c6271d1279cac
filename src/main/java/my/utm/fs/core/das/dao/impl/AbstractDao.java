/*
 * Gives the Hibernate DAOs their shared lookup, listing, save, update and soft-delete operations.
 * The constructor finds the entity class by reflection from the subclass's generic declaration,
 * and the listing queries build HQL from that class's mapped entity name, keeping only ACTIVE rows
 * in id order. Writes first make sure the entity has an FsMetadata, then stamp user ids and times
 * on it before handing the object to the session.
 */
package my.utm.fs.core.das.dao.impl;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.List;

import my.utm.fs.core.das.model.FsFlowObject;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.classic.Session;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Base of the Hibernate DAOs. K is the id type, I the model interface and C the entity class
 * that maps it. Every method works in the caller's current session. Rows are not deleted here:
 * deactivate and remove mark the metadata INACTIVE.
 */
public abstract class AbstractDao<K, I, C> {

    @Autowired
    protected SessionFactory sessionFactory;

    /**
     * The entity class, taken from the third type argument that the subclass gives.
     */
    protected Class<C> entityClass;

    @SuppressWarnings("unchecked")
    public AbstractDao() {
        // Starts at the runtime class and climbs; for FsBankDaoImpl extends AbstractDao<Long,
        // FsBank, FsBankImpl> the first generic superclass already has three arguments, so
        // FsBankImpl.class is taken. A third argument that is a type variable is not a Class and
        // is skipped; if no level qualifies, entityClass stays null.
        Class<?> clazz = getClass();
        while (entityClass == null && clazz != null) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
                if (arguments.length == 3 && arguments[2] instanceof Class) {
                    entityClass = (Class<C>) arguments[2];
                }
            }
            clazz = clazz.getSuperclass();
        }
    }

    /**
     * The entity name that the HQL uses, FsXxx for FsXxxImpl.
     */
    protected String getEntityName() {
        // Looked up through the injected sessionFactory on every call, so it cannot be used from
        // the constructor, which runs before injection.
        return sessionFactory.getClassMetadata(entityClass).getEntityName();
    }

    @SuppressWarnings("unchecked")
    public I findById(K id) {
        Session session = sessionFactory.getCurrentSession();
        // Session.get returns null when no row has this id and applies no state filter, so
        // inactive rows are still found.
        return (I) session.get(entityClass, (Serializable) id);
    }

    @SuppressWarnings("unchecked")
    public List<I> find() {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from " + getEntityName() + " e where e.metadata.state = :state order by e.id");
        // The state is bound as the enum's ordinal integer, the same way every query in these DAOs
        // compares it.
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    @SuppressWarnings("unchecked")
    public List<I> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select e from " + getEntityName() + " e where e.metadata.state = :state order by e.id");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // Integer arguments are unboxed, so a null offset or limit throws NullPointerException;
        // offset 20 with limit 10 gives the 21st to 30th active rows by id.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query.list();
    }

    public I save(I entity, FsUser user) {
        Session session = sessionFactory.getCurrentSession();
        // Metadata and flow data are set before session.save so the insert carries them; the
        // entity must implement FsObject and user must be non-null.
        prepareMetadata((FsObject) entity, user);
        prepareFlowdata((FsObject) entity, user);
        session.save(entity);
        return entity;
    }

    public I update(I entity, FsUser user) {
        Session session = sessionFactory.getCurrentSession();
        FsMetadata metadata = prepare((FsObject) entity);
        metadata.setModifierId(user.getId());
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        session.update(entity);
        return entity;
    }

    public I saveOrUpdate(I entity, FsUser user) {
        // A null id means not yet saved: a new object goes to save, while one with id 42 goes to
        // update.
        if (null == ((FsObject) entity).getId()) {
            return save(entity, user);
        }
        return update(entity, user);
    }

    public I deactivate(I entity, FsUser user) {
        Session session = sessionFactory.getCurrentSession();
        FsMetadata metadata = prepare((FsObject) entity);
        // Soft delete: the row stays and drops out of find() and every count query, since they
        // require ACTIVE, while findById still returns it.
        metadata.setState(FsMetaStateType.INACTIVE);
        metadata.setDeleterId(user.getId());
        metadata.setDeletedDate(new Timestamp(System.currentTimeMillis()));
        session.update(entity);
        return entity;
    }

    public void remove(I entity, FsUser user) {
        deactivate(entity, user);
    }

    public I refresh(I entity) {
        sessionFactory.getCurrentSession().refresh(entity);
        return entity;
    }

    /**
     * Stamps the creator and the creation time, and makes the object ACTIVE.
     */
    protected void prepareMetadata(FsObject object, FsUser user) {
        FsMetadata metadata = prepare(object);
        metadata.setCreatorId(user.getId());
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        // Any state the caller set before save is overwritten with ACTIVE.
        metadata.setState(FsMetaStateType.ACTIVE);
    }

    /**
     * A flow object without flow data starts as NEW; other objects are left as they are.
     */
    protected void prepareFlowdata(FsObject object, FsUser user) {
        // Flow data the caller already set is kept unchanged.
        if (object instanceof FsFlowObject && null == ((FsFlowObject) object).getFlowdata()) {
            FsFlowdata flowdata = new FsFlowdata();
            flowdata.setState(FsFlowStateType.NEW);
            ((FsFlowObject) object).setFlowdata(flowdata);
        }
    }

    private FsMetadata prepare(FsObject object) {
        // Shared by save, update and deactivate, so stamping never meets a null metadata.
        if (null == object.getMetadata()) {
            object.setMetadata(new FsMetadata());
        }
        return object.getMetadata();
    }
}
