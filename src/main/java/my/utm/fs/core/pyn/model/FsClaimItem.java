/*
 * One priced line of an FsClaim, tagged with an FsClaimItemType and an item code, with a settable
 * total amount and description. Its details of type D can be reached as a list through getDetails
 * and also through a single-detail getter and setter. initDetails is declared separately from
 * getDetails.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsObject;

public interface FsClaimItem<D extends FsClaimDetail> extends FsObject
{
	public BigDecimal getTotalAmount();
	public void setTotalAmount(BigDecimal totalAmount);
	
	public FsClaimItemType getType();
	public void setDescription(String description);
	public String getDescription();
	
	public FsClaim getClaim();
	public FsItemCode getItemCode();
	public void setItemCode(FsItemCode itemCode);
	
	public List<D> getDetails();	
	public void initDetails();
	
	public void setDetail(D newTrip);
	public D getDetail();
}
