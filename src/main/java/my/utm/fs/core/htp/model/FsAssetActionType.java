/*
 * The eight kinds of asset action returned by FsAssetAction.getActionType.
 */
package my.utm.fs.core.htp.model;

public enum FsAssetActionType {

    RELOCATION,
    CIRCULATION,
    ISSUE,
    ACTIVITY,
    INFORMATION,
    INSPECTION,
    DISPOSITION,
    DISPOSSESSION
}
