/*
 * Declares lookups of queued emails by id or by status, plus save and update calls that take the
 * acting user.
 */
package my.utm.fs.core.sys.dao;

import java.util.List;

import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.sys.model.FsEmailQueue;

public interface FsEmailQueueDao {

    FsEmailQueue findById(Long id);

    List<FsEmailQueue> findAll(boolean status);

    FsEmailQueue save(FsEmailQueue emailQueue, FsUser user);

    FsEmailQueue update(FsEmailQueue emailQueue, FsUser user);
}
