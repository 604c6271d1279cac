/*
 * Claim item whose details are FsIntDomesticTripDetail, tagged with an FsIntDomesticType kind.
 */
package my.utm.fs.core.pyn.model;

public interface FsIntDomesticTripItem extends FsClaimItem<FsIntDomesticTripDetail>
{   
	public FsIntDomesticType getDomesticType();
}
