/*
 * Records a message and its sender against one allowance in FS_ALLOWANCE_QUERY, linked through
 * ALLOWANCE_ID, with the shared metadata embedded. The key comes only from SEQ_FS_ALLOWANCE_QUERY
 * because there is no ID setter.
 */
package my.utm.fs.core.mgj.model.impl;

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

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.mgj.model.FsAllowance;
import my.utm.fs.core.mgj.model.FsAllowanceQuery;

/**
 * FsAllowanceQueryImpl entity class: a query message raised against an allowance.
 */
@Entity(name = "FsAllowanceQuery")
@Table(name = "FS_ALLOWANCE_QUERY")
public class FsAllowanceQueryImpl implements FsAllowanceQuery, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * allocationSize = 1 fetches one sequence value for each insert, so the IDs match the sequence
     * with no pooled gaps.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_ALLOWANCE_QUERY")
    @SequenceGenerator(name = "SEQ_FS_ALLOWANCE_QUERY", sequenceName = "SEQ_FS_ALLOWANCE_QUERY", allocationSize = 1)
    private Long id;

    /**
     * Sender and message are free text, with no length check or null check here.
     */
    @Column(name = "SENDER")
    private String sender;

    @Column(name = "MESSAGE")
    private String message;

    /**
     * The owning side of FsAllowanceImpl.queries, through ALLOWANCE_ID.
     */
    @ManyToOne(targetEntity = FsAllowanceImpl.class)
    @JoinColumn(name = "ALLOWANCE_ID")
    private FsAllowance allowance;

    /**
     * The metadata columns are embedded into this table.
     */
    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getSender() {
        return sender;
    }

    @Override
    public void setSender(String sender) {
        this.sender = sender;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public FsAllowance getAllowance() {
        return allowance;
    }

    /**
     * Changing the allowance here is what moves the row, because this side writes ALLOWANCE_ID.
     * The allowance's queries list shows the change only after a reload or when it is updated by
     * hand.
     */
    @Override
    public void setAllowance(FsAllowance allowance) {
        this.allowance = allowance;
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
