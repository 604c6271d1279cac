/*
 * Store where stock is held, with a location, a custodian, and a flag marking it as the central
 * store or not.
 */
package my.utm.fs.core.pst.model;

import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsStaff;

public interface FsStore extends FsObject {

	public String getCode();

	public void setCode(String code);

	public String getDescription();

	public void setDescription(String description);

	/**
	 * Splits stores into central and sub-stores, matching the two balances in FsStockObject.
	 */
	public boolean isCentral();

	public void setCentral(boolean central);

	public FsLocation getLocation();

	public void setLocation(FsLocation location);

	public FsStaff getCustodian();

	public void setCustodian(FsStaff custodian);

	public String getSummary();

}
