/*
 * One invoice line holding an invoice number, a description, invoiced and received dates, an
 * amount and an item code, with vote fields from FsVoteObject. It links to its FsInvoice through a
 * getter and setter pair.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsVoteObject;

public interface FsInvoiceItem extends FsVoteObject
{
	public String getInvoiceNo();
	public void setInvoiceNo(String invoiceNo);
	
	public String getDescription();
	public void setDescription(String description);
	
	public Date getInvoicedDate();
	public void setInvoicedDate(Date invoiceDate);
	
	public Date getReceivedDate();
	public void setReceivedDate(Date receivedDate);
	
	public BigDecimal getAmount();
	public void setAmount(BigDecimal amount);
	
	public FsItemCode getItem();
	public void setItem(FsItemCode itemCode);
	
	public FsInvoice getInvoice();
	public void setInvoice(FsInvoice invoice);
	
	@Transient
	public boolean isActive();
}
