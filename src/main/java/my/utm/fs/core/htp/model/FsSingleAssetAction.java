/*
 * Narrows FsAssetAction to an action on one asset, adding accessors for that asset, its location
 * and its custodian.
 */
package my.utm.fs.core.htp.model;

import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsStaff;

public interface FsSingleAssetAction extends FsAssetAction {

    FsAsset getAsset();

    void setAsset(FsAsset asset);

    FsLocation getLocation();

    void setLocation(FsLocation location);

    FsStaff getCustodian();

    void setCustodian(FsStaff custodian);
}
