/*
 * Declares access to FsUser records by id, username, FsConsumer or real name. It declares paged
 * search, counts, changes where one FsUser acts on another, the user's groups, and an existence
 * check.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.security.FsGroup;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsUserDao {
    FsUser findById(final Long id);

    FsUser findByUsername(final String username);

    FsUser findByConsumer(final FsConsumer consumer);

    /**
     * Matches on the user's real name, separate from findByUsername.
     */
    FsUser findByRealName(final String name);

    List<FsUser> find(final Integer start, final Integer limit);

    List<FsUser> find(final String search, final Integer start, final Integer limit);

    Integer count();

    Integer count(final String search);

    /**
     * entity is the user being changed and actor is the user making the change.
     */
    FsUser save(final FsUser entity, final FsUser actor);
    FsUser update(final FsUser entity, final FsUser actor);
    FsUser deactivate(final FsUser entity, final FsUser actor);
    void remove(final FsUser entity, final FsUser actor);

    /**
     * Returns the FsGroup list for one user; FsPrincipalDao declares findUserGroups overloads too.
     */
    List<FsGroup> findUserGroups(final FsUser obj);
    /**
     * Boolean existence check on a search string, alongside count(search).
     */
    boolean isExists(final String search);
}
