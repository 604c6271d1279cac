/*
 * Read-only view of one disbursement line: reference number, name, description and amount, a
 * reconciliation flag and status, the payee's payment and address details, and links back to its
 * parent disbursement, its voucher and its voucher recipient.
 */
package my.utm.fs.core.dbm.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.impl.FsAddressInfo;
import my.utm.fs.core.das.model.impl.FsPaymentInfo;
import my.utm.fs.core.pyn.model.FsVoucher;
import my.utm.fs.core.pyn.model.FsVoucherRecipient;

public interface FsDisbursementItem extends FsObject {
	
	String getReferenceNo();
	
	String getName();
	
	String getDescription();
	
	BigDecimal getAmount();
	
	boolean isReconciled();
	
	FsDisbursementStatus getStatus();
	
	FsPaymentInfo getPaymentInfo();
	
	FsAddressInfo getAddressInfo();
	
	FsDisbursement getDisbursement();
	
	FsVoucher getVoucher();
	
	FsVoucherRecipient getVoucherRecipient();
	
}
