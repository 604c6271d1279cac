/*
 * Read-only view of a recipient of an emolument, with reference number, amount, name, and payment
 * and address details.
 */
package my.utm.fs.core.mgj.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.impl.FsAddressInfo;
import my.utm.fs.core.das.model.impl.FsPaymentInfo;

public interface FsEmolumentRecipient extends FsObject {

	public String getReferenceNo();

	public BigDecimal getAmount();

	public String getName();

	/**
	 * Payment and address details are concrete classes from the impl package, not interfaces.
	 */
	public FsPaymentInfo getPaymentInfo();

	public FsAddressInfo getAddressInfo();

	public FsEmolument getEmolument();

}
