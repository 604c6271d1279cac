/*
 * JPA entity storing one key/value setting of a cost center application in
 * FS_COST_CENTER_APPL_ITEM, joined to its application through APPLICATION_ID. The id comes from a
 * database sequence, the key is written as the enum constant's name, and metadata columns come
 * from the embedded FsMetadata. Equality and hashing rest only on the generated id, so they only
 * distinguish items once each has been given an id.
 */
package my.utm.fs.core.thc.model.impl;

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

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.thc.model.FsCostCenterApplication;
import my.utm.fs.core.thc.model.FsCostCenterApplicationItem;
import my.utm.fs.core.thc.model.FsCostCenterConfig;

@Entity(name = "FsCostCenterApplicationItem")
@Table(name = "FS_COST_CENTER_APPL_ITEM")
public class FsCostCenterApplicationItemImpl implements FsCostCenterApplicationItem, Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_COST_CTR_APPL_ITEM")
    @SequenceGenerator(name = "SEQ_FS_COST_CTR_APPL_ITEM", sequenceName = "SEQ_FS_COST_CTR_APPL_ITEM", allocationSize = 1)
    private Long id;

    /**
     * Stored as the constant's name, so reordering the enum constants leaves the stored keys
     * unchanged.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "CONFIG_KEY")
    private FsCostCenterConfig key;
    @Column(name = "CONFIG_VALUE")
    private String value;

    /**
     * targetEntity is needed because the field's declared type is an interface, which JPA cannot
     * map on its own.
     */
    @ManyToOne(targetEntity = FsCostCenterApplicationImpl.class)
    @JoinColumn(name = "APPLICATION_ID")
    private FsCostCenterApplication application;

    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public FsCostCenterConfig getKey() {
        return key;
    }

    public void setKey(final FsCostCenterConfig key) {
        this.key = key;
    }

    @Override
    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    @Override
    public FsCostCenterApplication getApplication() {
        return application;
    }

    public void setRequest(final FsCostCenterApplication request) {
        this.application = request;
    }

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(final FsMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public boolean equals(final Object o) {
        if (null == o) {
            return false;
        }
        if (o instanceof FsCostCenterApplicationItem) {
            final FsCostCenterApplicationItem that = (FsCostCenterApplicationItem) o;
            // Both ids must be set and equal: items with ids 5 and 5 are equal, while an item with
            // no id is not equal to anything, not even itself.
            return null != this.getId() && null != that.getId() && this.getId().equals(that.getId());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Unsaved items hash to 0, which stays consistent with equals because equals ties identity
        // to the id.
        return null != this.getId() ? this.getId().hashCode() : 0;
    }
}
