/*
 * Base contract shared by the claim kinds in this package: a claim type, a list of items, a
 * recipient, and the claimant's position and salary, on top of the payment fields inherited from
 * FsPayment.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.model.FsClaimType;

public interface FsClaim extends FsPayment
{	
	/**
	 * Interface fields are implicitly static and final; new BigDecimal(20000) has scale 0, so
	 * compare against it with compareTo, because equals would treat 20000.00 as different.
	 */
	public static final BigDecimal LOWER_LEVEL_LIMIT = new BigDecimal(20000);
	
	public FsClaimType getType();
	
	public List<FsClaimItem> getItems();
	public void setItems(List<FsClaimItem> items);	
	
	public String getPosition();
	
	public BigDecimal getStaffSalary();
	
	public FsPaymentRecipient getRecipient();
	public void setRecipient(FsPaymentRecipient recipient);	
}
