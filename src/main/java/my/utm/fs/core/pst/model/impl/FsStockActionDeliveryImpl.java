/*
 * Maps one row of FS_STOCK_ACTION_DELIVERY through JPA. The id comes from a database sequence, the
 * delivered quantity and date are plain columns, and ITEM_ID links the delivery to the stock
 * action item it was made against. Audit state sits in an embedded metadata value, which isActive
 * reads.
 */
package my.utm.fs.core.pst.model.impl;

import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pst.model.FsStockActionDelivery;
import my.utm.fs.core.pst.model.FsStockActionItem;

@Entity(name = "FsStockActionDelivery")
@Table(name = "FS_STOCK_ACTION_DELIVERY")
public class FsStockActionDeliveryImpl implements FsStockActionDelivery {

    private static final long serialVersionUID = 1L;

    /**
     * With allocationSize 1, each insert takes one fresh value from SEQ_FS_STOCK_ACTION_DELIVERY,
     * with no block of values reserved ahead.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_STOCK_ACTION_DELIVERY")
    @SequenceGenerator(name = "SEQ_FS_STOCK_ACTION_DELIVERY",
            sequenceName = "SEQ_FS_STOCK_ACTION_DELIVERY",
            allocationSize = 1)
    private Long id;

    @Column(name = "DELIVERED_QUANTITY")
    private Integer deliveredQuantity;

    @Column(name = "DELIVERED_DATE")
    private Date deliveredDate;

    /**
     * Cascade ALL includes persist, merge and remove, so saving a new delivery also saves an
     * unsaved item, and removing a delivery removes its item as well.
     */
    @ManyToOne(targetEntity = FsStockActionItemImpl.class,
            cascade = CascadeType.ALL)
    @JoinColumn(name = "ITEM_ID")
    private FsStockActionItem item;

    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Integer getDeliveredQuantity() {
        return deliveredQuantity;
    }

    @Override
    public void setDeliveredQuantity(Integer deliveredQuantity) {
        this.deliveredQuantity = deliveredQuantity;
    }

    @Override
    public Date getDeliveredDate() {
        return deliveredDate;
    }

    @Override
    public void setDeliveredDate(Date deliveredDate) {
        this.deliveredDate = deliveredDate;
    }

    @Override
    public FsStockActionItem getItem() {
        return item;
    }

    @Override
    public void setItem(FsStockActionItem item) {
        this.item = item;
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
     * Metadata must be set before this is called, since its state is read directly; a null state,
     * or any state other than ACTIVE, gives false.
     */
    @Override
    @Transient
    public boolean isActive() {
        return FsMetaStateType.ACTIVE.equals(getMetadata().getState());
    }
}
