/*
 * Maps one asset application row of table FS_ASSET_APPL to a JPA entity. It holds plain columns
 * for reference, product, custodian contact, purchase and delivery details, enum codes stored by
 * ordinal, lazy many-to-one links to reference records, and three lazy child lists whose foreign
 * keys are owned by the children. Each accessor only reads or writes its own field; the summary
 * text is the one derived value. The two embedded value objects add their columns to this same
 * row.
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
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.FsUnitCode;
import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsLocationImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.das.model.impl.FsUnitCodeImpl;
import my.utm.fs.core.das.model.impl.FsVendorImpl;
import my.utm.fs.core.htp.model.FsAssetApplication;
import my.utm.fs.core.htp.model.FsAssetApplicationAttribute;
import my.utm.fs.core.htp.model.FsAssetApplicationComponent;
import my.utm.fs.core.htp.model.FsAssetApplicationQuery;
import my.utm.fs.core.htp.model.FsAssetCategory;
import my.utm.fs.core.htp.model.FsAssetCode;
import my.utm.fs.core.htp.model.FsAssetCondition;
import my.utm.fs.core.htp.model.FsAssetMaintenance;
import my.utm.fs.core.htp.model.FsAssetStatus;
import my.utm.fs.core.htp.model.FsAssetType;
import my.utm.fs.core.poh.model.FsOrder;
import my.utm.fs.core.poh.model.impl.FsOrderImpl;
import my.utm.fs.core.pyn.model.FsPayment;
import my.utm.fs.core.pyn.model.impl.FsPaymentImpl;

/**
 * No equals or hashCode is declared, so two instances are equal only when they are the same
 * object, even if they hold the same id; the query entities compare by id instead.
 */
@Entity(name = "FsAssetApplication")
@Table(name = "FS_ASSET_APPL")
public class FsAssetApplicationImpl implements FsAssetApplication, Serializable {

    /**
     * Java serialization compares this constant when reading an instance back, so keeping it fixed
     * lets streams written before a compatible field change still be read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The id is drawn from database sequence SEQ_FS_ASSET_APPL when the entity is persisted;
     * allocationSize 1 makes the provider fetch one sequence value per new row instead of
     * reserving a cached block.
     */
    @Id
    @Column(name="ID", nullable=false)
    @GeneratedValue(generator="SEQ_FS_ASSET_APPL")
    @SequenceGenerator(name="SEQ_FS_ASSET_APPL", sequenceName="SEQ_FS_ASSET_APPL", allocationSize=1)
    private Long id;

    /**
     * NotNull is checked by Bean Validation, not by this Column annotation, which leaves nullable
     * at its default.
     */
    @NotNull
    @Column(name = "REFERENCE_NO")
    private String referenceNo;

    @Column(name = "SERIES_NO")
    private String seriesNo;

    @Column(name = "SOURCE_NO")
    private String sourceNo;

    @Column(name = "BAR_CODE")
    private String barcode;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * A primitive, so a new instance starts unverified (false) and the field can never hold null.
     */
    @Column(name = "VERIFIED")
    private boolean verified;

    @Column(name = "PRODUCT_BRAND")
    private String productBrand;

    @Column(name = "PRODUCT_MODEL")
    private String productModel;

    @Column(name = "PRODUCT_SERIES")
    private String productSeries;

    @Column(name = "CUSTODIAN_PHONE")
    private String custodianPhone;

    @Column(name = "CUSTODIAN_EMAIL")
    private String custodianEmail;

    /**
     * BigDecimal keeps the amount exact in decimal with no binary rounding; no precision or scale
     * is declared here, so the value and column decide them.
     */
    @Column(name = "PURCHASE_VALUE")
    private BigDecimal purchaseValue;

    @Column(name = "PURCHASE_DATE")
    private Date purchaseDate;

    @Column(name = "DELIVERY_ORDER_NO")
    private String deliveryOrderNo;

    @Column(name = "DELIVERY_ORDER_DATE")
    private Date deliveryOrderDate;

    @Column(name = "REMOVE_COMMENT")
    private String removeComment;

