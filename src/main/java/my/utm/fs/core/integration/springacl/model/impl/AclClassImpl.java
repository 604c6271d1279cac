package my.utm.fs.core.integration.springacl.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import my.utm.fs.core.integration.springacl.model.AclClass;

/**
 * Class row of Spring Security's ACL tables (acl_class); CLASS holds the fully qualified name of
 * the guarded type.
 */
@Entity(name = "AclClass")
@Table(name = "ACL_CLASS")
public class AclClassImpl implements AclClass, Serializable {

    @Id
    @Column(name = "ID", nullable = false)
    private Long id;

    @Column(name = "CLASS", nullable = false, unique = true)
    private String aclClass;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getAclClass() {
        return aclClass;
    }

    public void setAclClass(String aclClass) {
        this.aclClass = aclClass;
    }
}
