/*
 * JPA entity for a surplus held on a consumer account. It has a required description, a required
 * total amount that starts at zero and a spent flag that starts false. It holds ACCOUNT_ID, the
 * owning side of FsConsumerAccountImpl.surpluses, and every JPA operation on a surplus cascades to
 * its account. Ids come one at a time from their own sequence.
 */
package my.utm.fs.core.btt.model.impl;

import java.math.BigDecimal;

import javax.persistence.CascadeType;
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
import javax.validation.constraints.NotNull;

import my.utm.fs.core.btt.model.FsConsumerAccount;
import my.utm.fs.core.btt.model.FsConsumerSurplus;
import my.utm.fs.core.das.model.impl.FsMetadata;

/**
 * This class represents the unspent amounts that belong to consumers.
 */
@Entity(name="FsConsumerSurplus")
@Table(name="FS_CONSUMER_SURPLUS")
public class FsConsumerSurplusImpl implements FsConsumerSurplus {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name="ID", nullable=false)
    @GeneratedValue(generator="SEQ_FS_CONSUMER_SURPLUS")
    @SequenceGenerator(name="SEQ_FS_CONSUMER_SURPLUS", sequenceName="SEQ_FS_CONSUMER_SURPLUS", allocationSize=1)
    private Long id;
    /**
     * Searched by FsConsumerSurplusDao's filters; no model interface exposes it.
     */
    @Column(name="REFERENCE_NO")
    private String referenceNo;
    @Column(name="SOURCE_NO")
    private String sourceNo;
    @NotNull
    @Column(name="DESCRIPTION")
    private String description;
    @NotNull
    @Column(name="TOTAL_AMOUNT")
    private BigDecimal totalAmount = new BigDecimal(0.0d);
    @Column(name="SPENT")
    private boolean spent = false;
    /**
     * CascadeType.ALL carries persist, merge, remove, refresh and detach from a surplus to its
     * account, so removing a surplus removes the account and, through the account's own cascade,
     * its consumer.
     */
    @NotNull
    @ManyToOne(targetEntity=FsConsumerAccountImpl.class, cascade= CascadeType.ALL)
    @JoinColumn(name="ACCOUNT_ID")
    private FsConsumerAccount account;
    /**
     * Not initialised, so it is null on a new surplus until set.
     */
    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public String getSourceNo() {
        return sourceNo;
    }

    public void setSourceNo(String sourceNo) {
        this.sourceNo = sourceNo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public boolean isSpent() {
        return spent;
    }

    public void setSpent(boolean spent) {
        this.spent = spent;
    }

    public FsConsumerAccount getAccount() {
        return account;
    }

    public void setAccount(FsConsumerAccount account) {
        this.account = account;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * Uses the source number where statements use the reference number: source "S1" and
     * description "Refund" give "S1:Refund".
     */
    @Transient
    public String getSummary() {
        return getSourceNo() + ":" + getDescription();
    }

    /**
     * Prints the id and source number only, leaving the account relation untouched.
     */
    @Override
    public String toString() {
        return "FsConsumerSurplusImpl{" +
                "id=" + id +
                ", sourceNo='" + sourceNo + '\'' +
                '}';
    }
}
