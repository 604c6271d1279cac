/*
 * Read-only record with a code, description and summary.
 */
package my.utm.fs.core.das.model;

public interface  FsSubProject extends FsObject {

    String getCode();

    String getDescription();

    String getSummary();
}
