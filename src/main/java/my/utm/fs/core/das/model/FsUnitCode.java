/*
 * Same settable code and description as FsUnit, but its summary has no @Transient mark.
 */
package my.utm.fs.core.das.model;

public interface FsUnitCode extends FsObject {

    String getCode();

    void setCode(String code);

    String getDescription();

    void setDescription(String description);
    
    String getSummary();
}
