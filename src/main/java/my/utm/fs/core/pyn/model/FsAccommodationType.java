/*
 * Three lodging kinds returned by the accommodation detail types; their ordinals follow
 * declaration order.
 */
package my.utm.fs.core.pyn.model;

public enum FsAccommodationType
{	
	NONE,
	LODGING,
	HOTEL; 
}
