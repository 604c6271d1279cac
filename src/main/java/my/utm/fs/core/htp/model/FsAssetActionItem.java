/*
 * Links one asset to an action, with a description, an Integer unit count and the location and
 * custodian for that asset within the action.
 */
package my.utm.fs.core.htp.model;

import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsStaff;

public interface FsAssetActionItem extends FsObject {

    String getDescription();

    void setDescription(String description);

    Integer getUnit();

    void setUnit(Integer unit);

    FsAsset getAsset();

    void setAsset(FsAsset asset);

    FsAssetAction getAction();

    void setAction(FsAssetAction action);

    FsLocation getLocation();

    void setLocation(FsLocation location);

    FsStaff getCustodian();

    void setCustodian(FsStaff custodian);
}
