/*
 * Maps FS_MODULE rows: a module code, a description, a load order and the module's sub modules.
 * The sub modules are read lazily from the inverse side of FsSubModuleImpl's module field.
 * Changing this list alone persists nothing, because a sub module joins a module through its own
 * module link.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsModule;
import my.utm.fs.core.das.model.FsSubModule;

/**
 * A module of the system, with its sub modules in load order.
 */
@Entity(name = "FsModule")
@Table(name = "FS_MODULE")
public class FsModuleImpl implements FsModule, Serializable {

    /**
     * No allocationSize is set, so the JPA default of 50 applies.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_MODULE")
    @SequenceGenerator(name = "SEQ_FS_MODULE", sequenceName = "SEQ_FS_MODULE")
    private Long id;

    @Column(name = "CODE", nullable = false)
    private String code;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * The load order is an Integer, so a module may have none at all. Where nulls sort against
     * numbers depends on the database.
     */
    @Column(name = "LOAD_ORDER")
    private Integer loadOrder;

    @OneToMany(targetEntity = FsSubModuleImpl.class, mappedBy = "module", fetch = FetchType.LAZY)
    @OrderBy("loadOrder")
    private List<FsSubModule> subModules;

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
    public List<FsSubModule> getSubModules() {
        return subModules;
    }

    public void setSubModules(List<FsSubModule> subModules) {
        this.subModules = subModules;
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
