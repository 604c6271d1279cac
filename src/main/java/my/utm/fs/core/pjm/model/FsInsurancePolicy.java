/*
 * One insurance policy with its cover period, policy number, coverage amount and insurer name,
 * linked to the loan it covers. FsVehicleLoan keeps a list of these.
 */
package my.utm.fs.core.pjm.model;

import java.math.BigDecimal;
import java.util.Date;

import my.utm.fs.core.das.model.FsObject;

public interface FsInsurancePolicy extends FsObject {

	public Date getStartDate();

	public void setStartDate(Date startDate);

	public Date getEndDate();

	public void setEndDate(Date endDate);

	public String getPolicyNo();

	public void setPolicyNo(String policyNo);

	public BigDecimal getTotalCoverage();

	public void setTotalCoverage(BigDecimal totalCoverage);

	public String getCompanyName();

	public void setCompanyName(String companyName);

	/**
	 * The link is typed as the general FsLoan, so any loan subtype can be set here.
	 */
	public FsLoan getLoan();

	public void setLoan(FsLoan loan);

}
