/*
 * Maps FS_LOCATION rows, tying a location code to a block, floor, room and cost center through
 * four many-to-one links. No fetch type is given for these links, so each loads eagerly by JPA
 * default. The members list is the inverse side of FsLocationMemberImpl.location, and the provider
 * writes membership only from that field. Adding a member to this list without setting the
 * member's location therefore persists nothing.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsBlock;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFloor;
import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsLocationMember;
import my.utm.fs.core.das.model.FsRoom;

/**
 * A location: a block, floor and room of a cost center; it holds its members.
 */
@Entity(name = "FsLocation")
@Table(name = "FS_LOCATION")
public class FsLocationImpl implements FsLocation, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * With allocationSize 1, every insert draws one value from SEQ_FS_LOCATION, so stored ids
     * follow the sequence one by one.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_LOCATION")
    @SequenceGenerator(name = "SEQ_FS_LOCATION", sequenceName = "SEQ_FS_LOCATION", allocationSize = 1)
    private Long id;

    @Column(name = "CODE")
    private String code;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * The flag is a primitive, so a new location starts unshared (false) until it is set.
     */
    @Column(name = "SHARED")
    private boolean shared;

    /**
     * Block, floor and room are separate links, so nothing here makes the room belong to the floor
     * or the floor to the block.
     */
    @ManyToOne(targetEntity = FsBlockImpl.class)
    @JoinColumn(name = "BLOCK_ID")
    private FsBlock block;

    @ManyToOne(targetEntity = FsFloorImpl.class)
    @JoinColumn(name = "FLOOR_ID")
    private FsFloor floor;

    @ManyToOne(targetEntity = FsRoomImpl.class)
    @JoinColumn(name = "ROOM_ID")
    private FsRoom room;

    @ManyToOne(targetEntity = FsCostCenterImpl.class)
    @JoinColumn(name = "COST_CENTER_ID")
    private FsCostCenter costCenter;

    /**
     * No fetch type is given, so the JPA default for one-to-many (lazy) applies, and the list is
     * read from FS_LOCATION_MEMBER on first access.
     */
    @OneToMany(targetEntity = FsLocationMemberImpl.class, mappedBy = "location")
    private List<FsLocationMember> members;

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

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public FsBlock getBlock() {
        return block;
    }

    public void setBlock(FsBlock block) {
        this.block = block;
    }

    public FsFloor getFloor() {
        return floor;
    }

    public void setFloor(FsFloor floor) {
        this.floor = floor;
    }

    public FsRoom getRoom() {
        return room;
    }

    public void setRoom(FsRoom room) {
        this.room = room;
    }

    public FsCostCenter getCostCenter() {
        return costCenter;
    }

    public void setCostCenter(FsCostCenter costCenter) {
        this.costCenter = costCenter;
    }

    public List<FsLocationMember> getMembers() {
        return members;
    }

    /**
     * This replaces only the in-memory list. Membership rows change through
     * FsLocationMemberImpl.setLocation.
     */
    public void setMembers(List<FsLocationMember> members) {
        this.members = members;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * The summary uses " - " with spaces, unlike the "-" in FsItemCodeImpl: code "B12" with
     * description "Lab" gives "B12 - Lab".
     */
    @Transient
    public String getSummary() {
        return getCode() + " - " + getDescription();
    }
}
