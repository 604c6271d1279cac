/*
 * Maps an e-mail template row of FS_EMAIL_TEMPLATE: a code, a description, a default subject,
 * default to, cc and bcc addresses, and the template text. As with the queue entity, the interface
 * carries getters and setMetadata only, so creating or editing a template goes through this
 * class's public setters.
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
 * An e-mail template, found by its code (FsEmailTemplateConstants).
 */
@Entity(name = "FsEmailTemplate")
@Table(name = "FS_EMAIL_TEMPLATE")
public class FsEmailTemplateImpl implements FsEmailTemplate, Serializable {

    /**
     * No allocationSize is set, so the JPA default of 50 applies to ids from
     * SEQ_FS_EMAIL_TEMPLATE.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_EMAIL_TEMPLATE")
    @SequenceGenerator(name = "SEQ_FS_EMAIL_TEMPLATE", sequenceName = "SEQ_FS_EMAIL_TEMPLATE")
    private Long id;

    /**
     * unique = true adds a unique constraint when Hibernate generates the schema. Where the table
     * has that constraint, a second template with the same code fails on insert, and a lookup by
     * code yields at most one row.
     */
    @Column(name = "CODE", unique = true)
    private String code;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "SUBJECT")
    private String subject;

    /**
     * Default address columns stored with the template itself, apart from the addresses on each
     * queued e-mail.
     */
    @Column(name = "EMAIL_TO")
    private String to;

    @Column(name = "EMAIL_CC")
    private String cc;

    @Column(name = "EMAIL_BCC")
    private String bcc;

    /**
     * length 4000 sizes the generated column only. Nothing here checks or trims the template text.
     */
    @Column(name = "TEMPLATE", length = 4000)
    private String template;

    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    /**
     * Public so the id can be set by hand. When left null, the sequence assigns it on save.
     */
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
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
    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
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
