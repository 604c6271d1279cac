/*
 * Maps FS_MEMO_QUERY, one row per message that a sender raises against a memo, joined by the
 * MEMO_ID foreign key. The fields are plain accessors with no checks, and the embedded FsMetadata
 * columns live in the same row, holding the state that the DAO queries filter on.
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

import my.utm.fs.core.btt.model.FsMemo;
import my.utm.fs.core.btt.model.FsMemoQuery;
import my.utm.fs.core.das.model.impl.FsMetadata;

/**
 * Message raised against a memo.
 */
@Entity(name = "FsMemoQuery")
@Table(name = "FS_MEMO_QUERY")
public class FsMemoQueryImpl implements FsMemoQuery, Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_MEMO_QUERY")
    @SequenceGenerator(name = "SEQ_FS_MEMO_QUERY", sequenceName = "SEQ_FS_MEMO_QUERY", allocationSize = 1)
    private Long id;
    @Column(name = "SENDER")
    private String sender;
    @Column(name = "MESSAGE")
    private String message;
    /**
     * The field is typed by the FsMemo interface, so targetEntity tells Hibernate to resolve
     * MEMO_ID to FsMemoImpl; many queries may point to the same memo.
     */
    @ManyToOne(targetEntity = FsMemoImpl.class)
    @JoinColumn(name = "MEMO_ID")
    private FsMemo memo;
    /**
     * Null until set; AbstractDao's save creates and stamps it when it is missing.
     */
    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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
}
