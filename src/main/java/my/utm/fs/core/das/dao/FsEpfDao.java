/*
 * Declares read-only access to EPF tables: versions, masters by code, and details that are looked
 * up by code within a version. Salary lookups and range checks take a BigDecimal. It declares no
 * save or remove, and newDetailInstance only builds a blank detail.
 */
package my.utm.fs.core.das.dao;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.model.FsEpfDetail;
import my.utm.fs.core.das.model.FsEpfMaster;
import my.utm.fs.core.das.model.FsEpfVersion;

public interface FsEpfDao {

	public FsEpfDetail newDetailInstance();
	public FsEpfVersion findVersionById(Long epfVersionId);
	public FsEpfMaster findMasterByCode(String epfCode);
	/**
	 * The maximum, minimum and salary lookups all take the FsEpfVersion, so the same code can give
	 * different details in different versions.
	 */
	public FsEpfDetail findMaximumByCode(String epfCode, FsEpfVersion epfVersion);
	public FsEpfDetail findMinimumByCode(String epfCode, FsEpfVersion epfVersion);
	/**
	 * Salary is a BigDecimal, so callers pass exact decimal amounts rather than floating-point
	 * values.
	 */
	public FsEpfDetail findByCodeAndSalary(String epfCode, BigDecimal epfSalary, FsEpfVersion epfVersion);
	public List<FsEpfDetail> findDetails(Integer firstRow, Integer height);
	public List<FsEpfDetail> findDetails(String keyword, Integer firstRow, Integer height);
	public List<FsEpfVersion> findVersion();
	/**
	 * Returns a primitive boolean for the code, salary and version given; the minimum check
	 * mirrors it.
	 */
	public boolean isWithinMaximumRange(String code, BigDecimal maximumSalary, FsEpfVersion epfVersion);
	public boolean isWithinMinimumRange(String code, BigDecimal minimumSalary, FsEpfVersion epfVersion);
	/**
	 * Master and version totals have their own count methods.
	 */
	public Integer count();
	public Integer countMaster();
	public Integer countVersion();
}
