/*
 * Category code that holds its list of specialization codes; each of those links back through
 * getCategoryCode.
 */
package my.utm.fs.core.das.model;

import java.util.List;

public interface FsCidbCategoryCode extends FsObject{
	public Long getId();
	public String getCode();
	public String getDescription();
	public String getSummary();	
	public List<FsCidbSpecializationCode> getSpecializationCodes();
}
