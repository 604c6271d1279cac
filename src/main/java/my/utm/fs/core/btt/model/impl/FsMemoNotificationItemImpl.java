/*
 * Maps the FS_MEMO_NOTIFICATION_ITEM table, one row joining a memo notification to a memo through
 * the NOTIFICATION_ID and MEMO_ID foreign keys. Both ends are typed by their model interfaces,
 * with targetEntity naming the mapped class Hibernate joins to, and the embedded FsMetadata
 * carries the row state that isActive reads.
 */
package my.utm.fs.core.btt.model.impl;

import java.io.Serializable;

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
import my.utm.fs.core.btt.model.FsMemoNotification;
import my.utm.fs.core.btt.model.FsMemoNotificationItem;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;

/**
 * Links one notification to one memo.
 */
@Entity(name = "FsMemoNotificationItem")
@Table(name = "FS_MEMO_NOTIFICATION_ITEM")
public class FsMemoNotificationItemImpl implements FsMemoNotificationItem, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * allocationSize = 1 makes each new id a single call on the database sequence, so ids follow
     * the sequence values with no pre-allocated block.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_MEMO_NOTIFICATION_ITEM")
    @SequenceGenerator(name = "SEQ_FS_MEMO_NOTIFICATION_ITEM", sequenceName = "SEQ_FS_MEMO_NOTIFICATION_ITEM", allocationSize = 1)
    private Long id;
    @ManyToOne(targetEntity = FsMemoNotificationImpl.class)
    @JoinColumn(name = "NOTIFICATION_ID")
    private FsMemoNotification notification;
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

    public FsMemoNotification getNotification() {
        return notification;
    }

    public void setNotification(FsMemoNotification notification) {
        this.notification = notification;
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

    /**
     * Not mapped to a column. The constant-first equals returns false for a null state, but a null
     * metadata throws NullPointerException; AbstractDao's save, update and deactivate create the
     * metadata when it is missing.
     */
    @Transient
    public boolean isActive() {
        return FsMetaStateType.ACTIVE.equals(getMetadata().getState());
    }
}
