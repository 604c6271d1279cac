/*
 * JPA entity for a log entry against an asset action, stored in FS_ASSET_ACTION_LOG. Each entry
 * has a description, a barcode, two location links, the owning action, a severity level and
 * embedded metadata. New entries start at INFO level. Because the class is declared with JOINED
 * inheritance, any subclass stores its extra columns in its own table keyed by the same ID.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsLogLevel;
import my.utm.fs.core.das.model.impl.FsLocationImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.htp.model.FsAssetAction;
import my.utm.fs.core.htp.model.FsAssetActionLog;

@Entity(name = "FsAssetActionLog")
@Table(name = "FS_ASSET_ACTION_LOG")
@Inheritance(strategy = InheritanceType.JOINED)
public class FsAssetActionLogImpl implements FsAssetActionLog, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * IDs come one at a time from SEQ_FS_ASSET_ACTION_LOG, because allocationSize is 1.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_ASSET_ACTION_LOG")
    @SequenceGenerator(name = "SEQ_FS_ASSET_ACTION_LOG", sequenceName = "SEQ_FS_ASSET_ACTION_LOG", allocationSize = 1)
    private Long id;
    @Column(name = "DESCRIPTION")
    private String description;
    @Column(name = "BARCODE")
    private String barcode;
    /**
     * Mapping follows the fields, because Id sits on a field, so in JPQL this attribute is named
     * Location with a capital L even though the getter and setter say location. LOCATION_ID is a
     * separate column from CURR_LOCATION_ID, so one entry can record two different places.
     */
    @ManyToOne(targetEntity = FsLocationImpl.class)
    @JoinColumn(name = "LOCATION_ID")
    private FsLocation Location;
    @ManyToOne(targetEntity = FsLocationImpl.class)
    @JoinColumn(name = "CURR_LOCATION_ID")
    private FsLocation currentLocation;
    @ManyToOne(targetEntity = FsAssetActionImpl.class)
    @JoinColumn(name = "ACTION_ID")
    private FsAssetAction action;
    /**
     * Stored as the enum's ordinal, so reordering or inserting FsLogLevel constants would change
     * the meaning of rows already saved.
     */
    @Column(name = "LOG_LEVEL")
    @Enumerated(javax.persistence.EnumType.ORDINAL)
    private FsLogLevel level;
    @Embedded
    private FsMetadata metadata;

    /**
     * Sets the default level to INFO. When JPA loads a row, the stored LOG_LEVEL replaces it.
     */
    public FsAssetActionLogImpl() {
        this.setLevel(FsLogLevel.INFO);
    }

    @Override
    public Long getId() {
        return id;
    }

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
    public String getBarcode() {
        return barcode;
    }

    @Override
    public void setBarcode(String barcode) {
        this.barcode = barcode;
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
    public FsLocation getLocation() {
        return Location;
    }

    @Override
    public void setLocation(FsLocation location) {
        Location = location;
    }

    @Override
    public FsLocation getCurrentLocation() {
        return currentLocation;
    }

    @Override
    public void setCurrentLocation(FsLocation currentLocation) {
        this.currentLocation = currentLocation;
    }

    @Override
    public FsLogLevel getLevel() {
        return level;
    }

    @Override
    public void setLevel(FsLogLevel level) {
        this.level = level;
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
     * Prints only id, description and action, and the action part uses that object's own toString.
     * Barcode, both locations, level and metadata are left out.
     */
    @Override
    public String toString() {
        return "FsAssetActionLogImpl{" +
                "id=" + id +
                ", description='" + description + '\'' +
                ", action=" + action +
                '}';
    }
}
