/*
 * Maps FS_MESSAGE rows that hold a message's full content, a short snippet, a type and the date
 * range it covers. The class only holds these values and checks none of them, so a start date
 * after the end date is stored as given.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import my.utm.fs.core.das.model.FsMessage;
import my.utm.fs.core.das.model.FsMessageType;

/**
 * A message shown between its start and end dates; its type is stored by ordinal.
 */
@Entity(name = "FsMessage")
@Table(name = "FS_MESSAGE")
public class FsMessageImpl implements FsMessage, Serializable {

    /**
     * No allocationSize is set, so the JPA default of 50 applies.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_MESSAGE")
    @SequenceGenerator(name = "SEQ_FS_MESSAGE", sequenceName = "SEQ_FS_MESSAGE")
    private Long id;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day set on startDate or
     * endDate is not kept when the row is stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "START_DATE")
    private Date startDate;

    @Temporal(TemporalType.DATE)
    @Column(name = "END_DATE")
    private Date endDate;

    /**
     * The length of 4000 sizes the column when the schema is generated. It does not cut longer
     * text in Java.
     */
    @Column(name = "CONTENT", length = 4000)
    private String content;

    @Column(name = "SNIPPET")
    private String snippet;

    /**
     * Each row stores the position of its FsMessageType constant, so the order of that enum's
     * constants must stay fixed for existing rows to keep their meaning.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "MESSAGE_TYPE")
    private FsMessageType messageType;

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
    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    @Override
    public FsMessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(FsMessageType messageType) {
        this.messageType = messageType;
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
