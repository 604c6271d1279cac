/*
 * Exercises the loan DAO against a test database. Helpers build persistent staff, then loans,
 * schedules and payments that hang off them. Each test flushes the session before querying, so the
 * queries read stored rows. The tests cover lookups, filters and counts by type, staff and status;
 * unpaid and payment sums over a schedule; and rates, insurance policies, transactions and
 * computer schemes along with their removal.
 */
package my.utm.fs.core.pjm.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

import my.utm.fs.core.AbstractContextTest;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.pjm.model.FsApprovalStatus;
import my.utm.fs.core.pjm.model.FsComputerLoan;
import my.utm.fs.core.pjm.model.FsLoan;
import my.utm.fs.core.pjm.model.FsLoanRate;
import my.utm.fs.core.pjm.model.FsLoanSchedule;
import my.utm.fs.core.pjm.model.FsLoanType;
import my.utm.fs.core.pjm.model.FsRepaymentStatus;
import my.utm.fs.core.pjm.model.FsScheduleType;
import my.utm.fs.core.pjm.model.FsSecretariatStatus;
import my.utm.fs.core.pjm.model.impl.FsComputerLoanSchemeImpl;
import my.utm.fs.core.pjm.model.impl.FsInsurancePolicyImpl;
import my.utm.fs.core.pjm.model.impl.FsLoanPaymentImpl;
import my.utm.fs.core.pjm.model.impl.FsLoanRateImpl;
import my.utm.fs.core.pjm.model.impl.FsLoanScheduleImpl;
import my.utm.fs.core.pjm.model.impl.FsLoanTransactionImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FsLoanDaoTest extends AbstractContextTest {

    @Autowired
    private FsLoanDao dao;

    /**
     * Staff are written straight to the current session as ACTIVE, so they are persistent before
     * any loan refers to them as loaner or guarantor.
     */
    private FsStaff staff(String no) {
        FsStaffImpl staff = new FsStaffImpl();
        staff.setName("Staff " + no);
        staff.setIdentityNo(no);
        FsMetadata metadata = new FsMetadata();
        metadata.setState(FsMetaStateType.ACTIVE);
        staff.setMetadata(metadata);
        sessionFactory.getCurrentSession().save(staff);
        return staff;
    }

    /**
     * The flow state is set to COMPLETED after save. The later flush is relied on to store it, and
     * the filtered find and count expect that state.
     */
    private FsLoan loan(FsLoanType type, String ref, FsStaff loaner, FsStaff guarantor, FsRepaymentStatus status) {
        FsLoan loan = dao.newInstance(type);
        loan.setReferenceNo(ref);
        loan.setSourceNo("SRC-" + ref);
        loan.setDescription("Loan " + ref);
        loan.setLoaner(loaner);
        loan.setPrimaryGuarantor(guarantor);
        loan.setApprovedAmount(new BigDecimal("1000.00"));
        loan.setApprovalStatus(FsApprovalStatus.APPROVED);
        loan.setSecretariatStatus(FsSecretariatStatus.PROCESSED);
        loan.setRepaymentStatus(status);
        dao.save(loan, actor());
        loan.getFlowdata().setState(FsFlowStateType.COMPLETED);
        return loan;
    }

    private FsLoanSchedule schedule(FsLoan loan, FsScheduleType type, FsStaff payer) {
        FsLoanScheduleImpl schedule = new FsLoanScheduleImpl();
        schedule.setScheduleNo("1");
        schedule.setScheduleType(type);
        schedule.setSchedulePeriod(3);
        schedule.setStartDate(new Date());
        schedule.setPayer(payer);
        dao.addSchedule(loan, schedule, actor());
        return schedule;
    }

    /**
     * The principal is set equal to the amount, so the principal sums checked later equal the
     * payment amounts.
     */
    private void payment(FsLoanSchedule schedule, int month, String amount, boolean reconciled) {
        FsLoanPaymentImpl payment = new FsLoanPaymentImpl();
        payment.setMonth(month);
        payment.setAmount(new BigDecimal(amount));
        payment.setPrincipalAmount(new BigDecimal(amount));
        payment.setReconciled(reconciled);
        dao.addPayment(schedule, payment, actor());
    }

    @Test
    public void savesFindsCountsAndDeactivates() {
        FsStaff loaner = staff("S1");
        FsStaff guarantor = staff("S2");
        FsLoan vehicle = loan(FsLoanType.VEHICLE, "L1", loaner, guarantor, FsRepaymentStatus.STARTED);
        loan(FsLoanType.COMPUTER, "L2", loaner, null, FsRepaymentStatus.INITED);
        flush();

        FsLoan found = dao.findByReferenceNo("L1");
        assertEquals(FsLoanType.VEHICLE, found.getLoanType());
        // The summary joins the type label, the reference, the schedule number when there is one,
        // and the description. With no schedule this gives "L1: Loan L1"; with schedule "1" it
        // gives "L1:1 Loan L1".
        assertEquals("PINJAMAN KENDERAAN- L1: Loan L1", found.getSummary());
        assertTrue(dao.findByReferenceNo("L2") instanceof FsComputerLoan);
        assertNull(dao.findByReferenceNo("XX"));
        assertEquals(2, dao.count().intValue());
        assertEquals(1, dao.count(FsLoanType.COMPUTER).intValue());
        assertEquals(1, dao.find(FsLoanType.VEHICLE, 0, 10).size());
        assertEquals(1, dao.find(0, 1).size());
        // "staff s1" matches the loaner name "Staff S1" regardless of case, and S1 is the loaner
        // of both loans.
        assertEquals(2, dao.find("staff s1").size());
        assertEquals(1, dao.findByGuarantor(guarantor).size());
        // Only L1 has S2 as guarantor, and only L1 is STARTED, so one row matches.
        assertEquals(1, dao.find("s2", FsSecretariatStatus.PROCESSED, FsRepaymentStatus.STARTED, FsFlowStateType.COMPLETED, 0, 5).size());
        assertEquals(1, dao.count("s2", FsSecretariatStatus.PROCESSED, FsRepaymentStatus.STARTED, FsFlowStateType.COMPLETED).intValue());
        assertEquals(1, dao.countGuarantee(guarantor).intValue());
        // Only L1 has a guarantor, so the guaranteed sum is its approved amount of 1000.00.
        // compareTo is used so the scale does not matter.
        assertEquals(0, new BigDecimal("1000").compareTo(dao.sumGuaranteedApprovedAmount(guarantor)));

        found.setDescription("changed");
        dao.update(found, actor());
        dao.deactivate(dao.findByReferenceNo("L2"), actor());
        flush();
        assertEquals("changed", dao.findById(vehicle.getId()).getDescription());
        // After L2 is deactivated, only L1 is counted.
        assertEquals(1, dao.count().intValue());
    }

    /**
     * A null acting user is rejected with IllegalArgumentException before the null loan is ever
     * used.
     */
    @Test(expected = IllegalArgumentException.class)
    public void refusesScheduleWithoutUser() {
        dao.addSchedule(null, new FsLoanScheduleImpl(), null);
    }

    @Test
    public void schedulesPaymentsAndUnpaidAmounts() {
        FsStaff loaner = staff("S1");
        FsLoan loan = loan(FsLoanType.VEHICLE, "L1", loaner, null, FsRepaymentStatus.STARTED);
        FsLoanSchedule schedule = schedule(loan, FsScheduleType.LOANER, loaner);
        payment(schedule, 1, "300.00", false);
        payment(schedule, 2, "300.00", true);
        payment(schedule, 3, "250.00", false);
        flush();

        FsLoan found = dao.findById(loan.getId());
        FsLoanSchedule loanerSchedule = found.getLoanerSchedule();
        assertEquals(schedule.getId(), loanerSchedule.getId());
        assertNull(found.getPrimaryGuarantorSchedule());
        // The unreconciled payments are 300 (month 1) and 250 (month 3), giving 550. The
        // reconciled 300 of month 2 is left out.
        assertEquals(0, new BigDecimal("550").compareTo(found.getLoanerUnpaidAmount()));
        // With no primary guarantor schedule, the unpaid amount comes back as -1 rather than zero.
        assertEquals(0, BigDecimal.ONE.negate().compareTo(found.getPrimaryUnpaidAmount()));
        assertEquals("PINJAMAN KENDERAAN- L1:1 Loan L1", found.getSummary());
        assertEquals(1, dao.findSchedules(found).size());
        assertEquals(3, dao.findPayments(loanerSchedule).size());
        assertEquals(2, dao.findUnreconciledPayments(loanerSchedule).size());
        assertEquals(0, new BigDecimal("550").compareTo(dao.sumUnreconciledPrincipalAmount(loanerSchedule)));
        // The first payment is month 1's 300 and the final one is month 3's 250.
        assertEquals(0, new BigDecimal("300").compareTo(dao.findFirstPayment(found, loanerSchedule)));
        assertEquals(0, new BigDecimal("250").compareTo(dao.findFinalPayment(found, loanerSchedule)));

        dao.removeSchedule(found, loanerSchedule, actor());
        dao.removePayment(loanerSchedule, dao.findPayments(loanerSchedule).get(0), actor());
        flush();
        assertEquals(0, dao.countSchedule(found).intValue());
        // Removing one of the three payments leaves two.
        assertEquals(2, dao.countPayment(loanerSchedule).intValue());
        found = dao.findById(loan.getId());
        assertNull(found.getLoanerSchedule());
        // Once the loaner schedule is removed, the loaner's unpaid amount also falls back to -1.
        assertEquals(0, BigDecimal.ONE.negate().compareTo(found.getLoanerUnpaidAmount()));
    }

    @Test
    public void currentLoansFollowRepaymentStatus() {
        FsStaff loaner = staff("S1");
        loan(FsLoanType.VEHICLE, "L1", loaner, null, FsRepaymentStatus.SUSPENDED);
        loan(FsLoanType.COMPUTER, "L2", loaner, null, FsRepaymentStatus.COMPLETED);
        flush();

        // A SUSPENDED loan counts as current and a COMPLETED one does not, so only the vehicle
        // loan is found.
        assertEquals(1, dao.findCurrent(loaner).size());
        assertTrue(dao.hasCurrentLoan(loaner, FsLoanType.VEHICLE));
        assertFalse(dao.hasCurrentLoan(loaner, FsLoanType.COMPUTER));
        assertTrue(dao.hasLoan(loaner, FsLoanType.COMPUTER, FsRepaymentStatus.COMPLETED));
        assertFalse(dao.hasLoan(loaner, FsLoanType.COMPUTER, FsRepaymentStatus.INITED, FsRepaymentStatus.STARTED));
        assertEquals(1, dao.find(FsRepaymentStatus.COMPLETED).size());
        assertEquals(2, dao.find(Arrays.asList(FsRepaymentStatus.SUSPENDED, FsRepaymentStatus.COMPLETED)).size());
        assertEquals(1, dao.find(loaner, FsLoanType.VEHICLE, FsRepaymentStatus.SUSPENDED).size());
        // With the flag false, the COMPLETED loan of loaner S1 is counted. With the flag true at
        // the next line, no loan is returned.
        assertEquals(1, dao.countDefaulted("s1", Arrays.asList(FsRepaymentStatus.COMPLETED), false).intValue());
        assertEquals(0, dao.find("s1", Arrays.asList(FsRepaymentStatus.COMPLETED), true, 0, 5).size());
    }

    @Test
    public void ratesPoliciesTransactionsAndSchemes() {
        FsLoan loan = loan(FsLoanType.VEHICLE, "L1", staff("S1"), null, FsRepaymentStatus.STARTED);
        FsLoanSchedule schedule = schedule(loan, FsScheduleType.LOANER, loan.getLoaner());
        FsLoanRateImpl rate = new FsLoanRateImpl();
        rate.setYear(2012);
        rate.setMonth(24);
        rate.setAmount(new BigDecimal("45.50"));
        dao.addRate(rate, actor());
        FsInsurancePolicyImpl policy = new FsInsurancePolicyImpl();
        policy.setPolicyNo("P1");
        dao.addPolicy(loan, policy, actor());
        FsLoanTransactionImpl transaction = new FsLoanTransactionImpl();
        transaction.setSourceNo("T1");
        transaction.setScheduleNo("L1:1");
        transaction.setAmount(BigDecimal.TEN);
        dao.addTransaction(loan, transaction, actor());
        FsComputerLoanSchemeImpl scheme = new FsComputerLoanSchemeImpl();
        scheme.setFromGrade(41);
        scheme.setToGrade(54);
        scheme.setAmount(new BigDecimal("5000"));
        dao.addComputerScheme(scheme, actor());
        flush();

        // Rates are looked up by their month value, 24 here. A month with no rate, such as 36,
        // returns null.
        FsLoanRate found = dao.findRate(24);
        assertEquals(0, new BigDecimal("45.50").compareTo(found.getAmount()));
        assertNull(dao.findRate(36));
        dao.removeRate(found, actor());
        flush();
        assertEquals(0, dao.findRates().size());
        assertNull(dao.findRate(24));
        assertEquals(1, dao.findPolicies(loan).size());
        assertEquals(1, dao.countPolicy(loan).intValue());
        assertEquals(1, dao.findTransactions(loan, schedule).size());
        assertTrue(dao.hasTransaction("T1"));
        assertEquals(loan.getId(), dao.findTransactionBySourceNo("T1").getLoan().getId());
        dao.removeTransaction(loan, dao.findTransactionBySourceNo("T1"), actor());
        flush();
        assertEquals(0, dao.countTransaction(loan).intValue());
        // Grade 48 lies within the scheme's 41 to 54 range and finds it. Grade 30 lies outside and
        // returns null.
        assertEquals(scheme.getId(), dao.findComputerScheme(48).getId());
        assertNull(dao.findComputerScheme(30));
    }
}
