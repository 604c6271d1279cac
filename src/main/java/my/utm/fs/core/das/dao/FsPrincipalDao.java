/*
 * Declares the persistence contract for users and groups, both handled as FsPrincipal, together
 * with group membership and role grants. Lookups return principals, users or groups by id, name,
 * or a start and limit window. The loadEffective methods return sets built from group links and
 * authorities. Every method that saves, updates, removes, creates, adds, grants, revokes or
 * overwrites takes an FsUser actor as its last argument.
 */
package my.utm.fs.core.das.dao;

import java.util.List;
import java.util.Set;

import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsPrincipal;
import my.utm.fs.core.das.model.FsPrincipalType;
import my.utm.fs.core.das.model.security.FsGroup;
import my.utm.fs.core.das.model.security.FsGroupMember;
import my.utm.fs.core.das.model.security.FsRole;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.sys.dao.impl.LockedGroupException;
import my.utm.fs.core.sys.dao.impl.RecursiveGroupException;

import org.springframework.security.core.GrantedAuthority;

public interface FsPrincipalDao {
    FsPrincipal findById(Long id);
    FsPrincipal findByName(String name);
    List<FsPrincipal> findAllPrincipals();

    List<FsPrincipal> findPrincipals(String name);

    List<FsUser> findAllUsers();
    /**
     * Paged variant: start and limit select a window of the principal list, where
     * findAllPrincipals returns every principal.
     */
    List<FsPrincipal> findPrincipals(Integer start, Integer limit);

    /**
     * Callers compiled against this overload get a deprecation warning; findPrincipalGroups(Long)
     * takes the principal's id instead of the entity.
     */
    @Deprecated
    List<FsGroup> findPrincipalGroups(FsPrincipal principal);

    List<FsGroup> findPrincipalGroups(Long principalId);
    List<FsGroup> findUserGroups(final String username);
    List<FsGroup> findParentGroups(FsGroup group);
    /**
     * Both overloads return a Set, so a group reached through more than one path appears once.
     * RecursiveGroupException is checked, so callers must catch or rethrow it.
     */
    Set<FsGroup> loadEffectivePrincipalGroups(FsGroup group) throws RecursiveGroupException;
    Set<FsGroup> loadEffectivePrincipalGroups(FsUser user) throws RecursiveGroupException;
    Set<FsGroup> loadAllUserGroups(String username) throws RecursiveGroupException;

    //Load all grants from roles assigned to a principal
    Set<GrantedAuthority> loadEffectiveAuthorities(FsPrincipal principal) throws RecursiveGroupException;

    /**
     * Unlike the other effective-group loaders, this one returns group names as strings and
     * declares no checked exception.
     */
    Set<String> loadEffectivePrincipalGroupsAsString(FsUser user);
    //Load all grants from roles assigned to a user
    Set<GrantedAuthority> loadEffectiveAuthorities(FsUser user) throws RecursiveGroupException;
    /**
     * Group counterpart of the user and principal authority loaders; results are Spring Security
     * GrantedAuthority objects.
     */
    Set<GrantedAuthority> loadEffectiveAuthorities(FsGroup group) throws RecursiveGroupException;


    FsUser findUserById(Long id);
    FsUser findByUsername(String username);
    FsUser findByConsumer(FsConsumer consumer);
    FsUser findUserByName(String name);
    /**
     * countUser() and countUser(name) give the totals for these two paged queries.
     */
    List<FsUser> findUsers(Integer start, Integer limit);
    List<FsUser> findUsers(String name, Integer start, Integer limit);
    List<FsGroup> findUserGroups(FsUser user);
    List<FsGroup> findUserGroups(Long userId);

    Integer countUser();
    Integer countUser(String name);

    FsPrincipal save(FsUser user, FsUser actor);
    FsPrincipal update(FsUser user, FsUser actor);
    void remove(FsUser user, FsUser actor);

    List<FsGroup> findAllGroup();
    FsGroup findGroupById(Long id);
    FsGroup findByGroupName(String name);
    List<String> findAllGroupName();
    List<FsPrincipal> findMembers(FsGroup group);
    List<FsPrincipal> findMembers(FsGroup group, FsPrincipalType type);
    /**
     * Returns a Set and, unlike the effective-group loaders, declares no RecursiveGroupException.
     */
    Set<FsPrincipal> loadEffectiveMembers(FsGroup group);
    Set<FsPrincipal> loadEffectiveMembers(Long groupId);
    List<FsPrincipal> findMembers(FsGroup group, Integer start, Integer limit);

    List<FsGroup> findGroups(Integer start, Integer limit);
    List<FsGroup> findGroups(String name, Integer start, Integer limit);
    /**
     * Returns a Boolean object rather than a primitive, so a caller that unboxes it works with a
     * type that allows null.
     */
    Boolean isMemberOf(FsGroup group, FsPrincipal principal);
    Integer countGroup();
    Integer countGroup(String name);

    /**
     * Sets a principal's groups either from group entities or from group names. Both forms declare
     * RecursiveGroupException and LockedGroupException.
     */
    void update(FsPrincipal entity, FsGroup[] groups, final FsUser actor) throws RecursiveGroupException, LockedGroupException;
    void update(FsPrincipal entity, String[] groupNames, final FsUser actor) throws RecursiveGroupException, LockedGroupException;
    /**
     * Sets a group's members either from member names or from principal entities, with the same
     * two checked exceptions.
     */
    void updateMembers(FsGroup entity, String[] memberNames, final FsUser actor) throws RecursiveGroupException, LockedGroupException;
    void updateMembers(FsGroup group, final FsPrincipal[] principals, final FsUser actor) throws RecursiveGroupException, LockedGroupException;
    FsPrincipal save(FsGroup group, FsUser actor);
    FsPrincipal update(FsGroup group, FsUser actor);
    /**
     * Only the group overload of remove declares LockedGroupException; remove for a user declares
     * none.
     */
    void remove(FsGroup group, FsUser actor) throws LockedGroupException;

    /**
     * Returns the FsGroupMember link that joins parent and member, not the updated group.
     */
    FsGroupMember addMember(FsGroup parent, FsPrincipal member, final FsUser actor) throws RecursiveGroupException, LockedGroupException;

    FsGroup create(String groupName, FsUser actor);
    FsGroup create(String groupName, FsRole role, FsUser actor);

    /**
     * These grant, revoke, revokeAll, overwrite and update-with-roles signatures match FsRoleDao's
     * one for one.
     */
    void grant(FsPrincipal principal, FsRole role, FsUser actor);
    void grant(FsPrincipal principal, FsRole[] roles, FsUser actor);

    void revoke(FsPrincipal principal, FsRole role, FsUser actor);
    void revoke(FsPrincipal principal, FsRole[] roles, FsUser actor);
    void revokeAll(FsPrincipal principal, FsUser actor);

    void overwrite(FsPrincipal principal, FsRole role, FsUser actor);
    void overwrite(FsPrincipal principal, FsRole[] roles, FsUser actor);
    void update(FsPrincipal principal, FsRole[] roles, FsUser actor);
}
