/*
 * Links one FsPrincipal to one FsCostCenter as a member.
 */
package my.utm.fs.core.das.model;

public interface FsCostCenterMember extends FsObject {
    Long getId();

    FsPrincipal getPrincipal();

    FsCostCenter getCostCenter();
}
