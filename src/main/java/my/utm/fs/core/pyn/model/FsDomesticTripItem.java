/*
 * Domestic fare item whose details are FsDomesticTripDetail, tagged with an FsDomesticType.
 */
package my.utm.fs.core.pyn.model;

public interface FsDomesticTripItem extends FsClaimItem<FsDomesticTripDetail>
{   
	public FsDomesticType getDomesticType();
}
