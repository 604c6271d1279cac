/*
 * Maps one row of FS_ITEM_CODE to a JPA entity whose fields the provider reads directly, since the
 * id annotation sits on a field. A code may point at a parent code of the same entity, which forms
 * a tree whose roots have a null PARENT_ID, and at an optional sodo code. Both links load lazily,
 * so reading them outside an open persistence context may fail. Audit columns come from the
 * embedded FsMetadata.
 */
package my.utm.fs.core.das.model.impl;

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

import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsItemCodeType;
import my.utm.fs.core.das.model.FsSodoCode;

/**
 * An item code in a tree of item codes (parent null at the roots), with its type stored by
 * ordinal and the sodo code it charges.
 */
@Entity(name = "FsItemCode")
@Table(name = "FS_ITEM_CODE")
public class FsItemCodeImpl implements FsItemCode, Serializable {

    /**
     * Ids come from SEQ_FS_ITEM_CODE. No allocationSize is set, so the JPA default of 50 applies,
     * unlike FsLocationImpl, which sets 1.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_ITEM_CODE")
    @SequenceGenerator(name = "SEQ_FS_ITEM_CODE", sequenceName = "SEQ_FS_ITEM_CODE")
    private Long id;

    @Column(name = "CODE", nullable = false)
    private String code;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * Each row stores the position of its constant in FsItemCodeType, so reordering or inserting
     * constants in that enum changes what existing rows mean.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "TYPE")
    private FsItemCodeType type;

    @Column(name = "SUB_TYPE")
    private String subType;

    @Column(name = "TAXABLE_IN_PAYABLE")
    private boolean taxableInPayable;

    @Column(name = "TAXABLE_IN_RECEIVABLE")
    private boolean taxableInReceivable;

    @ManyToOne(targetEntity = FsSodoCodeImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "SODO_ID", nullable = true)
    private FsSodoCode sodo;

    /**
     * Code that walks up the tree should stop at a null parent. setParent stores whatever it is
     * given, including this code or one of its descendants.
     */
    @ManyToOne(targetEntity = FsItemCodeImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "PARENT_ID", nullable = true)
    private FsItemCode parent;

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
    public FsItemCodeType getType() {
        return type;
    }

    public void setType(FsItemCodeType type) {
        this.type = type;
    }

    @Override
    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    @Override
    public boolean isTaxableInPayable() {
        return taxableInPayable;
    }

    public void setTaxableInPayable(boolean taxableInPayable) {
        this.taxableInPayable = taxableInPayable;
    }

    @Override
    public boolean isTaxableInReceivable() {
        return taxableInReceivable;
    }

    public void setTaxableInReceivable(boolean taxableInReceivable) {
        this.taxableInReceivable = taxableInReceivable;
    }

    @Override
    public FsSodoCode getSodo() {
        return sodo;
    }

    public void setSodo(FsSodoCode sodo) {
        this.sodo = sodo;
    }

    @Override
    public FsItemCode getParent() {
        return parent;
    }

    public void setParent(FsItemCode parent) {
        this.parent = parent;
    }

    /**
     * The summary is built on each call and never stored. Code "A1" with description "Books" gives
     * "A1-Books". A null description gives "A1-null", because string concatenation writes null
     * that way.
     */
    @Transient
    @Override
    public String getSummary() {
        return getCode() + "-" + getDescription();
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
