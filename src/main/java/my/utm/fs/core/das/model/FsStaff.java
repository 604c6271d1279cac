package my.utm.fs.core.das.model;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Transient;

import my.utm.fs.core.pyn.model.FsPaymentMethod;

/**
 * A staff member as a consumer. Suspended, assumed, interimed, citizen and civilian use boxed
 * Boolean and may be null, so test them with Boolean.TRUE.equals rather than unboxing. The
 * epfActive, socsoActive, kwapActive and pcbActive flags are primitive boolean and are never null.
 * Salary and the rates are BigDecimal, so compare them with compareTo, since equals also checks
 * scale. The position code has a getter but no setter in this type.
 */
public interface FsStaff extends FsConsumer {

    /**
     * @return the staffNo
     */
    public String getStaffNo();

    /**
     * @param staffNo the staffNo to set
     */
    public void setStaffNo(String staffNo);

    /**
     * @return the nricNo
     */
    public String getNricNo();

    /**
     * @param nricNo the nricNo to set
     */
    public void setNricNo(String nricNo);

    /**
     * @return the arpoNo
     */
    public String getArpoNo();

    /**
     * @param arpoNo the arpoNo to set
     */
    public void setArpoNo(String arpoNo);

    /**
     * @return the positionCode
     */
    public FsPositionCode getPositionCode();

    /**
     * @return the suspended
     */
    public Boolean isSuspended();

    /**
     * @param suspended the suspended to set
     */
    public void setSuspended(Boolean suspended);

    /**
     * @return the assumed
     */
    public Boolean isAssumed();

    /**
     * @param assumed the assumed to set
     */
    public void setAssumed(Boolean assumed);

    /**
     * @return the interimed
     */
    public Boolean isInterimed();

    /**
     * @param interimed the interimed to set
     */
    public void setInterimed(Boolean interimed);

    /**
     * @return the status
     */
    public FsStaffStatus getStatus();

    /**
     * @param status the status to set
     */
    public void setStatus(FsStaffStatus status);

    /**
     * @return the subStatus
     */
    public FsStaffSubStatus getSubStatus();

    /**
     * @param subStatus the subStatus to set
     */
    public void setSubStatus(FsStaffSubStatus subStatus);

    /**
     * @return the salary
     */
    public BigDecimal getSalary();

    /**
     * @param salary the salary to set
     */
    public void setSalary(BigDecimal salary);

    /**
     * @return the payrollPaymentMethod
     */
    public FsPaymentMethod getPayrollPaymentMethod();

    /**
     * @param payrollPaymentMethod the payrollPaymentMethod to set
     */
    public void setPayrollPaymentMethod(FsPaymentMethod payrollPaymentMethod);

    /**
     * @return the socsoNo
     */
    public String getSocsoNo();

    /**
     * @param socsoNo the socsoNo to set
     */
    public void setSocsoNo(String socsoNo);

    /**
     * @return the epfNo
     */
    public String getEpfNo();

    /**
     * @param epfNo the epfNo to set
     */
    public void setEpfNo(String epfNo);

    /**
     * @return the taxNo
     */
    public String getTaxNo();

    /**
     * Plain string like the other scheme numbers. It is declared between the tax getter and the
     * tax setter below.
     */
    public String getThNo();

    public void setThNo(String thNo);
    
    /**
     * @param taxNo the taxNo to set
     */
    public void setTaxNo(String taxNo);

    /**
     * @return the asbNo
     */
    public String getAsbNo();

    /**
     * @param asbNo the asbNo to set
     */
    public void setAsbNo(String asbNo);

    /**
     * @return the coopNo
     */
    public String getCoopNo();

    /**
     * @param coopNo the coopNo to set
     */
    public void setCoopNo(String coopNo);

    /**
     * @return the bpp1No
     */
    public String getBpp1No();

    /**
     * @param bpp1No the bpp1No to set
     */
    public void setBpp1No(String bpp1No);

    /**
     * @return the bpp2No
     */
    public String getBpp2No();

    /**
     * @param bpp2No the bpp2No to set
     */
    public void setBpp2No(String bpp2No);

