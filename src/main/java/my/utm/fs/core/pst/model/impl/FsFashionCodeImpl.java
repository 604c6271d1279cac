/*
 * Maps one row of FS_FASHION_CODE to a JPA entity with a code, a description and an optional
 * parent of the same type, so codes form a hierarchy through PARENT_ID. getSummary joins the code
 * and description for display and isn't stored.
 */
package my.utm.fs.core.pst.model.impl;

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

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pst.model.FsFashionCode;

/**
 * A fashion code; codes form a tree through parent.
 */
@Entity(name = "FsFashionCode")
@Table(name = "FS_FASHION_CODE")
public class FsFashionCodeImpl implements FsFashionCode, Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_FASHION_CODE")
    @SequenceGenerator(name = "SEQ_FS_FASHION_CODE", sequenceName = "SEQ_FS_FASHION_CODE", allocationSize = 1)
    private Long id;

    @Column(name = "CODE")
    private String code;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * This self-reference is eager by default, so loading a code walks up the chain of parents to
     * a root whose parent is null.
     */
    @ManyToOne(targetEntity = FsFashionCodeImpl.class)
    @JoinColumn(name = "PARENT_ID")
    private FsFashionCode parent;

    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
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
    public FsFashionCode getParent() {
        return parent;
    }

    /**
     * Setting a parent writes PARENT_ID on the next flush. This entity maps no children
     * collection, so nothing else needs updating in memory.
     */
    public void setParent(FsFashionCode parent) {
        this.parent = parent;
    }

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * Built on every call from the getters. Java string concatenation prints null as "null", so
     * code "A1" with no description gives "A1 - null".
     */
    @Override
    @Transient
    public String getSummary() {
        return getCode() + " - " + getDescription();
    }
}
