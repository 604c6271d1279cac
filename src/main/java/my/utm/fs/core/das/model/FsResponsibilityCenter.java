/*
 * Code and description record tied to a campus, linking to a parent of the same type so centres
 * chain upward.
 */
package my.utm.fs.core.das.model;

public interface FsResponsibilityCenter extends FsObject {

    String getCode();

    String getDescription();

    void setDescription(String description);

    FsResponsibilityCenter getParent();

    void setParent(FsResponsibilityCenter parent);

    FsCampus getCampus();

    void setCampus(FsCampus campus);

    String getSummary();
}
