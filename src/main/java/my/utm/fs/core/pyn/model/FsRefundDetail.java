/*
 * Marker type binding a claim detail to FsRefundItem as its item type, with no members of its own.
 */
package my.utm.fs.core.pyn.model;

public interface FsRefundDetail extends FsClaimDetail<FsRefundItem> {
}
