/*
 * Marker type binding a claim item to FsMiscellaneousDetail as its detail type, with no members of
 * its own.
 */
package my.utm.fs.core.pyn.model;

public interface FsMiscellaneousItem extends FsClaimItem<FsMiscellaneousDetail> {
}
