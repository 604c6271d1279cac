/*
 * Maps one estimated line of a commitment onto FS_COMMITMENT_ITEM and links it to an item code and
 * to its parent commitment. The item code and the metadata have no setters here apart from
 * setMetadata.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.impl.FsItemCodeImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pyn.model.FsCommitment;
import my.utm.fs.core.pyn.model.FsCommitmentItem;

/**
 * One estimated line of a commitment.
 */
@Entity(name = "FsCommitmentItem")
@Table(name = "FS_COMMITMENT_ITEM")
public class FsCommitmentItemImpl implements FsCommitmentItem, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A new row takes one value from SEQ_FS_COMMITMENT_ITEM; the id stays null until the entity is
     * persisted.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_COMMITMENT_ITEM")
    @SequenceGenerator(name = "SEQ_FS_COMMITMENT_ITEM", sequenceName = "SEQ_FS_COMMITMENT_ITEM", allocationSize = 1)
    private Long id;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * Each line holds its own estimate; nothing here adds these amounts into the commitment's
     * total.
     */
    @Column(name = "ESTIMATED_AMOUNT")
    private BigDecimal estimatedAmount;

    /**
     * ITEM_ID holds an item code id, not the id of another item; the field can only be read here
     * because it has no setter.
     */
    @ManyToOne(targetEntity = FsItemCodeImpl.class)
    @JoinColumn(name = "ITEM_ID")
    private FsItemCode item;

    /**
     * Owning side of FsCommitmentImpl.items: setCommitment is what writes COMMITMENT_ID, and
     * adding to the parent's list alone stores nothing.
     */
    @ManyToOne(targetEntity = FsCommitmentImpl.class)
    @JoinColumn(name = "COMMITMENT_ID")
    private FsCommitment commitment;

    /**
     * Metadata columns are embedded in FS_COMMITMENT_ITEM.
     */
    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public BigDecimal getEstimatedAmount() {
        return estimatedAmount;
    }

    public void setEstimatedAmount(BigDecimal estimatedAmount) {
        this.estimatedAmount = estimatedAmount;
    }

    @Override
    public FsItemCode getItem() {
        return item;
    }

    @Override
    public FsCommitment getCommitment() {
        return commitment;
    }

    public void setCommitment(FsCommitment commitment) {
        this.commitment = commitment;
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
