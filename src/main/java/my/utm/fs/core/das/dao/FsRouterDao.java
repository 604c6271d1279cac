/*
 * Declares access to FsRouter records by id, by approvalRef alone or with an FsFlowStateType, and
 * by paged search. It also declares counts plus save, update and deactivate with the acting
 * FsUser.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsRouter;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsRouterDao {
    FsRouter findById(final Long id);

    /**
     * With a state type given, one FsRouter is returned; find(approvalRef) alone returns a list.
     */
    FsRouter find(final String approvalRef, final FsFlowStateType type);

    List<FsRouter> find(final String approvalRef);

    List<FsRouter> find(final Integer start, final Integer limit);

    List<FsRouter> find(final String search, final Integer start, final Integer limit);

    Integer count();

    Integer count(final String search);

    Integer count(final FsFlowStateType search);
    FsRouter save(final FsRouter entity, final FsUser actor);
    FsRouter update(final FsRouter entity, final FsUser actor);
    FsRouter deactivate(final FsRouter entity, final FsUser actor);
}
