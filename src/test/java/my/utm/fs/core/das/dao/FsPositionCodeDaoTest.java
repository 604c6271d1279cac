/*
 * Stores three positions, each under a grade class with a grade range, and makes one of them
 * inactive. It then checks lookup by code, grade, numeric text and class, the code-exists check,
 * and filtered paging and counts, all of which leave out the inactive position.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import my.utm.fs.core.das.model.FsGradeClassCode;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsPositionCode;
import my.utm.fs.core.das.model.impl.FsGradeClassCodeImpl;
import my.utm.fs.core.das.model.impl.FsPositionCodeImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsPositionCodeDaoTest extends DasTestSupport {

    @Autowired
    private FsPositionCodeDao dao;

    /**
     * Persists a grade class that covers grades from through to, both given.
     */
    private FsGradeClassCode gradeClass(String clazz, int from, int to) {
        FsGradeClassCodeImpl grade = new FsGradeClassCodeImpl();
        grade.setClazz(clazz);
        grade.setGradeFrom(from);
        grade.setGradeTo(to);
        return persist(grade);
    }

    /**
     * Returns the implementation type so the test can change the metadata state after persisting.
     */
    private FsPositionCodeImpl position(String code, String description, FsGradeClassCode gradeClass, int grade) {
        FsPositionCodeImpl position = new FsPositionCodeImpl();
        position.setCode(code);
        position.setDescription(description);
        position.setGradeClass(gradeClass);
        position.setGrade(grade);
        return persist(position);
    }

    @Test
    public void findsByCodeGradeAndClassAndPagesByFilter() {
        position("DS45", "PENSYARAH KANAN", gradeClass("A", 41, 54), 45);
        position("N17", "PEMBANTU TADBIR", gradeClass("B", 17, 26), 17);
        FsPositionCodeImpl old = position("N11", "PEMBANTU AM", gradeClass("C", 1, 16), 11);
        // The entity is already managed, so the flush writes the INACTIVE state.
        old.getMetadata().setState(FsMetaStateType.INACTIVE);
        flush();

        assertEquals("PENSYARAH KANAN", dao.findByCode("DS45").getDescription());
        assertNull(dao.findByCode("N11"));
        // 54 is the top of class A's range 41–54, and DS45 is returned even though its own grade
        // is 45.
        assertEquals("DS45", dao.findByGrade(54).getCode());
        // The string "26" is the top of class B's range 17–26, so it gives N17.
        assertEquals("N17", dao.findByGrade("26").getCode());
        // "12" lies in class C's range 1–16, but that class's only position is inactive.
        assertNull(dao.findByGrade("12"));
        // Text that is not a number gives null rather than an exception.
        assertNull(dao.findByGrade("DS"));
        assertEquals("N17", dao.findByClass("B").getCode());
        assertTrue(dao.isCodeExist("N17"));
        // An inactive code counts as not existing.
        assertFalse(dao.isCodeExist("N11"));
        assertEquals(2, dao.find().size());
        // "pembantu" matches N17 and N11, but N11 is inactive, which leaves one.
        assertEquals(1, dao.findPositionCode("pembantu", 0, 5).size());
        assertEquals(1, dao.countPositionCode("pembantu", 0, 5).intValue());
        // "an" matches "PENSYARAH KANAN" and "PEMBANTU TADBIR", so the count is 2.
        assertEquals(2, dao.countPositionCode("an", 0, 5).intValue());
        // Offset 1 over those two matches leaves one.
        assertEquals(1, dao.findPositionCode("an", 1, 5).size());
    }
}
