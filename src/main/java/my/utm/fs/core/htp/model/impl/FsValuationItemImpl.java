/*
 * JPA entity for one line of a valuation. It stores an asset's purchase value and depreciated
 * value, with many-to-one links to the asset, a location, the parent valuation and a cost center.
 * Process data and metadata are embedded, so their columns sit in this same table. isActive reads
 * its state from the embedded metadata.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsLocationImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsProcessdata;
import my.utm.fs.core.htp.model.FsAsset;
import my.utm.fs.core.htp.model.FsValuation;
import my.utm.fs.core.htp.model.FsValuationItem;

@Entity(name = "FsValuationItem")
@Table(name = "FS_VALUATION_ITEM")
public class FsValuationItemImpl implements FsValuationItem, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id comes from a database sequence when the entity is persisted. An allocation size of 1
	 * draws one sequence value per insert, so ids follow the sequence with no blocks reserved in
	 * memory.
	 */
	@Id
	@Column(name = "ID")
	@GeneratedValue(generator = "SEQ_FS_VALUATION_ITEM")
	@SequenceGenerator(name = "SEQ_FS_VALUATION_ITEM", sequenceName = "SEQ_FS_VALUATION_ITEM", allocationSize=1)
	private Long id;

	/**
	 * Money is held as BigDecimal so that values are exact decimals and have no binary
	 * floating-point rounding.
	 */
	@Column(name = "PURCHASE_VALUE")
	private BigDecimal purchaseValue;

	@Column(name = "DEPRECIATED_VALUE")
	private BigDecimal depreciatedValue;

	/**
	 * No fetch type is given, so the JPA default for many-to-one applies: eager. Loading an item
	 * also loads its asset, and the same is true for the location, valuation and disburser links.
	 */
	@ManyToOne(targetEntity = FsAssetImpl.class)
	@JoinColumn(name = "ASSET_ID")
	private FsAsset asset;

	@ManyToOne(targetEntity = FsLocationImpl.class)
	@JoinColumn(name = "LOCATION_ID")
	private FsLocation location;

	/**
	 * This link ties the item to its parent valuation through VALUATION_ID. Setting it is what
	 * groups items under one valuation.
	 */
	@ManyToOne(targetEntity = FsValuationImpl.class)
	@JoinColumn(name = "VALUATION_ID")
	private FsValuation valuation;

	/**
	 * The disburser is a cost center stored through DISBURSER_ID, separate from the item's
	 * location.
	 */
	@ManyToOne(targetEntity = FsCostCenterImpl.class)
	@JoinColumn(name = "DISBURSER_ID")
	private FsCostCenter disburser;

	/**
	 * Embedded fields add columns to this table rather than linking to another row.
	 */
	@Embedded
	private FsProcessdata processdata;

	@Embedded
	private FsMetadata metadata;

	/**
	 * @return the id
	 */
	@Override
	public Long getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		// The id is normally filled by the sequence on persist. Setting it by hand makes the
		// entity refer to whatever row has that key.
		this.id = id;
	}

	/**
	 * @return the purchaseValue
	 */
	@Override
	public BigDecimal getPurchaseValue() {
		return purchaseValue;
	}

	/**
	 * @param purchaseValue
	 *            the purchaseValue to set
	 */
	@Override
	public void setPurchaseValue(BigDecimal purchaseValue) {
		this.purchaseValue = purchaseValue;
	}

	/**
	 * @return the depreciatedValue
	 */
	@Override
	public BigDecimal getDepreciatedValue() {
		return depreciatedValue;
	}

	/**
	 * @param depreciatedValue
	 *            the depreciatedValue to set
	 */
	@Override
	public void setDepreciatedValue(BigDecimal depreciatedValue) {
		this.depreciatedValue = depreciatedValue;
	}

	/**
	 * @return the valuation
	 */
	@Override
	public FsValuation getValuation() {
		return valuation;
	}

	/**
	 * @param valuation
	 *            the valuation to set
	 */
	@Override
	public void setValuation(FsValuation valuation) {
		this.valuation = valuation;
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
	 * @return the disburser
	 */
	@Override
	public FsCostCenter getDisburser() {
		return disburser;
	}

	/**
	 * @param disburser
	 *            the disburser to set
	 */
	@Override
	public void setDisburser(FsCostCenter disburser) {
		this.disburser = disburser;
	}

	@Override
	public boolean isActive() {
		// The active flag comes only from the embedded metadata, so a null metadata throws
		// NullPointerException.
		return getMetadata().isActive();
	}

	@Override
	public FsProcessdata getProcessdata() {
		return processdata;
	}

	/**
	 * @param processdata the processdata to set
	 */
	@Override
	public void setProcessdata(FsProcessdata processdata) {
		this.processdata = processdata;
	}

	@Override
	public FsMetadata getMetadata() {
		return metadata;
	}

	/**
	 * @param metadata the metadata to set
	 */
	@Override
	public void setMetadata(FsMetadata metadata) {
		this.metadata = metadata;
	}
}
