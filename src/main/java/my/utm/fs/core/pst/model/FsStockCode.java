/*
 * Stock code that can nest under a parent code. It is classed as perishable or not and linked to a
 * code from the das model.
 */
package my.utm.fs.core.pst.model;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsSodoCode;

public interface FsStockCode extends FsObject {

	public String getCode();

	public void setCode(String code);

	public String getDescription();

	public void setDescription(String description);

	/**
	 * Despite its name, this returns an FsStockCodeType, not FsStockType.
	 */
	public FsStockCodeType getStockType();

	public void setStockType(FsStockCodeType stockType);

	public FsStockCode getParent();

	public void setParent(FsStockCode parent);

	public FsSodoCode getSodoCode();

	public void setSodoCode(FsSodoCode sodoCode);

	public String getSummary();

}
