/*
 * Maps one FS_ORDER_ITEM row that ties an item code to an order and records a total and a balance
 * amount for it. Both links are many-to-one with the default eager fetch, joined on ITEM_ID and
 * ORDER_ID. FsOrderImpl holds no collection of these rows, so the link exists only on this side.
 */
package my.utm.fs.core.poh.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.impl.FsItemCodeImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.poh.model.FsOrder;
import my.utm.fs.core.poh.model.FsOrderItem;

/**
 * The Class FsOrderItemImpl: one ordered item code of an order, with its total and balance.
 */
@Entity(name = "FsOrderItem")
@Table(name = "FS_ORDER_ITEM")
public class FsOrderItemImpl implements FsOrderItem, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Taken from SEQ_FS_ORDER_ITEM on persist, one value per insert. It is null on a new item
     * because there is no setter.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_ORDER_ITEM")
    @SequenceGenerator(name = "SEQ_FS_ORDER_ITEM", sequenceName = "SEQ_FS_ORDER_ITEM", allocationSize = 1)
    private Long id;

    @Column(name = "TOTAL_AMOUNT")
    private BigDecimal totalAmount;

    /**
     * Independent of totalAmount: nothing here reduces the balance or checks it against the total,
     * and both start null.
     */
    @Column(name = "BALANCE_AMOUNT")
    private BigDecimal balanceAmount;

    @ManyToOne(targetEntity = FsItemCodeImpl.class)
    @JoinColumn(name = "ITEM_ID")
    private FsItemCode item;

    @ManyToOne(targetEntity = FsOrderImpl.class)
    @JoinColumn(name = "ORDER_ID")
    private FsOrder order;

    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public BigDecimal getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(BigDecimal balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    @Override
    public FsItemCode getItem() {
        return item;
    }

    public void setItem(FsItemCode item) {
        this.item = item;
    }

    @Override
    public FsOrder getOrder() {
        return order;
    }

    /**
     * Sets ORDER_ID through this owning field; no list on the order side has to be kept in step.
     */
    public void setOrder(FsOrder order) {
        this.order = order;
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
