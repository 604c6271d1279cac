/*
 * International accommodation detail that fixes the item type to FsAccommodationIntItem and adds
 * an address and a type.
 */
package my.utm.fs.core.pyn.model;

public interface FsAccommodationIntDetail extends FsClaimInternationalDetail<FsAccommodationIntItem>
{	
	public String getAddress();	
	public FsAccommodationType getType();
}
