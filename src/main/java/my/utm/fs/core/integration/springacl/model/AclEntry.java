/*
 * Read-only view of an ACL entry row. It holds the object, the order, the SID, the permission
 * mask, the grant flag and the audit flags, as AclEntryImpl maps them.
 */
package my.utm.fs.core.integration.springacl.model;

/**
 *  Interface for read only AclEntry
 */
public interface AclEntry {
    public Long getId();
    public AclObjectIdentity getObjectIdentity();
    public Integer getAclOrder();
    public AclSid getSid();
    public Integer getMask();
    public Boolean getGranting();
    public Boolean getAuditSuccess();
    public Boolean getAuditFailure();
}
