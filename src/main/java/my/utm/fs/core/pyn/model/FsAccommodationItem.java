/*
 * Accommodation item that is generic over its detail type M, so paired item and detail subtypes
 * narrow together.
 */
package my.utm.fs.core.pyn.model;

public interface FsAccommodationItem <M extends FsAccommodationDetail> extends FsClaimItem<M>
{   
}
