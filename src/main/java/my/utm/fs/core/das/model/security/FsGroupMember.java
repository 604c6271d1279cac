package my.utm.fs.core.das.model.security;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsPrincipal;

/**
 * Interface to group member object
 */
public interface FsGroupMember extends FsObject {

    /**
     * Get the member
     *
     * @return member
     */
    FsPrincipal getPrincipal();

    /**
     * Set member
     *
     * @param principal member
     */
    void setPrincipal(FsPrincipal principal);

    /**
     * Get the related group
     *
     * @return group
     */
    FsGroup getGroup();

    /**
     * Set the related group
     *
     * @param group group
     */
    void setGroup(FsGroup group);
}
