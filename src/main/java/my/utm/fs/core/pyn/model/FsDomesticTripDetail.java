/*
 * Flight or train leg of a domestic trip item, going from one FsDestinationCode to another.
 */
package my.utm.fs.core.pyn.model;

import my.utm.fs.core.das.model.FsDestinationCode;

public interface FsDomesticTripDetail extends FsClaimDetail<FsDomesticTripItem>
{	
	public FsDomesticTripType getType();
	public FsDestinationCode getFrom();
	public FsDestinationCode getTo();
}
