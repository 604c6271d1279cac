/*
 * Declares cost center lookups by id, code, shared status, fund, responsibility center, project,
 * sub-project, code sets and principals, mostly with paging. It also declares the matching counts
 * and the writes, each taking an FsUser. The bank cost center and bank budget lookups take either
 * a campus or a cost center. One save overload also takes a Hibernate classic Session supplied by
 * the caller.
 */
package my.utm.fs.core.das.dao;

import java.util.List;
import java.util.Set;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFund;
import my.utm.fs.core.das.model.FsPrincipal;
import my.utm.fs.core.das.model.FsProject;
import my.utm.fs.core.das.model.FsResponsibilityCenter;
import my.utm.fs.core.das.model.FsSubProject;
import my.utm.fs.core.das.model.security.FsUser;

import org.hibernate.classic.Session;

public interface FsCostCenterDao {
	
	/**
	 * Takes a whole FsCostCenter instead of its id; the Long overload below looks it up by id.
	 */
	public FsCostCenter findById(FsCostCenter costCenter);
	public FsCostCenter findById(Long costCenterId);
	public FsCostCenter findByCode(String code);
	public List<FsCostCenter> findShared();
	public List<FsCostCenter> findShared(String keyword);
	
	public List<FsCostCenter> find(Integer firstRow, Integer height);
	public List<FsCostCenter> find(FsFund fundCode, Integer firstRow, Integer height);
	public List<FsCostCenter> find(String keyword, FsFund fundCode, Integer firstRow, Integer height);
	/**
	 * Paging arguments are named firstRow/height in some overloads, firstRow/maxRow in others and
	 * offset/limit in one, but the positions are the same: start row, then page size.
	 */
	public List<FsCostCenter> find(FsResponsibilityCenter responsibilityCenter, Integer firstRow, Integer maxRow);
	public List<FsCostCenter> find(FsProject project, Integer firstRow, Integer maxRow);
	public List<FsCostCenter> find(FsSubProject subProject, Integer firstRow, Integer maxRow);
	public List<FsCostCenter> find(FsFund fundCode, FsResponsibilityCenter responsibilityCenter, Integer firstRow, Integer maxRow);
	public List<FsCostCenter> find(FsFund fundCode, FsResponsibilityCenter responsibilityCenter, FsProject project, Integer firstRow, Integer maxRow);
	public List<FsCostCenter> find();
	public List<FsCostCenter> find(String keyword, Integer firstRow, Integer maxRow);
	/**
	 * A bare null first argument is ambiguous between the Set<String> and List<FsPrincipal>
	 * overloads and needs a cast.
	 */
	public List<FsCostCenter> find(Set<String> costCenters);
	public List<FsCostCenter> find(Set<String> costCenters, Integer firstRow, Integer maxRow);
	public List<FsCostCenter> find(List<FsPrincipal> principals);
	public List<FsCostCenter> find(List<FsPrincipal> principals, String keyword);
	public List<FsCostCenter> find(List<FsPrincipal> principals, Integer firstRow, Integer maxRow);
	public List<FsCostCenter> find(List<FsPrincipal> principals, String keyword, Integer offset, Integer limit);
	/**
	 * Also filters by an array of fund codes; with no modifier it is still implicitly public.
	 */
	List<FsCostCenter> find(List<FsPrincipal> list, String keyword, String[] fundCodes, Integer firstRow, Integer maxRow);
	
	public Integer count();
	public Integer count(String keyword);
	public Integer count(String keyword, FsFund fundCode);
	public Integer count(Set<String> costCenters);
	public Integer count(List<FsPrincipal> principals);
	
	public boolean isExist(String costCenterCode);
	
	public FsCostCenter save(FsCostCenter being, FsUser session);
	/**
	 * Takes a Hibernate Session from the caller, so the save can run on a session the caller
	 * already has open rather than one the DAO obtains.
	 */
	public FsCostCenter save(Session sess, FsCostCenter being, FsUser session);
	public FsCostCenter update(FsCostCenter being, FsUser session);
	public FsCostCenter deactivate(FsCostCenter being, FsUser session);
	public void remove(FsCostCenter being, FsUser session);
	
	/**
	 * The bank cost center and bank budget can each be looked up from a campus or from an existing
	 * cost center.
	 */
	public FsCostCenter findBankCostCenter(FsCampus campus);
	
	public FsBudget findBankBudget(FsCampus campus);

	public FsCostCenter findBankCostCenter(FsCostCenter costCenter);
	
	public FsBudget findBankBudget(FsCostCenter costCenter);
}
