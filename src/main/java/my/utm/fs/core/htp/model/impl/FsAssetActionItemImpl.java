/*
 * Abstract JPA entity base for the items of an asset action, stored in FS_ASSET_ACTION_ITEM.
 * JOINED inheritance puts each concrete subclass's own columns in a separate table that joins on
 * the shared ID. Each item holds a description, a unit count that starts at 1, many-to-one links
 * to the owning action, an asset, a location and a custodian, and embedded metadata. The accessors
 * read and write the fields directly, with no validation.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsLocationImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.htp.model.FsAsset;
import my.utm.fs.core.htp.model.FsAssetAction;
import my.utm.fs.core.htp.model.FsAssetActionItem;

@Entity(name = "FsAssetActionItem")
@Table(name = "FS_ASSET_ACTION_ITEM")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class FsAssetActionItemImpl implements FsAssetActionItem, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primary key taken from the SEQ_FS_ASSET_ACTION_ITEM sequence. With allocationSize 1, each
     * insert fetches the next sequence value instead of reserving a block.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_ASSET_ACTION_ITEM")
    @SequenceGenerator(name = "SEQ_FS_ASSET_ACTION_ITEM", sequenceName = "SEQ_FS_ASSET_ACTION_ITEM", allocationSize = 1)
    private Long id;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "UNIT")
    private Integer unit;

    /**
     * This link and the three below use targetEntity to name the concrete class, because the
     * fields are declared as interfaces. None of them cascades, so the referenced action, asset,
     * location or staff must already be persisted before the item is saved.
     */
    @ManyToOne(targetEntity = FsAssetActionImpl.class)
    @JoinColumn(name = "ACTION_ID")
    private FsAssetAction action;

    @ManyToOne(targetEntity = FsAssetImpl.class)
    @JoinColumn(name = "ASSET_ID")
    private FsAsset asset;

    @ManyToOne(targetEntity = FsLocationImpl.class)
    @JoinColumn(name = "LOCATION_ID")
    private FsLocation location;

    @ManyToOne(targetEntity = FsStaffImpl.class)
    @JoinColumn(name = "CUSTODIAN_ID")
    private FsStaff custodian;

    /**
     * Its columns live in this same table, and the field stays null on a new instance until
     * setMetadata is called.
     */
    @Embedded
    private FsMetadata metadata;

    /**
     * A new item counts as one unit unless a caller changes it. JPA also runs this constructor
     * when it loads a row and then overwrites unit with the stored value, including a stored null.
     */
    public FsAssetActionItemImpl() {
        this.setUnit(1);
    }

    @Override
    public Long getId() {
        return id;
    }

    /**
     * Not declared by FsAssetActionItem; the sequence generator normally fills id on persist.
     */
    public void setId(Long id) {
        this.id = id;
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
    public Integer getUnit() {
        return unit;
    }

    @Override
    public void setUnit(Integer unit) {
        this.unit = unit;
    }

    @Override
    public FsAssetAction getAction() {
        return action;
    }

    @Override
    public void setAction(FsAssetAction action) {
        this.action = action;
    }

    @Override
    public FsAsset getAsset() {
        return asset;
    }

    @Override
    public void setAsset(FsAsset asset) {
        this.asset = asset;
    }

    @Override
    public FsLocation getLocation() {
        return location;
    }

    @Override
    public void setLocation(FsLocation location) {
        this.location = location;
    }

    @Override
    public FsStaff getCustodian() {
        return custodian;
    }

    @Override
    public void setCustodian(FsStaff custodian) {
        this.custodian = custodian;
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
