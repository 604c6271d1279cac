/*
 * Declares access to FsRoom records by id or code. It declares full, paged, search and
 * block-filtered lists, matching counts, and changes that take the acting FsUser.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsBlock;
import my.utm.fs.core.das.model.FsRoom;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsRoomDao {
    FsRoom findById(final Long id);

    FsRoom findByCode(final String code);

    List<FsRoom> find();

    List<FsRoom> find(final Integer start, final Integer limit);

    /**
     * Filters rooms by their FsBlock; count(block) is the matching total.
     */
    List<FsRoom> find(final FsBlock block, final Integer start, final Integer limit);

    List<FsRoom> find(final String search, final Integer start, final Integer limit);

    Integer count();

    Integer count(final String search);

    Integer count(final FsBlock block);
    FsRoom save(final FsRoom entity, final FsUser actor);
    FsRoom update(final FsRoom entity, final FsUser actor);
    FsRoom deactivate(final FsRoom entity, final FsUser actor);
    void remove(final FsRoom entity, final FsUser actor);
}
