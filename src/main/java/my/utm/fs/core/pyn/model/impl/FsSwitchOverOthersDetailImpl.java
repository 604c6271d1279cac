/*
 * Deprecated detail entity in FS_SWITCH_OVER_OTHER_DETAIL, bound to the general FsClaimItem rather
 * than a specific item type. It adds a receipt number to the inherited detail mapping.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsClaimItem;
import my.utm.fs.core.pyn.model.FsSwitchOverOthersDetail;

@Entity(name = "FsSwitchOverOthersDetail")
@Table(name = "FS_SWITCH_OVER_OTHER_DETAIL")
@Deprecated
public class FsSwitchOverOthersDetailImpl extends
		FsClaimDetailImpl<FsClaimItem> implements
		FsSwitchOverOthersDetail,
		Serializable
{
	@Column(name = "RECEIPT_NO")
	private String receiptNo;

	public FsSwitchOverOthersDetailImpl()
	{
		super();
	}

	@Override
	public String getReceiptNo()
	{
		return receiptNo;
	}

	/**
	 * The setter is not part of the FsSwitchOverOthersDetail interface, so only code holding this
	 * class can change the receipt number.
	 */
	public void setReceiptNo(String receiptNo)
	{
		this.receiptNo = receiptNo;
	}
}
