/*
 * Maps FS_SUB_MODULE rows to FsSubModule: a required code, a description, a load order, the parent
 * module, a canonical name and metadata. The interface carries only the getters and metadata
 * accessors, so the other fields are set through this class. The module is fetched with every sub
 * module.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsModule;
import my.utm.fs.core.das.model.FsSubModule;

/**
 * A sub module of a module; the canonical name is the class or page it opens.
 */
@Entity(name = "FsSubModule")
@Table(name = "FS_SUB_MODULE")
public class FsSubModuleImpl implements FsSubModule, Serializable {

    /**
     * allocationSize is left at the default of 50, so ids may be reserved from SEQ_FS_SUB_MODULE
     * in blocks.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_SUB_MODULE")
    @SequenceGenerator(name = "SEQ_FS_SUB_MODULE", sequenceName = "SEQ_FS_SUB_MODULE")
    private Long id;

    /**
     * NOT NULL in the mapping, so a sub module must have a code before it is saved or the insert
     * fails.
     */
    @Column(name = "CODE", nullable = false)
    private String code;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * An Integer, so a sub module without LOAD_ORDER reads null; this entity applies no ordering
     * by it.
     */
    @Column(name = "LOAD_ORDER")
    private Integer loadOrder;

    /**
     * Eager fetch is declared explicitly, so every loaded sub module carries its module; a null
     * MODULE_ID leaves the module null.
     */
    @ManyToOne(targetEntity = FsModuleImpl.class, fetch = FetchType.EAGER)
    @JoinColumn(name = "MODULE_ID")
    private FsModule module;

    /**
     * A plain string column; nothing here checks that it names an existing class or page.
     */
    @Column(name = "CANONICAL_NAME")
    private String canonicalName;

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
    public Integer getLoadOrder() {
        return loadOrder;
    }

    public void setLoadOrder(Integer loadOrder) {
        this.loadOrder = loadOrder;
    }

    @Override
    public FsModule getModule() {
        return module;
    }

    public void setModule(FsModule module) {
        this.module = module;
    }

    @Override
    public String getCanonicalName() {
        return canonicalName;
    }

    public void setCanonicalName(String canonicalName) {
        this.canonicalName = canonicalName;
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
