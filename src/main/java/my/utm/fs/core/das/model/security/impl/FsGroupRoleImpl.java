/*
 * Stores one role granted to a group in FS_GROUP_ROLE, reaching the group through the generic
 * principal accessors of FsPrincipalRole. It defines no equals or hashCode of its own, so the role
 * set in FsGroupImpl compares these objects by reference.
 */
package my.utm.fs.core.das.model.security.impl;

import java.io.Serializable;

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
import my.utm.fs.core.das.model.security.FsGroup;
import my.utm.fs.core.das.model.security.FsGroupRole;
import my.utm.fs.core.das.model.security.FsRole;

/**
 * The role each group has
 */
@Entity(name = "FsGroupRole")
@Table(name = "FS_GROUP_ROLE")
@NamedQueries({
})
public class FsGroupRoleImpl implements FsGroupRole, Serializable {

    // One value per insert from SEQ_FS_GROUP_ROLE, as allocationSize is 1.
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_GROUP_ROLE")
    @SequenceGenerator(name = "SEQ_FS_GROUP_ROLE", sequenceName = "SEQ_FS_GROUP_ROLE", allocationSize = 1)
    private Long id;

    // Owning side for FsGroupImpl.groupRoles; it is loaded lazily, and a merge cascades to the
    // group.
    @ManyToOne(targetEntity = FsGroupImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
    @JoinColumn(name = "GROUP_ID")
    private FsGroup group;

    // Stored as the constant's name, so renaming a FsRole constant leaves existing rows no longer
    // matching it.
    @Enumerated(EnumType.STRING)
    @Column(name = "ROLE", nullable = false)
    private FsRole role;

    // Embedded, so its columns live in FS_GROUP_ROLE itself.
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
    public void setId(final Long id) {
        this.id = id;
    }

    /**
     * @inheritDoc
     */
    @Override
    public FsGroup getPrincipal() {
        // Returns the group narrowed to FsGroup, the same object that setPrincipal stored.
        return group;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void setPrincipal(FsPrincipal principal) {
        // Only a group or null may be passed; any other principal, such as an FsUserImpl, throws
        // ClassCastException here.
        this.group = (FsGroup) principal;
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
}
