/*
 * Maps one ACL_SID row to the read-only AclSid view. ACL entries point to it through their SID
 * column, and the setters are declared only on this class.
 */
package my.utm.fs.core.integration.springacl.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import my.utm.fs.core.integration.springacl.model.AclSid;

/**
 * Security identity row of Spring Security's ACL tables (acl_sid): a principal name when PRINCIPAL
 * is true, otherwise a granted authority.
 */
@Entity(name = "AclSid")
@Table(name = "ACL_SID")
public class AclSidImpl implements AclSid, Serializable {

    /**
     * No generator is declared, so the ID must be set before the row is persisted.
     */
    @Id
    @Column(name = "ID", nullable = false)
    private Long id;

    @Column(name = "PRINCIPAL", nullable = false)
    private Boolean principal;

    /**
     * Holds a principal name or an authority name, read according to the PRINCIPAL flag.
     */
    @Column(name = "SID", nullable = false)
    private String sid;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Boolean getPrincipal() {
        return principal;
    }

    public void setPrincipal(Boolean principal) {
        this.principal = principal;
    }

    @Override
    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
