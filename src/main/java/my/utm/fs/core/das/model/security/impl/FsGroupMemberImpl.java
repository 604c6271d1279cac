/*
 * Persists one link row in FS_GROUP_MEMBER between a group and a member principal. The principal
 * end targets FsPrincipalImpl, which both FsUserImpl and FsGroupImpl extend, so a member can be a
 * user or another group. Both ends load lazily, and merging a link also merges the principal and
 * group it points to. Equality and hashing use the ids of the two ends, not this row's own id.
 */
package my.utm.fs.core.das.model.security.impl;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsPrincipal;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsPrincipalImpl;
import my.utm.fs.core.das.model.security.FsGroup;
import my.utm.fs.core.das.model.security.FsGroupMember;

/**
 * To store the relation between group and its members
 */
@Entity(name = "FsGroupMember")
@Table(name = "FS_GROUP_MEMBER")
@NamedQueries({
})
public class FsGroupMemberImpl implements FsGroupMember {

    // Each insert draws one value from SEQ_FS_GROUP_MEMBER, since allocationSize is 1.
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_GROUP_MEMBER")
    @SequenceGenerator(name = "SEQ_FS_GROUP_MEMBER", sequenceName = "SEQ_FS_GROUP_MEMBER", allocationSize = 1)
    private Long id;

    // This side owns the link: the PRINCIPAL_ID column is what records membership, and it may be
    // null.
    @OneToOne(targetEntity = FsPrincipalImpl.class, cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    @JoinColumn(name = "PRINCIPAL_ID", nullable = true)
    private FsPrincipal principal;

    // Owning side for FsGroupImpl.groupMembers, which is mapped by this field; set this field, not
    // the group's set, to store the link.
    @ManyToOne(targetEntity = FsGroupImpl.class, cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    @JoinColumn(name = "GROUP_ID")
    private FsGroup group;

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
    public FsPrincipal getPrincipal() {
        return principal;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void setPrincipal(FsPrincipal principal) {
        this.principal = principal;
    }

    /**
     * @inheritDoc
     */
    @Override
    public FsGroup getGroup() {
        return group;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void setGroup(FsGroup group) {
        this.group = group;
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
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean equals(Object o) {

        // Both objects must have a group and a principal with ids set, since each is dereferenced
        // directly. The row id is ignored, so two unsaved links to the same pair compare equal.
        if (o instanceof FsGroupMemberImpl) {
            FsGroupMemberImpl that = (FsGroupMemberImpl) o;

            return this.getGroup().getId().equals(that.getGroup().getId()) &&
                    this.getPrincipal().getId().equals(that.getPrincipal().getId());
        }

        return false;
    }

    /**
     * @inheritDoc
     */
    @Override
    public int hashCode() {

        // Built from the same group id and principal id as equals, so equal members hash alike.
        Object groupId = getGroup() != null ? getGroup().getId() : null;
        Object principalId = getPrincipal() != null ? getPrincipal().getId() : null;
        int result = groupId != null ? groupId.hashCode() : 0;
        // For group id 3 and principal id 7, the Long hash codes are 3 and 7, giving 31 * 3 + 7 =
        // 100; a missing end counts as 0.
        return 31 * result + (principalId != null ? principalId.hashCode() : 0);
    }
}