    /**
     * @return the socsoCode
     */
    public String socsoCode();

    /**
     * @param code the socsoCode to set
     */
    public void setSocsoCode(String code);

    /**
     * @return the epfCode
     */
    public String getEpfCode();

    /**
     * @param epfCode the epfCode to set
     */
    public void setEpfCode(String epfCode);

    /**
     * @return the pcbCode
     */
    public String getPcbCode();

    /**
     * @param pcbCode the pcbCode to set
     */
    public void setPcbCode(String pcbCode);

    /**
     * @return the wifeCode
     */
    public String getWifeCode();

    /**
     * @param wifeCode the wifeCode to set
     */
    public void setWifeCode(String wifeCode);

	/**
     * @return the payrollCostCenter
     */
    public FsCostCenter getPayrollCostCenter();

    /**
     * @param payrollCostCenter the payrollCostCenter to set
     */
    public void setPayrollCostCenter(FsCostCenter payrollCostCenter);

    /**
     * @return the kwapNo
     */
    public String getKwapNo();

    /**
     * @param kwapNo the kwapNo to set
     */
    public void setKwapNo(String kwapNo);

    /**
     * @return the fileNo
     */
    public String getFileNo();

    /**
     * @param fileNo the fileNo to set
     */
    public void setFileNo(String fileNo);

    /**
     * @return the citizen
     */
    public Boolean isCitizen();

    /**
     * @param citizen the citizen to set
     */
    public void setCitizen(Boolean citizen);

    /**
     * @return the civilian
     */
    public Boolean isCivilian();

    /**
     * @param civilian the civilian to set
     */
    public void setCivilian(Boolean civilian);

    /**
     * @return the epfActive
     */
    public boolean isEpfActive();

    /**
     * @param epfActive the epfActive to set
     */
    public void setEpfActive(boolean epfActive);

    /**
     * @return the socsoActive
     */
    public boolean isSocsoActive();

    /**
     * @param socsoActive the socsoActive to set
     */
    public void setSocsoActive(boolean socsoActive);

    /**
     * @return the kwapActive
     */
    public boolean isKwapActive();

    /**
     * @param kwapActive the kwapActive to set
     */
    public void setKwapActive(boolean kwapActive);

    /**
     * @return the pcbActive
     */
    public boolean isPcbActive();

    /**
     * @param pcbActive the pcbActive to set
     */
    public void setPcbActive(boolean pcbActive);

    /**
     * @return the marital status
     */
    public FsMaritalStatus getMaritalStatus();

    /**
     * @param maritalStatus the marital status to set
     */
    public void setMaritalStatus(FsMaritalStatus maritalStatus);

    /**
     * @return the gender
     */
    public FsGender getGender();

    /**
     * @param gender the gender to set
     */
    public void setGender(FsGender gender);

    /**
     * @return the startDate
     */
    public Date getStartDate();

    /**
     * @param startDate the startDate to set
     */
    public void setStartDate(Date startDate);

    /**
     * @return the endDate
     */
    public Date getEndDate();

    /**
     * @param endDate the endDate to set
     */
    public void setEndDate(Date endDate);

    /**
     * The getters from here on are marked transient, so they are not mapped to columns and saving
     * the entity does not store them. Their values come from the implementation, which is why they
     * have no setters. isRetired reports compulsory retirement. The unit of the service period is
     * not fixed by this type.
     */
    @Transient
    public boolean isQualified();

    /**
     * @return true if compulsory retire
     */
    @Transient
    public boolean isRetired();
    
    /**
     * @return the servicePeriod
     */
    @Transient
    public int getServicePeriod();

    /**
     * @return the hourlyRate
     */
    @Transient
    public BigDecimal getHourlyRate();

    /**
     * @return the dailyRate
     */
    @Transient
    public BigDecimal getDailyRate();

    /**
     * @return the interimHourlyRate
     */
    @Transient
    public BigDecimal getInterimHourlyRate();

    /**
     * @return the interimDailyRate
     */
    @Transient
    public BigDecimal getInterimDailyRate();

}
