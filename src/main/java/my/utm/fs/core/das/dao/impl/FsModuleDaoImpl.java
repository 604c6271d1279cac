/*
 * Reads and writes modules and their sub-modules through the Hibernate session bound to the
 * current context, so every call needs an active session scope. Plain lookups, filtered and paged
 * listings and counts query the module tables directly. The permission lookups read the ACL tables
 * instead. They split the caller's sid list into chunks, run one query per chunk and merge the
 * rows; findAuthorizedSubModule then loads each sub-module and sorts it into a set per permission
 * mask. addSubModule stamps creation metadata before saving, while the update, deactivate and
 * remove overrides delegate to AbstractDao.
 */
package my.utm.fs.core.das.dao.impl;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import my.utm.fs.core.das.dao.FsModuleDao;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsModule;
import my.utm.fs.core.das.model.FsSubModule;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsModuleImpl;
import my.utm.fs.core.das.model.impl.FsSubModuleImpl;
import my.utm.fs.core.das.model.security.FsUser;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * FsModule Data Access Object
 *
 */
@Repository("moduleDao")
public class FsModuleDaoImpl extends AbstractDao<Long, FsModule, FsModuleImpl> implements FsModuleDao {

    /**
     * Used only for the debug output of sid sizes in findAuthorizedSubModule.
     */
    private static final Logger log = Logger.getLogger(FsModuleDaoImpl.class);

    @Override
    public FsModule findById(FsModule module) {
        Session session = sessionFactory.getCurrentSession();
        // module must be non-null and carry its id; session.get returns null when no row has that
        // id.
        return (FsModule) session.get(FsModuleImpl.class, module.getId());
    }

