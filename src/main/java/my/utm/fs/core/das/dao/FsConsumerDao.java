/*
 * Declares access to consumer records as a general FsConsumer and as the typed FsPerson, FsVendor,
 * FsStaff, FsOrganization and FsAgency views. Each typed view has its own list methods in unpaged,
 * keyword and keyword-plus-paging forms, and each has count methods alongside for paging. The
 * generic find and count can also be narrowed by FsConsumerType.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsAgency;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsConsumerType;
import my.utm.fs.core.das.model.FsOrganization;
import my.utm.fs.core.das.model.FsPerson;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsConsumerDao {

	/**
	 * Single-record lookups take an id, a code or an identity number.
	 */
	public FsConsumer findById(Long consumerId);
	public FsConsumer findByCode(String consumerCode);
	public FsConsumer findByIdentityNo(String identityNo);
	
	public List<FsConsumer> find(Integer firstRow, Integer height);
	public List<FsConsumer> find(String keyword, Integer firstRow, Integer height);
	public List<FsConsumer> find(FsConsumerType consumerType, Integer firstRow, Integer height);
	public List<FsConsumer> find(FsConsumerType consumerType, String keyword, Integer firstRow, Integer height);
	
	public Integer count();
	public Integer count(String keyword);
	public Integer count(FsConsumerType consumerType);
	
	/**
	 * Every typed lookup takes the same Long consumerId, so one id can be asked for under several
	 * views.
	 */
	public FsPerson findPersonById(Long consumerId);
	public FsVendor findVendorById(Long consumerId);
	public FsStaff findStaffById(Long consumerId);
	public FsOrganization findOrganizationById(Long consumerId);
	public FsAgency findAgencyById(Long consumerId);
	
	public List<FsStaff> findStaffs();
	
	public List<FsStaff> findStaffs(String keyword);
	public List<FsStaff> findStaffs(String keyword, Integer firstRow, Integer height);
	
	public List<FsPerson> findPersons();
	
	public List<FsPerson> findPersons(String keyword);
	
	public List<FsPerson> findPersons(String keyword, Integer firstRow, Integer height);
	
	public List<FsVendor> findVendors();
	public List<FsVendor> findVendors(String keyword);
	public List<FsVendor> findVendors(String keyword, Integer firstRow, Integer height);
	
	public List<FsOrganization> findOrganizations();
	public List<FsOrganization> findOrganizations(String keyword);
	public List<FsOrganization> findOrganizations(String keyword, Integer firstRow, Integer height);
	
	public List<FsAgency> findAgencies();
	public List<FsAgency> findAgencies(String keyword);
	/**
	 * Agencies alone have a paged list without a keyword; the other typed views page only together
	 * with a keyword.
	 */
	public List<FsAgency> findAgencies(Integer firstRow, Integer height);
	public List<FsAgency> findAgencies(String keyword, Integer firstRow, Integer height);
	
	public Integer countStaff();
	public Integer countStaff(String keyword);
	
	public Integer countPerson();
	public Integer countPerson(String keyword);
	
	public Integer countVendor();
	public Integer countVendor(String keyword);
	
	public Integer countOrganization();
	public Integer countOrganization(String keyword);
	
	public Integer countAgency();
	public Integer countAgency(String keyword);
	
	/**
	 * Returns a boxed Boolean, so callers that unbox it should first check it is not null.
	 */
	public Boolean isStaffExist(String staffId);
	
	/**
	 * The parameter named session is an FsUser, not a persistence session.
	 */
	public FsConsumer save(FsConsumer being, FsUser session);
	
	public FsConsumer update(FsConsumer being, FsUser session);
	
	/**
	 * Overloads save on FsStaff. Java picks between this and the FsConsumer save at compile time
	 * from the declared argument type, so the variable's static type decides which save runs.
	 */
	public FsStaff save(FsStaff been, FsUser session);
}
