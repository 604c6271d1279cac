/*
 * Entity for a batch inspection action covering many assets, whose items are typed as
 * FsAssetInspectionItem through the generic base. Construction runs up the chain: the batch base
 * sets the BATCH modality, then this constructor sets the INSPECTION action type and defaults the
 * asset type to ASSET. The inspection date, the linked inspection record and the inspecting staff
 * member are stored in FS_ASSET_INSPECTION.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.htp.model.FsAssetActionType;
import my.utm.fs.core.htp.model.FsAssetInspection;
import my.utm.fs.core.htp.model.FsAssetInspectionItem;
import my.utm.fs.core.htp.model.FsAssetType;
import my.utm.fs.core.htp.model.FsInspection;

@Entity(name = "FsAssetInspection")
@Table(name = "FS_ASSET_INSPECTION")
public class FsAssetInspectionImpl extends FsBatchAssetActionImpl<FsAssetInspectionItem> implements
		FsAssetInspection, Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "INSPECTION_DATE")
	private Date inspectionDate;

	/**
	 * No fetch type is given on this join or on the inspector, so both load eagerly with the
	 * inspection action.
	 */
	@ManyToOne(targetEntity = FsInspectionImpl.class)
	@JoinColumn(name = "INSPECTION_ID")
	private FsInspection inspection;

	@ManyToOne(targetEntity = FsStaffImpl.class)
	@JoinColumn(name = "INSPECTOR_ID")
	private FsStaff inspector;

	/**
	 * Stored by enum position, so reordering FsAssetType changes the meaning of stored rows. The
	 * same column type appears on import sheet items.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "ASSET_TYPE")
	private FsAssetType assetType;

	/**
	 * The superclass constructor runs first and sets the BATCH modality, so an instance ends up
	 * with BATCH, INSPECTION and ASSET set before any caller touches it.
	 */
	public FsAssetInspectionImpl() {
		setActionType(FsAssetActionType.INSPECTION);
		assetType = FsAssetType.ASSET;
	}

	@Override
	public FsInspection getInspection() {
		return inspection;
	}

	@Override
	public void setInspection(FsInspection inspection) {
		this.inspection = inspection;
	}

	@Override
	public Date getInspectionDate() {
		return inspectionDate;
	}

	@Override
	public void setInspectionDate(Date inspectionDate) {
		this.inspectionDate = inspectionDate;
	}

	@Override
	public FsStaff getInspector() {
		return inspector;
	}

	@Override
	public void setInspector(FsStaff inspector) {
		this.inspector = inspector;
	}

	@Override
	public FsAssetType getAssetType() {
		return assetType;
	}

	@Override
	public void setAssetType(FsAssetType assetType) {
		this.assetType = assetType;
	}

}
