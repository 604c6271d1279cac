/*
 * Claim item whose details are typed as FsMigrateDetail; it declares no members of its own.
 */
package my.utm.fs.core.pyn.model;

public interface FsMigrateItem extends FsClaimItem<FsMigrateDetail>
{
}
