/*
 * Entity carrying independent view and admin permission flags, each with its own setter.
 */
package my.utm.fs.core.das.model;

public interface FsSecureObject extends FsObject {

    boolean hasViewPermission();

    void setViewPermission(boolean viewPermission);

    boolean hasAdminPermission();

    void setAdminPermission(boolean adminPermission);

}
