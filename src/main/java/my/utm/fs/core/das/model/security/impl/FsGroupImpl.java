/*
 * Maps a group principal to the FS_GROUP table, on top of the shared principal columns inherited
 * from FsPrincipalImpl. Its role and member sets are the inverse ends of the group field in
 * FsGroupRoleImpl and FsGroupMemberImpl, and both sets load eagerly with the group.
 */
package my.utm.fs.core.das.model.security.impl;

import java.io.Serializable;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.impl.FsPrincipalImpl;
import my.utm.fs.core.das.model.security.FsGroup;
import my.utm.fs.core.das.model.security.FsGroupMember;
import my.utm.fs.core.das.model.security.FsGroupRole;

/**
 * A official group (not to confuse with members group or role)
 */
@Entity(name = "FsGroup")
@Table(name = "FS_GROUP")
public class FsGroupImpl extends FsPrincipalImpl implements FsGroup, Serializable {

    /**
     * Inverse side: the GROUP_ID column is written from FsGroupRoleImpl.group, so replacing this
     * set alone does not change the stored roles.
     */
    @OneToMany(targetEntity = FsGroupRoleImpl.class, mappedBy = "group", fetch = FetchType.EAGER)
    private Set<FsGroupRole> groupRoles;

    @OneToMany(targetEntity = FsGroupMemberImpl.class, mappedBy = "group", fetch = FetchType.EAGER)
    private Set<FsGroupMember> groupMembers;

    /**
     * @inheritDoc
     */
    @Override
    public Set<FsGroupRole> getGroupRoles() {
        return groupRoles;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void setGroupRoles(Set<FsGroupRole> groupRoles) {
        this.groupRoles = groupRoles;
    }

    /**
     * @inheritDoc
     */
    @Override
    public Set<FsGroupMember> getGroupMembers() {
        return groupMembers;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void setGroupMembers(Set<FsGroupMember> groupMembers) {
        this.groupMembers = groupMembers;
    }

    /**
     * A group never has a consumer
     */
    @Transient
    @Override
    public boolean hasConsumer() {
        // Marked transient so it is not mapped as a property; unlike FsUserImpl, a group holds no
        // consumer reference at all.
        return false;
    }
}
