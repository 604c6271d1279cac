/*
 * Maps a referral claim to FS_REFERRAL_CLAIM as a subclass of FsPaymentImpl whose constructor
 * fixes the payment type to REFERRAL_CLAIM. It holds a claim type and a list of referral claim
 * recipients, loaded through each recipient's referral field. It turns away the inherited general
 * recipient setter.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsPaymentRecipient;
import my.utm.fs.core.pyn.model.FsPaymentType;
import my.utm.fs.core.pyn.model.FsReferralClaim;
import my.utm.fs.core.pyn.model.FsReferralClaimRecipient;
import my.utm.fs.core.pyn.model.FsReferralClaimType;

@Entity(name = "FsReferralClaim")
@Table(name = "FS_REFERRAL_CLAIM")
public class FsReferralClaimImpl extends FsPaymentImpl implements FsReferralClaim, Serializable {

    private static final long serialVersionUID = 1l;

    /**
     * Stored by ordinal, so the order of FsReferralClaimType constants is part of the stored data.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "REFERRAL_CLAIM_TYPE")
    private FsReferralClaimType referralType;

    @OneToMany(targetEntity = FsReferralClaimRecipientImpl.class, mappedBy = "referral")
    private List<FsReferralClaimRecipient> referralRecipients;

    public FsReferralClaimImpl() {
        super.setPaymentType(FsPaymentType.REFERRAL_CLAIM);
    }


    @Override
    public FsReferralClaimType getReferralType() {
        return referralType;
    }

    public void setReferralClaimType(FsReferralClaimType referralType) {
        this.referralType = referralType;
    }

    @Override
    public List<FsReferralClaimRecipient> getReferralClaimRecipients() {
        return referralRecipients;
    }

    public void setReferralRecipients(List<FsReferralClaimRecipient> referralRecipients) {
        this.referralRecipients = referralRecipients;
    }

    /**
     * Always throws, whatever list is passed; recipients of this claim go through
     * setReferralRecipients instead.
     */
    @Override
    public void setRecipients(List<FsPaymentRecipient> recipients) {
        throw new IllegalArgumentException("not used");
    }
}
