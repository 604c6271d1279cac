/*
 * Maps one component row under an imported sheet item, with its own description, price, series
 * number and barcode, a lazily loaded asset code and unit code, and an eager link to the parent
 * sheet item through ITEM_ID. Values are stored as given. Nothing here checks that series numbers
 * or barcodes are unique, or that component prices match anything on the parent.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsUnitCode;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsUnitCodeImpl;
import my.utm.fs.core.htp.model.FsAssetCode;
import my.utm.fs.core.htp.model.FsAssetImportComponent;
import my.utm.fs.core.htp.model.FsAssetImportSheetItem;

/**
 * One component of an imported sheet item, tagged with its own series number and barcode.
 */
@Entity(name = "FsAssetImportComponent")
@Table(name = "FS_ASSET_IMPORT_COMPONENT")
public class FsAssetImportComponentImpl implements FsAssetImportComponent, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Key from SEQ_FS_ASSET_IMPORT_COMPONENT, fetched one value per insert because allocationSize
	 * is 1.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_ASSET_IMPORT_COMPONENT")
	@SequenceGenerator(name = "SEQ_FS_ASSET_IMPORT_COMPONENT", sequenceName = "SEQ_FS_ASSET_IMPORT_COMPONENT", allocationSize = 1)
	private Long id;

	@Column(name = "DESCRIPTION")
	private String description;

	@Column(name = "PRICE")
	private BigDecimal price;

	@Column(name = "SERIES_NO")
	private String seriesNo;

	/**
	 * Plain text column; any format or uniqueness rule lies outside this class.
	 */
	@Column(name = "BAR_CODE")
	private String barcode;

	/**
	 * Asset code and unit code load on first access and need an open session at that point.
	 */
	@ManyToOne(targetEntity = FsAssetCodeImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ASSET_CODE_ID")
	private FsAssetCode assetCode;

	@ManyToOne(targetEntity = FsUnitCodeImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "UNIT_CODE_ID")
	private FsUnitCode unitCode;

	/**
	 * ITEM_ID is written from this field, so a component is attached to its sheet item only by
	 * calling setItem. The item loads eagerly by the many-to-one default.
	 */
	@ManyToOne(targetEntity = FsAssetImportSheetItemImpl.class)
	@JoinColumn(name = "ITEM_ID")
	private FsAssetImportSheetItem item;

	@Embedded
	private FsMetadata metadata;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public BigDecimal getPrice() {
		return price;
	}

	@Override
	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	@Override
	public FsAssetCode getAssetCode() {
		return assetCode;
	}

	@Override
	public void setAssetCode(FsAssetCode assetCode) {
		this.assetCode = assetCode;
	}

	@Override
	public String getSeriesNo() {
		return seriesNo;
	}

	@Override
	public void setSeriesNo(String seriesNo) {
		this.seriesNo = seriesNo;
	}

	@Override
	public FsAssetImportSheetItem getItem() {
		return item;
	}

	@Override
	public void setItem(FsAssetImportSheetItem item) {
		this.item = item;
	}

	@Override
	public FsUnitCode getUnitCode() {
		return unitCode;
	}

	@Override
	public void setUnitCode(FsUnitCode unitCode) {
		this.unitCode = unitCode;
	}

	@Override
	public String getBarcode() {
		return barcode;
	}

	@Override
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	@Override
	public FsMetadata getMetadata() {
		return metadata;
	}

	@Override
	public void setMetadata(FsMetadata metadata) {
		this.metadata = metadata;
	}

}
