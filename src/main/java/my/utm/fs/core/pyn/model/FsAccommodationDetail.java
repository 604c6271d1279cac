/*
 * Accommodation detail that is generic over its item type M, so subtypes can narrow the item
 * returned by getItem.
 */
package my.utm.fs.core.pyn.model;

public interface FsAccommodationDetail <M extends FsAccommodationItem> extends FsClaimDetail<M>
{   
	public String getAddress();	
	public FsAccommodationType getType();
}
