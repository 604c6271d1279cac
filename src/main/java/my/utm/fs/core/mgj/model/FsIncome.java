/*
 * One staff member's income record within a fiscal year. It holds position, employer cost centre
 * and itemised income lines.
 */
package my.utm.fs.core.mgj.model;

import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsPositionCode;
import my.utm.fs.core.das.model.FsProcessObject;
import my.utm.fs.core.das.model.FsStaff;

public interface FsIncome extends FsProcessObject {

	public String getDescription();

	public void setDescription(String description);

	public FsFiscal getFiscal();

	public void setFiscal(FsFiscal fiscal);

	public FsStaff getStaff();

	public void setStaff(FsStaff staff);

	public FsPositionCode getPosition();

	public void setPosition(FsPositionCode position);

	public FsCostCenter getEmployer();

	public void setEmployer(FsCostCenter employer);

	/**
	 * Each item links back through FsIncomeItem.getIncome.
	 */
	public List<FsIncomeItem> getItems();

	public void setItems(List<FsIncomeItem> items);

	/**
	 * Has no setter; the summary is produced by the implementation.
	 */
	public String getSummary();
}
