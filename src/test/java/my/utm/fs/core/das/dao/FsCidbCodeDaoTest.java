/*
 * Checks the read-only lookups of the CIDB code DAO. The grade, category and specialization
 * records are written directly to the session, with specializations tied to a category.
 * Specializations are counted and paged per category, with and without a text filter. Turning one
 * inactive in the session must hide it from every lookup.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsCidbCategoryCode;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsCidbCategoryCodeImpl;
import my.utm.fs.core.das.model.impl.FsCidbGradeCodeImpl;
import my.utm.fs.core.das.model.impl.FsCidbSpecializationCodeImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsCidbCodeDaoTest extends DasTestSupport {

    @Autowired
    private FsCidbCodeDao dao;

    private FsCidbGradeCodeImpl grade(String code) {
        FsCidbGradeCodeImpl grade = new FsCidbGradeCodeImpl();
        grade.setCode(code);
        grade.setDescription("Gred " + code);
        return persist(grade);
    }

    private FsCidbCategoryCodeImpl category(String code, String description) {
        FsCidbCategoryCodeImpl category = new FsCidbCategoryCodeImpl();
        category.setCode(code);
        category.setDescription(description);
        return persist(category);
    }

    /**
     * Each specialization is tied to its category here, and the category lookups below filter on
     * that link.
     */
    private FsCidbSpecializationCodeImpl specialization(String code, String description, FsCidbCategoryCode category) {
        FsCidbSpecializationCodeImpl specialization = new FsCidbSpecializationCodeImpl();
        specialization.setCode(code);
        specialization.setDescription(description);
        specialization.setCategoryCode(category);
        return persist(specialization);
    }

    @Test
    public void findsCountsAndPagesActiveCodes() {
        FsCidbGradeCodeImpl g7 = grade("G7");
        grade("G1");
        FsCidbCategoryCode building = category("BD", "Bangunan");
        FsCidbCategoryCode civil = category("CE", "Kejuruteraan Awam");
        specialization("B001", "Sistem bangunan", building);
        FsCidbSpecializationCodeImpl b02 = specialization("B002", "Pemulihan bangunan", building);
        specialization("B004", "Kerja am", building);
        specialization("CE01", "Jalan", civil);
        flush();

        // The grade summary joins the code and the description with " - ".
        assertEquals("G7 - Gred G7", dao.findGradeById(g7.getId()).getSummary());
        // No record has id -1, so the grade lookup returns null.
        assertNull(dao.findGradeById(-1L));
        // G1 comes first although G7 was saved first, which matches ordering by code.
        assertEquals("G1", dao.findGrade().get(0).getCode());
        assertEquals(2, dao.findCategory().size());
        assertEquals("Bangunan", dao.findCategoryById(building.getId()).getDescription());
        assertEquals("B002", dao.findSpecializationById(b02.getId()).getCode());
        // The count is 3 even with page size 1, so the count does not apply the paging arguments.
        assertEquals(3, dao.countSpecialization(building, 0, 1).intValue());
        assertEquals("B002", dao.findSpecialization(building, 1, 1).get(0).getCode());
        // "bangunan" matches "Sistem bangunan" and "Pemulihan bangunan" but not "Kerja am", so the
        // count is 2.
        assertEquals(2, dao.countSpecialization(building, "bangunan", 0, 10).intValue());
        // Offset 1 of the two matches, B001 and B002, gives B002.
        assertEquals("B002", dao.findSpecialization(building, "bangunan", 1, 5).get(0).getCode());

        ((FsCidbSpecializationCodeImpl) sessionFactory.getCurrentSession().get(FsCidbSpecializationCodeImpl.class, b02.getId()))
                .getMetadata().setState(FsMetaStateType.INACTIVE);
        flush();
        // The lookup by id leaves out inactive specializations and returns null.
        assertNull(dao.findSpecializationById(b02.getId()));
        assertEquals(2, dao.countSpecialization(building, 0, 10).intValue());
        // The civil category's specialization is not affected by the change to a building
        // specialization.
        assertEquals(1, dao.findSpecialization(civil, 0, 10).size());
    }
}
