/*
 * Maps FS_ROOM rows to FsRoom: a coded room with a description, the floor it is on, the shared
 * metadata and a display summary that is not stored.
 */
package my.utm.fs.core.das.model.impl;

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

import my.utm.fs.core.das.model.FsFloor;
import my.utm.fs.core.das.model.FsRoom;

/**
 * A room on a floor.
 */
@Entity(name = "FsRoom")
@Table(name = "FS_ROOM")
public class FsRoomImpl implements FsRoom, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Ids are drawn one at a time from SEQ_FS_ROOM (allocationSize 1), so every insert costs one
     * sequence call.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_ROOM")
    @SequenceGenerator(name = "SEQ_FS_ROOM", sequenceName = "SEQ_FS_ROOM", allocationSize = 1)
    private Long id;

    @Column(name = "CODE")
    private String code;

    @Column(name = "DESCRIPTION")
    private String description;

    @ManyToOne(targetEntity = FsFloorImpl.class)
    @JoinColumn(name = "FLOOR_ID")
    private FsFloor floor;

    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public FsFloor getFloor() {
        return floor;
    }

    public void setFloor(FsFloor floor) {
        this.floor = floor;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    @Transient
    public String getSummary() {
        // Code and description joined by " - ", e.g. "B12" and "Lecture Hall" give "B12 - Lecture
        // Hall"; a null part shows as null.
        return getCode() + " - " + getDescription();
    }
}
