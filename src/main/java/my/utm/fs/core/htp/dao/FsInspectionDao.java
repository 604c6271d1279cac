/*
 * Declares the persistence contract for inspections, looked up by id, reference number or year,
 * and for the asset inspections listed under each one. Paged finds pair with count and
 * countAssetInspection for paging, and every write takes the acting FsUser.
 */
package my.utm.fs.core.htp.dao;

import java.util.List;

import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.htp.model.FsAssetInspection;
import my.utm.fs.core.htp.model.FsInspection;

public interface FsInspectionDao {

	FsInspection findById(Long id);
	FsInspection findByReferenceNo(String referenceNo);

	FsInspection findByYear(Integer year);

	List<FsInspection> find();
	List<FsInspection> find(Integer start, Integer size);

	Integer count();

	boolean isExists(Integer year);

	FsInspection save(FsInspection inspection, FsUser user);
	FsInspection update(FsInspection inspection, FsUser user);
	FsInspection deactivate(FsInspection inspection, FsUser user);
	void remove(FsInspection inspection, FsUser user);

	List<FsAssetInspection> findAssetInspections(FsInspection inspection);
	List<FsAssetInspection> findAssetInspections(FsInspection inspection, Integer start, Integer size);

	Integer countAssetInspection(FsInspection inspection);

}
