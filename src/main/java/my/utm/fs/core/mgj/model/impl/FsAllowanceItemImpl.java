/*
 * JPA entity for one line of an allowance, stored in FS_ALLOWANCE_ITEM and linked to its
 * FsAllowanceImpl through ALLOWANCE_ID. It records start and end timestamps, hours and amounts at
 * claimed, adjusted and approved stages, a rate, a sort order, a rejection flag and a list of
 * purposes. Three vote fields live in memory only and are not persisted. equals and hashCode rest
 * on the database id alone.
 */
package my.utm.fs.core.mgj.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.mgj.model.FsAllowance;
import my.utm.fs.core.mgj.model.FsAllowanceItem;
import my.utm.fs.core.mgj.model.FsAllowancePurpose;

/**
 * FsAllowanceItemImpl entity class.
 *
 */
@Entity(name = "FsAllowanceItem")
@Table(name = "FS_ALLOWANCE_ITEM")
public class FsAllowanceItemImpl implements FsAllowanceItem, Serializable {

    /**
     * Fixed serialization version; changing it makes previously serialized items fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * IDs come from SEQ_FS_ALLOWANCE_ITEM, one value per insert; until persisted the id is null,
     * which makes equals false against any other instance.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_ALLOWANCE_ITEM")
    @SequenceGenerator(name = "SEQ_FS_ALLOWANCE_ITEM", sequenceName = "SEQ_FS_ALLOWANCE_ITEM", allocationSize = 1)
    private Long id;

    /**
     * FS_ALLOWANCE_ITEM.START_DATE
     */
    @Column(name = "START_DATE")
    @Temporal(TemporalType.TIMESTAMP)
    private Date startDt;

    /**
     * FS_ALLOWANCE_ITEM.END_DATE
     */
    @Column(name = "END_DATE")
    @Temporal(TemporalType.TIMESTAMP)
    private Date endDt;

    /**
     * None of the hour, amount or rate fields has a default, so any unset stage reads as null.
     */
    @Column(name = "CLAIMED_HOUR")
    private BigDecimal claimedHour;

    @Column(name = "ADJUSTED_HOUR")
    private BigDecimal adjustedHour;

    @Column(name = "APPROVED_HOUR")
    private BigDecimal approvedHour;

    @Column(name = "CLAIMED_AMOUNT")
    private BigDecimal claimedAmount;

    @Column(name = "ADJUSTED_AMOUNT")
    private BigDecimal adjustedAmount;

    @Column(name = "APPROVED_AMOUNT")
    private BigDecimal approvedAmount;

    @Column(name = "RATE")
    private BigDecimal rate;

    /**
     * Stored in ITEM_ORDER and exposed through getItemOrder and setItemOrder.
     */
    @Column(name = "ITEM_ORDER")
    private Integer order;

    /**
     * Nullable: isRejected returns null, not false, when never set.
     */
    @Column(name = "REJECTED")
    private Boolean rejected;

    @Column(name = "ADJUSTED_COMMENT")
    private String adjustedComment;

    /**
     * Owning side of the link read by FsAllowanceImpl.items: setting this field is what writes
     * ALLOWANCE_ID. Cascade ALL makes persist, merge and remove of an item reach its allowance,
     * and the JPA default eager fetch for many-to-one loads the allowance with the item.
     */
    @ManyToOne(targetEntity = FsAllowanceImpl.class,
               cascade = CascadeType.ALL)
    @JoinColumn(name = "ALLOWANCE_ID")
    private FsAllowance allowance;

    /**
     * Inverse side of FsAllowancePurposeImpl.allowanceItem, loaded lazily by the JPA default for
     * one-to-many; adding to this list alone does not link a purpose.
     */
    @OneToMany(targetEntity = FsAllowancePurposeImpl.class,
               mappedBy = "allowanceItem")
    private List<FsAllowancePurpose> purposes;

    /**
     * Embedded columns live in FS_ALLOWANCE_ITEM.
     */
    @Embedded
    private FsMetadata metadata;

    /**
     * Not mapped to any column: a freshly loaded item holds false, false and null in the three
     * vote fields until a caller sets them.
     */
    @Transient
    private boolean voteAuthorized;

    @Transient
    private boolean voteExist;

    @Transient
    private BigDecimal voteBalance;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Date getStartDate() {
        return startDt;
    }

