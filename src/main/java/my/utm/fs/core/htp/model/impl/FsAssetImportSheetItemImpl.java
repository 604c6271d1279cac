/*
 * JPA entity for one row of an asset import sheet, holding the details of one asset before it is
 * imported: identifiers, product and purchase data, order and delivery references, vehicle fields,
 * dates, enum classifications and a warranty value. Scalar fields map to columns of
 * FS_ASSET_IMPORT_SHEET_ITEM. References to lookup entities (asset code, unit, budget, location,
 * custodian, supplier and so on) are lazy many-to-one joins. Each item must belong to one sheet.
 * Its components point back to it through their own "item" field. Apart from the constructor's
 * warranty default, every method is a plain accessor with no checks or derived values.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.Past;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.FsUnitCode;
import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsLocationImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.das.model.impl.FsUnitCodeImpl;
import my.utm.fs.core.das.model.impl.FsVendorImpl;
import my.utm.fs.core.htp.model.FsAssetCategory;
import my.utm.fs.core.htp.model.FsAssetCode;
import my.utm.fs.core.htp.model.FsAssetCondition;
import my.utm.fs.core.htp.model.FsAssetImportComponent;
import my.utm.fs.core.htp.model.FsAssetImportSheet;
import my.utm.fs.core.htp.model.FsAssetImportSheetItem;
import my.utm.fs.core.htp.model.FsAssetMaintenance;
import my.utm.fs.core.htp.model.FsAssetType;

/**
 * The entity name, not the class name, is what JPQL queries refer to, so queries use
 * FsAssetImportSheetItem.
 */
