/*
 * Claim detail for public transport and other fees. It records the fee type, the places travelled
 * from and to, and a receipt number on top of the generic detail columns, and it is bound to
 * FsOtherFeeItem as its parent item type.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsOtherFeeDetail;
import my.utm.fs.core.pyn.model.FsOtherFeeItem;
import my.utm.fs.core.pyn.model.FsPublicTransportFeeType;

@Entity(name = "FsOtherFeeDetail")
@Table(name = "FS_OTHER_FEE_DETAIL")
public class FsOtherFeeDetailImpl
	extends FsClaimDetailImpl<FsOtherFeeItem> implements FsOtherFeeDetail, Serializable {


	 /**
	  * Stored by ordinal, so the position of each FsPublicTransportFeeType constant is what TYPE
	  * holds. Reordering the constants changes the meaning of existing rows.
	  */
	 @Enumerated(EnumType.ORDINAL)
	 @Column(name = "TYPE")
	 private FsPublicTransportFeeType type;
	 
	 /**
	  * The column is FROM_LOC because the property name alone would map to FROM, a reserved SQL
	  * word. The same holds for TO_LOC below.
	  */
	 @Column(name = "FROM_LOC")
	 private String from;
	 
	 @Column(name = "TO_LOC")
	 private String to;
	 
	 @Column(name = "RECEIPT_NO")
	 private String receiptNo;

	@Override
	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	@Override
	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	@Override
	public String getReceiptNo() {
		return receiptNo;
	}

	public void setReceiptNo(String receiptNo) {
		this.receiptNo = receiptNo;
	}

	@Override
	public FsPublicTransportFeeType getType() {
		return type;
	}

	public void setType(FsPublicTransportFeeType type) {
		this.type = type;
	}
}
