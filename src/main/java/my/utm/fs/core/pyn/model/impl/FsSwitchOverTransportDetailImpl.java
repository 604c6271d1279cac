/*
 * Deprecated detail entity in FS_SWITCH_OVER_TRANS_DETAIL, bound to the general FsClaimItem. It
 * adds a transport type and a receipt number to the inherited detail mapping.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsSwitchOverTransportType;
import my.utm.fs.core.pyn.model.FsClaimItem;
import my.utm.fs.core.pyn.model.FsSwitchOverTransportDetail;

@Entity(name = "FsSwitchOverTransportDetail")
@Table(name = "FS_SWITCH_OVER_TRANS_DETAIL")
@Deprecated
public class FsSwitchOverTransportDetailImpl extends FsClaimDetailImpl<FsClaimItem> implements
		FsSwitchOverTransportDetail, Serializable
{
	/**
	 * STRING stores the constant's name, so renaming a constant in FsSwitchOverTransportType
	 * leaves existing rows unreadable. Reordering constants, however, is harmless.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "TRANSPORT_TYPE")
	private FsSwitchOverTransportType transportType;

	@Column(name = "RECEIPT_NO")
	private String receiptNo;

	public FsSwitchOverTransportDetailImpl()
	{
		super();
	}

	@Override
	public FsSwitchOverTransportType getTransportType()
	{
		return transportType;
	}

	/**
	 * The setters are not on the FsSwitchOverTransportDetail interface, so only code holding this
	 * class can change these values.
	 */
	public void setTransportType(FsSwitchOverTransportType transportType)
	{
		this.transportType = transportType;
	}

	@Override
	public String getReceiptNo()
	{
		return receiptNo;
	}

	public void setReceiptNo(String receiptNo)
	{
		this.receiptNo = receiptNo;
	}
}
