package my.utm.fs.core.das.dao;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.model.FsPcbDetail;
import my.utm.fs.core.das.model.FsPcbMaster;
import my.utm.fs.core.das.model.FsPcbVersion;
import my.utm.fs.core.das.model.security.FsUser;

/**
 * PCB masters own their details, and detail writes take the master as the first argument. Lookups
 * and range checks by code and amount are scoped to the given FsPcbVersion. Amounts are
 * BigDecimal, whose equals treats 100.0 and 100.00 as different values. Callers comparing amounts
 * should use compareTo, which treats them as equal.
 */
public interface FsPcbDao {

    /**
     * Gives callers a master instance to fill in before save, without constructing the model class
     * directly.
     */
    FsPcbMaster newInstance();

    /**
     * Same as newInstance, for a detail. The detail is attached through addDetail or addDetails.
     */
    FsPcbDetail newDetailInstance();

    /** Find PCB master with the specified ID */
    FsPcbMaster findById(Long pcbMstrFk);

    /** Find PCB master with the specified code */
    FsPcbMaster findByCode(String pcbCode);

    /** Find PCB detail with the specified code and salary */
    FsPcbDetail findByCodeAndSalary(String pcbCode, BigDecimal salary, FsPcbVersion pcbYear);

    /** Find PCB version with the specified ID */
    FsPcbVersion findVersionById(Long pcbVrsnFk);

    /** Find maximum PCB detail with the specified code */
    FsPcbDetail findMaximumByCode(String pcbCode, FsPcbVersion pcbYear) ;

    /** Find minimum PCB detail with the specified code */
    FsPcbDetail findMinimumByCode(String pcbCode, FsPcbVersion pcbYear) ;

    /**  Find all PCB master with pagination */
    List<FsPcbMaster> find(Integer firstResult, Integer maxResults);

    /**  Find all PCB detail with pagination */
    List<FsPcbDetail> findDetails(Integer firstResult, Integer maxResults);

    /**  Find all PCB detail with the specified code with pagination */
    List<FsPcbDetail> findDetails(String pcbCode, Integer firstResult, Integer maxResults);

    /**  Find all PCB detail for the master */
    List<FsPcbDetail> findDetails(FsPcbMaster master);

    /**  Find all PCB detail for the master with pagination */
    List<FsPcbDetail> findDetails(FsPcbMaster master,
        Integer firstResult, Integer maxResults);

    /**  Find all PCB detail for the master with the specified code */
    List<FsPcbDetail> findDetails(FsPcbMaster master, String pcbCode,
        Integer firstResult, Integer maxResults);

    /** Find all PCB version in the system */
    List<FsPcbVersion> findVersion();

    /**  Count the number of PCB detail */
    Integer count();

    /**  Count the number of PCB master */
    Integer countMaster();

    /**  Count the number of PCB version */
    Integer countVersion();

    /** Check that PCB detail with the specified code is within the maximum range */
    boolean isWithinMaximumRange(String pcbCode, BigDecimal pcbValue, FsPcbVersion pcbYear);

    /** Check that PCB detail with the specified code is within the minimum range */
    boolean isWithinMinimumRange(String pcbCode, BigDecimal pcbValue, FsPcbVersion pcbYear);

    /** Save the specified PCB master using the specified user */
    FsPcbMaster save(FsPcbMaster master, FsUser usr);

    /** Update the specified PCB master using the specified user */
    FsPcbMaster update(FsPcbMaster master, FsUser usr);

    /** Deactivate the specified PCB master using the specified user */
    FsPcbMaster deactivate(FsPcbMaster master, FsUser usr);

    /** Delete the specified PCB master using the specified user */
    void remove(FsPcbMaster master, FsUser usr);

    /** Save the specified PCB detail for the specified PCB using the specified user */
    void addDetail(FsPcbMaster master, FsPcbDetail detail, FsUser usr);

    /** Delete the specified PCB detail for the specified PCB using the specified user */
    void removeDetail(FsPcbMaster master, FsPcbDetail detail, FsUser usr);

    /** Delete the collection of PCB detail for the specified PCB using the specified user */
    void removeDetails(FsPcbMaster master, List<FsPcbDetail> details, FsUser usr);

    /** Update the specified PCB detail for the specified PCB using the specified user */
    void updateDetail(FsPcbMaster master, FsPcbDetail detail, FsUser usr);

    /** Update the collection of PCB detail for the specified PCB using the specified user */
    void updateDetails(FsPcbMaster master, List<FsPcbDetail> details, FsUser usr);

    /** Save the collection of PCB detail for the specified PCB using the specified user */
    void addDetails(FsPcbMaster master, List<FsPcbDetail> details, FsUser usr);
}
