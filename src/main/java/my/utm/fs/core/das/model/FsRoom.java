/*
 * Room record with a settable code and description, placed under an FsFloor.
 */
package my.utm.fs.core.das.model;

public interface FsRoom extends FsObject {

    String getCode();

    void setCode(String code);

    String getDescription();

    void setDescription(String description);

    FsFloor getFloor();

    void setFloor(FsFloor floor);

    String getSummary();
}
