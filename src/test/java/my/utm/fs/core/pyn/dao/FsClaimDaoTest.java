/*
 * Exercises FsClaimDao against the database fixture from PynTestSupport. Each database test calls
 * organisation() first, then builds refund claims with the claim helper, which saves a claim and
 * attaches one payee. Mileage and train details go in through the DAO's addItem and addDetail, and
 * flush() is called before the queries are checked. One test checks claim amount arithmetic on
 * unsaved model objects only, and one checks the miscellaneous detail type enum.
 */
package my.utm.fs.core.pyn.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;

import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.pyn.model.FsClaim;
import my.utm.fs.core.pyn.model.FsClaimItem;
import my.utm.fs.core.pyn.model.FsClaimItemType;
import my.utm.fs.core.pyn.model.FsClaimMap;
import my.utm.fs.core.pyn.model.FsDomesticTripType;
import my.utm.fs.core.pyn.model.FsMiscellaneousDetailType;
import my.utm.fs.core.pyn.model.impl.FsClaimAdvanceImpl;
import my.utm.fs.core.pyn.model.impl.FsClaimMapImpl;
import my.utm.fs.core.pyn.model.impl.FsDomesticClaimImpl;
import my.utm.fs.core.pyn.model.impl.FsDomesticTripDetailImpl;
import my.utm.fs.core.pyn.model.impl.FsInternationalClaimImpl;
import my.utm.fs.core.pyn.model.impl.FsMileageDetailImpl;
import my.utm.fs.core.pyn.model.impl.FsMileageItemImpl;
import my.utm.fs.core.pyn.model.impl.FsMiscAdvanceImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentAdjustmentImpl;
import my.utm.fs.core.pyn.model.impl.FsRefundClaimImpl;
import my.utm.fs.core.pyn.model.impl.FsTourDomesticClaimImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsClaimDaoTest extends PynTestSupport {

    @Autowired
    private FsClaimDao dao;

    /**
     * The description is "Claim " plus the reference, which text searches such as "claim c2"
     * match. The claim is saved before addRecipient attaches the payee, and the test later expects
     * that payee's identity number to be ID- plus the name.
     */
    private FsClaim claim(String ref, String payee) {
        FsRefundClaimImpl c = new FsRefundClaimImpl();
        c.setReferenceNo(ref);
        c.setDescription("Claim " + ref);
        c.setRequester(cc);
        c.setBudget(budget);
        dao.save(c, actor());
        dao.addRecipient(c, payee(payee), actor());
        return c;
    }

    /**
     * Calendar months are zero-based, hence month - 1. The year is fixed so that month-based
     * mileage totals are predictable.
     */
    private static Date day(int month, int day) {
        return new GregorianCalendar(2012, month - 1, day).getTime();
    }

    /**
     * Takes whole (month, day, km) triples of Integer: a short tail indexes past the array, and
     * any other type fails the cast. Example: (3, 5, 100, 4, 1, 30) adds 100 km on 5 March and 30
     * km on 1 April under one mileage item.
     */
    private void mileage(FsClaim claim, Object... monthDayKm) {
        FsMileageItemImpl item = (FsMileageItemImpl) dao.newClaimItemInstance(FsClaimItemType.MILEAGE, claim);
        item.setTotalMileage(0);
        dao.addItem(claim, item, actor());
        for (int i = 0; i < monthDayKm.length; i += 3) {
            FsMileageDetailImpl d = new FsMileageDetailImpl();
            d.setItemizedDate(day((Integer) monthDayKm[i], (Integer) monthDayKm[i + 1]));
            d.setMileage((Integer) monthDayKm[i + 2]);
            d.setEstimatedAmount(BigDecimal.ONE);
            d.setTransactionCount(1);
            dao.addDetail(claim, item, d, actor());
        }
    }

    @Test
    public void savesFindsCountsAndDeactivates() {
        organisation();
        FsClaim c1 = claim("C1", "S1");
        claim("C2", "S2");
        // The adjustment is saved straight through the current session rather than the DAO, so
        // findAdjustmentById is checked on its own.
        FsPaymentAdjustmentImpl adjustment = new FsPaymentAdjustmentImpl();
        adjustment.setPayment(c1);
        adjustment.setAmount(BigDecimal.TEN);
        sessionFactory.getCurrentSession().save(adjustment);
        flush();

        assertEquals(c1.getId(), dao.findByReferenceNo("C1").getId());
        assertNull(dao.findByReferenceNo("NONE"));
        assertNull(dao.findItemById(null));
        assertEquals(2, dao.count().intValue());
        // The lower-case text must still match the description Claim C2.
        assertEquals(1, dao.count("claim c2").intValue());
        assertEquals(2, dao.count(budget).intValue());
        assertEquals(1, dao.find(budget, 0, 1).size());
        assertEquals("ID-S1", dao.findRecipients(c1).get(0).getIdentityNo());
        // The cast expects the claim DAO to also be an FsPaymentDao. compareTo ignores BigDecimal
        // scale, which equals would not.
        assertEquals(0, BigDecimal.TEN.compareTo(((FsPaymentDao) dao).findAdjustmentById(adjustment.getId()).getAmount()));

        FsClaim found = dao.findById(c1.getId());
        found.setDescription("changed");
        dao.update(found, actor());
        dao.deactivate(dao.findByReferenceNo("C2"), actor());
        flush();
        assertEquals("changed", dao.findById(c1.getId()).getDescription());
        assertEquals(1, dao.find().size());
    }

    /**
     * A null user must raise IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException.class)
    public void refusesItemWithoutUser() {
        dao.saveItem(dao.newClaimItemInstance(FsClaimItemType.ADHOC, null), null);
    }

    @Test
    public void mileageIsSummedPerPayeeAndMonth() {
        organisation();
        FsClaim c1 = claim("C1", "S1");
        mileage(c1, 3, 5, 100, 3, 20, 50, 4, 1, 30);
        FsClaim c2 = claim("C2", "S1");
        mileage(c2, 3, 9, 7);
        flush();

        // Totals are per payee and month. March is 100 + 50 + 7 = 157 and April is 30. S2 has no
        // mileage, so its lookup gives null rather than zero.
        assertEquals(157L, dao.findMileageHistory("ID-S1", day(3, 31)).longValue());
        assertEquals(30L, dao.findMileageHistory("ID-S1", day(4, 15)).longValue());
        assertNull(dao.findMileageHistory("ID-S2", day(3, 1)));
        assertEquals(2, dao.findCurrentMileage(c1).size());
        assertEquals(3, dao.findMileageDetails(c1).size());
        assertEquals(FsClaimItemType.MILEAGE, dao.findItem(c1, FsClaimItemType.MILEAGE).getType());
        FsStaffImpl staff = new FsStaffImpl();
        staff.setIdentityNo("ID-S1");
        assertEquals(2, dao.findMileageHistory(staff).size());
        assertEquals(0, dao.findClaimTanggungan(c1).size());

        // Marking c2 REMOVED drops its 7 km: 157 - 7 = 150. The date 1 March still yields the
        // March total, so the lookup goes by month, not by exact day.
        FsClaim removed = dao.findById(c2.getId());
        removed.getFlowdata().setState(FsFlowStateType.REMOVED);
        dao.update(removed, actor());
        flush();
        assertEquals(150L, dao.findMileageHistory("ID-S1", day(3, 1)).longValue());
    }

    private static FsClaimMap advanceOf(String amount) {
        FsClaimAdvanceImpl advance = new FsClaimAdvanceImpl();
        advance.setTotalAmount(new BigDecimal(amount));
        FsClaimMapImpl map = new FsClaimMapImpl();
        map.setClaimAdvance(advance);
        return map;
    }

    /**
     * Claim amount is the total less the mapped claim advances: 400 - (100 + 50) = 250 for
     * domestic and 500 - 150 = 350 for international.
     */
    @Test
    public void claimAmountIsTotalLessAdvances() {
        FsDomesticClaimImpl domestic = new FsDomesticClaimImpl();
        domestic.setTotalAmount(new BigDecimal("400.00"));
        domestic.setClaimMaps(Arrays.asList(advanceOf("100.00"), advanceOf("50.00")));
        assertEquals(0, new BigDecimal("150").compareTo(domestic.getAdvanceAmount()));
        assertEquals(0, new BigDecimal("250").compareTo(domestic.getClaimAmount()));

        FsInternationalClaimImpl international = new FsInternationalClaimImpl();
        international.setTotalAmount(new BigDecimal("500.00"));
        international.setClaimMaps(Arrays.asList(advanceOf("100.00"), advanceOf("50.00")));
        assertEquals(0, new BigDecimal("150").compareTo(international.getAdvanceAmount()));
        assertEquals(0, new BigDecimal("350").compareTo(international.getClaimAmount()));

        // A map holding only a misc advance leaves the amount at 400. A tour claim with no maps
        // pays its full 300, and null maps give back the full 500.
        FsClaimMapImpl misc = new FsClaimMapImpl();
        misc.setMiscAdvance(new FsMiscAdvanceImpl());
        domestic.setClaimMaps(Arrays.<FsClaimMap>asList(misc));
        assertEquals(0, new BigDecimal("400").compareTo(domestic.getClaimAmount()));
        FsTourDomesticClaimImpl tour = new FsTourDomesticClaimImpl();
        tour.setTotalAmount(new BigDecimal("300.00"));
        assertEquals(0, new BigDecimal("300").compareTo(tour.getClaimAmount()));
        international.setClaimMaps(null);
        assertEquals(0, new BigDecimal("500").compareTo(international.getClaimAmount()));
    }

    private FsDomesticTripDetailImpl trainDetail(FsClaim claim, FsClaimItem item) {
        FsDomesticTripDetailImpl d = new FsDomesticTripDetailImpl();
        d.setType(FsDomesticTripType.TRAIN);
        d.setItemizedDate(day(3, 5));
        d.setEstimatedAmount(BigDecimal.ONE);
        d.setTransactionCount(1);
        dao.addDetail(claim, item, d, actor());
        return d;
    }

    @Test
    public void findsTripDetailsMealItemAndPagesDetails() {
        organisation();
        FsClaim c1 = claim("C1", "S1");
        FsClaimItem train = dao.newClaimItemInstance(FsClaimItemType.TRAIN, c1);
        dao.addItem(c1, train, actor());
        FsDomesticTripDetailImpl first = trainDetail(c1, train);
        trainDetail(c1, train);
        // This meal item is removed at once, so findMealItem must return the second, still active
        // one.
        FsClaimItem removedMeal = dao.newClaimItemInstance(FsClaimItemType.MEAL, c1);
        dao.addItem(c1, removedMeal, actor());
        dao.removeItem(c1, removedMeal, actor());
        FsClaimItem meal = dao.newClaimItemInstance(FsClaimItemType.MEAL, c1);
        dao.addItem(c1, meal, actor());
        flush();

        assertEquals(first.getId(), dao.findTrainDetailById(first.getId()).getId());
        assertEquals(meal.getId(), dao.findMealItem(c1).getId());
        assertEquals(1, dao.findDetails(dao.findItemById(train.getId()), 0, 1).size());
    }

    @Test
    public void resolvesEachMiscellaneousDetailTypeFromItsCode() {
        // Every value must come back from its own code, so two values sharing a code would fail.
        for (FsMiscellaneousDetailType type : FsMiscellaneousDetailType.values()) {
            assertEquals(type, FsMiscellaneousDetailType.findByCode(type.getCode()));
        }
    }
}