    @Column(name = "CANCEL_COMMENT")
    private String cancelComment;

    @Column(name = "WARRANTY")
    private Integer warranty;

    /**
     * Each enum in this block is stored by ORDINAL, its zero-based position in the enum
     * declaration, so the third constant is written as 2. Reordering, inserting or removing
     * constants changes what existing rows mean, so new constants belong at the end.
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

    @Enumerated(EnumType.ORDINAL)
    @Column(name = "ASSET_MAINTENANCE")
    private FsAssetMaintenance assetMaintenance;

    /**
     * These many-to-one links are lazy: a getter may return an uninitialised proxy, and reading
     * its fields needs an open persistence context. Each link is written through its named
     * foreign-key column, and the target class is what the provider builds for the interface-typed
     * field.
     */
    @ManyToOne(targetEntity = FsAssetCodeImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "ASSET_CODE_ID")
    private FsAssetCode assetCode;

    /**
     * The asset code and the unit code are separate links; nothing here ties one to the other.
     */
    @ManyToOne(targetEntity = FsUnitCodeImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "UNIT_CODE_ID")
    private FsUnitCode unitCode;

    /**
     * Joined through REQUESTER_ID to a cost center, so the requester is a cost-center record, not
     * a staff member.
     */
    @ManyToOne(targetEntity = FsCostCenterImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "REQUESTER_ID")
    private FsCostCenter requester;

    @ManyToOne(targetEntity = FsBudgetImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "BUDGET_ID")
    private FsBudget budget;

    @ManyToOne(targetEntity = FsSodoCodeImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "SODO_CODE_ID")
    private FsSodoCode sodoCode;

    @ManyToOne(targetEntity = FsLocationImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "LOCATION_ID")
    private FsLocation location;

    /**
     * Payment and order are independent foreign keys; nothing in this class checks that they
     * belong to the same purchase.
     */
    @ManyToOne(targetEntity = FsPaymentImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "PAYMENT_ID")
    private FsPayment payment;

    @ManyToOne(targetEntity = FsOrderImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "ORDER_ID")
    private FsOrder order;

    /**
     * The supplier is a vendor record, joined through SUPPLIER_ID.
     */
    @ManyToOne(targetEntity = FsVendorImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "SUPPLIER_ID")
    private FsVendor supplier;

    /**
     * The custodian is a staff record; custodianPhone and custodianEmail are separate columns on
     * this row and are kept apart from it.
     */
    @ManyToOne(targetEntity = FsStaffImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "CUSTODIAN_ID")
    private FsStaff custodian;

    /**
     * This is the inverse side: mappedBy names the application field of each component, and that
     * field owns the foreign key. Adding an element to this list alone writes nothing; the child's
     * application must be set. No cascade is declared, so persisting or removing the application
     * does not persist or remove these children.
     */
    @OneToMany(targetEntity = FsAssetApplicationComponentImpl.class, mappedBy = "application", fetch = FetchType.LAZY)
    private List<FsAssetApplicationComponent> components;

    /**
     * Attribute rows use the same inverse, lazy mapping without cascade as components.
     */
    @OneToMany(targetEntity = FsAssetApplicationAttributeImpl.class, mappedBy = "application", fetch = FetchType.LAZY)
    private List<FsAssetApplicationAttribute> attributes;

    /**
     * Inverse of FsAssetApplicationQueryImpl.application; that side cascades ALL to the
     * application, so saving a query can save its application, but saving the application does not
     * save its queries.
     */
    @OneToMany(targetEntity = FsAssetApplicationQueryImpl.class, mappedBy = "application", fetch = FetchType.LAZY)
    private List<FsAssetApplicationQuery> queries;

    /**
     * Embedded value objects put their columns into FS_ASSET_APPL, not another table; both fields
     * are null on a new instance until set.
     */
    @Embedded
    private FsMetadata metadata;

    @Embedded
    private FsFlowdata flowdata;

    /**
     * Returns null until the entity has been persisted and given its sequence value.
     */
    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getReferenceNo() {
        return referenceNo;
    }

