/*
 * Carries the fields every revision item shares, mapped to FS_REVISION_ITEM: a description, an
 * amount that starts at zero, an emolument code, a date range and the revision it belongs to. The
 * revision field is the owning side of the link that FsRevisionImpl maps as its item list, so
 * REVISION_ID is written from here. Ids for every subclass come one at a time from
 * SEQ_FS_REVISION_ITEM.
 */
package my.utm.fs.core.mgj.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.mgj.model.FsEmolumentCode;
import my.utm.fs.core.mgj.model.FsRevision;
import my.utm.fs.core.mgj.model.FsRevisionItem;

/**
 * Abstract root of the revision items, a joined hierarchy: single and batch items keep their own
 * columns in their own tables joined to FS_REVISION_ITEM on ID.
 */
@Entity(name = "FsRevisionItem")
@Table(name = "FS_REVISION_ITEM")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class FsRevisionItemImpl implements FsRevisionItem, Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_REVISION_ITEM")
    @SequenceGenerator(name = "SEQ_FS_REVISION_ITEM", sequenceName = "SEQ_FS_REVISION_ITEM", allocationSize = 1)
    private Long id;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * Zero only on a new instance; setAmount accepts null.
     */
    @Column(name = "AMOUNT")
    private BigDecimal amount = BigDecimal.ZERO;

    @ManyToOne(targetEntity = FsEmolumentCodeImpl.class)
    @JoinColumn(name = "CODE_ID")
    private FsEmolumentCode emolumentCode;

    /**
     * DATE columns, so only the day is stored and any time of day is dropped.
     */
    @Column(name = "FROM_DATE")
    @Temporal(TemporalType.DATE)
    private Date fromDate;

    @Column(name = "TO_DATE")
    @Temporal(TemporalType.DATE)
    private Date toDate;

    /**
     * FsRevisionImpl is abstract, so a loaded revision is an instance of one of its concrete
     * subclasses; the fetch is eager by the JPA default for many-to-one. Setting this field, not
     * adding the item to the revision's list, is what stores the link.
     */
    @ManyToOne(targetEntity = FsRevisionImpl.class)
    @JoinColumn(name = "REVISION_ID")
    private FsRevision revision;

    /**
     * Null on a new instance until set.
     */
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
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @Override
    public FsEmolumentCode getEmolumentCode() {
        return emolumentCode;
    }

    @Override
    public void setEmolumentCode(FsEmolumentCode emolumentCode) {
        this.emolumentCode = emolumentCode;
    }

    @Override
    public Date getFromDate() {
        return fromDate;
    }

    @Override
    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    @Override
    public Date getToDate() {
        return toDate;
    }

    @Override
    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    @Override
    public FsRevision getRevision() {
        return revision;
    }

    @Override
    public void setRevision(FsRevision revision) {
        this.revision = revision;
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
