/*
 * Marker type binding a claim item to FsOtherFeeDetail, with no members of its own.
 */
package my.utm.fs.core.pyn.model;

public interface FsOtherFeeItem extends FsClaimItem<FsOtherFeeDetail> {
}
