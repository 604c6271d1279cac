/*
 * Invoice payment built on FsPayment, holding an invoice type, an alternate flag, a payee name,
 * payment and address info, its invoice items and its payment transactions. Every getter except
 * isBendahariLevel and getSummary has a matching setter, so an invoice can be filled in field by
 * field.
 */
package my.utm.fs.core.pyn.model;

import java.util.List;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.impl.FsAddressInfo;
import my.utm.fs.core.das.model.impl.FsPaymentInfo;

public interface FsInvoice extends FsPayment
{	
	public FsInvoiceType getInvoiceType();
	public void setInvoiceType(FsInvoiceType invoiceType);
	
	/**
	 * Primitive boolean, so it can never be null, unlike the Boolean flags on the claim types.
	 */
	public boolean isAlternate();
	public void setAlternate(boolean alternate);
	
	@Transient
	public boolean isBendahariLevel();
	
	public String getName();
	public void setName(String name);

	public FsPaymentInfo getPaymentInfo();
	public void setPaymentInfo(FsPaymentInfo paymentInfo);
	
	public FsAddressInfo getAddressInfo();
	public void setAddressInfo(FsAddressInfo addressInfo);
	
	public List<FsInvoiceItem> getItems();
	public void setItems(List<FsInvoiceItem> items);
	
	public List<FsPaymentTransaction> getTransactions();
	public void setTransactions(List<FsPaymentTransaction> transactions);	
	public String getSummary();
}
