/*
 * Read-only lookups of FsMileageRate records by id, as a full list, or by grade string.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsMileageRate;

public interface FsMileageRateDao {

    FsMileageRate findById(Long id);
    List<FsMileageRate> find();
    FsMileageRate findByGrade(String grade);
}
