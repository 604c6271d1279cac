/*
 * Maps a row of FS_STOCK_TRANSACTION to a JPA entity recording one quantity against one stock,
 * with a transaction code, a spender, text fields and embedded metadata. Field access applies
 * because @Id is on a field. getSummary has no backing field, so it is never mapped and is worked
 * out on each call. The stock and spender links are owned here through STOCK_ID and SPENDER_ID and
 * load eagerly by the JPA default.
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

import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.pst.model.FsStock;
import my.utm.fs.core.pst.model.FsStockTransaction;
import my.utm.fs.core.pst.model.FsStockTransactionCode;

/**
 * One quantity moved on a stock, shadow or actual by its transaction code.
 */
@Entity(name = "FsStockTransaction")
@Table(name = "FS_STOCK_TRANSACTION")
public class FsStockTransactionImpl implements FsStockTransaction, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until persist assigns the next SEQ_FS_STOCK_TRANSACTION value, one sequence call per
     * row since allocationSize is 1.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_STOCK_TRANSACTION")
    @SequenceGenerator(name = "SEQ_FS_STOCK_TRANSACTION", sequenceName = "SEQ_FS_STOCK_TRANSACTION", allocationSize = 1)
    private Long id;

    @Column(name = "SOURCE_NO")
    private String sourceNo;

    @Column(name = "BUNDLE_NO")
    private String bundleNo;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "NARRATION")
    private String narration;

    /**
     * BigDecimal keeps the quantity exact, but its equals compares scale too, so 1.0 and 1.00 are
     * not equal. Use compareTo when comparing quantities or their sums.
     */
    @Column(name = "QUANTITY")
    private BigDecimal quantity;

    /** Stored by ordinal; FsStockDaoImpl sums quantities by this code. */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "TRANSACTION_CODE")
    private FsStockTransactionCode transactionCode;

    /**
     * STOCK_ID is written from this field. Moving a transaction to another stock means setting a
     * different stock here, and the quantity then counts toward that stock.
     */
    @ManyToOne(targetEntity = FsStockImpl.class)
    @JoinColumn(name = "STOCK_ID")
    private FsStock stock;

    @ManyToOne(targetEntity = FsStaffImpl.class)
    @JoinColumn(name = "SPENDER_ID")
    private FsStaff spender;

    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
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
    public String getBundleNo() {
        return bundleNo;
    }

    @Override
    public void setBundleNo(String bundleNo) {
        this.bundleNo = bundleNo;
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
    public String getNarration() {
        return narration;
    }

    @Override
    public void setNarration(String narration) {
        this.narration = narration;
    }

    @Override
    public BigDecimal getQuantity() {
        return quantity;
    }

    @Override
    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    @Override
    public FsStock getStock() {
        return stock;
    }

    @Override
    public void setStock(FsStock stock) {
        this.stock = stock;
    }

    @Override
    public FsStaff getSpender() {
        return spender;
    }

    @Override
    public void setSpender(FsStaff spender) {
        this.spender = spender;
    }

    @Override
    public FsStockTransactionCode getTransactionCode() {
        return transactionCode;
    }

    @Override
    public void setTransactionCode(FsStockTransactionCode transactionCode) {
        this.transactionCode = transactionCode;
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
     * Joins the two parts with a fixed separator: sourceNo "S-1" with description "Pens" gives
     * "S-1 - Pens". A null part prints as the text null, as Java string concatenation does.
     */
    @Override
    @Transient
    public String getSummary() {
        return getSourceNo() + " - " + getDescription();
    }
}
