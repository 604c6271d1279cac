/*
 * A text message attached to an asset action and linked back to it.
 */
package my.utm.fs.core.htp.model;

import my.utm.fs.core.das.model.FsObject;

public interface FsAssetActionQuery extends FsObject {

    String getMessage();

    void setMessage(String message);

    FsAssetAction getAction();

    void setAction(FsAssetAction action);
}
