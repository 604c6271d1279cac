/*
 * Ad hoc detail that adds nothing to FsClaimDetail beyond binding its item type to FsAdhocItem.
 */
package my.utm.fs.core.pyn.model;

public interface FsAdhocDetail extends FsClaimDetail<FsAdhocItem>
{  
}
