/*
 * Persists one line of a referral claim in FS_REFERRAL_CLAIM_ITEM, holding a required amount and a
 * description plus many optional detail columns (fees, receipt and membership data, dates, times,
 * travel and event details) that callers fill according to the item's two sub types. Each item
 * links many-to-one to a claim recipient, an optional item code and an optional country code, and
 * embeds shared metadata. Three transient vote fields carry values set by callers at runtime and
 * are never stored. Equality follows the database id, while the hash code is one constant for
 * every instance.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsCountryCode;
import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.impl.FsCountryCodeImpl;
import my.utm.fs.core.das.model.impl.FsItemCodeImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pyn.model.FsReferralClaimItem;
import my.utm.fs.core.pyn.model.FsReferralClaimRecipient;
import my.utm.fs.core.pyn.model.FsReferralClaimSubType1;
import my.utm.fs.core.pyn.model.FsReferralClaimSubType2;

/**
 * With JOINED inheritance a subclass entity keeps its own columns in a separate table joined to
 * this one by ID, so every subclass row needs a matching row in FS_REFERRAL_CLAIM_ITEM.
 */
@Entity(name = "FsReferralClaimItem")
@Table(name = "FS_REFERRAL_CLAIM_ITEM")
@Inheritance(strategy = InheritanceType.JOINED)
public class FsReferralClaimItemImpl implements FsReferralClaimItem, Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Ids come from the database sequence SEQ_FS_REFERRAL_CLAIM_ITEM; an allocationSize of 1 means
	 * each new item fetches exactly one sequence value.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_REFERRAL_CLAIM_ITEM")
	@SequenceGenerator(name = "SEQ_FS_REFERRAL_CLAIM_ITEM", sequenceName = "SEQ_FS_REFERRAL_CLAIM_ITEM", allocationSize = 1)
	private Long id;
	
	@Column(name = "DESCRIPTION")
	private String description;
	
	/**
	 * Bean validation rejects an item whose amount is null whenever validation runs on it; the
	 * other BigDecimal columns below may stay null.
	 */
	@NotNull
	@Column(name = "AMOUNT")
	private BigDecimal amount;
	
	/**
	 * CascadeType.ALL makes every entity operation on this item, persist, merge and remove
	 * included, carry on to the linked recipient, whose id is held in RECIPIENT_CLAIM_ID.
	 */
	@ManyToOne(targetEntity = FsReferralClaimRecipientImpl.class, cascade = CascadeType.ALL)
	@JoinColumn(name = "RECIPIENT_CLAIM_ID")
	private FsReferralClaimRecipient recipient;
	
	/**
	 * ITEM_ID may be null, so an item can exist without an item code; when one is set, all
	 * operations cascade to it as with the recipient.
	 */
	@ManyToOne(targetEntity = FsItemCodeImpl.class, cascade = CascadeType.ALL)
	@JoinColumn(name = "ITEM_ID", nullable = true)
	private FsItemCode item;
	
	@Embedded
	private FsMetadata metadata;
	
	/**
	 * The column stores the constant's position in the enum, so reordering or inserting constants
	 * in FsReferralClaimSubType1 changes what rows already stored mean; the second sub type below
	 * works the same way.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "REFERRAL_CLAIM_SUB_TYPE1")
	private FsReferralClaimSubType1 referralSubType1;
	
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "REFERRAL_CLAIM_SUB_TYPE2")
	private FsReferralClaimSubType2 referralSubType2;
	
	@Column(name="RECEIPT_NO")
	private String receiptNumber;
	
	@Column(name="CLUB_NAME")
	private String clubName;
	
	@Column(name="MEMBERSHIP_NO")
	private String membershipNumber;
	
	/**
	 * The registration, monthly and yearly fees are independent nullable amounts; nothing in this
	 * class derives the item amount from them.
	 */
	@Column(name = "REG_FEE")
	private BigDecimal registrationFee;

	@Column(name = "MONTH_FEE")
	private BigDecimal monthlyFee;
	
	@Column(name = "YEAR_FEE")
	private BigDecimal yearlyFee;
	
	@Column(name = "ITEM_DATE")
	private Date date;
	
	@Column(name="CAR_NO")
	private String carRegistrationNumber;
	
	@Column(name="DESTINATION")
	private String destination;
	
	/**
	 * TemporalType.TIME keeps only the time of day, so any date part of timeFrom is dropped when
	 * stored; timeTo below behaves the same.
	 */
	@Column(name = "TIME_FROM")
	@Temporal(TemporalType.TIME)
	private Date timeFrom;
	
	@Column(name = "TIME_TO")
	@Temporal(TemporalType.TIME)
	private Date timeTo;
	
	/**
	 * TemporalType.DATE keeps only the calendar date, so the time part of dateFrom and dateTo is
	 * lost once the item is saved.
	 */
	@Column(name = "DATE_FROM")
	@Temporal(TemporalType.DATE)
	private Date dateFrom;
	
	@Column(name = "DATE_TO")
	@Temporal(TemporalType.DATE)
	private Date dateTo;

	@Column(name = "RATE")
	private BigDecimal rate;
	
	@Column(name = "RAFERENCE_NO")
	private String referenceNumber;
	
	@Column(name = "EVENT_NAME")
	private String eventName;

	/**
	 * Optional country link; like the other many-to-one links here, every entity operation on the
	 * item cascades to the country code.
	 */
	@ManyToOne(targetEntity = FsCountryCodeImpl.class, cascade = CascadeType.ALL)
	@JoinColumn(name = "COUNTRY_ID", nullable = true)
	private FsCountryCode countryCode;
	
	@Column(name = "CITY")
	private String city;
	
	/**
	 * None of the three vote fields is mapped, so their values live only on this instance; an item
	 * freshly loaded from the database has false, false and null until a caller sets them.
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
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	@Override
	public BigDecimal getAmount() {
		return amount;
	}
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	@Override
	public FsReferralClaimRecipient getRecipient() {
		return recipient;
	}
	public void setRecipient(FsReferralClaimRecipient recipient) {
		this.recipient = recipient;
	}
	@Override
	public FsMetadata getMetadata() {
		return metadata;
	}
	@Override
	public void setMetadata(FsMetadata metadata) {
		this.metadata = metadata;
	}
	@Override
	public FsItemCode getItem() {
		return item;
	}
	public void setItem(FsItemCode item) {
		this.item = item;
	}
	@Override
	public FsReferralClaimSubType1 getReferralSubType1() {
		return referralSubType1;
	}
	public void setReferralSubType1(FsReferralClaimSubType1 referralSubType1) {
		this.referralSubType1 = referralSubType1;
	}
	@Override
	public FsReferralClaimSubType2 getReferralSubType2() {
		return referralSubType2;
	}
	public void setReferralSubType2(FsReferralClaimSubType2 referralSubType2) {
		this.referralSubType2 = referralSubType2;
	}
	@Override
	public String getReceiptNumber() {
		return receiptNumber;
	}
	public void setReceiptNumber(String receiptNumber) {
		this.receiptNumber = receiptNumber;
	}
	@Override
	public String getClubName() {
		return clubName;
	}
	public void setClubName(String clubName) {
		this.clubName = clubName;
	}
	@Override
	public String getMembershipNumber() {
		return membershipNumber;
	}
	public void setMembershipNumber(String membershipNumber) {
		this.membershipNumber = membershipNumber;
	}
	@Override
	public BigDecimal getRegistrationFee() {
		return registrationFee;
	}
	public void setRegistrationFee(BigDecimal registrationFee) {
		this.registrationFee = registrationFee;
	}
	@Override
	public BigDecimal getMonthlyFee() {
		return monthlyFee;
	}
	public void setMonthlyFee(BigDecimal monthlyFee) {
		this.monthlyFee = monthlyFee;
	}
	@Override
	public BigDecimal getYearlyFee() {
		return yearlyFee;
	}
	public void setYearlyFee(BigDecimal yearlyFee) {
		this.yearlyFee = yearlyFee;
	}
	@Override
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	@Override
	public String getCarRegistrationNumber() {
		return carRegistrationNumber;
	}
	public void setCarRegistrationNumber(String carRegistrationNumber) {
		this.carRegistrationNumber = carRegistrationNumber;
	}
	@Override
	public String getDestination() {
		return destination;
	}
	public void setDestination(String destination) {
		this.destination = destination;
	}
	@Override
	public BigDecimal getRate() {
		return rate;
	}
	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}
	@Override
	public String getReferenceNumber() {
		return referenceNumber;
	}
	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}
	@Override
	public String getEventName() {
		return eventName;
	}
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}
	@Override
	public FsCountryCode getCountryCode() {
		return countryCode;
	}
	public void setCountryCode(FsCountryCode countryCode) {
		this.countryCode = countryCode;
	}
	@Override
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	@Override
	public Date getTimeFrom() {
		return timeFrom;
	}
	public void setTimeFrom(Date timeFrom) {
		this.timeFrom = timeFrom;
	}
	@Override
	public Date getTimeTo() {
		return timeTo;
	}
	public void setTimeTo(Date timeTo) {
		this.timeTo = timeTo;
	}
	@Override
	public Date getDateFrom() {
		return dateFrom;
	}
	public void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}
	@Override
	public Date getDateTo() {
		return dateTo;
	}
	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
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
	
	/**
	 * Two items are equal when they are the same instance or both have ids and the ids match. The
	 * instanceof test also accepts subclasses of this entity.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		} else if (o instanceof FsReferralClaimItemImpl) {
			FsReferralClaimItem that = (FsReferralClaimItem) o;
			// An item without an id is equal only to itself until it has been persisted.
			return this == that || (null != getId() && null != that.getId() && getId().equals(that.getId()));
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Every instance returns the class's hash, so the value does not change when the id is
		// assigned at persist and stays consistent with equals; all items therefore land in the
		// same bucket of a hash-based collection.
		return FsReferralClaimItemImpl.class.hashCode();
	}
}
