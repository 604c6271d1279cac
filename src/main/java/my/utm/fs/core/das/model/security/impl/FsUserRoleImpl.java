/*
 * Stores one role granted directly to a user in FS_USER_ROLE, as the owning side of
 * FsUserImpl.userRoles. Unlike FsGroupRoleImpl, it defines equality by role name plus user id, so
 * a user's role set treats two rows granting the same role as duplicates regardless of their own
 * ids.
 */
package my.utm.fs.core.das.model.security.impl;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsPrincipal;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsRole;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.das.model.security.FsUserRole;

/**
 * To store user role entity
 */
@Entity(name = "FsUserRole")
@Table(name = "FS_USER_ROLE")
@NamedQueries({
})
public class FsUserRoleImpl implements FsUserRole, Serializable {

    // One value per insert from SEQ_FS_USER_ROLE, as allocationSize is 1.
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_USER_ROLE")
    @SequenceGenerator(name = "SEQ_FS_USER_ROLE", sequenceName = "SEQ_FS_USER_ROLE", allocationSize = 1)
    private Long id;

    // Saved as the constant's name in ROLE, which may not be null.
    @Enumerated(EnumType.STRING)
    @Column(name = "ROLE", nullable = false)
    private FsRole role;

    // USER_ID is not nullable, so setPrincipal must be given a user before the row is flushed; the
    // user loads lazily, and a merge cascades to it.
    @ManyToOne(targetEntity = FsUserImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
    @JoinColumn(name = "USER_ID", nullable = false)
    private FsUser user;

    @Embedded
    private FsMetadata metadata;

    /**
     * @inheritDoc
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * To set the id
     *
     * @param id the id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @inheritDoc
     */
    @Override
    public FsUser getPrincipal() {
        return user;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void setPrincipal(FsPrincipal principal) {
        // Only an FsUser or null is accepted; a group principal throws ClassCastException.
        this.user = (FsUser) principal;
    }

    /**
     * @inheritDoc
     */
    @Override
    public FsRole getRole() {
        return role;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void setRole(final FsRole role) {
        this.role = role;
    }

    /**
     * @inheritDoc
     */
    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void setMetadata(final FsMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean equals(Object o) {
        // Both objects need a role and a principal with an id, since each is dereferenced
        // directly; the row id is not compared.
        if (o instanceof FsUserRoleImpl) {
            FsUserRoleImpl that = (FsUserRoleImpl) o;

            return this.getRole().name().equals(that.getRole().name()) &&
                    this.getPrincipal().getId().equals(that.getPrincipal().getId());
        }

        return false;
    }

    /**
     * @inheritDoc
     */
    @Override
    public int hashCode() {
        String roleName = getRole() != null ? getRole().name() : null;
        Object userId = getPrincipal() != null ? getPrincipal().getId() : null;
        // Objects.hash gives 31 * (31 + roleNameHash) + userIdHash, with null parts counted as 0,
        // so a role with neither set hashes to 31 * 31 = 961.
        return Objects.hash(roleName, userId);
    }
}
