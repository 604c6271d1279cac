/*
 * Maps one row of FS_STOCK_APPL to a JPA entity recording stock received into a store from a
 * supplier for a requesting cost center. The row also holds reference, source and delivery order
 * numbers, a delivery order date, a procured flag, an optional order, cancel and remove comments,
 * and embedded metadata and flow data. Its items point back to it and own that link, so the item
 * list here mirrors rows whose APPLICATION_ID holds this ID. Every accessor passes values straight
 * through, with nothing checked or derived.
 */
package my.utm.fs.core.pst.model.impl;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsVendorImpl;
import my.utm.fs.core.poh.model.FsOrder;
import my.utm.fs.core.poh.model.impl.FsOrderImpl;
import my.utm.fs.core.pst.model.FsStockApplication;
import my.utm.fs.core.pst.model.FsStockApplicationItem;
import my.utm.fs.core.pst.model.FsStore;

/**
 * An application to take stock into one store from a supplier, optionally against an order.
 */
@Entity(name = "FsStockApplication")
@Table(name = "FS_STOCK_APPL")
public class FsStockApplicationImpl implements FsStockApplication, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * One sequence value is drawn per insert, and the ID is null on a new object until persist or
     * flush assigns it.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_STOCK_APPL")
    @SequenceGenerator(name = "SEQ_FS_STOCK_APPL", sequenceName = "SEQ_FS_STOCK_APPL", allocationSize = 1)
    private Long id;

    @Column(name = "REFERENCE_NO")
    private String referenceNo;

    @Column(name = "SOURCE_NO")
    private String sourceNo;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "DELIVERY_ORDER_NO")
    private String deliveryOrderNo;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day on the Date set here is
     * dropped when stored, and a value read back has its time part cleared.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "DELIVERY_ORDER_DATE")
    private Date deliveryOrderDate;

    /**
     * Because this is primitive, it starts false on a new application, and a NULL column value
     * can't be held by it.
     */
    @Column(name = "PROCURED")
    private boolean procured;

    @Column(name = "CANCEL_COMMENT")
    private String cancelComment;

    @Column(name = "REMOVE_COMMENT")
    private String removeComment;

    /**
     * The four references below are eager by default, so loading an application also loads its
     * store, supplier, requester and order.
     */
    @ManyToOne(targetEntity = FsStoreImpl.class)
    @JoinColumn(name = "STORE_ID")
    private FsStore store;

    @ManyToOne(targetEntity = FsVendorImpl.class)
    @JoinColumn(name = "SUPPLIER_ID")
    private FsVendor supplier;

    @ManyToOne(targetEntity = FsCostCenterImpl.class)
    @JoinColumn(name = "REQUESTER_ID")
    private FsCostCenter requester;

    /**
     * The join column is nullable by default, so an application can be saved without an order.
     */
    @ManyToOne(targetEntity = FsOrderImpl.class)
    @JoinColumn(name = "ORDER_ID")
    private FsOrder order;

    /** Inverse side: FsStockApplicationItemImpl.application writes APPLICATION_ID. */
    @OneToMany(targetEntity = FsStockApplicationItemImpl.class, mappedBy = "application", fetch = FetchType.LAZY)
    private List<FsStockApplicationItem> items;

    /**
     * Metadata and flow data columns are stored in the FS_STOCK_APPL row itself.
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

    @Override
    public FsStore getStore() {
        return store;
    }

    @Override
    public void setStore(FsStore store) {
        this.store = store;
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

    /**
     * This side owns ORDER_ID, so changing the reference rewrites that column on the next flush.
     */
    @Override
    public void setOrder(FsOrder order) {
        this.order = order;
    }

    @Override
    public boolean isProcured() {
        return procured;
    }

    @Override
    public void setProcured(boolean procured) {
        this.procured = procured;
    }

    /**
     * Loaded lazily on first access inside an open persistence context. It returns null on a new
     * application until setItems is called.
     */
    @Override
    public List<FsStockApplicationItem> getItems() {
        return items;
    }

    /**
     * This replaces only the in-memory list, while persisted links change through each item's
     * setApplication. Under the inverse mapping, items removed from this list keep their
     * APPLICATION_ID.
     */
    @Override
    public void setItems(List<FsStockApplicationItem> items) {
        this.items = items;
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
