/*
 * Persists a floor in FS_FLOOR with a code, a description, metadata and a many-to-one link to its
 * block, held in BLOCK_ID. A many-to-one is fetched eagerly by default, so loading a floor also
 * loads its block, and getSummary describes only the floor.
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

import my.utm.fs.core.das.model.FsBlock;
import my.utm.fs.core.das.model.FsFloor;

/**
 * A floor of a block.
 */
@Entity(name = "FsFloor")
@Table(name = "FS_FLOOR")
public class FsFloorImpl implements FsFloor, Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_FLOOR")
    @SequenceGenerator(name = "SEQ_FS_FLOOR", sequenceName = "SEQ_FS_FLOOR", allocationSize = 1)
    private Long id;

    @Column(name = "CODE")
    private String code;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * BLOCK_ID is nullable in this mapping, so a floor can be saved without a block, and code
     * walking from floor to block must allow for null.
     */
    @ManyToOne(targetEntity = FsBlockImpl.class)
    @JoinColumn(name = "BLOCK_ID")
    private FsBlock block;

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

    public FsBlock getBlock() {
        return block;
    }

    public void setBlock(FsBlock block) {
        this.block = block;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * Floor code "L2" and description "Level 2" give "L2 - Level 2"; the block code is not part of
     * the label, so floors of different blocks can share a summary.
     */
    @Transient
    public String getSummary() {
        return getCode() + " - " + getDescription();
    }
}