@Entity(name = "FsAssetImportSheetItem")
@Table(name = "FS_ASSET_IMPORT_SHEET_ITEM")
public class FsAssetImportSheetItemImpl implements FsAssetImportSheetItem, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * allocationSize 1 makes the provider take each id straight from the database sequence with no
	 * cached block, so ids match sequence values one to one. There is no setter, so the id stays
	 * null until the provider assigns it on persist.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_ASSET_IMPORT_SHEET_ITEM")
	@SequenceGenerator(name = "SEQ_FS_ASSET_IMPORT_SHEET_ITEM", sequenceName = "SEQ_FS_ASSET_IMPORT_SHEET_ITEM", allocationSize = 1)
	private Long id;

	@Column(name = "SERIES_NO")
	private String seriesNo;

	@Column(name = "BAR_CODE")
	private String barcode;

	@Column(name = "DESCRIPTION")
	private String description;

	@Column(name = "PRODUCT_BRAND")
	private String productBrand;

	@Column(name = "PRODUCT_MODEL")
	private String productModel;

	@Column(name = "PRODUCT_SERIES")
	private String productSeries;

	@Column(name = "VOUCHER_NO")
	private String voucherNo;

	@Column(name = "PURCHASE_VALUE")
	private BigDecimal purchaseValue;

	@Column(name = "BOOK_VALUE")
	private BigDecimal bookValue;

	@Past
	@Column(name = "ORDER_DATE")
	private Date orderDate;

	@Column(name = "ORDER_NO")
	private String orderNo;

	@Past
	@Column(name = "DELIVERY_ORDER_DATE")
	private Date deliveryOrderDate;

	@Column(name = "DELIVERY_ORDER_NO")
	private String deliveryOrderNo;

	@Column(name = "PLATE_NO")
	private String plateNo;

	@Column(name = "ENGINE_NO")
	private String engineNo;

	@Column(name = "ENGINE_TYPE")
	private String engineType;

	@Past
	@Column(name = "DEPRECIATION_DATE")
	private Date depreciationDate;

	/**
	 * ORDINAL stores the constant's position, so a row written with the second constant holds 1.
	 * Reordering or inserting constants in the enum silently changes the meaning of existing rows.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "ASSET_TYPE")
	private FsAssetType assetType;

	/**
	 * Stored by position in the same way, so FsAssetCategory's constant order must stay stable.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "ASSET_CATEGORY")
	private FsAssetCategory assetCategory;

	@Enumerated(EnumType.ORDINAL)
	@Column(name = "ASSET_CONDITION")
	private FsAssetCondition assetCondition;

	@Enumerated(EnumType.ORDINAL)
	@Column(name = "ASSET_MAINTENANCE")
	private FsAssetMaintenance assetMaintenance;

	/**
	 * Starts at 1 through the constructor, but a null column read back from the database replaces
	 * that default with null.
	 */
	@Column(name = "WARRANTY")
	private Integer warranty;

	/**
	 * targetEntity is needed because the field is typed by an interface. LAZY means the provider
	 * may return a proxy that loads on first access, which needs an open persistence context. The
	 * other lazy joins below behave the same way.
	 */
	@ManyToOne(targetEntity = FsAssetCodeImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ASSET_CODE_ID")
	private FsAssetCode assetCode;

	@ManyToOne(targetEntity = FsUnitCodeImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "UNIT_CODE_ID")
	private FsUnitCode unitCode;

	@ManyToOne(targetEntity = FsBudgetImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "BUDGET_ID")
	private FsBudget budget;

	@ManyToOne(targetEntity = FsSodoCodeImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "SODO_CODE_ID")
	private FsSodoCode sodoCode;

	@ManyToOne(targetEntity = FsLocationImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "LOCATION_ID")
	private FsLocation location;

	@ManyToOne(targetEntity = FsStaffImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "CUSTODIAN_ID")
	private FsStaff custodian;

	@ManyToOne(targetEntity = FsVendorImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "SUPPLIER_ID")
	private FsVendor supplier;

	/**
	 * optional = false means the item cannot be persisted without a sheet. Because no fetch type
	 * is given, the sheet loads eagerly together with the item.
	 */
	@ManyToOne(targetEntity = FsAssetImportSheetImpl.class, optional = false)
	@JoinColumn(name = "SHEET_ID")
	private FsAssetImportSheet sheet;

	/**
	 * This is the inverse side of the relation, so the foreign key is written only from each
	 * component's "item" field. Adding to this list alone stores nothing. No cascade is declared,
	 * so components must be persisted on their own.
	 */
	@OneToMany(targetEntity = FsAssetImportComponentImpl.class, mappedBy = "item", fetch = FetchType.LAZY)
	private List<FsAssetImportComponent> components;

	/**
	 * The embedded fields are stored as columns of this same table. A null metadata object leaves
	 * those columns null.
	 */
	@Embedded
	private FsMetadata metadata;

	/**
	 * JPA also calls this constructor before filling fields from a row, so the default of 1 only
	 * survives for new items or when the stored value is kept.
	 */
	public FsAssetImportSheetItemImpl() {
		this.setWarranty(1);
	}

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public FsAssetImportSheet getSheet() {
		return sheet;
	}

	/**
	 * Sets the owning side of the SHEET_ID join, so this is what ties the item to a sheet in the
	 * database.
	 */
	@Override
	public void setSheet(FsAssetImportSheet sheet) {
		this.sheet = sheet;
	}

	@Override
	public List<FsAssetImportComponent> getComponents() {
		return components;
	}

	/**
	 * Replaces the list reference only. It writes no foreign keys, because this side is mapped by
	 * the component's "item" field.
	 */
	@Override
	public void setComponents(List<FsAssetImportComponent> components) {
		this.components = components;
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
	public String getBarcode() {
		return barcode;
	}

	@Override
	public void setBarcode(String barcode) {
		this.barcode = barcode;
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
	public String getProductBrand() {
		return productBrand;
	}

	@Override
	public void setProductBrand(String productBrand) {
		this.productBrand = productBrand;
	}

	@Override
	public String getProductModel() {
		return productModel;
	}

	@Override
	public void setProductModel(String productModel) {
		this.productModel = productModel;
	}

	@Override
	public String getProductSeries() {
		return productSeries;
	}

	@Override
	public void setProductSeries(String productSeries) {
		this.productSeries = productSeries;
	}

	@Override
	public String getVoucherNo() {
		return voucherNo;
	}

	@Override
	public void setVoucherNo(String voucherNo) {
		this.voucherNo = voucherNo;
	}

	@Override
	public BigDecimal getPurchaseValue() {
		return purchaseValue;
	}

	@Override
	public void setPurchaseValue(BigDecimal purchaseValue) {
		this.purchaseValue = purchaseValue;
	}

	@Override
	public BigDecimal getBookValue() {
		return bookValue;
	}

	@Override
	public void setBookValue(BigDecimal bookValue) {
		this.bookValue = bookValue;
	}

	@Override
	public Date getOrderDate() {
		return orderDate;
	}

	@Override
	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	@Override
	public String getOrderNo() {
		return orderNo;
	}

	@Override
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	@Override
	public String getDeliveryOrderNo() {
		return deliveryOrderNo;
	}

	@Override
	public void setDeliveryOrderNo(String deliveryOrderNo) {
		this.deliveryOrderNo = deliveryOrderNo;
	}

	@Override
	public Date getDeliveryOrderDate() {
		return deliveryOrderDate;
	}

	@Override
	public void setDeliveryOrderDate(Date deliveryOrderDate) {
		this.deliveryOrderDate = deliveryOrderDate;
	}

	@Override
	public String getPlateNo() {
		return plateNo;
	}

	@Override
	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	@Override
	public String getEngineNo() {
		return engineNo;
	}

	@Override
	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}

	@Override
	public String getEngineType() {
		return engineType;
	}

	@Override
	public void setEngineType(String engineType) {
		this.engineType = engineType;
	}

	@Override
	public Date getDepreciationDate() {
		return depreciationDate;
	}

	@Override
	public void setDepreciationDate(Date depreciationDate) {
		this.depreciationDate = depreciationDate;
	}

	@Override
	public FsAssetType getAssetType() {
		return assetType;
	}

	@Override
	public void setAssetType(FsAssetType assetType) {
		this.assetType = assetType;
	}

	@Override
	public FsAssetCategory getAssetCategory() {
		return assetCategory;
	}

	@Override
	public void setAssetCategory(FsAssetCategory assetCategory) {
		this.assetCategory = assetCategory;
	}

	@Override
	public FsAssetCondition getAssetCondition() {
		return assetCondition;
	}

	@Override
	public void setAssetCondition(FsAssetCondition assetCondition) {
		this.assetCondition = assetCondition;
	}

	@Override
	public FsAssetMaintenance getAssetMaintenance() {
		return assetMaintenance;
	}

	@Override
	public void setAssetMaintenance(FsAssetMaintenance assetMaintenance) {
		this.assetMaintenance = assetMaintenance;
	}

	@Override
	public Integer getWarranty() {
		return warranty;
	}

	@Override
	public void setWarranty(Integer warranty) {
		this.warranty = warranty;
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
	public FsUnitCode getUnitCode() {
		return unitCode;
	}

	@Override
	public void setUnitCode(FsUnitCode unitCode) {
		this.unitCode = unitCode;
	}

	@Override
	public FsBudget getBudget() {
		return budget;
	}

	@Override
	public void setBudget(FsBudget budget) {
		this.budget = budget;
	}

	@Override
	public FsSodoCode getSodoCode() {
		return sodoCode;
	}

	@Override
	public void setSodoCode(FsSodoCode sodoCode) {
		this.sodoCode = sodoCode;
	}

	@Override
	public FsLocation getLocation() {
		return location;
	}

	@Override
	public void setLocation(FsLocation location) {
		this.location = location;
	}

	@Override
	public FsStaff getCustodian() {
		return custodian;
	}

	@Override
	public void setCustodian(FsStaff custodian) {
		this.custodian = custodian;
	}

	@Override
	public FsVendor getSupplier() {
		return supplier;
	}

	/**
	 * The parameter is named vendor but is stored in supplier, which is written to SUPPLIER_ID.
	 */
	@Override
	public void setSupplier(FsVendor vendor) {
		this.supplier = vendor;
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
