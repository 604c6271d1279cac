/*
 * Maps one FS_REVISION_CODE row: a code, its description, a type and an optional parent of the
 * same entity, so codes form a tree read upward through getParent. Ids come one at a time from
 * SEQ_FS_REVISION_CODE, and the transient summary joins code and description for display.
 */
package my.utm.fs.core.mgj.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.mgj.model.FsRevisionCode;
import my.utm.fs.core.mgj.model.FsRevisionCodeType;

/**
 * Revision code, a node of a tree through its parent, stored in FS_REVISION_CODE.
 */
@Entity(name = "FsRevisionCode")
@Table(name = "FS_REVISION_CODE")
public class FsRevisionCodeImpl implements FsRevisionCode, Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID")
    @GeneratedValue(generator = "SEQ_FS_REVISION_CODE")
    @SequenceGenerator(name = "SEQ_FS_REVISION_CODE", sequenceName = "SEQ_FS_REVISION_CODE", allocationSize = 1)
    private Long id;

    @Column(name = "CODE")
    private String code;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * Stored by ordinal; the DAO binds type.ordinal().
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "REVISION_CODE_TYPE")
    private FsRevisionCodeType type;

    /**
     * Self-reference on PARENT_ID; a null parent makes this code a root. Lazy, so the parent row
     * is read on first access rather than together with the child.
     */
    @ManyToOne(targetEntity = FsRevisionCodeImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "PARENT_ID")
    private FsRevisionCode parent;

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
    public FsRevisionCodeType getType() {
        return type;
    }

    /**
     * Because the type is stored by its position, reordering the FsRevisionCodeType constants
     * changes the meaning of every row already stored.
     */
    public void setType(FsRevisionCodeType type) {
        this.type = type;
    }

    @Override
    public FsRevisionCode getParent() {
        return parent;
    }

    public void setParent(FsRevisionCode parent) {
        this.parent = parent;
    }

    /**
     * The code followed by its description, e.g. "R01 Kenaikan gaji".
     */
    @Override
    @Transient
    public String getSummary() {
        // String concatenation turns a null part into the text "null", so code "R01" with no
        // description gives "R01 null".
        return code + " " + description;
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