    @Override
    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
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
    public String getSourceNo() {
        return sourceNo;
    }

    @Override
    public void setSourceNo(String sourceNo) {
        this.sourceNo = sourceNo;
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
    public boolean isVerified() {
        return verified;
    }

    @Override
    public void setVerified(boolean verified) {
        this.verified = verified;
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
    public String getCustodianPhone() {
        return custodianPhone;
    }

    @Override
    public void setCustodianPhone(String custodianPhone) {
        this.custodianPhone = custodianPhone;
    }

    @Override
    public String getCustodianEmail() {
        return custodianEmail;
    }

    @Override
    public void setCustodianEmail(String custodianEmail) {
        this.custodianEmail = custodianEmail;
    }

    /**
     * Returns the stored BigDecimal reference; BigDecimal is immutable, so callers cannot alter
     * the amount through it.
     */
    @Override
    public BigDecimal getPurchaseValue() {
        return purchaseValue;
    }

    @Override
    public void setPurchaseValue(BigDecimal purchaseValue) {
        this.purchaseValue = purchaseValue;
    }

    /**
     * Returns the Date object the entity holds; Date is mutable, so calling setTime on the result
     * changes this entity's value.
     */
    @Override
    public Date getPurchaseDate() {
        return purchaseDate;
    }

    @Override
    public void setPurchaseDate(Date purchaseDate) {
        this.purchaseDate = purchaseDate;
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
    public String getRemoveComment() {
        return removeComment;
    }

    @Override
    public void setRemoveComment(String removeComment) {
        this.removeComment = removeComment;
    }

    @Override
    public String getCancelComment() {
        return cancelComment;
    }

    @Override
    public void setCancelComment(String cancelComment) {
        this.cancelComment = cancelComment;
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
    public FsAssetStatus getAssetStatus() {
        return assetStatus;
    }

    @Override
    public void setAssetStatus(FsAssetStatus assetStatus) {
        this.assetStatus = assetStatus;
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
    public FsCostCenter getRequester() {
        return requester;
    }

    @Override
    public void setRequester(FsCostCenter requester) {
        this.requester = requester;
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
    public FsOrder getOrder() {
        return order;
    }

    @Override
    public void setOrder(FsOrder order) {
        this.order = order;
    }

    @Override
    public FsPayment getPayment() {
        return payment;
    }

    @Override
    public void setPayment(FsPayment payment) {
        this.payment = payment;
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
    public FsVendor getSupplier() {
        return supplier;
    }

    @Override
    public void setSupplier(FsVendor supplier) {
        this.supplier = supplier;
    }

    @Override
    public FsStaff getCustodian() {
        return custodian;
    }

    @Override
    public void setCustodian(FsStaff custodian) {
        this.custodian = custodian;
    }

    /**
     * Returns the list reference as it stands, which may be a lazy collection that loads on first
     * access; on a new instance it is null until a list is set.
     */
    @Override
    public List<FsAssetApplicationComponent> getComponents() {
        return components;
    }

    /**
     * Replaces the list reference only; the relation is mapped by the children, so this does not
     * change which rows point at this application.
     */
    @Override
    public void setComponents(List<FsAssetApplicationComponent> components) {
        this.components = components;
    }

    @Override
    public List<FsAssetApplicationAttribute> getAttributes() {
        return attributes;
    }

    @Override
    public void setAttributes(List<FsAssetApplicationAttribute> attributes) {
        this.attributes = attributes;
    }

    @Override
    public List<FsAssetApplicationQuery> getQueries() {
        return queries;
    }

    @Override
    public void setQueries(List<FsAssetApplicationQuery> queries) {
        this.queries = queries;
    }

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public FsFlowdata getFlowdata() {
        return flowdata;
    }

    @Override
    public void setFlowdata(FsFlowdata flowdata) {
        this.flowdata = flowdata;
    }

    /**
     * Joins reference number and description with one space; string concatenation turns a null
     * part into the text null, so reference A1 with no description gives A1 null.
     */
    @Override
    public String getSummary() {
        return getReferenceNo()+" "+getDescription();
    }

}
