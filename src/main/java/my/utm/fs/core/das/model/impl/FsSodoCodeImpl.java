/*
 * Maps FS_SODO_CODE rows to FsSodoCode: a code and description, a parent code in the same table,
 * the account code it belongs to and metadata. Loading one code pulls in its whole parent chain
 * and the account through eager links, and getSummary gives a display text.
 */
package my.utm.fs.core.das.model.impl;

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

import my.utm.fs.core.das.model.FsAccountCode;
import my.utm.fs.core.das.model.FsSodoCode;

/**
 * A sodo code. Codes form a tree through PARENT_ID and belong to an account code.
 */
@Entity(name = "FsSodoCode")
@Table(name = "FS_SODO_CODE")
public class FsSodoCodeImpl implements FsSodoCode, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * One id per call from SEQ_FS_SODO_CODE (allocationSize 1), with no block of ids reserved
     * ahead.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_SODO_CODE")
    @SequenceGenerator(name = "SEQ_FS_SODO_CODE", sequenceName = "SEQ_FS_SODO_CODE", allocationSize = 1)
    private Long id;

    @Column(name = "CODE")
    private String code;

    @Column(name = "DESCRIPTION")
    private String description;

    @ManyToOne(targetEntity = FsSodoCodeImpl.class)
    @JoinColumn(name = "PARENT_ID")
    private FsSodoCode parent;

    /**
     * Also eager by default, so each loaded code carries its account code; a null ACCOUNT_ID
     * leaves it without one.
     */
    @ManyToOne(targetEntity = FsAccountCodeImpl.class)
    @JoinColumn(name = "ACCOUNT_ID")
    private FsAccountCode account;

    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public FsSodoCode getParent() {
        return parent;
    }

    public void setParent(FsSodoCode parent) {
        this.parent = parent;
    }

    public FsAccountCode getAccount() {
        return account;
    }

    public void setAccount(FsAccountCode account) {
        this.account = account;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    @Transient
    public String getSummary() {
        // Code and description joined by " - ", e.g. "S100" and "Salary" give "S100 - Salary"; a
        // null part shows as null.
        return getCode() + " - " + getDescription();
    }
}
