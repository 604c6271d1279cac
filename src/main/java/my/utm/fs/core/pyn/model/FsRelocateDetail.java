/*
 * Marker type binding a claim detail to FsRelocateItem, with no members of its own.
 */
package my.utm.fs.core.pyn.model;

public interface FsRelocateDetail extends FsClaimDetail<FsRelocateItem> {
}