    /**
     * Stored as TIMESTAMP, so the time of day is kept; FsAllowanceImpl.isItemExpired drops it when
     * comparing.
     */
    @Override
    public void setStartDate(Date startDate) {
        this.startDt = startDate;
    }

    @Override
    public Date getEndDate() {
        return endDt;
    }

    @Override
    public void setEndDate(Date endDate) {
        this.endDt = endDate;
    }

    @Override
    public BigDecimal getApprovedHour() {
        return approvedHour;
    }

    @Override
    public void setApprovedHour(BigDecimal approvedHour) {
        this.approvedHour = approvedHour;
    }

    @Override
    public BigDecimal getAdjustedAmount() {
        return adjustedAmount;
    }

    @Override
    public void setAdjustedAmount(BigDecimal adjustedAmount) {
        this.adjustedAmount = adjustedAmount;
    }

    @Override
    public BigDecimal getApprovedAmount() {
        return approvedAmount;
    }

    @Override
    public void setApprovedAmount(BigDecimal approvedAmount) {
        this.approvedAmount = approvedAmount;
    }

    @Override
    public BigDecimal getClaimedAmount() {
        return claimedAmount;
    }

    @Override
    public void setClaimedAmount(BigDecimal claimedAmount) {
        this.claimedAmount = claimedAmount;
    }

    @Override
    public BigDecimal getClaimedHour() {
        return claimedHour;
    }

    @Override
    public void setClaimedHour(BigDecimal claimedHour) {
        this.claimedHour = claimedHour;
    }

    @Override
    public BigDecimal getAdjustedHour() {
        return adjustedHour;
    }

    @Override
    public void setAdjustedHour(BigDecimal adjustedHour) {
        this.adjustedHour = adjustedHour;
    }

    @Override
    public BigDecimal getRate() {
        return rate;
    }

    @Override
    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    @Override
    public Integer getItemOrder() {
        return order;
    }

    @Override
    public void setItemOrder(Integer order) {
        this.order = order;
    }

    @Override
    public Boolean isRejected() {
        return rejected;
    }

    @Override
    public void setRejected(Boolean rejected) {
        this.rejected = rejected;
    }

    @Override
    public String getAdjustedComment() {
        return adjustedComment;
    }

    @Override
    public void setAdjustedComment(String adjustedComment) {
        this.adjustedComment = adjustedComment;
    }

    @Override
    public FsAllowance getAllowance() {
        return allowance;
    }

    /**
     * Setting only this side links the item in the database; an already loaded
     * FsAllowanceImpl.items list does not gain the item unless the caller also adds it there.
     */
    @Override
    public void setAllowance(FsAllowance allowance) {
        this.allowance = allowance;
    }

    @Override
    public List<FsAllowancePurpose> getPurposes() {
        return purposes;
    }

    @Override
    public void setPurposes(List<FsAllowancePurpose> purposes) {
        this.purposes = purposes;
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
     * Equality rests only on id, so an unsaved item equals only itself. Instances of subclasses
     * can be equal to it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FsAllowanceItemImpl)) return false;

        FsAllowanceItemImpl that = (FsAllowanceItemImpl) o;

        // A null id returns false here even when both ids are null, since identical references
        // were already handled above.
        if (id == null || !id.equals(that.id)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same id as equals; an unsaved item hashes to 0, so its hash changes on save.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public boolean isVoteAuthorized() {
        return voteAuthorized;
    }

    @Override
    public void setVoteAuthorized(boolean voteAuthorized) {
        this.voteAuthorized = voteAuthorized;
    }

    @Override
    public boolean isVoteExist() {
        return voteExist;
    }

    @Override
    public void setVoteExist(boolean voteExist) {
        this.voteExist = voteExist;
    }

    @Override
    public BigDecimal getVoteBalance() {
        return voteBalance;
    }

    @Override
    public void setVoteBalance(BigDecimal voteBalance) {
        this.voteBalance = voteBalance;
    }

    @Override
    public String toString() {
        // Reads the allowance's reference number when the allowance is set.
        return "FsAllowanceItemImpl{" +
                "id=" + id +
                ", startDt=" + startDt +
                ", endDt=" + endDt +
                ", allowance =" + (allowance != null ? allowance.getReferenceNo() : null) +
                '}';
    }
}
