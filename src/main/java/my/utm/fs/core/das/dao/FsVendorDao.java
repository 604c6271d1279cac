/*
 * Declares the data-access contract for vendors and the records attached to a vendor: members,
 * CIDB entries, PKK entries and field codes. Reads come in three shapes: single lookups by id or
 * by one attribute, paged lists taking offset and limit, and count overloads that take the same
 * filter and field-code arguments as the paged finds so a caller can size its pages. Each write
 * takes the acting FsUser alongside the entity. Child records are added against a parent vendor
 * either one at a time or as a list.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsFieldCode;
import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.das.model.FsVendorCidb;
import my.utm.fs.core.das.model.FsVendorField;
import my.utm.fs.core.das.model.FsVendorMember;
import my.utm.fs.core.das.model.FsVendorPkk;
import my.utm.fs.core.das.model.security.FsUser;

/**
 * Interface class for all the Vendor Data Access Object.
 *
 */
public interface FsVendorDao {

    public FsVendor findById(Long id);

    public FsVendor findByCode(String code);

    public FsVendor findByIdentityNo(String identityNo);

    public FsVendor findByName(String name);

    public FsVendor findByWorkNo(String workNo);

    public FsVendor findByServiceNo(String serviceNo);

    public FsVendor findBySyarikatFk(Long syarikatFk);

    /**
     * Each find overload has a count overload with the same filter arguments, so a pager can work
     * out its page count; for example, a count of 45 with limit 20 gives 3 pages.
     */
    public List<FsVendor> find(Integer offset, Integer limit);

    public List<FsVendor> find(String filter, Integer offset, Integer limit);

    public List<FsVendor> find(FsFieldCode fieldCode, Integer offset, Integer limit);

    public List<FsVendor> find(String filter, FsFieldCode fieldCode, Integer offset, Integer limit);

    public List<FsFieldCode> findFields(FsVendor parent);

    /**
     * This is the paged form of findFields(FsVendor); countField(parent) gives its total.
     */
    public List<FsFieldCode> findFields(FsVendor parent, Integer offset, Integer limit);

    public List<FsVendorMember> findMembers(FsVendor parent);

    public List<FsVendorCidb> findCidbs(FsVendor parent);

    public List<FsVendorPkk> findPkks(FsVendor parent);

    public List<FsVendorField> findVendorFields(FsVendor parent);

    /**
     * This shares its name with the list finder above but is keyed by a record id, so it yields
     * one member rather than a vendor's members; the three overloads below follow the same
     * pattern.
     */
    public FsVendorMember findMembers(Long id);

    public FsVendorCidb findCidbs(Long id);

    public FsVendorPkk findPkks(Long id);
    
    public FsVendorField findVendorFields(Long id);

    public Integer count();

    public Integer count(String filter);

    public Integer count(FsFieldCode fieldCode);

    public Integer count(String filter, FsFieldCode fieldCode);

    public Integer countField(FsVendor parent);

    
    public Integer countVendor(String name, String identityNo);
    
    public Integer countVendorByName(String name);
    
    public Integer countVendorByRegNo(String regNo);
 
    public FsVendor save(FsVendor entity, FsUser user);

    public FsVendor update(FsVendor entity, FsUser user);

    public FsVendor deactivate(FsVendor entity, FsUser user);

    public void remove(FsVendor entity, FsUser user);

    public void addMember(FsVendor parent, FsVendorMember member, FsUser user);

    public void removeMember(FsVendorMember member, FsUser user);

    public void updateMember(FsVendorMember member, FsUser user);

    public void addPkk(FsVendor parent, FsVendorPkk pkk, FsUser user);

    public void removePkk(FsVendorPkk pkk, FsUser user);

    public void updatePkk(FsVendorPkk pkk, FsUser user);
    
    public List<Long> findVendorWithNullCert();

    public void addField(FsVendor vendor, FsVendorField field, FsUser user);

    public void removeField(FsVendorField field, FsUser user);

    public void updateField(FsVendorField field, FsUser user);
    
    public void addCidb(FsVendor parent, FsVendorCidb cidb, FsUser user);

    public void removeCidb(FsVendorCidb cidb, FsUser user);

    public void updateCidb(FsVendorCidb cidb, FsUser user);

    /**
     * The list overloads from here take a whole batch for one vendor; addPkks and addPkk, and
     * addCidbs and addCidb, have identical parameter lists under different names.
     */
    public void addPkks(FsVendor entity, List<FsVendorPkk> list, FsUser user);

    public void addCidbs(FsVendor entity, List<FsVendorCidb> list, FsUser user);

    public void addMember(FsVendor entity, List<FsVendorMember> list, FsUser user);

    public void addField(FsVendor entity, List<FsVendorField> list, FsUser user);

    public void addPkk(FsVendor entity, List<FsVendorPkk> list, FsUser user);

    public void addCidb(FsVendor entity, List<FsVendorCidb> list, FsUser user);

    /**
     * Unlike the void add forms, these overloads return a child record of the same type as the one
     * passed in.
     */
    public FsVendorMember add(FsVendor parent, FsVendorMember member, FsUser user);

    public FsVendorField add(FsVendor parent, FsVendorField field, FsUser user);
    
    public FsVendorPkk add(FsVendor parent, FsVendorPkk pkk, FsUser user);
    
    public FsVendorCidb add(FsVendor parent, FsVendorCidb cidb, FsUser user);
}
