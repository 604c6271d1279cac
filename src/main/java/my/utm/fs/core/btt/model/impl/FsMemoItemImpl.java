/*
 * One priced line of a memo in FS_MEMO_ITEM. Its memo field writes MEMO_ID, which fills the memo's
 * items list. Unit, price and amount are stored as given, and nothing here multiplies unit by
 * price. isActive reports whether the embedded metadata state is ACTIVE.
 */
package my.utm.fs.core.btt.model.impl;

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
import javax.persistence.Transient;

import my.utm.fs.core.btt.model.FsMemo;
import my.utm.fs.core.btt.model.FsMemoItem;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;

/**
 * Line of a memo.
 */
@Entity(name = "FsMemoItem")
@Table(name = "FS_MEMO_ITEM")
public class FsMemoItemImpl implements FsMemoItem, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Ids come from SEQ_FS_MEMO_ITEM, one value per new line.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_MEMO_ITEM")
    @SequenceGenerator(name = "SEQ_FS_MEMO_ITEM", sequenceName = "SEQ_FS_MEMO_ITEM", allocationSize = 1)
    private Long id;
    @Column(name = "DESCRIPTION")
    private String description;
    @Column(name = "UNIT")
    private Integer unit;
    /**
     * Unlike the memo amounts, price and amount have no zero default, so a new line holds null
     * until they are set.
     */
    @Column(name = "PRICE")
    private BigDecimal price;
    @Column(name = "AMOUNT")
    private BigDecimal amount;
    /**
     * Loaded eagerly by default. Setting this field, not adding the line to the memo's list, is
     * what writes MEMO_ID.
     */
    @ManyToOne(targetEntity = FsMemoImpl.class)
    @JoinColumn(name = "MEMO_ID")
    private FsMemo memo;
    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getUnit() {
        return unit;
    }

    public void setUnit(Integer unit) {
        this.unit = unit;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Set independently of unit and price. For example, unit 2 and price 5.00 leave the amount
     * null until the caller stores 10.00.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public FsMemo getMemo() {
        return memo;
    }

    public void setMemo(FsMemo memo) {
        this.memo = memo;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    @Transient
    public boolean isActive() {
        // Metadata must be set, or this line throws NullPointerException. A null state gives false
        // because the comparison starts from ACTIVE.
        return FsMetaStateType.ACTIVE.equals(getMetadata().getState());
    }
}
