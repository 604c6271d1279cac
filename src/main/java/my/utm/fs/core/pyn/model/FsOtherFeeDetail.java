/*
 * Claim detail for fees classified by FsPublicTransportFeeType, recording from and to values and a
 * receipt number for its FsOtherFeeItem entries.
 */
package my.utm.fs.core.pyn.model;

public interface FsOtherFeeDetail extends FsClaimDetail<FsOtherFeeItem>{

    public FsPublicTransportFeeType getType();

    public String getFrom();

    public String getTo();

    public String getReceiptNo();
}
