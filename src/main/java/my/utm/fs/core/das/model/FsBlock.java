/*
 * Mutable building block with a code and description, linked to an FsCampus; FsFloor refers to it.
 */
package my.utm.fs.core.das.model;

public interface FsBlock extends FsObject {
    String getCode();

    void setCode(String code);

    String getDescription();

    void setDescription(String description);

    FsCampus getCampus();

    void setCampus(FsCampus campus);

    String getSummary();
}
