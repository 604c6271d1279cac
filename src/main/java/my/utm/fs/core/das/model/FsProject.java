/*
 * Read-only view of a project: code, description and summary.
 */
package my.utm.fs.core.das.model;

public interface FsProject extends FsObject {

	String getCode();
	
	String getDescription();
	
	String getSummary();
}
