/*
 * Report definition with an editable title, description, query text and owning module;
 * FsReportDaoImpl.executeQuery runs the query text to produce rows.
 */
package my.utm.fs.core.eis.model;

import my.utm.fs.core.das.model.FsModule;
import my.utm.fs.core.das.model.FsObject;

public interface FsReport extends FsObject {

	String getTitle();

	void setTitle(String title);

	String getDescription();

	void setDescription(String description);
	
	String getQuery();
	
	void setQuery(String query);
	
	FsModule getModule();
	
	void setModule(FsModule module);
	
}
