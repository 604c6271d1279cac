/*
 * Specialization code that belongs to the FsCidbCategoryCode returned by getCategoryCode.
 */
package my.utm.fs.core.das.model;

public interface FsCidbSpecializationCode extends FsObject{
	public Long getId();
	public String getCode();
	public String getDescription();
	public String getSummary();	
	public FsCidbCategoryCode getCategoryCode();
}