    @Override
    public FsModule findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        return (FsModule) session.get(FsModuleImpl.class, id);
    }


    @Override
    public FsModule findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select m from FsModule m where m.code = :code");
        query.setString("code", code);

        // Gives null for an unknown code and throws NonUniqueResultException if two modules share
        // the code.
        return (FsModule) query.uniqueResult();
    }

    @Override
    public List<FsModule> findAuthorized() {
        Session session = sessionFactory.getCurrentSession();
        // Returns every module ordered by loadOrder; no ACL condition is applied in this overload.
        Query query = (Query) session.createQuery("select m from FsModule m order by m.loadOrder");
        return query.list();
    }

    @Override
    public List<FsModule> findAuthorized(List<String> sid) {
        Session session = sessionFactory.getCurrentSession();
        List<FsModule> result = new ArrayList<FsModule>();
        // j is the start index of the current chunk and k its exclusive end. An empty sid list
        // skips the loop and returns an empty list.
        int j = 0, k = 0;
        final int MAX_SIZE = 999;
        // query the sids in chunks to stay within the database's IN-list limit
        while (j < sid.size()) {
            // The subquery keeps ids of module ACL objects that have an entry with the given mask
            // for any sid in the current chunk.
            Query query = session.createQuery(
                    "select m from FsModule m where m.id in ("
                            + "  select oid.objectIdIdentity"
                            + " from AclObjectIdentity oid join oid.entries e"
                            + " where oid.objectClass.aclClass = :class and e.mask = :mask and e.sid.sid in (:sid))");
            // Each chunk spans MAX_SIZE + 1 = 1000 sids. For 2500 sids the chunks are [0,1000),
            // [1000,2000) and [2000,2500).
            k = j + MAX_SIZE + 1;
            // Clamps the last chunk so that subList never runs past the end of the list.
            if (k >= sid.size()) {
                k = sid.size();
            }
            // The ACL class is stored under the fully qualified name of the FsModule interface, so
            // renaming or moving it would stop every match.
            query.setString("class", "my.utm.fs.core.das.model.FsModule");
            // Only entries with mask 1 count as authorising a module.
            query.setInteger("mask", 1);
            query.setParameterList("sid", sid.subList(j, k));
            j = j + MAX_SIZE + 1;
            // Rows from each chunk are appended unmerged, so a module granted to sids in two
            // different chunks appears twice in the result.
            result.addAll(query.list());
        }
        return result;
    }

    @Override
    public Map<Integer, Set<FsSubModule>> findAuthorizedSubModule(List<String> sid) {
        Session session = sessionFactory.getCurrentSession();
        // Keys 1 to 7 hold the view, create, update, delete, cancel, print and admin sets, in that
        // order.
        Map<Integer, Set<FsSubModule>> result = new HashMap<Integer, Set<FsSubModule>>();
        Set<FsSubModule> view = new HashSet<FsSubModule>();
        Set<FsSubModule> create = new HashSet<FsSubModule>();
        Set<FsSubModule> update = new HashSet<FsSubModule>();
        Set<FsSubModule> delete = new HashSet<FsSubModule>();
        Set<FsSubModule> cancel = new HashSet<FsSubModule>();
        Set<FsSubModule> print = new HashSet<FsSubModule>();
        Set<FsSubModule> admin = new HashSet<FsSubModule>();

        // Collects the raw Object[] rows (object id, mask) from every chunk before any sub-module
        // is loaded.
        List sqlResults = new ArrayList();
        int j = 0, k = 0;
        final int MAX_SIZE = 999;
        log.debug("sid size:" + sid.size());
        while (j < sid.size()) {
            // Native SQL joins entries to their object identity, class and sid. distinct removes
            // repeated (object id, mask) pairs within one chunk only.
            SQLQuery query = session.createSQLQuery(
                    "select /*+ OPT_ESTIMATE(@\"SEL$1\", JOIN, (\"C\"@\"SEL$1\", \"O\"@\"SEL$1\", \"E\"@\"SEL$1\"), SCALE_ROWS=0.2325293245) */ "
                            + "distinct o.object_id_identity,e.mask "
                            + "from acl_entry e, acl_object_identity o, acl_class c, acl_sid s "
                            + "where o.id = e.acl_object_identity and o.object_id_class = c.id "
                            + "and s.id = e.sid "
                            + "and s.sid in (:sid) "
                            + "and c.class = 'my.utm.fs.core.das.model.FsSubModule'");

            // Same chunking as findAuthorized: 1000 sids per query, with the last chunk clamped.
            k = j + MAX_SIZE + 1;
            if (k >= sid.size()) {
                k = sid.size();
            }

            log.debug("query acl with sid list: " + sid.subList(j, k).size());
            query.setParameterList("sid", sid.subList(j, k));
            j = j + MAX_SIZE + 1;
            sqlResults.addAll(query.list());
        }

        FsSubModule sm = null;
        for (Object o : sqlResults) {
            Object r[] = (Object[]) o;

            // The casts assume the driver returns both numeric columns as BigDecimal; any other
            // type throws ClassCastException.
            BigDecimal oid = (BigDecimal) r[0];
            BigDecimal mask = (BigDecimal) r[1];

            // Repeated ids across chunks return the same instance from the session's first-level
            // cache, so each set ends up holding a sub-module once.
            sm = (FsSubModule) session.get(FsSubModuleImpl.class, oid.longValue());

            // Only single-bit masks 1 to 64 are recognised. Any other value, such as a combined
            // mask of 3, leaves the sub-module out of every set.
            switch (mask.intValue()) {
                case 1:
                    view.add(sm);
                    break;
                case 2:
                    create.add(sm);
                    break;
                case 4:
                    update.add(sm);
                    break;
                case 8:
                    delete.add(sm);
                    break;
                case 16:
                    cancel.add(sm);
                    break;
                case 32:
                    print.add(sm);
                    break;
                case 64:
                    admin.add(sm);
                    break;
            }
        }

        // Map keys are positions, not masks: mask 4 (update) lands under key 3 and mask 64 under
        // key 7. All seven keys are always present, even when their sets are empty.
        result.put(1, view);
        result.put(2, create);
        result.put(3, update);
        result.put(4, delete);
        result.put(5, cancel);
        result.put(6, print);
        result.put(7, admin);

        return result;
    }


    /**
     * This method and the five variants below run the same query: every sub-module ordered by its
     * module's loadOrder, whatever the permission kind.
     */
    @Override
    public List<FsSubModule> findAuthorizedViewSubModule() {
        Session session = sessionFactory.getCurrentSession();
        Query query = (Query) session.createQuery("select m from FsSubModule m order by m.module.loadOrder");
        return query.list();
    }

    @Override
    public List<FsSubModule> findAuthorizedCreateSubModule() {
        Session session = sessionFactory.getCurrentSession();
        Query query = (Query) session.createQuery("select m from FsSubModule m order by m.module.loadOrder");
        return query.list();
    }

    @Override
    public List<FsSubModule> findAuthorizedUpdateSubModule() {
        Session session = sessionFactory.getCurrentSession();
        Query query = (Query) session.createQuery("select m from FsSubModule m order by m.module.loadOrder");
        return query.list();
    }

    @Override
    public List<FsSubModule> findAuthorizedDeleteSubModule() {
        Session session = sessionFactory.getCurrentSession();
        Query query = (Query) session.createQuery("select m from FsSubModule m order by m.module.loadOrder");
        return query.list();
    }

    @Override
    public List<FsSubModule> findAuthorizedCancelSubModule() {
        Session session = sessionFactory.getCurrentSession();
        Query query = (Query) session.createQuery("select m from FsSubModule m order by m.module.loadOrder");
        return query.list();
    }

    @Override
    public List<FsSubModule> findAuthorizedPrintSubModule() {
        Session session = sessionFactory.getCurrentSession();
        Query query = (Query) session.createQuery("select m from FsSubModule m order by m.module.loadOrder");
        return query.list();
    }

    /**
     * Returns every module ordered by loadOrder, with no condition on principal.
     */
    @Override
    public List<FsModule> findTestAuthorizedFilter(String principal) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery(
                "select m from FsModule m"
                        + " order by m.loadOrder");
        return query.list();
    }

    @Override
    public List<FsModule> find() {
        Session session = sessionFactory.getCurrentSession();
        // Has no order by, so rows come back in whatever order the database chooses.
        Query query = (Query) session.createQuery("select m from FsModule m");
        return query.list();
    }

    @Override
    public List<FsModule> find(Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = (Query) session.createQuery("select m from FsModule m");

        // offset is the zero-based first row and limit the page size. Both are unboxed, so a null
        // Integer throws NullPointerException.
        query.setFirstResult(offset);
        query.setMaxResults(limit);

        return query.list();
    }


    @Override
    public List<FsModule> find(String filter, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();

        // code is compared as stored and only description is uppercased, while the pattern is
        // always uppercased. With filter "ab", a code matches only if it contains "AB", but a
        // description containing "ab" in any case matches.
        Query query = session.createQuery("select m from FsModule m where m.code like upper(:filter)"
                + " or upper(m.description) like upper(:filter)");

        // Wraps the filter in % for a substring match. A null filter becomes "%null%", and any %
        // or _ inside the filter act as wildcards.
        query.setString("filter", "%" + filter + "%");

        query.setFirstResult(offset);
        query.setMaxResults(limit);

        return query.list();
    }

    @Override
    public List<FsSubModule> findSubModules(FsModule module) {
        Session session = sessionFactory.getCurrentSession();
        // setEntity binds the module by its identifier, so module must already have an id.
        Query query = (Query) session.createQuery("select m from FsSubModule m where m.module=:module ");
        query.setEntity("module", module);
        return query.list();
    }

    @Override
    public List<FsSubModule> findSubModules(FsModule module, Integer offset, Integer limit) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select m from FsSubModule m where m.module=:module ");
        query.setEntity("module", module);

        query.setFirstResult(offset);
        query.setMaxResults(limit);

        return query.list();
    }

    @Override
    public FsSubModule findSubModuleByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select m from FsSubModule m where m.code=:code ");
        query.setString("code", code);

        // Throws NonUniqueResultException if two sub-modules share the code; gives null if none
        // has it.
        return (FsSubModule) query.uniqueResult();
    }

    @Override
    public FsSubModule findSubModuleByDescription(String description) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select m from FsSubModule m where m.description=:description ");
        query.setString("description", description);

        // Same rule as the code lookup: null when nothing matches, and an exception when
        // descriptions repeat.
        return (FsSubModule) query.uniqueResult();
    }

    @Override
    public Integer count() {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select count(m) from FsModule m");

        // HQL count returns a Long; intValue keeps only its low 32 bits.
        return ((Long) query.uniqueResult()).intValue();

    }

    @Override
    public Integer count(String filter) {
        Session session = sessionFactory.getCurrentSession();

        // Uses the same matching rules as find(filter, offset, limit), so it gives the total row
        // count for that paged listing.
        Query query = session.createQuery("select count(m) from FsModule m where m.code like upper(:filter)"
                + " or upper(m.description) like upper(:filter)");

        query.setString("filter", "%" + filter + "%");

        return ((Long) query.uniqueResult()).intValue();

    }

    @Override
    public boolean isExist(String code) {
        Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select count(*) from FsModule m where m.code = :code");
        query.setString("code", code);

        // True when at least one module already has the code.
        return 0 < ((Long) query.uniqueResult()).intValue();

    }

    /**
     * Stamps new ACTIVE metadata with the current time and the user's id before saving, replacing
     * any metadata already on subModule, and links it to the module.
     */
    @Override
    public void addSubModule(FsModule module, FsSubModule subModule, FsUser user) {
        Validate.notNull(user, "User cannot be null");
        Session session = sessionFactory.getCurrentSession();
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        subModule.setMetadata(metadata);
        ((FsSubModuleImpl) subModule).setModule(module);

        session.save(subModule);
    }

    // FsModuleDao's annotations read the parameter as #module; these overrides give it that name.
    @Override
    public FsModule update(FsModule module, FsUser user) {
        return super.update(module, user);
    }

    @Override
    public FsModule deactivate(FsModule module, FsUser user) {
        return super.deactivate(module, user);
    }

    @Override
    public void remove(FsModule module, FsUser user) {
        super.remove(module, user);
    }

}
