/*
 * Checks FsClaimCodeDao's lookups for train, meal and relocation claim codes, using the persist,
 * flush and actor helpers inherited from DasTestSupport. Helpers store grade classes, destinations
 * and relocation codes. One test saves a train, a meal and three relocation codes, flushes,
 * queries each lookup, then deactivates a code. A second test expects DIVORCED to be refused.
 */
package my.utm.fs.core.das.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsClaimItemCode;
import my.utm.fs.core.das.model.FsDestinationCode;
import my.utm.fs.core.das.model.FsDomesticArea;
import my.utm.fs.core.das.model.FsGradeClassCode;
import my.utm.fs.core.das.model.FsMaritalStatus;
import my.utm.fs.core.das.model.FsTripType;
import my.utm.fs.core.das.model.impl.FsDestinationCodeImpl;
import my.utm.fs.core.das.model.impl.FsGradeClassCodeImpl;
import my.utm.fs.core.das.model.impl.FsMealClaimCodeImpl;
import my.utm.fs.core.das.model.impl.FsPositionCodeImpl;
import my.utm.fs.core.das.model.impl.FsRelocateClaimCodeImpl;
import my.utm.fs.core.das.model.impl.FsTransClaimCodeImpl;
import my.utm.fs.core.pyn.model.FsClaimItemType;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsClaimCodeDaoTest extends DasTestSupport {

    @Autowired
    private FsClaimCodeDao dao;

    /**
     * Persists a grade class covering grade numbers from..to under the given class letter, for the
     * train and meal codes to point at.
     */
    private FsGradeClassCode grade(String clazz, int from, int to) {
        FsGradeClassCodeImpl grade = new FsGradeClassCodeImpl();
        grade.setClazz(clazz);
        grade.setGradeFrom(from);
        grade.setGradeTo(to);
        return persist(grade);
    }

    /**
     * The name just repeats the code; only the code object itself matters to the route lookups
     * below.
     */
    private FsDestinationCode destination(String code) {
        FsDestinationCodeImpl destination = new FsDestinationCodeImpl();
        destination.setCode(code);
        destination.setName(code);
        return persist(destination);
    }

    /**
     * Relocation codes hold a plain grade span and a marital status instead of a grade class.
     * Every one gets the same 1000 rate, so only status and span tell them apart.
     */
    private FsRelocateClaimCodeImpl relocate(String code, FsMaritalStatus status, int from, int to) {
        FsRelocateClaimCodeImpl relocate = new FsRelocateClaimCodeImpl();
        relocate.setCode(code);
        relocate.setRate(new BigDecimal("1000"));
        relocate.setMaritalStatus(status);
        relocate.setGradeFrom(from);
        relocate.setGradeTo(to);
        dao.save(relocate, actor());
        return relocate;
    }

    @Test
    public void savesAndFindsClaimCodesByRouteGradeAndStatus() {
        // Grade A spans 41–54 and B spans 17–40, so grade 44 falls in A and grade 40 in B.
        FsGradeClassCode gradeA = grade("A", 41, 54);
        FsGradeClassCode gradeB = grade("B", 17, 40);
        FsDestinationCode jhb = destination("JHB");
        FsDestinationCode kul = destination("KUL");
        FsTransClaimCodeImpl train = new FsTransClaimCodeImpl();
        train.setCode("T01");
        train.setClaimType(FsClaimItemType.TRAIN);
        train.setStartDestination(jhb);
        train.setEndDestination(kul);
        train.setGrade(gradeA);
        dao.save(train, actor());
        FsMealClaimCodeImpl meal = new FsMealClaimCodeImpl();
        meal.setCode("M01");
        meal.setRate(new BigDecimal("50"));
        meal.setDomesticAreaType(FsDomesticArea.SEMENANJUNG);
        meal.setDomesticCategory(FsTripType.OFFICIAL);
        meal.setStartGrade(gradeB);
        meal.setEndGrade(gradeA);
        dao.save(meal, actor());
        // R02 and R03 are both MARRIED but split the grades at 40/41, so the position lookups
        // below must pick by grade; R01 differs by status.
        relocate("R01", FsMaritalStatus.SINGLE, 1, 40);
        relocate("R02", FsMaritalStatus.MARRIED, 41, 54);
        relocate("R03", FsMaritalStatus.MARRIED, 1, 40);
        flush();

        assertEquals("T01", dao.findTrainsClaimCode(jhb, kul, gradeA).getCode());
        // Route lookup is directional: swapping start and end finds nothing.
        assertNull(dao.findTrainsClaimCode(kul, jhb, gradeA));
        FsPositionCodeImpl position = new FsPositionCodeImpl();
        position.setGradeClass(gradeA);
        // The position carries grade class A and grade 44, inside A's span, and is expected to
        // reach the same T01 as the lookup by grade class.
        position.setGrade(44);
        assertEquals("T01", dao.findTrainClaimCode(position, jhb, kul).getCode());
        assertEquals(FsClaimItemType.TRAIN, dao.findClaimCode("T01").getClaimType());
        // findClaimCode is overloaded for a code string and an id, and both return the claim item
        // with its type.
        assertEquals(FsClaimItemType.MEAL, dao.findClaimCode(meal.getId()).getClaimType());
        // BigDecimal.equals compares scale as well as value, so 50 and 50.00 differ; setScale(2)
        // makes the check independent of the scale the stored rate comes back with.
        assertEquals(new BigDecimal("50.00"), dao.findMealClaimCode(FsDomesticArea.SEMENANJUNG, FsTripType.OFFICIAL, gradeB, gradeA).getRate().setScale(2));
        assertNull(dao.findMealClaimCode(FsDomesticArea.SABAH_SARAWAK, FsTripType.OFFICIAL, gradeB, gradeA));
        // Two MARRIED codes exist, R02 and R03; R01 is SINGLE.
        assertEquals(2, dao.findRelocateClaimCode(FsMaritalStatus.MARRIED).size());
        // Grade 44 with MARRIED matches R02 (41–54) and not R03 (1–40).
        assertEquals("R02", dao.findRelocateClaimCode(position, FsMaritalStatus.MARRIED).getCode());
        // Grade 40 is R03's upper bound and now selects R03, so the span's upper end counts as
        // inside.
        position.setGrade(40);
        assertEquals("R03", dao.findRelocateClaimCode(position, FsMaritalStatus.MARRIED).getCode());

        FsClaimItemCode loaded = dao.findClaimCode("R03");
        // Deactivation keeps the row: findClaimCode still returns it, with its metadata marked
        // inactive.
        dao.deactivate(loaded, actor());
        flush();
        assertFalse(dao.findClaimCode("R03").getMetadata().isActive());
    }

    /**
     * Nothing is stored in this test; the dao is expected to throw IllegalArgumentException for
     * DIVORCED rather than return an empty list.
     */
    @Test(expected = IllegalArgumentException.class)
    public void rejectsUnknownMaritalStatus() {
        dao.findRelocateClaimCode(FsMaritalStatus.DIVORCED);
    }
}
