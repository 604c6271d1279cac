/*
 * Claim item whose details are typed as FsAccommodationIntDetail; it declares no members of its
 * own.
 */
package my.utm.fs.core.pyn.model;

public interface FsAccommodationIntItem extends FsClaimItem<FsAccommodationIntDetail>
{   	
}
