/*
 * Maps one ACL_ENTRY row to the AclEntry view. The two ManyToOne fields join it to its object
 * identity row and its SID row. The setters are declared only here, so code that holds the
 * interface can read the row but not change it.
 */
package my.utm.fs.core.integration.springacl.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import my.utm.fs.core.integration.springacl.model.AclEntry;
import my.utm.fs.core.integration.springacl.model.AclObjectIdentity;
import my.utm.fs.core.integration.springacl.model.AclSid;

/**
 * Access control entry row of Spring Security's ACL tables (acl_entry): the permission MASK that
 * one SID is granted (or denied) on one object identity.
 */
@Entity(name = "AclEntry")
@Table(name = "ACL_ENTRY")
public class AclEntryImpl implements AclEntry, Serializable {

    /**
     * No generator is declared, so the caller must assign the ID before the row is persisted.
     */
    @Id
    @Column(name = "ID", nullable = false)
    private Long id;

    /**
     * targetEntity names the concrete entity because JPA cannot map the interface type on its own.
     * Many entries can point to one object identity.
     */
    @ManyToOne(targetEntity = AclObjectIdentityImpl.class)
    @JoinColumn(name = "ACL_OBJECT_IDENTITY", nullable = false)
    private AclObjectIdentity objectIdentity;

    /**
     * Position of this entry among the entries of the same object identity. Spring Security's ACL
     * reads the entries in this order.
     */
    @Column(name = "ACE_ORDER", nullable = false)
    private Integer aclOrder;

    @ManyToOne(targetEntity = AclSidImpl.class)
    @JoinColumn(name = "SID", nullable = false)
    private AclSid sid;

    /**
     * Holds one permission bit from FsPermission, for example 8 for DELETE. Ten digits cover every
     * positive int.
     */
    @Column(name = "MASK", nullable = false, columnDefinition = "number(10,0)")
    private Integer mask;

    /**
     * True grants the mask to the SID and false denies it.
     */
    @Column(name = "GRANTING", nullable = false)
    private Boolean granting;

    /**
     * Tell whether a check that this entry grants, or one that it denies, is to be logged.
     */
    @Column(name = "AUDIT_SUCCESS", nullable = false)
    private Boolean auditSuccess;

    @Column(name = "AUDIT_FAILURE", nullable = false)
    private Boolean auditFailure;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public AclObjectIdentity getObjectIdentity() {
        return objectIdentity;
    }

    public void setObjectIdentity(AclObjectIdentity objectIdentity) {
        this.objectIdentity = objectIdentity;
    }

    @Override
    public Integer getAclOrder() {
        return aclOrder;
    }

    public void setAclOrder(Integer aclOrder) {
        this.aclOrder = aclOrder;
    }

    @Override
    public AclSid getSid() {
        return sid;
    }

    public void setSid(AclSid sid) {
        this.sid = sid;
    }

    @Override
    public Integer getMask() {
        return mask;
    }

    public void setMask(Integer mask) {
        this.mask = mask;
    }

    @Override
    public Boolean getGranting() {
        return granting;
    }

    public void setGranting(Boolean granting) {
        this.granting = granting;
    }

    @Override
    public Boolean getAuditSuccess() {
        return auditSuccess;
    }

    public void setAuditSuccess(Boolean auditSuccess) {
        this.auditSuccess = auditSuccess;
    }

    @Override
    public Boolean getAuditFailure() {
        return auditFailure;
    }

    public void setAuditFailure(Boolean auditFailure) {
        this.auditFailure = auditFailure;
    }
}
