/*
 * Maps one claim item onto FS_CLAIM_ITEM, which holds the columns that every item kind shares.
 * Each item carries a total, a type, a description, links to its claim and item code, and a lazily
 * loaded list of details typed by D. setDetail and getDetail treat that list either as a growing
 * list or as a single slot, depending on the transient singleDetail flag. This class never assigns
 * singleDetail, so it stays false and setDetail appends unless something else changes it. The
 * details list is the inverse side, so it only mirrors links that each detail holds itself.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.impl.FsItemCodeImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pyn.model.FsClaim;
import my.utm.fs.core.pyn.model.FsClaimDetail;
import my.utm.fs.core.pyn.model.FsClaimItem;
import my.utm.fs.core.pyn.model.FsClaimItemType;

/**
 * Base of the claim items. JOINED inheritance keeps the shared item columns in FS_CLAIM_ITEM;
 * each kind of item joins to it on ID.
 */
@Entity(name = "FsClaimItem")
@Table(name = "FS_CLAIM_ITEM")
@Inheritance(strategy = InheritanceType.JOINED)
public class FsClaimItemImpl<D extends FsClaimDetail> implements FsClaimItem<D>, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * allocationSize = 1 makes the provider take one value from SEQ_FS_CLAIM_ITEM for each new
     * row, so the id stays null until the entity is persisted.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_CLAIM_ITEM")
    @SequenceGenerator(name = "SEQ_FS_CLAIM_ITEM", sequenceName = "SEQ_FS_CLAIM_ITEM", allocationSize = 1)
    private Long id;

    /**
     * Stored as given: nothing here sums it from the details, so callers must keep it in step
     * themselves.
     */
    @Column(name = "TOTAL_AMOUNT")
    private BigDecimal totalAmount;

    /**
     * Stored by name: the DAO binds type.name() when it matches items by type.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "TYPE")
    private FsClaimItemType type;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * Owning side of the claim link: CLAIM_ID is written from this field, so an item is tied to a
     * claim only once setClaim is called.
     */
    @ManyToOne(targetEntity = FsClaimImpl.class)
    @JoinColumn(name = "CLAIM_ID")
    private FsClaim claim;

    /**
     * Points at the shared item code row through ITEM_CODE_ID and does not copy the code's fields.
     */
    @ManyToOne(targetEntity = FsItemCodeImpl.class)
    @JoinColumn(name = "ITEM_CODE_ID")
    private FsItemCode itemCode;

    /**
     * Inverse side: each detail's item field owns ITEM_ID.
     */
    @OneToMany(targetEntity = FsClaimDetailImpl.class, mappedBy = "item", fetch = FetchType.LAZY)
    private List<D> details;

    /**
     * The metadata columns are embedded directly in FS_CLAIM_ITEM rather than stored in a table of
     * their own.
     */
    @Embedded
    private FsMetadata metadata;

    /**
     * Items that hold one detail only; setDetail then replaces the detail instead of adding one.
     */
    @Transient
    protected boolean singleDetail;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    @Override
    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public FsClaimItemType getType() {
        return type;
    }

    /**
     * Not declared on the interface, so code that holds only an FsClaimItem cannot change the
     * type.
     */
    public void setType(FsClaimItemType type) {
        this.type = type;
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
    public FsClaim getClaim() {
        return claim;
    }

    public void setClaim(FsClaim claim) {
        this.claim = claim;
    }

    @Override
    public FsItemCode getItemCode() {
        return itemCode;
    }

    @Override
    public void setItemCode(FsItemCode itemCode) {
        this.itemCode = itemCode;
    }

    @Override
    public List<D> getDetails() {
        return details;
    }

    /**
     * Replaces the list reference wholesale, with no copy and no null check.
     */
    public void setDetails(List<D> details) {
        this.details = details;
    }

    /**
     * Drops any current list for a new empty one; because the mapping is inverse, this alone
     * removes no ITEM_ID value in the database.
     */
    @Override
    public void initDetails() {
        this.details = new ArrayList<D>();
    }

    /**
     * Example: with singleDetail false, two calls leave two details; with it true, the second call
     * clears the list, so one detail remains. The detail's own item field is not set here, so it
     * must be set separately for ITEM_ID to be saved.
     */
    @Override
    public void setDetail(D detail) {
        if (null == details) {
            initDetails();
        }
        if (singleDetail) {
            details.clear();
        }
        details.add(detail);
    }

    /**
     * The first detail, or null when there is none.
     */
    @Override
    public D getDetail() {
        // When singleDetail is true and setDetail has been used, this first element is also the
        // only one.
        if (null == details || details.isEmpty()) {
            return null;
        }
        return details.get(0);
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
