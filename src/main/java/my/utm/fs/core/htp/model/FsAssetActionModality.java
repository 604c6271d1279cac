/*
 * Two choices for an action's modality, SINGLE or BATCH, returned by
 * FsAssetAction.getActionModality.
 */
package my.utm.fs.core.htp.model;

public enum FsAssetActionModality {
    SINGLE, BATCH
}
