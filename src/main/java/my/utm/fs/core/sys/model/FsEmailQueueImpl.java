/*
 * Maps one queued outgoing e-mail to FS_EMAIL_QUEUE: to, cc and bcc addresses, subject and body,
 * the last send error, a retry counter and an integer status. The FsEmailQueue interface exposes
 * getters and setMetadata only. Code that fills or updates a queue entry therefore works on this
 * class through its public setters, including setId.
 */
package my.utm.fs.core.sys.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.impl.FsMetadata;

/**
 * An e-mail waiting to be sent, with its retry count and last error; FsEmailQueueDao.findAll
 * matches the status as a flag (1 true, 0 false).
 */
@Entity(name = "FsEmailQueue")
@Table(name = "FS_EMAIL_QUEUE")
public class FsEmailQueueImpl implements FsEmailQueue, Serializable {

    /**
     * allocationSize is not given, so the JPA default of 50 applies to how ids are taken from
     * SEQ_FS_EMAIL_QUEUE.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_EMAIL_QUEUE")
    @SequenceGenerator(name = "SEQ_FS_EMAIL_QUEUE", sequenceName = "SEQ_FS_EMAIL_QUEUE")
    private Long id;

    @Column(name = "EMAIL_TO")
    private String to;

    @Column(name = "EMAIL_CC")
    private String cc;

    @Column(name = "EMAIL_BCC")
    private String bcc;

    @Column(name = "SUBJECT")
    private String subject;

    /**
     * length 4000 sizes the column only when Hibernate generates the schema. The class does no
     * length check, so a longer body is passed to the database as is.
     */
    @Column(name = "BODY", length = 4000)
    private String body;

    /**
     * Holds only the most recent error text, with the same 4000 length as the body; each new error
     * overwrites the previous one.
     */
    @Column(name = "LAST_ERR_MSG", length = 4000)
    private String lastErrMsg;

    /**
     * An Integer, so a row stored without a count reads back as null rather than 0. Code that
     * increments it has to handle null first.
     */
    @Column(name = "RETRY_COUNT")
    private Integer retryCount;

    /**
     * Kept as an Integer, so any value other than 1 or 0 is matched by neither flag in
     * FsEmailQueueDao.findAll.
     */
    @Column(name = "STATUS")
    private Integer status;

    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    /**
     * Public so an id can be set by hand. When left null, the sequence generator assigns it on
     * save.
     */
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    @Override
    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    @Override
    public String getBcc() {
        return bcc;
    }

    public void setBcc(String bcc) {
        this.bcc = bcc;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public String getLastErrMsg() {
        return lastErrMsg;
    }

    public void setLastErrMsg(String lastErrMsg) {
        this.lastErrMsg = lastErrMsg;
    }

    @Override
    public Integer getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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
