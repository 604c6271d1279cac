/*
 * Marker type binding a claim item to FsRelocateDetail, with no members of its own.
 */
package my.utm.fs.core.pyn.model;

public interface FsRelocateItem extends FsClaimItem<FsRelocateDetail> {
}
