package my.utm.fs.core.das.model;

import java.util.List;

// Entity Module
public interface FsModule extends FsObject {
	
	/**
	 * Returns a code of Module
	 * @return
	 */
	String getCode();
	
	/**
	 * Returns a description of Modul
	 * @return
	 */
	String getDescription();
	
	/**
	 * Returns a loadOrder of Modul
	 * @return
	 */
	Integer getLoadOrder();
	
	/**
	 * Returns list of subModule
	 * @return
	 */
	List<FsSubModule> getSubModules();
}
