/*
 * Marker subtype of FsClaimAdvanceItem with no members of its own; only its type sets it apart.
 */
package my.utm.fs.core.pyn.model;

public interface FsClaimAdvanceMealItem extends FsClaimAdvanceItem
{
}
