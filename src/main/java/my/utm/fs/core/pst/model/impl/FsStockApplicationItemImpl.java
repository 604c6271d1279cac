/*
 * Maps one row of FS_STOCK_APPL_ITEM to a JPA entity describing one stock line in a stock
 * application. The line holds a stock code, unit, stock type, price, amount, ordered and delivered
 * quantities, a memo and embedded metadata. Its application reference owns the link to the parent,
 * so setApplication writes APPLICATION_ID. isActive is the only derived value and is read from the
 * state in the embedded metadata.
 */
package my.utm.fs.core.pst.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsUnitCode;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsUnitCodeImpl;
import my.utm.fs.core.pst.model.FsStockApplication;
import my.utm.fs.core.pst.model.FsStockApplicationItem;
import my.utm.fs.core.pst.model.FsStockCode;
import my.utm.fs.core.pst.model.FsStockType;

/**
 * One stock code applied for in a stock application.
 */
@Entity(name = "FsStockApplicationItem")
@Table(name = "FS_STOCK_APPL_ITEM")
public class FsStockApplicationItemImpl implements FsStockApplicationItem, Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_STOCK_APPL_ITEM")
    @SequenceGenerator(name = "SEQ_FS_STOCK_APPL_ITEM", sequenceName = "SEQ_FS_STOCK_APPL_ITEM", allocationSize = 1)
    private Long id;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * Price, amount and quantities are separate stored values, and nothing here multiplies price
     * by quantity or checks that amount matches, so callers must keep them consistent.
     */
    @Column(name = "PRICE")
    private BigDecimal price;

    @Column(name = "AMOUNT")
    private BigDecimal amount;

    /**
     * Ordered and delivered quantities are independent columns. BigDecimal keeps fractional
     * quantities exact, and null means no value was stored.
     */
    @Column(name = "ORDERED_QUANTITY")
    private BigDecimal orderedQuantity;

    @Column(name = "DELIVERED_QUANTITY")
    private BigDecimal deliveredQuantity;

    @Column(name = "MEMO")
    private String memo;

    /**
     * Stored by ordinal, so the declaration order of FsStockType constants is part of the stored
     * data.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "STOCK_TYPE")
    private FsStockType stockType;

    /**
     * Unit code and stock code are eager references, and a null leaves their join column empty.
     */
    @ManyToOne(targetEntity = FsUnitCodeImpl.class)
    @JoinColumn(name = "UNIT_CODE_ID")
    private FsUnitCode unitCode;

    @ManyToOne(targetEntity = FsStockCodeImpl.class)
    @JoinColumn(name = "STOCK_CODE_ID")
    private FsStockCode stockCode;

    /**
     * This is the owning side of FsStockApplicationImpl.items. It is eager by default, so loading
     * an item also loads its application and that application's eager references.
     */
    @ManyToOne(targetEntity = FsStockApplicationImpl.class)
    @JoinColumn(name = "APPLICATION_ID")
    private FsStockApplication application;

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
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @Override
    public BigDecimal getOrderedQuantity() {
        return orderedQuantity;
    }

    @Override
    public void setOrderedQuantity(BigDecimal orderedQuantity) {
        this.orderedQuantity = orderedQuantity;
    }

    @Override
    public BigDecimal getDeliveredQuantity() {
        return deliveredQuantity;
    }

    @Override
    public void setDeliveredQuantity(BigDecimal deliveredQuantity) {
        this.deliveredQuantity = deliveredQuantity;
    }

    @Override
    public String getMemo() {
        return memo;
    }

    @Override
    public void setMemo(String memo) {
        this.memo = memo;
    }

    @Override
    public FsStockType getStockType() {
        return stockType;
    }

    @Override
    public void setStockType(FsStockType stockType) {
        this.stockType = stockType;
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
    public FsStockCode getStockCode() {
        return stockCode;
    }

    @Override
    public void setStockCode(FsStockCode stockCode) {
        this.stockCode = stockCode;
    }

    @Override
    public FsStockApplication getApplication() {
        return application;
    }

    /**
     * This sets only this side; the parent's item list isn't updated in memory.
     */
    @Override
    public void setApplication(FsStockApplication application) {
        this.application = application;
    }

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * Derived on each call and not stored. The comparison calls equals on the ACTIVE constant, so
     * a null state gives false rather than an exception. Metadata itself must be non-null, or
     * getMetadata().getState() throws NullPointerException.
     */
    @Override
    @Transient
    public boolean isActive() {
        return FsMetaStateType.ACTIVE.equals(getMetadata().getState());
    }
}
