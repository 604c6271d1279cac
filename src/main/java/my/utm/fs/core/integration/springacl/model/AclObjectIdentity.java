/*
 * Read-only view of an ACL object identity row: the guarded object's id and class, its owner SID,
 * its parent id, the inherit flag and its entries.
 */
package my.utm.fs.core.integration.springacl.model;

import java.util.Set;

/**
 *  Interface for read only AclObjectIdentity
 */
public interface AclObjectIdentity {
    public Long getId();
    public Long getObjectIdIdentity();
    public Long getParentObject();
    public Boolean getEntriesInheriting();
    public AclSid getOwnerSid();
    public AclClass getObjectClass();
    public Set<AclEntry> getEntries();
}
