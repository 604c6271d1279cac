/*
 * Data-access contract for stored reports: creating, refreshing and finding them, listing and
 * paging them overall or per module with matching counts, and saving, updating, deactivating or
 * removing them with the acting user. It also runs a report's stored query and returns raw rows.
 */
package my.utm.fs.core.eis.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsModule;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.eis.model.FsReport;

public interface FsReportDao {
	
	FsReport newInstance();
	
	FsReport refresh(FsReport report);

	FsReport findById(Long id);
	
	List<FsReport> find(Integer offset, Integer limit);
	
	List<FsReport> find(FsModule module);
	
	List<FsReport> find(FsModule module, Integer offset, Integer limit);
	
	Integer count();

	Integer count(FsModule module);

	FsReport save(FsReport report, FsUser user);

	FsReport update(FsReport report, FsUser user);

	FsReport deactivate(FsReport report, FsUser user);

	void remove(FsReport report, FsUser user);
	
	List<Object[]> executeQuery(FsReport report);
	
}
