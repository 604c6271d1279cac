/*
 * Provides helpers that build the staff, cost centers, emolument codes, income codes, payrolls,
 * emoluments and incomes the mgj DAO tests depend on. Every helper fills the required fields with
 * values derived from its arguments, then saves through persist. persist writes directly through
 * the current session rather than through a DAO, so no actor is stamped on these rows. All saved
 * rows disappear when the test transaction rolls back.
 */
package my.utm.fs.core.mgj.dao;

import java.math.BigDecimal;

import my.utm.fs.core.AbstractContextTest;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsIncomeCode;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsMonth;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsIncomeCodeImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.mgj.model.FsEmolument;
import my.utm.fs.core.mgj.model.FsEmolumentCode;
import my.utm.fs.core.mgj.model.FsEmolumentType;
import my.utm.fs.core.mgj.model.FsFiscal;
import my.utm.fs.core.mgj.model.FsIncome;
import my.utm.fs.core.mgj.model.FsPayroll;
import my.utm.fs.core.mgj.model.impl.FsEmolumentCodeImpl;
import my.utm.fs.core.mgj.model.impl.FsEmolumentImpl;
import my.utm.fs.core.mgj.model.impl.FsIncomeImpl;
import my.utm.fs.core.mgj.model.impl.FsPayrollImpl;

/**
 * Saves, straight through the session, the records that the mgj tests hang their own on.
 */
public abstract class MgjTestSupport extends AbstractContextTest {

    /**
     * Creates metadata if the entity has none, then marks the entity ACTIVE even when it already
     * has a state. The tests' counts fall when rows are deactivated, so rows saved here must be
     * ACTIVE to be counted. Returns the same instance so that helpers can return it typed.
     */
    protected <T extends FsObject> T persist(T entity) {
        if (null == entity.getMetadata()) {
            entity.setMetadata(new FsMetadata());
        }
        entity.getMetadata().setState(FsMetaStateType.ACTIVE);
        sessionFactory.getCurrentSession().save(entity);
        return entity;
    }

    protected FsStaff staff(String no) {
        FsStaffImpl staff = new FsStaffImpl();
        staff.setName("Staff " + no);
        // The identity number is what the tests pass as the staff number, for example "S1" to
        // findRevisionByStaffNo and "s1" to the emolument filters.
        staff.setIdentityNo(no);
        staff.setSalary(new BigDecimal("3000"));
        return persist(staff);
    }

    protected FsCostCenter costCenter(String code) {
        FsCostCenterImpl costCenter = new FsCostCenterImpl();
        costCenter.setCode(code);
        costCenter.setDescription("Cost center " + code);
        return persist(costCenter);
    }

    /**
     * Pass null as the parent for a top-level code. Every code saved here is EPF deductible.
     */
    protected FsEmolumentCode code(String code, FsEmolumentType type, FsEmolumentCode parent) {
        FsEmolumentCodeImpl emolumentCode = new FsEmolumentCodeImpl();
        emolumentCode.setCode(code);
        emolumentCode.setDescription("Code " + code);
        emolumentCode.setEmolumentType(type);
        emolumentCode.setParent(parent);
        emolumentCode.setEpfDeductible(Boolean.TRUE);
        return persist(emolumentCode);
    }

    protected FsIncomeCode incomeCode(String code) {
        FsIncomeCodeImpl incomeCode = new FsIncomeCodeImpl();
        incomeCode.setCode(code);
        return persist(incomeCode);
    }

    /**
     * The total starts at zero, and no helper changes it.
     */
    protected FsPayroll payroll(String ref, FsMonth month, int year) {
        FsPayrollImpl payroll = new FsPayrollImpl();
        payroll.setReferenceNo(ref);
        payroll.setDescription("Payroll " + ref);
        payroll.setMonth(month);
        payroll.setYear(year);
        payroll.setTotalAmount(BigDecimal.ZERO);
        return persist(payroll);
    }

    /**
     * nett is a decimal string such as "-5.00" or "0". Each call saves a new cost center coded
     * "R-" plus the staff's identity number and uses it as both receiver and disburser.
     */
    protected FsEmolument emolument(FsPayroll payroll, FsStaff staff, String nett) {
        FsEmolumentImpl emolument = new FsEmolumentImpl();
        emolument.setDescription("Gaji " + staff.getIdentityNo());
        emolument.setAccountNo("ACC-" + staff.getIdentityNo());
        emolument.setNettAmount(new BigDecimal(nett));
        emolument.setReceiver(costCenter("R-" + staff.getIdentityNo()));
        emolument.setDisburser(emolument.getReceiver());
        emolument.setPayroll(payroll);
        emolument.setStaff(staff);
        return persist(emolument);
    }

    /**
     * Saves a new employer cost center coded "E-" plus the staff's identity number. The fiscal is
     * stored as given.
     */
    protected FsIncome income(FsFiscal fiscal, FsStaff staff) {
        FsIncomeImpl income = new FsIncomeImpl();
        income.setDescription("Pendapatan " + staff.getIdentityNo());
        income.setEmployer(costCenter("E-" + staff.getIdentityNo()));
        income.setFiscal(fiscal);
        income.setStaff(staff);
        return persist(income);
    }
}
