/*
 * Maps a stock record in FS_STOCK for one stock code in one store, with a code, a description and
 * a ROL quantity, plus the transactions that point back at it. Two transient decimal quantities
 * start at zero on every new or loaded instance and are never written to the table.
 */
package my.utm.fs.core.pst.model.impl;

import java.math.BigDecimal;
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
import javax.persistence.Transient;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pst.model.FsStock;
import my.utm.fs.core.pst.model.FsStockCode;
import my.utm.fs.core.pst.model.FsStockTransaction;
import my.utm.fs.core.pst.model.FsStore;

@Entity(name = "FsStock")
@Table(name = "FS_STOCK")
public class FsStockImpl implements FsStock {

    private static final long serialVersionUID = 1L;

    /**
     * With allocationSize 1, each insert draws one value from SEQ_FS_STOCK.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_STOCK")
    @SequenceGenerator(name = "SEQ_FS_STOCK", sequenceName = "SEQ_FS_STOCK", allocationSize = 1)
    private Long id;
    @Column(name = "CODE")
    private String code;
    @Column(name = "DESCRIPTION")
    private String description;
    @Column(name = "ROL_QUANTITY")
    private BigDecimal rolQuantity;
    /**
     * Many-to-one associations fetch eagerly by default, so the stock code and store load with the
     * stock. Neither cascades, so both must already be managed when a stock is saved.
     */
    @ManyToOne(targetEntity = FsStockCodeImpl.class)
    @JoinColumn(name = "STOCK_CODE_ID")
    private FsStockCode stockCode;
    @ManyToOne(targetEntity = FsStoreImpl.class)
    @JoinColumn(name = "STORE_ID")
    private FsStore store;
    /**
     * mappedBy makes the stock field of each transaction the owner of the link, so adding to or
     * removing from this list alone changes nothing in the database; the list is loaded lazily.
     */
    @OneToMany(targetEntity = FsStockTransactionImpl.class, mappedBy = "stock", fetch = FetchType.LAZY)
    private List<FsStockTransaction> transactions;
    @Embedded
    private FsMetadata metadata;
    /**
     * Backs getShadowQuantity and setShadowQuantity; it is transient and starts at ZERO on each
     * new instance.
     */
    @Transient
    private BigDecimal actualQuantity = BigDecimal.ZERO;
    /**
     * Backs getActualQuantity and setActualQuantity; it is also transient and starts at ZERO.
     */
    @Transient
    private BigDecimal shadowQuantity = BigDecimal.ZERO;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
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
    public BigDecimal getRolQuantity() {
        return rolQuantity;
    }

    @Override
    public void setRolQuantity(BigDecimal rolQuantity) {
        this.rolQuantity = rolQuantity;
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
    public FsStore getStore() {
        return store;
    }

    @Override
    public void setStore(FsStore store) {
        this.store = store;
    }

    public List<FsStockTransaction> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<FsStockTransaction> transactions) {
        this.transactions = transactions;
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
     * String concatenation turns a null part into the text null: code A1 with description Pen
     * gives A1 Pen, and with no description it gives A1 null.
     */
    @Override
    @Transient
    public String getSummary() {
        return getCode() + " " + getDescription();
    }

    // The actual quantity is kept in the shadowQuantity field and vice versa.
    @Override
    public BigDecimal getActualQuantity() {
        return shadowQuantity;
    }

    /**
     * Null is accepted here and replaces the ZERO starting value.
     */
    @Override
    public void setActualQuantity(BigDecimal actualQuantity) {
        this.shadowQuantity = actualQuantity;
    }

    @Override
    public BigDecimal getShadowQuantity() {
        return actualQuantity;
    }

    @Override
    public void setShadowQuantity(BigDecimal shadowQuantity) {
        this.actualQuantity = shadowQuantity;
    }
}
