/*
 * Abstract JPA base entity for asset actions that concern exactly one asset, kept in its own table
 * under joined inheritance, so each subclass row joins to a row here by key. It adds lazy
 * many-to-one links to one asset, its location and a custodian staff member. The constructor marks
 * every instance with the SINGLE modality. getSummary reads the linked asset to build a one-line
 * label.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsLocationImpl;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.htp.model.FsAsset;
import my.utm.fs.core.htp.model.FsAssetActionModality;
import my.utm.fs.core.htp.model.FsSingleAssetAction;

@Entity(name = "FsSingleAssetAction")
@Table(name = "FS_SINGLE_ASSET_ACTION")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class FsSingleAssetActionImpl extends FsAssetActionImpl
		implements FsSingleAssetAction, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Lazy fetch loads the asset row only when it is first read. getSummary dereferences it, so
	 * the asset must already be loaded or the persistence context still open.
	 */
	@ManyToOne(targetEntity = FsAssetImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ASSET_ID")
	private FsAsset asset;

	@ManyToOne(targetEntity = FsLocationImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "LOCATION_ID")
	private FsLocation location;

	@ManyToOne(targetEntity = FsStaffImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "CUSTODIAN_ID")
	private FsStaff custodian;

	/**
	 * Default constructor
	 */
	protected FsSingleAssetActionImpl() {
		// Subclass constructors run this through super(), so each new single-asset action starts
		// as SINGLE. A later call to the inherited setter can still change it.
		setActionModality(FsAssetActionModality.SINGLE);
	}

	/**
	 * @return the asset
	 */
	@Override
	public FsAsset getAsset() {
		return asset;
	}

	/**
	 * @param asset
	 *            the asset to set
	 */
	@Override
	public void setAsset(FsAsset asset) {
		this.asset = asset;
	}

	/**
	 * @return the location
	 */
	@Override
	public FsLocation getLocation() {
		return location;
	}

	/**
	 * @param location
	 *            the location to set
	 */
	@Override
	public void setLocation(FsLocation location) {
		this.location = location;
	}

	/**
	 * @return the custodian
	 */
	@Override
	public FsStaff getCustodian() {
		return custodian;
	}

	/**
	 * @param custodian
	 *            the custodian to set
	 */
	@Override
	public void setCustodian(FsStaff custodian) {
		this.custodian = custodian;
	}

	@Override
	public String getSummary() {
		// A null asset throws NullPointerException here. Otherwise the result is reference and
		// description joined by one space: reference "A123" with description "Repair" gives "A123
		// Repair". A null description is printed as the text "null".
		return getAsset().getReferenceNo() + " " + getDescription();
	}

}
