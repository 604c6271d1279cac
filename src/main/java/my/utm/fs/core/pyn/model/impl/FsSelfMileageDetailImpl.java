/*
 * Detail entity for self-mileage claim items in FS_SELF_MILEAGE_DETAIL, bound to
 * FsSelfMileageItem. It adds only a receipt number to the inherited detail mapping.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsSelfMileageDetail;
import my.utm.fs.core.pyn.model.FsSelfMileageItem;

@Entity(name = "FsSelfMileageDetail")
@Table(name = "FS_SELF_MILEAGE_DETAIL")
public class FsSelfMileageDetailImpl extends
		FsClaimDetailImpl<FsSelfMileageItem>
		implements
		FsSelfMileageDetail,
		Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * The receipt number may be null, because nothing here requires it.
	 */
	@Column(name = "RECEIPT_NO")
	private String receiptNo;

	public FsSelfMileageDetailImpl()
	{
		super();
	}

	@Override
	public String getReceiptNo()
	{
		return receiptNo;
	}

	/**
	 * The setter is not part of the FsSelfMileageDetail interface, so only code holding this class
	 * can change the receipt number.
	 */
	public void setReceiptNo(String receiptNo)
	{
		this.receiptNo = receiptNo;
	}
}
