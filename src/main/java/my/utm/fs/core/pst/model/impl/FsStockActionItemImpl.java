/*
 * Maps one line of a stock action: the requested and received quantities as decimals, plus the
 * stock code it asks for and the action it belongs to, both joined by foreign key and fetched
 * lazily. Four more fields carry stock authorization, stock existence and two store balances. They
 * are transient, so they are never written to the table, and every loaded instance starts with
 * false or null in them until other code fills them in.
 */
package my.utm.fs.core.pst.model.impl;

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
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pst.model.FsStockAction;
import my.utm.fs.core.pst.model.FsStockActionItem;
import my.utm.fs.core.pst.model.FsStockCode;

@Entity(name = "FsStockActionItem")
@Table(name = "FS_STOCK_ACTION_ITEM")
public class FsStockActionItemImpl
        implements FsStockActionItem {

    private static final long serialVersionUID = 1L;

    /**
     * With allocationSize 1, each insert draws its id straight from SEQ_FS_STOCK_ACTION_ITEM.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_STOCK_ACTION_ITEM")
    @SequenceGenerator(name = "SEQ_FS_STOCK_ACTION_ITEM", sequenceName = "SEQ_FS_STOCK_ACTION_ITEM", allocationSize = 1)
    private Long id;
    @Column(name = "REQUESTED_QUANTITY")
    private BigDecimal requestedQuantity;
    @Column(name = "RECEIVED_QUANTITY")
    private BigDecimal receivedQuantity;
    /**
     * Lazy fetch asks for the stock code to be loaded on first access rather than together with
     * the item.
     */
    @ManyToOne(targetEntity = FsStockCodeImpl.class,
            fetch = FetchType.LAZY)
    @JoinColumn(name = "STOCK_CODE_ID")
    private FsStockCode stockCode;
    /**
     * Many items share one action through ACTION_ID. With no cascade, the action must already be
     * persisted or managed when an item referring to it is saved.
     */
    @ManyToOne(targetEntity = FsStockActionImpl.class,
            fetch = FetchType.LAZY)
    @JoinColumn(name = "ACTION_ID")
    private FsStockAction action;
    @Embedded
    private FsMetadata metadata;
    /**
     * Not mapped, so a value set here is lost when the item is reloaded; being primitive, it
     * defaults to false.
     */
    @Transient
    private boolean stockAuthorized;
    @Transient
    private boolean stockExist;
    /**
     * Transient like the flags above and null until set, so callers comparing balances must handle
     * null.
     */
    @Transient
    private BigDecimal subStoreBalance;
    @Transient
    private BigDecimal centralStoreBalance;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public BigDecimal getRequestedQuantity() {
        return requestedQuantity;
    }

    @Override
    public void setRequestedQuantity(BigDecimal requestedQuantity) {
        this.requestedQuantity = requestedQuantity;
    }

    @Override
    public BigDecimal getReceivedQuantity() {
        return receivedQuantity;
    }

    @Override
    public void setReceivedQuantity(BigDecimal receivedQuantity) {
        this.receivedQuantity = receivedQuantity;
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
    public FsStockAction getAction() {
        return action;
    }

    @Override
    public void setAction(FsStockAction action) {
        this.action = action;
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
     * Reads the state from the embedded metadata, so metadata must be non-null; only the ACTIVE
     * state yields true.
     */
    @Override
    @Transient
    public boolean isActive() {
        return FsMetaStateType.ACTIVE.equals(getMetadata().getState());
    }

    @Override
    public boolean isStockAuthorized() {
        return stockAuthorized;
    }

    @Override
    public void setStockAuthorized(boolean stockAuthorized) {
        this.stockAuthorized = stockAuthorized;
    }

    @Override
    public boolean isStockExist() {
        return stockExist;
    }

    @Override
    public void setStockExist(boolean stockExist) {
        this.stockExist = stockExist;
    }

    @Override
    public BigDecimal getSubStoreBalance() {
        return subStoreBalance;
    }

    @Override
    public void setSubStoreBalance(BigDecimal subStoreBalance) {
        this.subStoreBalance = subStoreBalance;
    }

    @Override
    public BigDecimal getCentralStoreBalance() {
        return centralStoreBalance;
    }

    @Override
    public void setCentralStoreBalance(BigDecimal centralStoreBalance) {
        this.centralStoreBalance = centralStoreBalance;
    }

}
