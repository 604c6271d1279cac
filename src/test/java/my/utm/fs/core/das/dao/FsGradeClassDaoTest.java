/*
 * Persists three grade classes with ranges 41–54, 27–40 and 1–26, marks C inactive, and checks
 * lookup by class and by grade. The test expects both range bounds to be inclusive, whether the
 * grade is given as a number or as text.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import my.utm.fs.core.das.model.FsGradeClassCode;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsGradeClassCodeImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsGradeClassDaoTest extends DasTestSupport {

    @Autowired
    private FsGradeClassDao dao;

    private FsGradeClassCode grade(String clazz, int from, int to) {
        FsGradeClassCodeImpl grade = new FsGradeClassCodeImpl();
        grade.setClazz(clazz);
        grade.setName("Kelas " + clazz);
        grade.setGradeFrom(from);
        grade.setGradeTo(to);
        return persist(grade);
    }

    @Test
    public void findsByClassAndInclusiveGradeRange() {
        FsGradeClassCode a = grade("A", 41, 54);
        grade("B", 27, 40);
        FsGradeClassCodeImpl c = (FsGradeClassCodeImpl) grade("C", 1, 26);
        // The state is changed on the persisted instance, and the flush below writes it before the
        // queries run.
        c.getMetadata().setState(FsMetaStateType.INACTIVE);
        flush();

        assertEquals("Kelas B", dao.findByClass("B").getName());
        assertNull(dao.findByClass("Z"));
        assertEquals(a.getId(), dao.findById(a.getId()).getId());
        assertEquals("A", dao.findByGrade(41).getClazz());
        assertEquals("B", dao.findByGrade(40).getClazz());
        // The text overload finds 54 at the top of A, while DG and 3.5 are not whole numbers and
        // find nothing.
        assertEquals("A", dao.findByGrade("54").getClazz());
        assertNull(dao.findByGrade(55));
        assertNull(dao.findByGrade("DG"));
        assertNull(dao.findByGrade("3.5"));
        // The true list holds the two active classes, and the false list starts with the inactive
        // C.
        assertEquals(2, dao.findAll(true).size());
        assertEquals("C", dao.findAll(false).get(0).getClazz());
    }
}
