/*
 * Maps one FS_ASSET row to an asset record. The record holds identifying text, five money amounts,
 * dates, enum classifications stored by ordinal and boolean state flags. It also links to its
 * asset code, unit code, budget, location, payment, order, vendor, custodian and a parent asset in
 * the same table. The constructor seeds money, enum and flag fields with fixed defaults, so a new
 * instance has non-null values there before any setter runs. Two transient permission flags are
 * only held in memory for callers to set and read. getSummary, isParent and getStatus derive
 * display values from the stored fields, and getStatus picks its text from the flags in priority
 * order.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.MessageFormat;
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
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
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
import my.utm.fs.core.htp.model.FsAsset;
import my.utm.fs.core.htp.model.FsAssetAttribute;
import my.utm.fs.core.htp.model.FsAssetCategory;
import my.utm.fs.core.htp.model.FsAssetCode;
import my.utm.fs.core.htp.model.FsAssetCondition;
import my.utm.fs.core.htp.model.FsAssetMaintenance;
import my.utm.fs.core.htp.model.FsAssetStatus;
import my.utm.fs.core.htp.model.FsAssetType;
import my.utm.fs.core.htp.model.FsDependencyType;
import my.utm.fs.core.poh.model.FsOrder;
import my.utm.fs.core.poh.model.impl.FsOrderImpl;
import my.utm.fs.core.pyn.model.FsPayment;
import my.utm.fs.core.pyn.model.impl.FsPaymentImpl;

@Entity(name = "FsAsset")
@Table(name = "FS_ASSET")
public class FsAssetImpl implements FsAsset, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each insert takes its key from the SEQ_FS_ASSET sequence. With allocationSize 1 the provider
	 * fetches one value per new row instead of reserving a block, so ids follow the database
	 * sequence directly.
	 */
	@Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_ASSET")
    @SequenceGenerator(name = "SEQ_FS_ASSET", sequenceName = "SEQ_FS_ASSET", allocationSize = 1)
    private Long id;

	/**
	 * Bean Validation rejects a null reference number. It is also the first part of getSummary's
	 * text.
	 */
	@NotNull
    @Column(name = "REFERENCE_NO")
    private String referenceNo;

    @Column(name = "SOURCE_NO")
    private String sourceNo;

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
	
	/**
	 * All five money amounts start at BigDecimal.ZERO from the constructor, so a new asset reads
	 * zero rather than null until a caller replaces them; the setters accept null.
	 */
	@Column(name = "PURCHASE_VALUE")
	private BigDecimal purchaseValue;

	@Column(name = "CURRENT_VALUE")
	private BigDecimal currentValue;

	@Column(name = "INSURANCE_VALUE")
	private BigDecimal insuranceValue;

	@Column(name = "REPLACE_VALUE")
	private BigDecimal replaceValue;

	@Column(name = "DISPOSE_VALUE")
	private BigDecimal disposeValue;
	
	/**
	 * Bean Validation requires a date strictly before the current time; null passes this check.
	 */
	@Past
	@Column(name = "DELIVERY_ORDER_DATE")
	private Date deliveryOrderDate;
	
	@Column(name = "DELIVERY_ORDER_NO")
	private String deliveryOrderNo;

	@Column(name = "PURCHASE_DATE")
	private Date purchaseDate;

	@Column(name = "DEPRECIATION_DATE")
	private Date depreciationDate;
	
	@Column(name = "VALUATION_DATE")
	private Date valuationDate;
	
	@Column(name = "INSURANCE_VALID_DATE")
	private Date insuranceValidDate;
	
	@Column(name = "REPLACE_VALID_DATE")
	private Date replaceValidDate;
	
	/**
	 * Ordinal mapping stores the enum constant's position, not its name. Reordering or inserting
	 * constants in this or any other ordinal-mapped enum here silently changes the meaning of rows
	 * already saved.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "ASSET_TYPE")
    private FsAssetType assetType;

	@Enumerated(EnumType.ORDINAL)
	@Column(name = "ASSET_CATEGORY")
    private FsAssetCategory assetCategory;

	@Enumerated(EnumType.ORDINAL)
	@Column(name = "ASSET_STATUS")
	private FsAssetStatus assetStatus;

	@Enumerated(EnumType.ORDINAL)
	@Column(name = "ASSET_CONDITION")
	private FsAssetCondition assetCondition;

	/**
	 * The constructor gives no default for this field, so it stays null on a new asset unless set.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "ASSET_MAINTENANCE")
	private FsAssetMaintenance assetMaintenance;
	
	@Column(name = "WARRANTY")
	private Integer warranty;

	/**
	 * The five flags are primitives and cannot be null. All start false from the constructor.
	 * disposed and dispossessed decide which branch getStatus takes.
	 */
	@Column(name = "COMPONENTIZED")
	private boolean componentized;

	@Column(name = "DEPRECIATED")
	private boolean depreciated;

	@Column(name = "CIRCULATED")
	private boolean circulated;

	@Column(name = "DISPOSSESSED")
	private boolean dispossessed;

	@Column(name = "DISPOSED")
	private boolean disposed;
	
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "DEPENDENCY_TYPE")
    private FsDependencyType dependencyType;

    /**
     * No fetch type is given, so the JPA default for many-to-one applies: the asset code and unit
     * code load eagerly with the asset. Every later association in this class is lazy.
     */
    @ManyToOne(targetEntity=FsAssetCodeImpl.class)
    @JoinColumn(name="ASSET_CODE_ID")
    private FsAssetCode assetCode;
    
    @ManyToOne(targetEntity=FsUnitCodeImpl.class)
    @JoinColumn(name="UNIT_CODE_ID")
    private FsUnitCode unitCode;

	/**
	 * Self-reference through PARENT_ID to another asset row. It is fetched lazily, so reading the
	 * parent's fields needs an open persistence context; isParent only tests the reference for
	 * null.
	 */
	@ManyToOne(targetEntity = FsAssetImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "PARENT_ID")
	private FsAsset parent;

	@ManyToOne(targetEntity = FsBudgetImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "BUDGET_ID")
	private FsBudget budget;

	@ManyToOne(targetEntity = FsSodoCodeImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "SODO_CODE_ID")
	private FsSodoCode sodoCode;

	@ManyToOne(targetEntity = FsLocationImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "LOCATION_ID")
	private FsLocation location;

	@ManyToOne(targetEntity = FsPaymentImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "PAYMENT_ID")
	private FsPayment payment;

	@ManyToOne(targetEntity = FsOrderImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ORDER_ID")
	private FsOrder order;

	@ManyToOne(targetEntity = FsVendorImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "SUPPLIER_ID")
	private FsVendor supplier;

    @ManyToOne(targetEntity=FsStaffImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name="CUSTODIAN_ID")
    private FsStaff custodian;

    /**
     * Inverse side of the link: the asset property on FsAssetAttributeImpl owns the foreign key.
     * Adding to or removing from this list alone writes nothing; the attribute's own asset
     * reference must be set.
     */
    @OneToMany(targetEntity = FsAssetAttributeImpl.class, mappedBy = "asset", fetch = FetchType.LAZY)
    private List<FsAssetAttribute> attributes;

    /* metadata */
    @Embedded
    private FsMetadata metadata;

    /**
     * Not persisted, so the flag is false after every load and holds only what a caller set on
     * this instance.
     */
    @Transient
    private boolean viewPermission;
	
	@Transient
	private boolean adminPermission;
	
	/**
	 * Sets defaults: zero for every money amount, ASSET, COMPUTER, NOT_SET, DEPENDENT and NEW for
	 * the enums, false for every flag and 0 for warranty. assetMaintenance, the associations,
	 * attributes and metadata stay null. When a row is loaded, the provider writes column values
	 * over these defaults, so a null column still yields null.
	 */
	public FsAssetImpl() {
		this.setPurchaseValue(BigDecimal.ZERO);
		this.setCurrentValue(BigDecimal.ZERO);
		this.setInsuranceValue(BigDecimal.ZERO);
		this.setReplaceValue(BigDecimal.ZERO);
		this.setDisposeValue(BigDecimal.ZERO);
		this.setAssetType(FsAssetType.ASSET);
		this.setAssetCategory(FsAssetCategory.COMPUTER);
		this.setAssetCondition(FsAssetCondition.NOT_SET);
        this.setDependencyType(FsDependencyType.DEPENDENT);
        this.setAssetStatus(FsAssetStatus.NEW);
        this.setDispossessed(false);
        this.setDisposed(false);
        this.setCirculated(false);
        this.setComponentized(false);
        this.setDepreciated(false);
        this.setWarranty(0);
	}

    public Long getId() {
        return id;
    }
    
    public void setId(Long id) {
		this.id = id;
	}
    
    public String getReferenceNo() {
        return referenceNo;
    }
    
    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }
    
    public String getSourceNo() {
        return sourceNo;
    }
    
    public void setSourceNo(String sourceNo) {
        this.sourceNo = sourceNo;
    }
    
    public String getSeriesNo() {
        return seriesNo;
    }
    
    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }
    
    public String getBarcode() {
        return barcode;
    }
    
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
    
    public String getDescription() {
        return description;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
    public String getProductBrand() {
        return productBrand;
    }
    
    public void setProductBrand(String productBrand) {
    	this.productBrand = productBrand;
    }
    
    public String getProductModel() {
        return productModel;
    }
    
    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }
    
    public String getProductSeries() {
        return productSeries;
    }
    
    public void setProductSeries(String productSeries) {
        this.productSeries = productSeries;
    }
    
    public BigDecimal getPurchaseValue() {
		return purchaseValue;
	}

	public void setPurchaseValue(BigDecimal purchaseValue) {
		this.purchaseValue = purchaseValue;
	}

	public BigDecimal getCurrentValue() {
		return currentValue;
	}

	public void setCurrentValue(BigDecimal currentValue) {
		this.currentValue = currentValue;
	}

	public BigDecimal getInsuranceValue() {
		return insuranceValue;
	}

	public void setInsuranceValue(BigDecimal insuranceValue) {
		this.insuranceValue = insuranceValue;
	}

	public BigDecimal getReplaceValue() {
		return replaceValue;
	}

	public void setReplaceValue(BigDecimal replaceValue) {
		this.replaceValue = replaceValue;
	}

	public BigDecimal getDisposeValue() {
		return disposeValue;
	}

	public void setDisposeValue(BigDecimal disposeValue) {
		this.disposeValue = disposeValue;
	}
	
	public Date getDeliveryOrderDate() {
		return deliveryOrderDate;
	}
	
	public void setDeliveryOrderDate(Date deliveryOrderDate) {
		this.deliveryOrderDate = deliveryOrderDate;
	}
	
	public String getDeliveryOrderNo() {
		return deliveryOrderNo;
	}
	
	public void setDeliveryOrderNo(String deliveryOrderNo) {
		this.deliveryOrderNo = deliveryOrderNo;
	}

	public Date getPurchaseDate() {
		return purchaseDate;
	}

	public void setPurchaseDate(Date purchaseDate) {
		this.purchaseDate = purchaseDate;
	}

	public Date getDepreciationDate() {
		return depreciationDate;
	}

	public void setDepreciationDate(Date depreciationDate) {
		this.depreciationDate = depreciationDate;
	}

	public Date getValuationDate() {
		return valuationDate;
	}

	public void setValuationDate(Date valuationDate) {
		this.valuationDate = valuationDate;
	}

	public Date getInsuranceValidDate() {
		return insuranceValidDate;
	}

	public void setInsuranceValidDate(Date insuranceValidDate) {
		this.insuranceValidDate = insuranceValidDate;
	}

	public Date getReplaceValidDate() {
		return replaceValidDate;
	}

	public void setReplaceValidDate(Date replaceValidDate) {
		this.replaceValidDate = replaceValidDate;
	}
	
	public Integer getWarranty() {
		return warranty;
	}
	
	public void setWarranty(Integer expectancy) {
		this.warranty = expectancy;
	}

	public boolean isComponentized() {
		return componentized;
	}

	public void setComponentized(boolean componentized) {
		this.componentized = componentized;
	}

	public boolean isDepreciated() {
		return depreciated;
	}

	public void setDepreciated(boolean depreciated) {
		this.depreciated = depreciated;
	}

	public boolean isCirculated() {
		return circulated;
	}

	public void setCirculated(boolean circulated) {
		this.circulated = circulated;
	}

	public boolean isDispossessed() {
		return dispossessed;
	}

	public void setDispossessed(boolean dispossessed) {
		this.dispossessed = dispossessed;
	}

	public boolean isDisposed() {
		return disposed;
	}

	public void setDisposed(boolean disposed) {
		this.disposed = disposed;
	}

	public FsAssetType getAssetType() {
		return assetType;
	}

	public void setAssetType(FsAssetType assetType) {
		this.assetType = assetType;
	}

	public FsAssetCategory getAssetCategory() {
		return assetCategory;
	}

	public void setAssetCategory(FsAssetCategory assetCategory) {
		this.assetCategory = assetCategory;
	}

	public FsAssetStatus getAssetStatus() {
		return assetStatus;
	}

	public void setAssetStatus(FsAssetStatus assetStatus) {
		this.assetStatus = assetStatus;
	}

	public FsAssetCondition getAssetCondition() {
		return assetCondition;
	}

	public void setAssetCondition(FsAssetCondition assetCondition) {
		this.assetCondition = assetCondition;
	}

	public FsAssetMaintenance getAssetMaintenance() {
		return assetMaintenance;
	}

	public void setAssetMaintenance(FsAssetMaintenance assetMaintenance) {
		this.assetMaintenance = assetMaintenance;
	}

	public FsDependencyType getDependencyType() {
		return dependencyType;
	}

	public void setDependencyType(FsDependencyType dependencyType) {
		this.dependencyType = dependencyType;
	}

	public FsOrder getOrder() {
		return order;
	}

	public void setOrder(FsOrder order) {
		this.order = order;
	}

	public FsPayment getPayment() {
		return payment;
	}

	public void setPayment(FsPayment payment) {
		this.payment = payment;
	}

	public FsBudget getBudget() {
		return budget;
	}

	public void setBudget(FsBudget budget) {
		this.budget = budget;
	}

	public FsSodoCode getSodoCode() {
		return sodoCode;
	}

	public void setSodoCode(FsSodoCode sodoCode) {
		this.sodoCode = sodoCode;
	}

	public FsLocation getLocation() {
		return location;
	}

	public void setLocation(FsLocation location) {
		this.location = location;
	}
    
	public FsAssetCode getAssetCode() {
		return assetCode;
	}
	
	public void setAssetCode(FsAssetCode assetCode) {
		this.assetCode = assetCode;
	}
	
	public FsUnitCode getUnitCode() {
		return unitCode;
	}
    
	public void setUnitCode(FsUnitCode unitCode) {
    	this.unitCode = unitCode;
    }
	
	public FsVendor getSupplier() {
		return supplier;
	}
	
	public void setSupplier(FsVendor supplier) {
		this.supplier = supplier;
	}
    
	public FsStaff getCustodian() {
		return custodian;
	}
	
	public void setCustodian(FsStaff custodian) {
		this.custodian = custodian;
	}

	public FsAsset getParent() {
		return parent;
	}

	public void setParent(FsAsset parent) {
		this.parent = parent;
	}

	public List<FsAssetAttribute> getAttributes() {
		return attributes;
	}

	public void setAttributes(List<FsAssetAttribute> attributes) {
		this.attributes = attributes;
	}

	public FsMetadata getMetadata() {
        return metadata;
    }
    
    public void setMetadata(FsMetadata metadata) {
    	this.metadata = metadata;
    }
    
    /**
     * Joins three fields with " - ", and a null part appears as the text "null". For example,
     * reference "A1", no barcode and description "Chair" give "A1 - null - Chair".
     */
    @Transient
    public String getSummary() {
    	return referenceNo + " - " + barcode + " - " + description;
    }

    /**
     * Returns only the in-memory flag set through setViewPermission; it is never read from the
     * database.
     */
    @Transient
	public boolean hasViewPermission() {
		return viewPermission;
	}

    @Transient
	public void setViewPermission(boolean viewPermission) {
		this.viewPermission = viewPermission;
	}

    /**
     * Like the view flag, this is caller-set state that lasts only as long as the instance.
     */
    @Transient
	public boolean hasAdminPermission() {
		return adminPermission;
	}

    @Transient
	public void setAdminPermission(boolean adminPermission) {
		this.adminPermission = adminPermission;
	}
    
	/**
	 * True when this asset has no parent reference, i.e. it sits at the top of the hierarchy; it
	 * says nothing about whether other assets point to it as their parent.
	 */
	@Transient
	public boolean isParent() {
		return null == parent;
	}

	/**
	 * Builds a status label in Malay from the flags. Disposed wins and returns only "TELAH LUPUS".
	 * Otherwise dispossessed returns only "HILANG". Otherwise all four parts are joined with " /
	 * ".
	 */
	@Transient
	public String getStatus() {
		// Every label is computed before the branch, so this line runs even for disposed assets.
		// When depreciated is false, assetCondition must be non-null or equals throws a
		// NullPointerException. Depreciated gives "TELAH SUSUT", a WIP condition gives "WIP" and
		// anything else gives "BELUM SUSUT".
		String depreciatedStr = this.isDepreciated() ? "TELAH SUSUT" : assetCondition.equals(FsAssetCondition.WIP) ? "WIP" : "BELUM SUSUT";
		String circulatedStr = this.isCirculated() ? "SEDANG DIPINJAM" : "TIDAK DIPINJAM";
		String dispossessedStr = this.isDispossessed() ? "HILANG" : "WUJUD";
		String disposedStr = this.isDisposed() ? "TELAH LUPUS" : "BELUM LUPUS";

		if (this.disposed) { 
			return disposedStr;
		} else if (this.dispossessed) {
			return dispossessedStr;
		}
			
		// Only reached when both disposed and dispossessed are false, so the last two parts here
		// are always "WUJUD" and "BELUM LUPUS". For example, not depreciated, condition WIP and
		// circulated give "WIP / SEDANG DIPINJAM / WUJUD / BELUM LUPUS".
		return MessageFormat.format("{0} / {1} / {2} / {3}", depreciatedStr, circulatedStr, dispossessedStr, disposedStr);
	}

}
