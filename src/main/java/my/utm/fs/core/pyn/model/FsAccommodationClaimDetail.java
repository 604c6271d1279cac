/*
 * Read-only accommodation claim line holding an address, an itemized date and an
 * FsAccommodationType.
 */
package my.utm.fs.core.pyn.model;

import java.util.Date;

import my.utm.fs.core.das.model.FsObject;

public interface FsAccommodationClaimDetail extends FsObject
{   
	public String getAddress();
	public Date getItemizedDate();
	public FsAccommodationType getAccommodationType();	
}
