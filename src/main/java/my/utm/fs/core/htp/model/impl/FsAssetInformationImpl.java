/*
 * Entity for a single-asset action that records a change to one property of an asset: the property
 * type, its current value and the new value, both held as strings. It inherits the common action
 * fields from FsSingleAssetActionImpl, keeps its own columns in FS_ASSET_INFORMATION, and marks
 * itself as an INFORMATION action when constructed.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import my.utm.fs.core.htp.model.FsAssetActionType;
import my.utm.fs.core.htp.model.FsAssetInformation;
import my.utm.fs.core.htp.model.FsAssetPropertyType;

@Entity(name = "FsAssetInformation")
@Table(name = "FS_ASSET_INFORMATION")
public class FsAssetInformationImpl extends FsSingleAssetActionImpl implements FsAssetInformation, Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CURRENT_PROPERTY_VALUE")
	private String currentPropertyValue;

	@Column(name = "NEW_PROPERTY_VALUE")
	private String newPropertyValue;

	/**
	 * Stored by enum position, so the constant order in FsAssetPropertyType must stay fixed for
	 * existing rows to keep their meaning.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "PROPERTY_TYPE")
	private FsAssetPropertyType propertyType;

	/**
	 * Stamping the action type here means every instance, whether new or loaded, starts as
	 * INFORMATION, so callers do not have to set it.
	 */
	public FsAssetInformationImpl() {
		setActionType(FsAssetActionType.INFORMATION);
	}

	@Override
	public String getCurrentPropertyValue() {
		return currentPropertyValue;
	}

	@Override
	public void setCurrentPropertyValue(String currentPropertyValue) {
		this.currentPropertyValue = currentPropertyValue;
	}

	@Override
	public String getNewPropertyValue() {
		return newPropertyValue;
	}

	@Override
	public void setNewPropertyValue(String newPropertyValue) {
		this.newPropertyValue = newPropertyValue;
	}

	@Override
	public FsAssetPropertyType getPropertyType() {
		return propertyType;
	}

	@Override
	public void setPropertyType(FsAssetPropertyType propertyType) {
		this.propertyType = propertyType;
	}

}
