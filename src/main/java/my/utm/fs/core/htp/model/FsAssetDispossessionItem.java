/*
 * Adds no members to FsAssetActionItem; it only types the items of a dispossession batch.
 */
package my.utm.fs.core.htp.model;

public interface FsAssetDispossessionItem extends FsAssetActionItem {
 
}
