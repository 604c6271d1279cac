/*
 * Maps one payee of a referral claim to FS_REFERRAL_CLAIM_RECIPIENT, linked to its claim through
 * REFERRAL_CLAIM_ID and to its items through each item's recipient field. Apart from the claim
 * link and the metadata, every mapped field has only a getter here. Code, name, amount and the
 * embedded details are therefore filled by Hibernate through field access when the row is loaded.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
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

import my.utm.fs.core.das.model.impl.FsAddressInfo;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsPaymentInfo;
import my.utm.fs.core.pyn.model.FsReferralClaim;
import my.utm.fs.core.pyn.model.FsReferralClaimItem;
import my.utm.fs.core.pyn.model.FsReferralClaimRecipient;

/**
 * One payee of a referral claim, with the claim items charged to it.
 */
@Entity(name = "FsReferralClaimRecipient")
@Table(name = "FS_REFERRAL_CLAIM_RECIPIENT")
public class FsReferralClaimRecipientImpl implements FsReferralClaimRecipient, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * allocationSize 1 fetches one sequence value per insert, so each id is the value drawn for
     * that row.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_REFERRAL_CLAIM_RECIPIENT")
    @SequenceGenerator(name = "SEQ_FS_REFERRAL_CLAIM_RECIPIENT", sequenceName = "SEQ_FS_REFERRAL_CLAIM_RECIPIENT", allocationSize = 1)
    private Long id;

    @Column(name = "CODE")
    private String code;

    @Column(name = "IDENTITY_NO")
    private String identityNo;

    @Column(name = "NAME")
    private String name;

    @Column(name = "AMOUNT")
    private BigDecimal amount;

    @Embedded
    private FsPaymentInfo paymentInfo;

    @Embedded
    private FsAddressInfo addressInfo;

    /**
     * Owning side of the claim link: setReferralClaim writes this field and getReferral reads it.
     * targetEntity names the concrete class because the field is typed by an interface.
     */
    @ManyToOne(targetEntity = FsReferralClaimImpl.class)
    @JoinColumn(name = "REFERRAL_CLAIM_ID")
    private FsReferralClaim referral;

    /**
     * Inverse side: each item's recipient field owns the link.
     */
    @OneToMany(targetEntity = FsReferralClaimItemImpl.class, mappedBy = "recipient")
    private List<FsReferralClaimItem> items;

    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getIdentityNo() {
        return identityNo;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public FsPaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    @Override
    public FsAddressInfo getAddressInfo() {
        return addressInfo;
    }

    @Override
    public FsReferralClaim getReferral() {
        return referral;
    }

    /**
     * This setter is not declared by the interface, so callers need the concrete type. On a
     * managed entity it changes which claim REFERRAL_CLAIM_ID points to at the next flush.
     */
    public void setReferralClaim(FsReferralClaim referral) {
        this.referral = referral;
    }

    /**
     * Null on an instance built with new. On a loaded entity it holds the items whose recipient is
     * this row, and adding to it does not set that link.
     */
    @Override
    public List<FsReferralClaimItem> getItems() {
        return items;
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
