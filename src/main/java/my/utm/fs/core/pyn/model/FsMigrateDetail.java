/*
 * Migrate detail that adds nothing to FsClaimDetail beyond binding its item type to FsMigrateItem.
 */
package my.utm.fs.core.pyn.model;

public interface FsMigrateDetail extends FsClaimDetail<FsMigrateItem>
{   
}
