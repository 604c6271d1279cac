/*
 * Declares data access for FsGroup: lookups by id or name, paged listings and counts, membership
 * and parent-group queries over FsPrincipal, hierarchy lookups, role links, and writes. save,
 * update, deactivate, remove, create, addRole and the addMember methods take the acting FsUser.
 * Removal and membership changes declare LockedGroupException, and additions also declare
 * RecursiveGroupException, so callers must handle both checked exceptions.
 */
package my.utm.fs.core.das.dao;

import java.util.List;
import java.util.Set;

import my.utm.fs.core.das.model.FsPrincipal;
import my.utm.fs.core.das.model.FsPrincipalType;
import my.utm.fs.core.das.model.security.FsGroup;
import my.utm.fs.core.das.model.security.FsGroupMember;
import my.utm.fs.core.das.model.security.FsGroupRole;
import my.utm.fs.core.das.model.security.FsRole;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.sys.dao.impl.LockedGroupException;
import my.utm.fs.core.sys.dao.impl.RecursiveGroupException;

public interface FsGroupDao {

    FsGroup findById(Long id);

    List<FsGroup> findAll();

    List<String> findAllGroupName();

    FsGroup findByName(String name);

    List<FsPrincipal> findMembers(FsGroup group);

    /**
     * Same query as findMembers(group), narrowed by an FsPrincipalType argument.
     */
    List<FsPrincipal> findMembers(FsGroup group, FsPrincipalType type);

    List<FsGroup> findPrincipalGroups(FsPrincipal principal);

    List<FsPrincipal> findMembers(FsGroup group, Integer firstResult,
                                  Integer maxResults);

    List<FsGroup> find(Integer firstResult, Integer maxResults);

    List<FsGroup> find(String name, Integer firstResult, Integer maxResults);

    List<FsGroup> findParentGroup(FsGroup group);

    /**
     * The Native and View methods form two pairs over the same principal argument, each returning
     * groups as a Set and role names as a List of String.
     */
    Set<FsGroup> findHierarchicalGroupAsNative(FsPrincipal fsPrincipal);

    List<String> findHierarchicalGroupRoleAsNative(FsPrincipal fsPrincipal);

    Set<FsGroup> findHierarchicalGroupAsView(FsPrincipal fsPrincipal);

    List<String> findHierarchicalGroupRoleAsView(FsPrincipal fsPrincipal);

    Integer count();

    Integer count(String name);

    Boolean isMemberOf(FsGroup group, FsPrincipal principal);

    List<FsGroupRole> findGroupAuthorities(FsGroup group);

    FsGroup save(FsGroup group, FsUser usr);

    FsGroup update(FsGroup group, FsUser usr);

    FsGroup deactivate(FsGroup group, FsUser usr);

    void remove(FsGroup group, FsUser usr) throws LockedGroupException;

    /**
     * Returns the FsGroupMember link; the bulk overloads below declare the same two exceptions but
     * return nothing.
     */
    public FsGroupMember addMember(FsGroup group, FsPrincipal principal, FsUser usr)
        throws RecursiveGroupException, LockedGroupException;

    public FsGroupMember findGroupMember(FsGroup group, FsPrincipal principal);

    /**
     * Unlike the other write methods, takes no FsUser.
     */
    void removeMember(FsGroup group, FsPrincipal principal) throws LockedGroupException;

    void addMember(FsPrincipal principal, FsGroup[] groups, FsUser usr)
        throws RecursiveGroupException, LockedGroupException;

    void addMember(FsPrincipal principal, String[] groupNames, FsUser usr)
        throws RecursiveGroupException, LockedGroupException;

    /**
     * Adds many principals to one group, whereas the two overloads above add one principal to many
     * groups.
     */
    void addMemberList(FsGroup group, FsPrincipal principals[], FsUser usr)
        throws RecursiveGroupException, LockedGroupException;

    FsGroup create(String name, FsUser usr);

    FsGroup create(String name, FsRole role, FsUser usr);

    FsGroupRole addRole(FsGroup group, FsRole role, FsUser usr);

}
