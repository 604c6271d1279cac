/*
 * Maps one row of FS_STOCK_CODE to a JPA entity with a code, a description, a stock code type, an
 * optional sodo code and an optional parent of the same type, so stock codes form a hierarchy
 * through PARENT_ID. getSummary joins the code and description for display and isn't stored.
 */
package my.utm.fs.core.pst.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;
import my.utm.fs.core.pst.model.FsStockCode;
import my.utm.fs.core.pst.model.FsStockCodeType;

/**
 * A stock code; codes form a tree through parent.
 */
@Entity(name = "FsStockCode")
@Table(name = "FS_STOCK_CODE")
public class FsStockCodeImpl implements FsStockCode, Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_STOCK_CODE")
    @SequenceGenerator(name = "SEQ_FS_STOCK_CODE", sequenceName = "SEQ_FS_STOCK_CODE", allocationSize = 1)
    private Long id;

    @Column(name = "CODE")
    private String code;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * Stored by ordinal, so reordering or inserting FsStockCodeType constants reinterprets
     * existing rows, while appending new ones at the end keeps their meaning.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "STOCK_TYPE")
    private FsStockCodeType stockType;

    /**
     * This self-reference is eager, so loading a code loads its parent, grandparent and so on up
     * to a root whose parent is null.
     */
    @ManyToOne(targetEntity = FsStockCodeImpl.class)
    @JoinColumn(name = "PARENT_ID")
    private FsStockCode parent;

    /**
     * Links to an FsSodoCode row through SODO_ID; the reference is eager by default and nullable.
     */
    @ManyToOne(targetEntity = FsSodoCodeImpl.class)
    @JoinColumn(name = "SODO_ID")
    private FsSodoCode sodoCode;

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

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public FsStockCodeType getStockType() {
        return stockType;
    }

    @Override
    public void setStockType(FsStockCodeType stockType) {
        this.stockType = stockType;
    }

    @Override
    public FsStockCode getParent() {
        return parent;
    }

    /**
     * Setting a parent writes PARENT_ID on flush. This entity maps no children collection, so
     * nothing else needs updating in memory.
     */
    @Override
    public void setParent(FsStockCode parent) {
        this.parent = parent;
    }

    @Override
    public FsSodoCode getSodoCode() {
        return sodoCode;
    }

    @Override
    public void setSodoCode(FsSodoCode sodoCode) {
        this.sodoCode = sodoCode;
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
     * Rebuilt on every call, so code "S10" and description "Pen" give "S10 - Pen", and a null part
     * appears as "null".
     */
    @Override
    @Transient
    public String getSummary() {
        return getCode() + " - " + getDescription();
    }
}
