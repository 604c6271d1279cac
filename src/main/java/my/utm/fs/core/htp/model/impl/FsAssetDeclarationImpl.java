/*
 * Maps an asset declaration row and its links for JPA. It holds plain columns for the document
 * numbers, delivery-order and invoice details and the two comments, lazy many-to-one links to a
 * supplier, a requester cost center and an order, and two lazy one-to-many lists of items and
 * queries. The item and query entities own the foreign keys behind those lists, so a child is
 * linked by setting its declaration field; adding it to a list alone writes nothing. Metadata and
 * flow data are embedded, so their columns sit in FS_ASSET_DECL itself. Every accessor reads or
 * writes its field directly, with no checks.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsVendorImpl;
import my.utm.fs.core.htp.model.FsAssetDeclaration;
import my.utm.fs.core.htp.model.FsAssetDeclarationQuery;
import my.utm.fs.core.poh.model.FsOrder;
import my.utm.fs.core.poh.model.impl.FsOrderImpl;

/**
 * Asset declaration document, stored in FS_ASSET_DECL. Items and queries refer back through their
 * "declaration" field.
 */
@Entity(name = "FsAssetDeclaration")
@Table(name = "FS_ASSET_DECL")
public class FsAssetDeclarationImpl implements FsAssetDeclaration, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key comes from the database sequence SEQ_FS_ASSET_DECL, one value per insert because
	 * allocationSize is 1. It stays null until the entity is persisted, and with no setter only
	 * the provider assigns it.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_ASSET_DECL")
	@SequenceGenerator(name = "SEQ_FS_ASSET_DECL", sequenceName = "SEQ_FS_ASSET_DECL", allocationSize = 1)
	private Long id;

	@Column(name = "REFERENCE_NO")
	private String referenceNo;

	@Column(name = "SOURCE_NO")
	private String sourceNo;

	@Column(name = "DESCRIPTION")
	private String description;

	@Column(name = "DELIVERY_ORDER_NO")
	private String deliveryOrderNo;

	@Column(name = "DELIVERY_ORDER_DATE")
	private Date deliveryOrderDate;

	@Column(name = "INVOICE_NO")
	private String invoiceNo;

	/**
	 * A primitive, so a new declaration starts as false rather than as an unknown value.
	 */
	@Column(name = "PROCURED")
	private boolean procured;

	@Column(name = "CANCEL_COMMENT")
	private String cancelComment;

	@Column(name = "REMOVE_COMMENT")
	private String removeComment;

	/**
	 * Lazy: the supplier row is loaded on first access, which needs the Hibernate session still
	 * open. The requester and order links below behave the same way.
	 */
	@ManyToOne(targetEntity = FsVendorImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "SUPPLIER_ID")
	private FsVendor supplier;

	@ManyToOne(targetEntity = FsCostCenterImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "REQUESTER_ID")
	private FsCostCenter requester;

	@ManyToOne(targetEntity = FsOrderImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ORDER_ID")
	private FsOrder order;

	/**
	 * Inverse side of each item's declaration field, which writes DECLARATION_ID. The list is
	 * loaded lazily, and on a new, unsaved declaration it is null until setItems is called.
	 */
	@OneToMany(targetEntity = FsAssetDeclarationItemImpl.class, mappedBy = "declaration", fetch = FetchType.LAZY)
	private List<FsAssetDeclarationItemImpl> items;

	/**
	 * Same mapping for queries, held by their interface type; targetEntity names the concrete
	 * class the provider builds.
	 */
	@OneToMany(targetEntity = FsAssetDeclarationQueryImpl.class, mappedBy = "declaration", fetch = FetchType.LAZY)
	private List<FsAssetDeclarationQuery> queries;

	/**
	 * Neither embedded value is initialised here, so metadata and flowdata are null on a new
	 * object until their setters run.
	 */
	@Embedded
	private FsMetadata metadata;

	@Embedded
	private FsFlowdata flowdata;

	@Override
	public Long getId() {
		return id;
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
	public String getSourceNo() {
		return sourceNo;
	}

	@Override
	public void setSourceNo(String sourceNo) {
		this.sourceNo = sourceNo;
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

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	@Override
	public boolean isProcured() {
		return procured;
	}

	@Override
	public void setProcured(boolean procured) {
		this.procured = procured;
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
	public String getRemoveComment() {
		return removeComment;
	}

	@Override
	public void setRemoveComment(String removeComment) {
		this.removeComment = removeComment;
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
	public FsCostCenter getRequester() {
		return requester;
	}

	@Override
	public void setRequester(FsCostCenter requester) {
		this.requester = requester;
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
	public List<FsAssetDeclarationItemImpl> getItems() {
		return items;
	}

	/**
	 * Replaces the reference only. Rows stay linked through each item's own declaration field,
	 * whatever this list holds.
	 */
	@Override
	public void setItems(List<FsAssetDeclarationItemImpl> items) {
		this.items = items;
	}

	@Override
	public List<FsAssetDeclarationQuery> getQueries() {
		return queries;
	}

	@Override
	public void setQueries(List<FsAssetDeclarationQuery> queries) {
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

}
