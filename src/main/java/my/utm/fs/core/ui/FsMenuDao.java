/*
 * Declares menu lookups guarded by Spring Security expressions: both reads need read permission on
 * the parent, emptying needs the administrator role, and the returned list keeps only items whose
 * id exceeds the parent's.
 */
package my.utm.fs.core.ui;

import java.util.List;

import org.springframework.security.access.prepost.PostFilter;
import org.springframework.security.access.prepost.PreAuthorize;

public interface FsMenuDao {
	@PreAuthorize("hasPermission(#parent,read)")
	FsMenu getMenu(FsMenu parent);
	
	@PreAuthorize("hasPermission(#parent,read)")
	@PostFilter("filterObject.id > #parent.id")
	List<FsMenu> getMenuList(FsMenu parent);
	
	FsMenu getKambingMenu();
	
	@PreAuthorize("hasRole('ROLE_ADMINISTRATOR')")
	void empty();
	
	String strParam(String param);
}
