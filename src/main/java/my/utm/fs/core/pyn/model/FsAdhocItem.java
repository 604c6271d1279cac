/*
 * Ad hoc claim item whose details are typed as FsAdhocDetail; it adds no members.
 */
package my.utm.fs.core.pyn.model;

public interface FsAdhocItem extends FsClaimItem<FsAdhocDetail>
{   
    
}
