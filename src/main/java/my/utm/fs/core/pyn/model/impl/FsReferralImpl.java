/*
 * Maps a referral onto FS_REFERRAL on top of the FsPaymentImpl mapping, with its payment type set
 * to REFERRAL at construction. Its recipients are held in a referral-specific list, and the
 * inherited recipient setter always throws.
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
import javax.persistence.Transient;

import my.utm.fs.core.pyn.model.FsPaymentRecipient;
import my.utm.fs.core.pyn.model.FsPaymentType;
import my.utm.fs.core.pyn.model.FsReferral;
import my.utm.fs.core.pyn.model.FsReferralRecipient;
import my.utm.fs.core.pyn.model.FsReferralType;

@Entity(name = "FsReferral")
@Table(name = "FS_REFERRAL")
public class FsReferralImpl extends FsPaymentImpl implements FsReferral, Serializable {
	private static final long serialVersionUID = 1L;

	@Enumerated(EnumType.ORDINAL)
	@Column(name = "REFERRAL_TYPE")
	private FsReferralType referralType;
	
	/**
	 * The referral field of FsReferralRecipientImpl owns this link, so adding to this list alone
	 * writes no foreign key; each recipient's referral must be set.
	 */
	@OneToMany(targetEntity = FsReferralRecipientImpl.class, mappedBy = "referral")
	private List<FsReferralRecipient> referralRecipients;
	
	/**
	 * The no-arg constructor, which JPA also calls, sets the payment type so a new referral
	 * carries REFERRAL without the caller setting it.
	 */
	public FsReferralImpl() {
		setPaymentType(FsPaymentType.REFERRAL);
	}
	
	@Override
	public FsReferralType getReferralType() {
		return referralType;
	}

	@Override
	public void setReferralType(FsReferralType referralType) {
		this.referralType = referralType;
	}
	
	@Override
	public List<FsReferralRecipient> getReferralRecipients() {
		return referralRecipients;
	}

	@Override
	public void setReferralRecipients(List<FsReferralRecipient> referralRecipients) {
		this.referralRecipients = referralRecipients;
	}

	@Override
	public void setRecipients(List<FsPaymentRecipient> recipients) {
		// Always throws; recipients of a referral go through setReferralRecipients instead.
		throw new IllegalArgumentException("not used");
	}

	@Transient
	@Override
	public String getSummary() {
		return getReferenceNo();
	}
}
