/*
 * District code with a name, linked upward to its FsStateCode.
 */
package my.utm.fs.core.das.model;

public interface FsDistrictCode extends FsObject {
    Long getId();

    String getCode();

    String getName();

    FsStateCode getStateCode();

    String getSummary();
}
