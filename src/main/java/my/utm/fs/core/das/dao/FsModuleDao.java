package my.utm.fs.core.das.dao;

import java.util.List;
import java.util.Map;
import java.util.Set;

import my.utm.fs.core.das.model.FsModule;
import my.utm.fs.core.das.model.FsSubModule;
import my.utm.fs.core.das.model.security.FsUser;

import org.springframework.security.access.prepost.PostFilter;
import org.springframework.security.access.prepost.PreAuthorize;

public interface FsModuleDao {

    /* Find the module with the specified ID */
    FsModule findById(FsModule module);

    /* Find the module with the specified ID */
    FsModule findById(Long id);

    /* Find the module with the specified code */
    FsModule findByCode(String code);

    /* Find all the module authorize to the authenticated user */
    @PostFilter("hasPermission(filterObject, 'VIEW')")
    List<FsModule> findAuthorized();

    /* Find all module authorize to the authenticated user */
    List<FsModule> findAuthorized(List<String> modules);

    /* Find all sub-module authorize to the authenticated user */
    @PostFilter("hasPermission(filterObject, 'VIEW')")
    List<FsSubModule> findAuthorizedViewSubModule();

    Map<Integer, Set<FsSubModule>> findAuthorizedSubModule(List<String> subModules);

    /* Find all insert authorize to the authenticated user */
    @PostFilter("hasPermission(filterObject, 'CREATE')")
    List<FsSubModule> findAuthorizedCreateSubModule();

    /* Find all update authorize to the authenticated user */
    @PostFilter("hasPermission(filterObject, 'UPDATE')")
    List<FsSubModule> findAuthorizedUpdateSubModule();

    /* Find all delete authorize to the authenticated user */
    @PostFilter("hasPermission(filterObject, 'DELETE')")
    List<FsSubModule> findAuthorizedDeleteSubModule();
    
    /**
     * CANCEL is passed as a plain string to the configured PermissionEvaluator, which decides for
     * each sub-module.
     */
    @PostFilter("hasPermission(filterObject, 'CANCEL')")
    List<FsSubModule> findAuthorizedCancelSubModule();

    /**
     * PRINT is passed the same way as CANCEL above.
     */
    @PostFilter("hasPermission(filterObject, 'PRINT')")
    List<FsSubModule> findAuthorizedPrintSubModule();

    List<FsModule> findTestAuthorizedFilter(String role);

    /* Fetch all active module, ordered by code */
    List<FsModule> find();

    /* Fetch all module */
    List<FsModule> find(Integer firstResult, Integer maxResults);

    /* Fetch all module with the specified name */
    List<FsModule> find(String code, Integer firstResult, Integer maxResults);

    /* Fetch all sub-module for the specified module, ordered by name */
    List<FsSubModule> findSubModules(FsModule module);

    /* Fetch all sub-module for the specified module, ordered by name */
    List<FsSubModule> findSubModules(FsModule module, Integer firstResult,
        Integer maxResults);

    /* Find the sub-module with the specified code */
    FsSubModule findSubModuleByCode(String code);

    /* Find the sub-module with the specified name */
    FsSubModule findSubModuleByDescription(String description);

    /* Count the number of module */
    Integer count();

    /* Count the number of module with the specified description */
    Integer count(String name);

    /* Check that module with the code exist */
    boolean isExist(String code);

    /* Save the specified sub-module for the specified module using the specified user */
    void addSubModule(FsModule module, FsSubModule subModule, FsUser usr);

    /* Save the specified module using the specified user */
    @PreAuthorize("hasPermission(#module,write)")
    FsModule save(FsModule module, FsUser usr);

    /* Update the specified module using the specified user */
    @PreAuthorize("hasPermission(#module,write)")
    FsModule update(FsModule module, FsUser usr);

    /* Deactivate the specified module using the specified user */
    @PreAuthorize("hasPermission(#module,write)")
    FsModule deactivate(FsModule module, FsUser usr);

    /* Delete the specified module using the specified user */
    @PreAuthorize("hasPermission(#module,write)")
    void remove(FsModule module, FsUser usr);
}
