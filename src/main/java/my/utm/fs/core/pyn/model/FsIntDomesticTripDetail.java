/*
 * Detail for an FsIntDomesticTripItem that adds a receipt number to the common claim detail
 * fields.
 */
package my.utm.fs.core.pyn.model;

public interface FsIntDomesticTripDetail extends FsClaimDetail<FsIntDomesticTripItem>
{
	public String getReceiptNo();
}
