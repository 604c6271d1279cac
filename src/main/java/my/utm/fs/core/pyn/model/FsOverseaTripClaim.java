/*
 * Trip claim type for overseas trips that adds nothing to FsTripClaim, so code can tell it apart
 * only by its type.
 */
package my.utm.fs.core.pyn.model;

public interface FsOverseaTripClaim extends FsTripClaim {
}
