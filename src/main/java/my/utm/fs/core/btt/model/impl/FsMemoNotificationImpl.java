/*
 * Maps one FS_MEMO_NOTIFICATION row: reference and edition numbers, source and description text, a
 * total and the sent and waived flags, tied to one consumer statement. Memos join a notification
 * only through item rows, which hold the foreign key back to it, so the items list is the read
 * side. getSummary builds a display string that is not stored.
 */
package my.utm.fs.core.btt.model.impl;

import java.io.Serializable;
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

import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsMemoNotification;
import my.utm.fs.core.btt.model.FsMemoNotificationItem;
import my.utm.fs.core.das.model.impl.FsMetadata;

/**
 * Groups memos of one statement through its items.
 */
@Entity(name = "FsMemoNotification")
@Table(name = "FS_MEMO_NOTIFICATION")
public class FsMemoNotificationImpl implements FsMemoNotification, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Each new notification draws one value from SEQ_FS_MEMO_NOTIFICATION at persist, with no
     * block of ids reserved ahead.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_MEMO_NOTIFICATION")
    @SequenceGenerator(name = "SEQ_FS_MEMO_NOTIFICATION", sequenceName = "SEQ_FS_MEMO_NOTIFICATION", allocationSize = 1)
    private Long id;
    @Column(name = "REFERENCE_NO")
    private String referenceNo;
    /**
     * A boxed Integer that stays null until set. Nothing in this class increments it.
     */
    @Column(name = "EDITION_NO")
    private Integer editionNo;
    @Column(name = "SOURCE_NO")
    private String sourceNo;
    @Column(name = "DESCRIPTION")
    private String description;
    /**
     * Zero until set, so a new notification reports 0 rather than null.
     */
    @Column(name = "TOTAL_AMOUNT")
    private BigDecimal totalAmount = BigDecimal.ZERO;
    @Column(name = "SENT")
    private boolean sent = false;
    @Column(name = "WAIVED")
    private boolean waived = false;
    /**
     * Loaded on first access, which needs an open persistence context.
     */
    @ManyToOne(targetEntity = FsConsumerStatementImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "STATEMENT_ID")
    private FsConsumerStatement statement;
    /**
     * Inverse side, owned by the notification field of each item.
     */
    @OneToMany(targetEntity = FsMemoNotificationItemImpl.class, mappedBy = "notification", fetch = FetchType.LAZY)
    private List<FsMemoNotificationItem> items;
    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public Integer getEditionNo() {
        return editionNo;
    }

    public void setEditionNo(Integer editionNo) {
        this.editionNo = editionNo;
    }

    public String getSourceNo() {
        return sourceNo;
    }

    public void setSourceNo(String sourceNo) {
        this.sourceNo = sourceNo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public boolean isWaived() {
        return waived;
    }

    public void setWaived(boolean waived) {
        this.waived = waived;
    }

    public FsConsumerStatement getStatement() {
        return statement;
    }

    public void setStatement(FsConsumerStatement statement) {
        this.statement = statement;
    }

    public List<FsMemoNotificationItem> getItems() {
        return items;
    }

    /**
     * Replacing this list does not change any link. Links are saved through each item's
     * notification field.
     */
    public void setItems(List<FsMemoNotificationItem> items) {
        this.items = items;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * Not persisted: reference number and description, as "R1:Fee".
     */
    @Transient
    public String getSummary() {
        // A null part prints as the text null. For example, reference R1 with a null description
        // gives "R1:null".
        return getReferenceNo() + ":" + getDescription();
    }
}
