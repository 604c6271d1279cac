/*
 * Maps a staff member onto the FS_STAFF table as a consumer subtype, holding identity and
 * statutory numbers, payroll flags, salary, positions and employment dates. The constructor fixes
 * the consumer type to STAFF, and the staff number lives in the inherited identity number rather
 * than in a column of its own. Rates, qualification, retirement and service period are derived on
 * each call and never stored: rates from the regular or interim salary, qualification from the
 * position grade, and the last two from the end date against the current time. Rate calculations
 * return zero and log a warning when the salary they use is null.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsConsumerType;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsGender;
import my.utm.fs.core.das.model.FsMaritalStatus;
import my.utm.fs.core.das.model.FsPositionCode;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.FsStaffStatus;
import my.utm.fs.core.das.model.FsStaffSubStatus;
import my.utm.fs.core.pyn.model.FsPaymentMethod;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.joda.time.Months;

@Entity(name = "FsStaff")
@Table(name = "FS_STAFF")
public class FsStaffImpl extends FsConsumerImpl implements FsStaff, Serializable {

    /**
     * Used only by the two rate calculations to warn when a salary is missing.
     */
    private static final Logger log = Logger.getLogger(FsStaffImpl.class);

    @Column(name = "NRIC_NO")
    private String nricNo;

    @Column(name = "ARPO_NO")
    private String arpoNo;

    @Column(name = "SOCSO_NO")
    private String socsoNo;

    @Column(name = "EPF_NO")
    private String epfNo;

    @Column(name = "TAX_NO")
    private String taxNo;

    @Column(name = "TH_NO")
    private String thNo;

    @Column(name = "ASB_NO")
    private String asbNo;

    @Column(name = "COOP_NO")
    private String coopNo;

    @Column(name = "BPP1_NO")
    private String bpp1No;

    @Column(name = "BPP2_NO")
    private String bpp2No;

    @Column(name = "KWAP_NO")
    private String kwapNo;

    @Column(name = "FILE_NO")
    private String fileNo;

    @Column(name = "PCB_CODE")
    private String pcbCode;

    @Column(name = "EPF_CODE")
    private String epfCode;

    @Column(name = "SOCSO_CODE")
    private String socsoCode;

    @Column(name = "WIFE_CODE")
    private String wifeCode;

    /**
     * Wrapper Booleans with field defaults: a new staff record starts not suspended, not assumed,
     * not interimed, citizen and civilian, but each can still be set to null through its setter.
     */
    @Column(name = "SUSPENDED")
    private Boolean suspended = false;

    @Column(name = "ASSUMED")
    private Boolean assumed = false;

    @Column(name = "INTERIMED")
    private Boolean interimed = false;

    @Column(name = "CITIZEN")
    private Boolean citizen = true;

    @Column(name = "CIVILIAN")
    private Boolean civilian = true;

    /**
     * Stored by enum ordinal, so reordering or inserting constants in the enum changes the meaning
     * of rows already saved; the same holds for every ORDINAL column in this class.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "STATUS")
    private FsStaffStatus status;

    @Enumerated(EnumType.ORDINAL)
    @Column(name = "SUB_STATUS")
    private FsStaffSubStatus subStatus;

    @Column(name = "SALARY")
    private BigDecimal salary;

    @Column(name = "INTERIM_SALARY")
    private BigDecimal interimSalary;

    /**
     * Primitive flags, so they default to false and can never be null, unlike the wrapper Booleans
     * above.
     */
    @Column(name = "EPF_ACTIVE")
    private boolean epfActive;

    @Column(name = "SOCSO_ACTIVE")
    private boolean socsoActive;

    @Column(name = "PCB_ACTIVE")
    private boolean pcbActive;

    @Column(name = "KWAP_ACTIVE")
    private boolean kwapActive;

    @Enumerated(EnumType.ORDINAL)
    @Column(name = "PAYROLL_PAYMENT_METHOD")
    private FsPaymentMethod payrollPaymentMethod;

    @Enumerated(EnumType.ORDINAL)
    @Column(name = "MARITAL_STATUS")
    private FsMaritalStatus maritalStatus;

    @Enumerated(EnumType.ORDINAL)
    @Column(name = "GENDER")
    private FsGender gender;

    @Column(name = "START_DATE")
    private Date startDate;

    @Column(name = "END_DATE")
    private Date endDate;

    //join
    @OneToOne(targetEntity = FsPositionCodeImpl.class, fetch = FetchType.EAGER)
    @JoinColumn(name = "POSITION_ID")
    private FsPositionCode positionCode;

    /**
     * Same target type as positionCode, joined through its own column, so the interim position is
     * kept apart from the regular position.
     */
    @OneToOne(targetEntity = FsPositionCodeImpl.class, fetch = FetchType.EAGER)
    @JoinColumn(name = "INTERIM_POSITION_ID")
    private FsPositionCode interimPositionCode;

    /**
     * Loaded lazily, so reading it outside an open persistence context may fail where the eager
     * position codes would not.
     */
    @ManyToOne(targetEntity = FsCostCenterImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "PAYROLL_COST_CENTER_ID")
    private FsCostCenter payrollCostCenter;

    public FsStaffImpl() {
        // Set here so that every staff instance, including one built by the persistence provider
        // when loading, reports the STAFF consumer type.
        this.setConsumerType(FsConsumerType.STAFF);

    }

    @Override
    public String getStaffNo() {
        // The staff number has no column of its own; it reads and writes the superclass identity
        // number, so setStaffNo and setIdentityNo change the same value.
        return super.getIdentityNo();
    }

    @Override
    public void setStaffNo(String staffNo) {
        super.setIdentityNo(staffNo);
    }

    @Override
    public String getNricNo() {
        return nricNo;
    }

    @Override
    public void setNricNo(String nricNo) {
        this.nricNo = nricNo;
    }

    @Override
    public String getArpoNo() {
        return arpoNo;
    }

    @Override
    public void setArpoNo(String arpoNo) {
        this.arpoNo = arpoNo;
    }

    @Override
    public String getSocsoNo() {
        return socsoNo;
    }

    @Override
    public void setSocsoNo(String socsoNo) {
        this.socsoNo = socsoNo;
    }

    @Override
    public String getEpfNo() {
        return epfNo;
    }

    @Override
    public void setEpfNo(String epfNo) {
        this.epfNo = epfNo;
    }

    @Override
    public String getTaxNo() {
        return taxNo;
    }

    @Override
    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    @Override
    public String getThNo() {
        return thNo;
    }

    @Override
    public void setThNo(String thNo) {
        this.thNo = thNo;
    }

    @Override
    public Boolean isAssumed() {
        return assumed;
    }

    @Override
    public void setAssumed(Boolean assumed) {
        this.assumed = assumed;
    }

    @Override
    public Boolean isCitizen() {
        return citizen;
    }

    @Override
    public void setCitizen(Boolean citizen) {
        this.citizen = citizen;
    }

    @Override
    public Boolean isCivilian() {
        return civilian;
    }

    @Override
    public void setCivilian(Boolean civilian) {
        this.civilian = civilian;
    }

    @Override
    public Boolean isSuspended() {
        return suspended;
    }

    @Override
    public void setSuspended(Boolean suspended) {
        this.suspended = suspended;
    }

    @Override
    public Boolean isInterimed() {
        return interimed;
    }

    @Override
    public void setInterimed(Boolean interimed) {
        this.interimed = interimed;
    }

    @Override
    public FsStaffStatus getStatus() {
        return status;
    }

    @Override
    public void setStatus(FsStaffStatus status) {
        this.status = status;
    }

    @Override
    public FsStaffSubStatus getSubStatus() {
        return subStatus;
    }

    @Override
    public void setSubStatus(FsStaffSubStatus subStatus) {
        this.subStatus = subStatus;
    }

    @Override
    public String getPcbCode() {
        return pcbCode;
    }

    @Override
    public void setPcbCode(String pcbCode) {
        this.pcbCode = pcbCode;
    }

    @Override
    public String getWifeCode() {
        return wifeCode;
    }

    @Override
    public void setWifeCode(String wifeCode) {
        this.wifeCode = wifeCode;
    }

    @Override
    public String getEpfCode() {
        return epfCode;
    }

    @Override
    public void setEpfCode(String epfCode) {
        this.epfCode = epfCode;
    }

    @Override
    public String socsoCode() {
        // Reads the same field that setSocsoCode writes; the setter's parameter name does not
        // change what it stores.
        return socsoCode;
    }

    @Override
    public void setSocsoCode(String socsoType) {
        this.socsoCode = socsoType;
    }

    @Override
    public BigDecimal getSalary() {
        return salary;
    }

    @Override
    public void setSalary(BigDecimal salary) {
        this.salary = salary;
    }

    public BigDecimal getInterimSalary() {
        return interimSalary;
    }

    public void setInterimSalary(BigDecimal interimSalary) {
        this.interimSalary = interimSalary;
    }

    @Override
    public FsPositionCode getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(FsPositionCode positionCode) {
        this.positionCode = positionCode;
    }

    public FsPositionCode getInterimPositionCode() {
        return interimPositionCode;
    }

    public void setInterimPositionCode(FsPositionCode interimPositionCode) {
        this.interimPositionCode = interimPositionCode;
    }

    @Override
    public FsCostCenter getPayrollCostCenter() {
        return payrollCostCenter;
    }

    @Override
    public FsPaymentMethod getPayrollPaymentMethod() {
        return payrollPaymentMethod;
    }

    @Override
    public void setPayrollPaymentMethod(FsPaymentMethod payrollPaymentMethod) {
        this.payrollPaymentMethod = payrollPaymentMethod;
    }

    @Override
    public String getKwapNo() {
        return kwapNo;
    }

    @Override
    public void setKwapNo(String kwapNo) {
        this.kwapNo = kwapNo;
    }

    @Override
    public String getFileNo() {
        return fileNo;
    }

    @Override
    public void setFileNo(String fileNo) {
        this.fileNo = fileNo;
    }

    @Override
    public String getAsbNo() {
        return asbNo;
    }

    @Override
    public void setAsbNo(String asbNo) {
        this.asbNo = asbNo;
    }

    @Override
    public String getCoopNo() {
        return coopNo;
    }

    @Override
    public void setCoopNo(String coopNo) {
        this.coopNo = coopNo;
    }

    @Override
    public String getBpp1No() {
        return bpp1No;
    }

    @Override
    public void setBpp1No(String bpp1No) {
        this.bpp1No = bpp1No;
    }

    @Override
    public String getBpp2No() {
        return bpp2No;
    }

    @Override
    public void setBpp2No(String bpp2No) {
        this.bpp2No = bpp2No;
    }

    @Override
    public FsMaritalStatus getMaritalStatus() {
        return maritalStatus;
    }

    @Override
    public void setMaritalStatus(FsMaritalStatus maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    @Override
    public FsGender getGender() {
        return gender;
    }

    @Override
    public void setGender(FsGender gender) {
        this.gender = gender;
    }

    @Override
    public Date getStartDate() {
        return startDate;
    }

    @Override
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public Date getEndDate() {
        return endDate;
    }

    @Override
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public void setPayrollCostCenter(FsCostCenter payrollCostCenter) {
        this.payrollCostCenter = payrollCostCenter;
    }

    @Override
    public boolean isEpfActive() {
        return epfActive;
    }

    @Override
    public void setEpfActive(boolean epfActive) {
        this.epfActive = epfActive;
    }

    @Override
    public boolean isSocsoActive() {
        return socsoActive;
    }

    @Override
    public void setSocsoActive(boolean socsoActive) {
        this.socsoActive = socsoActive;
    }

    @Override
    public boolean isPcbActive() {
        return pcbActive;
    }

    @Override
    public void setPcbActive(boolean pcbActive) {
        this.pcbActive = pcbActive;
    }

    @Override
    public boolean isKwapActive() {
        return kwapActive;
    }

    @Override
    public void setKwapActive(boolean kwapActive) {
        this.kwapActive = kwapActive;
    }

    @Transient
    @Override
    public BigDecimal getHourlyRate() {
        // Uses the regular salary; returns zero when the salary is null.
        return calculateHourlyRate(getSalary());
    }

    @Transient
    @Override
    public BigDecimal getDailyRate() {
        return calculateDailyRate(getSalary());
    }

    @Transient
    @Override
    public BigDecimal getInterimHourlyRate() {
        // Uses interimSalary whether or not the interimed flag is set; returns zero when no
        // interim salary is held.
        return calculateHourlyRate(getInterimSalary());
    }

    @Transient
    @Override
    public BigDecimal getInterimDailyRate() {
        return calculateDailyRate(getInterimSalary());
    }

    @Transient
    private static BigDecimal calculateDailyRate(final BigDecimal salary) {
        // A null salary yields zero rather than an exception, so callers summing rates get zero
        // for staff without a salary.
        if (null == salary) {
            log.warn("staff has no salary");
            return BigDecimal.ZERO;
        }
        // Divides by 23 working days and rounds away from zero to one decimal place; for a salary
        // of 3000, 3000 / 23 = 130.43... becomes 130.5. The divisor is a non-zero constant and a
        // rounding mode is given, so the division cannot throw.
        return salary.divide(new BigDecimal(WORKING_DAYS_IN_MONTH), 1, BigDecimal.ROUND_UP);
    }

    @Override
    public String getSummary() {
        // The summary is just the inherited name, with no staff number attached.
        return getName();
    }

    @Override
    public boolean isBlackListed() {
        // Staff are never reported as blacklisted, whatever their status or suspension flag.
        return false;
    }

    /**
     * WORKING_DAYS_IN_YEAR, WORKING_HOUR and MONTH feed only the hourly rate, while
     * WORKING_DAYS_IN_MONTH feeds only the daily rate, so the two rates are not derived from each
     * other.
     */
    private static final int WORKING_DAYS_IN_YEAR = 313;
    private static final int WORKING_DAYS_IN_MONTH = 23;
    private static final int WORKING_HOUR = 8;
    private static final int MONTH = 12;

    /**
     * Calculates the hourly rate from a monthly salary over the working hours of a year.
     */
    @Transient
    private static BigDecimal calculateHourlyRate(final BigDecimal salary) {
        // Yearly hours are 313 * 8 = 2504; for a salary of 3000 the yearly pay is 36000, and 36000
        // / 2504 = 14.376... rounds away from zero to 14.38 at two decimal places.
        if (null != salary) {
            final BigDecimal salaryForYear = salary.multiply(new BigDecimal(MONTH));
            final BigDecimal workingHourForYear = new BigDecimal(WORKING_DAYS_IN_YEAR).multiply(new BigDecimal(WORKING_HOUR));
            return salaryForYear.divide(workingHourForYear, 2, BigDecimal.ROUND_UP);
        }
        log.warn("staff has no salary");
        return BigDecimal.ZERO;
    }

    @Transient
    @Override
    public boolean isQualified() {
        // Requires a position code to be set, or the call throws a NullPointerException; a grade
        // of 40 qualifies, while 41 and above do not.
        return getPositionCode().getGrade() < 41;
    }

    @Transient
    @Override
    public boolean isRetired() {
        // True only when an end date exists and lies strictly before the moment of the call; with
        // no end date the staff member is never retired.
        return null != getEndDate() && getEndDate().compareTo(new Date()) < 0;
    }

    @Transient
    @Override
    public int getServicePeriod() {
        // Counts whole months from now to the end date, dropping any part month, so an end date
        // two months and ten days ahead gives 2 and a past end date gives a negative count; with
        // no end date the result is 0.
        return null != getEndDate() ? Months.monthsBetween(new DateTime(), new DateTime(getEndDate())).getMonths() : 0;
    }

    @Override
    public String toString() {
        // Delegates to the superclass, so none of the staff fields appear in the text.
        return super.toString();
    }
}
