package my.utm.fs.core.das.model.security;

import java.util.Set;

import my.utm.fs.core.das.model.FsPrincipal;

/**
 * Interface to group object
 */
public interface FsGroup extends FsPrincipal {

    /**
     * Default root of group.
     */
    public static final String ROOT_GROUP = "GRP_USR";

    /**
     * Get group roles
     *
     * @return set of group roles
     */
    Set<FsGroupRole> getGroupRoles();

    /**
     * Set group roles
     *
     * @param groupRoles set of group role
     */
    void setGroupRoles(Set<FsGroupRole> groupRoles);

    /**
     * Get set of group member
     *
     * @return group member
     */
    Set<FsGroupMember> getGroupMembers();

    /**
     * Set group members
     *
     * @param groupMembers set of members
     */
    void setGroupMembers(Set<FsGroupMember> groupMembers);
}
