/*
 * Contract for a log entry on a revision: a message, its FsLogLevel and a link back to that
 * revision.
 */
package my.utm.fs.core.mgj.model;

import my.utm.fs.core.das.model.FsLogLevel;
import my.utm.fs.core.das.model.FsObject;

public interface FsRevisionLog extends FsObject {

    String getMessage();

    void setMessage(String message);

    FsLogLevel getLevel();

    void setLevel(FsLogLevel level);

    FsRevision getRevision();

    void setRevision(FsRevision revision);

}
