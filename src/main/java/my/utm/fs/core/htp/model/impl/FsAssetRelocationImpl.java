/*
 * Entity for a single-asset action that moves an asset. It records the date of the move and the
 * new location and new custodian as eager many-to-one joins, stored in FS_ASSET_RELOCATION
 * alongside the inherited single-action columns. The constructor marks each instance as a
 * RELOCATION action.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsLocationImpl;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.htp.model.FsAssetActionType;
import my.utm.fs.core.htp.model.FsAssetRelocation;

@Entity(name = "FsAssetRelocation")
@Table(name = "FS_ASSET_RELOCATION")
public class FsAssetRelocationImpl extends FsSingleAssetActionImpl implements FsAssetRelocation, Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "RELOCATED_DATE")
	private Date relocatedDate;

	/**
	 * With no fetch type given, the location and the custodian below both load eagerly with the
	 * relocation.
	 */
	@ManyToOne(targetEntity = FsLocationImpl.class)
	@JoinColumn(name = "NEW_LOCATION_ID")
	private FsLocation newLocation;

	@ManyToOne(targetEntity = FsStaffImpl.class)
	@JoinColumn(name = "NEW_CUSTODIAN_ID")
	private FsStaff newCustodian;

	public FsAssetRelocationImpl() {
		setActionType(FsAssetActionType.RELOCATION);
	}

	@Override
	public Date getRelocatedDate() {
		return relocatedDate;
	}

	@Override
	public void setRelocatedDate(Date relocatedDate) {
		this.relocatedDate = relocatedDate;
	}

	@Override
	public FsLocation getNewLocation() {
		return newLocation;
	}

	@Override
	public void setNewLocation(FsLocation newLocation) {
		this.newLocation = newLocation;
	}

	@Override
	public FsStaff getNewCustodian() {
		return newCustodian;
	}

	@Override
	public void setNewCustodian(FsStaff newCustodian) {
		this.newCustodian = newCustodian;
	}

	/**
	 * Only newCustodian is included. String concatenation calls that object's toString, or prints
	 * "null" when no custodian is set, so an eagerly loaded staff entity's own toString runs here.
	 */
	@Override
	public String toString() {
		return "FsAssetRelocationImpl{" + "newCustodian=" + newCustodian + '}';
	}

}
