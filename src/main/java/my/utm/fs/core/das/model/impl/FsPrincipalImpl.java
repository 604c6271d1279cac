/*
 * Holds the columns every user and group share and fixes identity for both: equals and hashCode
 * use only the name, so two principals with the same name match even with different ids or
 * classes. The constructor picks the principal type from the concrete class, and once a row is
 * loaded the stored PRINCIPAL_TYPE value replaces it. Enabled and locked are separate states: one
 * comes from the metadata, the other from its own column.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsPrincipal;
import my.utm.fs.core.das.model.FsPrincipalType;
import my.utm.fs.core.das.model.security.FsGroup;

import org.hibernate.annotations.Proxy;

/**
 * Base of users and groups: FS_PRINCIPAL holds the shared columns, FS_USER and FS_GROUP join it
 * by ID. Principals are equal by name. A principal reference loads as its real user or group
 * (no proxy of this base), so callers can cast it by its principal type.
 */
@Entity(name = "FsPrincipal")
@Table(name = "FS_PRINCIPAL")
@Inheritance(strategy = InheritanceType.JOINED)
@Proxy(lazy = false)
public abstract class FsPrincipalImpl implements FsPrincipal, Serializable {

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_PRINCIPAL")
    @SequenceGenerator(name = "SEQ_FS_PRINCIPAL", sequenceName = "SEQ_FS_PRINCIPAL", allocationSize = 1)
    private Long id;

    /**
     * Unique and the sole basis of equals and hashCode, so renaming a principal that sits in a
     * hash set or is a map key leaves it filed under its old hash.
     */
    @Column(name = "NAME", nullable = false, unique = true)
    private String name;

    /**
     * Stored by ordinal, so reordering or inserting FsPrincipalType constants changes the meaning
     * of rows already saved.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "PRINCIPAL_TYPE")
    private FsPrincipalType principalType;

    @Column(name = "LOCKED")
    private boolean locked;

    @Embedded
    private FsMetadata metadata;

    protected FsPrincipalImpl() {
        // A subclass that implements FsGroup gets GROUP and any other subclass gets USER.
        principalType = (this instanceof FsGroup) ? FsPrincipalType.GROUP : FsPrincipalType.USER;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public FsPrincipalType getPrincipalType() {
        return principalType;
    }

    @Override
    public void setPrincipalType(FsPrincipalType principalType) {
        this.principalType = principalType;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Transient
    @Override
    public boolean isEnabled() {
        // False when no metadata is attached, otherwise the metadata's active flag decides; the
        // locked flag plays no part here.
        return null != metadata && metadata.isActive();
    }

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null name hashes to 0, like every other principal without a name.
        return null == getName() ? 0 : getName().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Accepts any FsPrincipal implementation, so a user and a group with the same name compare
        // equal; null fails this test and returns false.
        if (!(o instanceof FsPrincipal)) {
            return false;
        }
        String thatName = ((FsPrincipal) o).getName();
        // Two principals that both lack a name are equal to each other.
        return null == getName() ? null == thatName : getName().equals(thatName);
    }

    @Override
    public String toString() {
        return "FsPrincipalImpl{id=" + id + ", name='" + name + "', principalType=" + principalType + "}";
    }
}
