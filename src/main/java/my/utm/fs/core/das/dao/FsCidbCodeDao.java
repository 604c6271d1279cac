package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsCidbCategoryCode;
import my.utm.fs.core.das.model.FsCidbGradeCode;
import my.utm.fs.core.das.model.FsCidbSpecializationCode;

/**
 * Declares read-only lookups for three related code tables: grades and categories, each fetched by
 * id or listed whole, and specializations, fetched by id or listed under one category.
 * Specialization lists are paged and optionally filtered, and each countSpecialization overload
 * takes the same arguments as its findSpecialization counterpart. No save, update or remove
 * methods are declared.
 */
public interface FsCidbCodeDao {
    public FsCidbGradeCode findGradeById(Long id);
    
    public FsCidbCategoryCode findCategoryById(Long id);
    
    public FsCidbSpecializationCode findSpecializationById(Long id);
    
    /**
     * Grade and category lists take no category, filter or paging arguments.
     */
    public List<FsCidbGradeCode> findGrade();
    
    public List<FsCidbCategoryCode> findCategory();
    
    public Integer countSpecialization(FsCidbCategoryCode cidbCategoryCode,
                                       Integer firstResult,
                                       Integer maxResults);
    
    public Integer countSpecialization(FsCidbCategoryCode cidbCategoryCode,
                                       String filter,
                                       Integer firstResult,
                                       Integer maxResults);
    
    /**
     * Takes a category, so the results are scoped to that category, and pages with firstResult and
     * maxResults.
     */
    public List<FsCidbSpecializationCode> findSpecialization(FsCidbCategoryCode cidbCategoryCode,
                                                             Integer firstResult,
                                                             Integer maxResults);
    
    public List<FsCidbSpecializationCode> findSpecialization(FsCidbCategoryCode cidbCategoryCode,
                                                             String filter,
                                                             Integer firstResult,
                                                             Integer maxResults);
}
