/*
 * Maps FS_SOCSO_VERSION rows, a description, an active flag and metadata, to FsSocsoVersion. Apart
 * from metadata, the setters are only on this class, and getSummary derives a label from the id
 * and description.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsSocsoVersion;

/**
 * A version of the SOCSO tables; its masters point at it by VERSION_ID.
 */
@Entity(name = "FsSocsoVersion")
@Table(name = "FS_SOCSO_VERSION")
public class FsSocsoVersionImpl implements FsSocsoVersion, Serializable {

    /**
     * No allocationSize is given, so the default of 50 applies and ids from SEQ_FS_SOCSO_VERSION
     * may be reserved in blocks.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_SOCSO_VERSION")
    @SequenceGenerator(name = "SEQ_FS_SOCSO_VERSION", sequenceName = "SEQ_FS_SOCSO_VERSION")
    private Long id;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * Kept as a Boolean wrapper, so a missing ACTIVE value reaches callers of isActive as null,
     * not false.
     */
    @Column(name = "ACTIVE")
    private Boolean active;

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
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public Boolean isActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    @Transient
    @Override
    public String getSummary() {
        // Id, a hyphen, then description with no spaces, e.g. id 7 and "Rates A" give "7-Rates A";
        // an unsaved version yields "null-Rates A".
        return getId() + "-" + getDescription();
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
