package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsPositionCode;

/**
 * findByGrade(null) does not compile without a cast, because both the String and the Integer
 * overloads accept null. countPositionCode takes the same paging arguments as findPositionCode.
 */
public interface FsPositionCodeDao {

    /* List all position code, ordered by name */
    List<FsPositionCode> find();

    /* Find the position code with the specified ID */
    FsPositionCode findById(Long id);

    /* Find the position code with the specified code */
    FsPositionCode findByCode(String code);

    /* Find the position code with the specified grade String type */
    FsPositionCode findByGrade(String grade);

    /* Find the position code with the specified grade Integer type */
    FsPositionCode findByGrade(Integer grade);

    /* Find the position code with the specified class */
    FsPositionCode findByClass(String clazz);

    /* Fetch all the position code with the specified name */
    List<FsPositionCode> findPositionCode(String name, Integer firstResult, Integer maxResults);

    /* Count number of the position code with the specified name */
    Integer countPositionCode(String name, Integer firstResult, Integer maxResults);

    /* Check that position code with the specified code exists */
    boolean isCodeExist(String code);
}
