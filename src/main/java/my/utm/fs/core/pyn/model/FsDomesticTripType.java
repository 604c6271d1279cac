/*
 * The two transport modes a domestic trip detail can use, FLIGHT and TRAIN.
 */
package my.utm.fs.core.pyn.model;

public enum FsDomesticTripType
{	
	FLIGHT, 
	TRAIN;
}
