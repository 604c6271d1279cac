/*
 * Grade code with id, code, description and summary, with no link to the category or
 * specialization codes.
 */
package my.utm.fs.core.das.model;

public interface FsCidbGradeCode extends FsObject{
	public Long getId();
	public String getCode();
	public String getDescription();
	public String getSummary();
}
