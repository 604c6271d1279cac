package my.utm.fs.core.das.dao;

import java.util.List;
import java.util.Set;

import my.utm.fs.core.das.model.FsBlock;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsPrincipal;
import my.utm.fs.core.das.model.security.FsUser;

/**
 * Locations can be looked up by code, cost center, block, location codes or principals, with or
 * without paging. A call like find(null, 0, 10) does not compile, because the String,
 * FsCostCenter, FsBlock, Set and List overloads all accept null. Cast the null to pick one. The
 * Set<String> overloads take location codes, and the List<FsPrincipal> overloads take principals.
 * These are different inputs, not two forms of one filter. Paging bounds are boxed Integer, so
 * null can reach the implementation. Each count overload takes the filters of a matching find
 * overload and leaves out the paging arguments. The jenis array narrows the principal and code
 * search further.
 */
public interface FsLocationDao {

    /* Find the location with the specified ID */
    FsLocation findById(Long id);

    /* Find the location with the specified code */
    FsLocation findByCode(String code);

    /* Fetch all active location, ordered by code */
    List<FsLocation> find();

    /* Fetch all the shared location */
    List<FsLocation> findShared();

    /* Fetch all the shared location with the specified code */
    List<FsLocation> findShared(String code);

    /* Fetch all the location */
    List<FsLocation> find(Integer firstResult, Integer maxResults);

    /* Fetch all the location */
    List<FsLocation> find(String code, Integer firstResult, Integer maxResults);

    /* Fetch all the location belonging to the specified cost center */
    List<FsLocation> find(FsCostCenter costCenter, Integer firstResult,
        Integer maxResults);

    /* Fetch all the location belonging to the specified cost center */
    List<FsLocation> find(String code, FsCostCenter costCenter, Integer firstResult,
        Integer maxResults);

    /* Fetch all the location belonging to the specified block */
    List<FsLocation> find(FsBlock block, Integer firstResult,
        Integer maxResults);

    /* Fetch all the location belonging to the specified block */
    List<FsLocation> find(String code, FsBlock block, Integer firstResult,
        Integer maxResults);

    /* Fetch all the location belonging to the specified block and cost center */
    List<FsLocation> find(FsBlock block, FsCostCenter costCenter,
        Integer firstResult, Integer maxResults);

    /* Fetch all the location covered by the facility manager */
    List<FsLocation> find(Set<String> locationCodes);

    /* Fetch all the location covered by the facility manager */
    List<FsLocation> find(Set<String> locationCodes,
        Integer firstResult, Integer maxResults);

    /*Fetch all the location for the authorization*/
    List<FsLocation> find(List<FsPrincipal> principals);

    /* Fetch all the location */
    List<FsLocation> find(List<FsPrincipal> principals, String name);

    /*Fetch all the location for the authorization*/
    List<FsLocation> find(List<FsPrincipal> principals, Integer firstResult,
        Integer maxResults);

    /* Fetch all the location */
    List<FsLocation> find(List<FsPrincipal> principals, String code, Integer firstResult,
        Integer maxResults);

    /* Fetch all the location for the authorization, restricted to the specified types */
    List<FsLocation> find(List<FsPrincipal> principals, String code, String[] jenis, Integer firstResult,
            Integer maxResults);

    /* Count the number of location */
    Integer count();

    /* Count the number of location belonging to the specified cost center */
    Integer count(FsCostCenter costCenter);

    /* Count the number of location */
    Integer count(String code);

    /* Count the number of location belonging to the specified cost center */
    Integer count(String code, FsCostCenter costCenter);

    /* Count the number of location belonging to the specified block */
    Integer count(String code, FsBlock block);
    
    /* Count the number of location that exist for the facility manager */
    Integer count(Set<String> kodLokasi);

    /* Count the number of location that exist for the facility manager */
    Integer count(List<FsPrincipal> principals);

    /* Check that location code exists */
    boolean isExist(String code);

    /* Save the specified location using the specified user */
    FsLocation save(FsLocation location, FsUser usr);

    /* Update the specified location using the specified user */
    FsLocation update(FsLocation location, FsUser usr);

    /* Deactivate the specified location using the specified user */
    FsLocation deactivate(FsLocation location, FsUser usr);

    /* Delete the specified location using the specified user */
    void remove(FsLocation location, FsUser usr);

}
