package my.utm.fs.core.poh.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.impl.FsItemCodeImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.poh.model.FsCandidate;
import my.utm.fs.core.poh.model.FsOrder;
import my.utm.fs.core.poh.model.FsProcurement;
import my.utm.fs.core.poh.model.FsRequisition;
import my.utm.fs.core.poh.model.FsRequisitionItem;
import my.utm.fs.core.poh.model.FsSelection;

/**
 * The Class FsRequisitionItemImpl.
 */
@Entity(name = "FsRequisitionItem")
@Table(name = "FS_REQUISITION_ITEM")
public class FsRequisitionItemImpl implements FsRequisitionItem, Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The id. */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_REQUISITION_ITEM")
    @SequenceGenerator(name = "SEQ_FS_REQUISITION_ITEM", sequenceName = "SEQ_FS_REQUISITION_ITEM", allocationSize = 1)
    private Long id;

    /** The description. */
    @Column(name = "DESCRIPTION")
    private String description;

    /** The estimated unit. */
    @NotNull
    @Column(name = "ESTIMATED_UNIT")
    private Float estimatedUnit;

    /** The estimated price. */
    @NotNull
    @Column(name = "ESTIMATED_PRICE")
    private BigDecimal estimatedPrice;

    /** The estimated amount. */
    @NotNull
    @Column(name = "ESTIMATED_AMOUNT")
    private BigDecimal estimatedAmount;

    /** The quoted unit. */
    @Column(name = "QUOTED_UNIT")
    private Float quotedUnit;

    /** The quoted price. */
    @Column(name = "QUOTED_PRICE")
    private BigDecimal quotedPrice;

    /** The quoted amount. */
    @Column(name = "QUOTED_AMOUNT")
    private BigDecimal quotedAmount;

    /** The estimated scope. */
    @Lob
    @Column(name = "ESTIMATED_SCOPE")
    private String estimatedScope;

    /** The estimated specification. */
    @Lob
    @Column(name = "ESTIMATED_SPECIFICATION")
    private String estimatedSpecification;

    /** The estimated training. */
    @Lob
    @Column(name = "ESTIMATED_TRAINING")
    private String estimatedTraining;

    /** The estimated standard. */
    @Lob
    @Column(name = "ESTIMATED_STANDARD")
    private String estimatedStandard;

    /** The estimated optional. */
    @Lob
    @Column(name = "ESTIMATED_OPTIONAL")
    private String estimatedOptional;

    /** The quoted scope. */
    @Lob
    @Column(name = "QUOTED_SCOPE")
    private String quotedScope;

    /** The quoted specification. */
    @Lob
    @Column(name = "QUOTED_SPECIFICATION")
    private String quotedSpecification;

    /** The quoted training. */
    @Lob
    @Column(name = "QUOTED_TRAINING")
    private String quotedTraining;

    /** The quoted standard. */
    @Lob
    @Column(name = "QUOTED_STANDARD")
    private String quotedStandard;

    /** The quoted optional. */
    @Lob
    @Column(name = "QUOTED_OPTIONAL")
    private String quotedOptional;

    /** The requisition. */
    @ManyToOne(targetEntity = FsRequisitionImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "REQUISITION_ID")
    private FsRequisition requisition;

    /** The selection. */
    @ManyToOne(targetEntity = FsSelectionImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "SELECTION_ID")
    private FsSelection selection;

    /** Procurement */
    @ManyToOne(targetEntity = FsProcurementImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "PROCUREMENT_ID")
    private FsProcurement procurement;

    /** The candidate. */
    @ManyToOne(targetEntity = FsCandidateImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "CANDIDATE_ID")
    private FsCandidate candidate;

    /** The order. */
    @ManyToOne(targetEntity = FsOrderImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "ORDER_ID")
    private FsOrder order;

    /** The item code. */
    @ManyToOne(targetEntity = FsItemCodeImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "ITEM_ID")
    private FsItemCode item;

    /** The metadata. */
    @Embedded
    private FsMetadata metadata;

    /** The vote authorized. */
    @Transient
    private boolean voteAuthorized;

    /** The vote exist. */
    @Transient
    private boolean voteExist;

    /** The vote balance. */
    @Transient
    private BigDecimal voteBalance;

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#getId()
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * Sets the Id.
     * 
     * @param id
     *            the id to set
     */
    public void setId(Long id) {
        // Normally filled from SEQ_FS_REQUISITION_ITEM on persist. Changing it changes equals and
        // hashCode.
        this.id = id;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#getDescription()
     */
    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description.
     * 
     * @param description
     *            the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#getEstimatedUnit()
     */
    @Override
    public Float getEstimatedUnit() {
        return estimatedUnit;
    }

    /**
     * Sets the estimated unit.
     * 
     * @param estimatedUnit
     *            the estimatedUnit to set
     */
    public void setEstimatedUnit(Float estimatedUnit) {
        // Float is binary floating point, so a unit such as 0.1 is not held exactly. Required by
        // @NotNull at validation.
        this.estimatedUnit = estimatedUnit;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#
     * getEstimatedPrice()
     */
    @Override
    public BigDecimal getEstimatedPrice() {
        return estimatedPrice;
    }

    /**
     * Sets the estimated price.
     * 
     * @param estimatedPrice
     *            the estimatedPrice to set
     */
    public void setEstimatedPrice(BigDecimal estimatedPrice) {
        // Setting the price does not recompute estimatedAmount.
        this.estimatedPrice = estimatedPrice;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#getQuotedUnit()
     */
    @Override
    public Float getQuotedUnit() {
        return quotedUnit;
    }

    /**
     * Sets the quoted unit.
     * 
     * @param actualUnit
     *            the actualUnit to set
     */
    public void setQuotedUnit(Float actualUnit) {
        // Float, so fractional quantities are held only approximately.
        this.quotedUnit = actualUnit;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#getQuotedPrice()
     */
    @Override
    public BigDecimal getQuotedPrice() {
        return quotedPrice;
    }

    /**
     * Sets the quoted price.
     * 
     * @param quotedPrice
     *            the quotedPrice to set
     */
    public void setQuotedPrice(BigDecimal quotedPrice) {
        this.quotedPrice = quotedPrice;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#getQuotedAmount()
     */
    @Override
    public BigDecimal getQuotedAmount() {
        return quotedAmount;
    }

    /**
     * Sets the quoted amount.
     * 
     * @param actualAmount
     *            the actualAmount to set
     */
    public void setQuotedAmount(BigDecimal actualAmount) {
        // Stored as given. It is not computed from quoted unit and quoted price.
        this.quotedAmount = actualAmount;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#
     * getEstimatedAmount()
     */
    @Override
    public BigDecimal getEstimatedAmount() {
        return estimatedAmount;
    }

    /**
     * Sets the estimated amount.
     * 
     * @param estimatedAmount
     *            the estimatedAmount to set
     */
    public void setEstimatedAmount(BigDecimal estimatedAmount) {
        // Stored as given and never derived here. Changing estimated unit or price leaves this
        // amount as it was until it is set again.
        this.estimatedAmount = estimatedAmount;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#getEstimatedScope()
     */
    @Override
    public String getEstimatedScope() {
        return estimatedScope;
    }

    /**
     * Sets the estimated scope.
     * 
     * @param estimatedScope
     *            the estimatedScope to set
     */
    public void setEstimatedScope(String estimatedScope) {
        // Mapped as a Lob, so very long text goes to a large-object column. The same holds for all
        // scope, specification, training, standard and optional fields.
        this.estimatedScope = estimatedScope;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#
     * getEstimatedSpecification()
     */
    @Override
    public String getEstimatedSpecification() {
        return estimatedSpecification;
    }

    /**
     * Sets the estimated specification.
     * 
     * @param estimatedSpecification
     *            the estimatedSpecification to set
     */
    public void setEstimatedSpecification(String estimatedSpecification) {
        this.estimatedSpecification = estimatedSpecification;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#
     * getEstimatedTraining()
     */
    @Override
    public String getEstimatedTraining() {
        return estimatedTraining;
    }

    /**
     * Sets the estimated training.
     * 
     * @param estimatedTraining
     *            the estimatedTraining to set
     */
    public void setEstimatedTraining(String estimatedTraining) {
        this.estimatedTraining = estimatedTraining;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#
     * getEstimatedStandard()
     */
    @Override
    public String getEstimatedStandard() {
        return estimatedStandard;
    }

    /**
     * Sets the estimated standard.
     * 
     * @param estimatedStandard
     *            the estimatedStandard to set
     */
    public void setEstimatedStandard(String estimatedStandard) {
        this.estimatedStandard = estimatedStandard;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#
     * getEstimatedOptional()
     */
    @Override
    public String getEstimatedOptional() {
        return estimatedOptional;
    }

    /**
     * Sets the estimated optional.
     * 
     * @param estimatedOptional
     *            the estimatedOptional to set
     */
    public void setEstimatedOptional(String estimatedOptional) {
        this.estimatedOptional = estimatedOptional;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#getQuotedScope()
     */
    @Override
    public String getQuotedScope() {
        return quotedScope;
    }

    /**
     * Sets the quoted scope.
     * 
     * @param actualScope
     *            the actualScope to set
     */
    public void setQuotedScope(String actualScope) {
        this.quotedScope = actualScope;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#
     * getQuotedSpecification()
     */
    @Override
    public String getQuotedSpecification() {
        return quotedSpecification;
    }

    /**
     * Sets the quoted specification.
     * 
     * @param actualSpecification
     *            the actualSpecification to set
     */
    public void setQuotedSpecification(String actualSpecification) {
        this.quotedSpecification = actualSpecification;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#getQuotedTraining()
     */
    @Override
    public String getQuotedTraining() {
        return quotedTraining;
    }

    /**
     * Sets the quoted training.
     * 
     * @param actualTraining
     *            the actualTraining to set
     */
    public void setQuotedTraining(String actualTraining) {
        this.quotedTraining = actualTraining;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#getQuotedStandard()
     */
    @Override
    public String getQuotedStandard() {
        return quotedStandard;
    }

    /**
     * Sets the quoted standard.
     * 
     * @param actualStandard
     *            the actualStandard to set
     */
    public void setQuotedStandard(String actualStandard) {
        this.quotedStandard = actualStandard;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#getQuotedOptional()
     */
    @Override
    public String getQuotedOptional() {
        return quotedOptional;
    }

    /**
     * Sets the quoted optional.
     * 
     * @param actualOptional
     *            the actualOptional to set
     */
    public void setQuotedOptional(String actualOptional) {
        this.quotedOptional = actualOptional;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#getItem()
     */
    @Override
    public FsItemCode getItem() {
        return item;
    }

    /**
     * Sets the item.
     * 
     * @param item
     *            the item to set
     */
    public void setItem(FsItemCode item) {
        // Cascade ALL applies persist, merge and remove of this item to the referenced item code.
        this.item = item;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#getRequisition()
     */
    @Override
    public FsRequisition getRequisition() {
        return requisition;
    }

    /**
     * Sets the requisition.
     * 
     * @param requisition
     *            the requisition to set
     */
    public void setRequisition(FsRequisition requisition) {
        // This field is the owning side of FsRequisitionImpl.items and alone fills REQUISITION_ID.
        // The requisition's item list is not updated here. Cascade ALL also applies persist, merge
        // and remove of this item to the requisition.
        this.requisition = requisition;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#getSelection()
     */
    @Override
    public FsSelection getSelection() {
        return selection;
    }

    /**
     * Sets the selection.
     * 
     * @param selection
     *            the selection to set
     */
    public void setSelection(FsSelection selection) {
        // Optional link. Cascade ALL applies this item's persist, merge and remove to the
        // selection.
        this.selection = selection;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#getProcurement()
     */
    @Override
    public FsProcurement getProcurement() {
        return procurement;
    }

    /**
     * Sets the procurement.
     * 
     * @param procurement
     *            the procurement to set
     */
    public void setProcurement(FsProcurement procurement) {
        // Optional link. Cascade ALL applies this item's persist, merge and remove to the
        // procurement.
        this.procurement = procurement;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#getCandidate()
     */
    @Override
    public FsCandidate getCandidate() {
        return candidate;
    }

    /**
     * Sets the candidate.
     * 
     * @param candidate
     *            the candidate to set
     */
    public void setCandidate(FsCandidate candidate) {
        // Optional link. Cascade ALL applies this item's persist, merge and remove to the
        // candidate.
        this.candidate = candidate;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#getOrder()
     */
    @Override
    public FsOrder getOrder() {
        return order;
    }

    /**
     * Sets the order.
     * 
     * @param order
     *            the order to set
     */
    public void setOrder(FsOrder order) {
        // Optional link. Cascade ALL applies this item's persist, merge and remove to the order.
        this.order = order;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#getMetadata()
     */
    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#setMetadata(my.utm.fs.core.das.model.impl
     * .FsMetadata)
     */
    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#
     * isVoteAuthorized()
     */
    @Override
    public boolean isVoteAuthorized() {
        return voteAuthorized;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * my.utm.fs.core.poh.model.FsRequisitionItem#setVoteAuthorized(boolean)
     */
    @Override
    public void setVoteAuthorized(boolean voteAuthorized) {
        // Transient: never stored, false after every load, and must be worked out again each time
        // it is needed.
        this.voteAuthorized = voteAuthorized;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#isVoteExist()
     */
    @Override
    public boolean isVoteExist() {
        return voteExist;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#setVoteExist(boolean)
     */
    @Override
    public void setVoteExist(boolean voteExist) {
        // Transient: never stored and false after every load.
        this.voteExist = voteExist;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#getVoteBalance()
     */
    @Override
    public BigDecimal getVoteBalance() {
        // Returns null until a balance has been set on this instance.
        return voteBalance;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * my.utm.fs.core.poh.model.FsRequisitionItem#setVoteBalance(java.math.BigDecimal)
     */
    @Override
    public void setVoteBalance(BigDecimal voteBalance) {
        // Transient: never stored and null after every load until set.
        this.voteBalance = voteBalance;
    }

    /*
     * (non-Javadoc)
     * 
     * @see my.utm.fs.core.poh.model.FsRequisitionItem#getSummary()
     */
    @Override
    @Transient
    public String getSummary() {
        // May return null, since description carries no @NotNull here.
        return this.description;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        // The same reference is always equal, even while the id is null.
        if (this == o) {
            return true;
        }
        // instanceof rather than a getClass check, so subclass instances of FsRequisitionItemImpl,
        // including persistence proxies, can equal a plain instance with the same id.
        if (!(o instanceof FsRequisitionItemImpl)) {
            return false;
        }

        FsRequisitionItemImpl that = (FsRequisitionItemImpl) o;

        // Equality rests on id alone. Two unsaved items both have a null id, so they compare
        // equal, and a hash-based set keeps only one of them.
        if (id != null ? !id.equals(that.id) : that.id != null) {
            return false;
        }

        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0, otherwise Long.hashCode, e.g. id 42 gives 42. The
        // hash changes when persist assigns the id, so an item added to a HashSet before saving is
        // not found there afterwards.
        return id != null ? id.hashCode() : 0;
    }
}
