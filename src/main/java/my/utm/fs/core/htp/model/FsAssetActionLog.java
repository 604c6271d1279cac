/*
 * A log entry for an action, holding a barcode, description and FsLogLevel, and two separate
 * locations, getLocation and getCurrentLocation, so an entry can record both.
 */
package my.utm.fs.core.htp.model;

import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsLogLevel;
import my.utm.fs.core.das.model.FsObject;

public interface FsAssetActionLog extends FsObject {

    String getDescription();

    void setDescription(String description);

    String getBarcode();

    void setBarcode(String barcode);

    FsAssetAction getAction();

    void setAction(FsAssetAction action);

    FsLocation getLocation();

    void setLocation(FsLocation location);

    FsLocation getCurrentLocation();

    void setCurrentLocation(FsLocation currentLocation);

    FsLogLevel getLevel();

    void setLevel(FsLogLevel level);
}
