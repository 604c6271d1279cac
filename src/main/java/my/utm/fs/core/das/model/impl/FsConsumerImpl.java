/*
 * Serves as the abstract JPA root entity for consumers in FS_CONSUMER. JOINED inheritance gives
 * each concrete subclass its own table, joined to this one by id. The root holds identity and
 * contact details, an embedded address, payment and bank details, credit values, and a blacklist
 * flag with its date range. The accessors only pass values through. The derived methods build
 * display text: getSummary from name and code, getSummaryAddress from the non-null address parts,
 * and toString from name and identity number.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsBankBranch;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsConsumerType;
import my.utm.fs.core.das.model.FsCreditTerm;
import my.utm.fs.core.pyn.model.FsPaymentMethod;

import org.apache.commons.lang.StringUtils;

@Entity(name = "FsConsumer")
@Table(name = "FS_CONSUMER")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class FsConsumerImpl implements FsConsumer, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Because the root declares the id, a subclass row in its own table reuses the same value. Ids
     * come from SEQ_FS_CONSUMER, one per insert.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_CONSUMER")
    @SequenceGenerator(name = "SEQ_FS_CONSUMER", sequenceName = "SEQ_FS_CONSUMER", allocationSize = 1)
    private Long id;

    @Column(name = "CODE")
    private String code;

    /**
     * Only the name is required at validation. Code, description and all contact fields may be
     * null.
     */
    @NotNull
    @Column(name = "NAME")
    private String name;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "PHONE")
    private String phone;

    @Column(name = "FAX")
    private String fax;

    @Column(name = "EMAIL")
    private String email;

    @Column(name = "EMAIL2")
    private String email2;

    @Column(name = "IDENTITY_NO")
    private String identityNo;

    /**
     * Starts as an empty FsAddressInfo so a new consumer has an address object to fill in.
     * setAddressInfo can still set it to null, and getSummaryAddress handles that case.
     */
    @Embedded
    private FsAddressInfo addressInfo = new FsAddressInfo();

    /**
     * ORDINAL stores each enum's position, here and for creditTerm and consumerType. Reordering
     * constants in these enums changes the meaning of stored rows.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "PAYMENT_METHOD")
    private FsPaymentMethod paymentMethod;

    @Column(name = "BANK_ACCOUNT")
    private String bankAccount;

    /**
     * A primitive, so a new consumer starts as not blacklisted. The flag is kept separately from
     * the blacklist start and end dates and is not computed from them.
     */
    @Column(name = "BLACK_LISTED")
    private boolean blackListed;

    /**
     * A new consumer starts with a rating of 100. The Float wrapper still lets the value be set to
     * null.
     */
    @Column(name = "CREDIT_RATING")
    private Float creditRating = 100f;

    @Enumerated(EnumType.ORDINAL)
    @Column(name = "CREDIT_TERM")
    private FsCreditTerm creditTerm;

    @Enumerated(EnumType.ORDINAL)
    @Column(name = "CONSUMER_TYPE")
    private FsConsumerType consumerType;

    /**
     * Loaded on first access through BANK_ID. No cascade is set, so saving or removing a consumer
     * does not save or remove its bank.
     */
    @OneToOne(targetEntity = FsBankImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "BANK_ID")
    private FsBank bank;

    /**
     * The branch is linked in its own column, BANK_BRANCH_ID, and is loaded lazily and not
     * cascaded, the same as the bank.
     */
    @OneToOne(targetEntity = FsBankBranchImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "BANK_BRANCH_ID")
    private FsBankBranch bankBranch;

    /**
     * Start and end dates keep only the calendar day, because TemporalType.DATE drops the time
     * part.
     */
    @Column(name = "BLACK_LISTED_START_DATE")
    @Temporal(TemporalType.DATE)
    private Date blackListedStartDate;

    @Column(name = "BLACK_LISTED_END_DATE")
    @Temporal(TemporalType.DATE)
    private Date blackListedEndDate;

    @Embedded
    private FsMetadata metadata;

    @Override
    public String getIdentityNo() {
        return identityNo;
    }

    @Override
    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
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
    public FsConsumerType getConsumerType() {
        return consumerType;
    }

    @Override
    public void setConsumerType(FsConsumerType consumerType) {
        this.consumerType = consumerType;
    }

    @Override
    public FsAddressInfo getAddressInfo() {
        return addressInfo;
    }

    @Override
    public void setAddressInfo(FsAddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String getFax() {
        return fax;
    }

    @Override
    public void setFax(String fax) {
        this.fax = fax;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getEmail2() {
        return email2;
    }

    @Override
    public void setEmail2(String email2) {
        this.email2 = email2;
    }

    @Override
    public FsPaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    @Override
    public void setPaymentMethod(FsPaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @Override
    public FsBank getBank() {
        return bank;
    }

    @Override
    public void setBank(FsBank bank) {
        this.bank = bank;
    }

    @Override
    public String getBankAccount() {
        return bankAccount;
    }

    @Override
    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    @Override
    public boolean isBlackListed() {
        return blackListed;
    }

    @Override
    public void setBlackListed(boolean blackListed) {
        this.blackListed = blackListed;
    }

    @Override
    public Float getCreditRating() {
        return creditRating;
    }

    @Override
    public void setCreditRating(Float creditRating) {
        this.creditRating = creditRating;
    }

    @Override
    public FsCreditTerm getCreditTerm() {
        return creditTerm;
    }

    @Override
    public void setCreditTerm(FsCreditTerm creditTerm) {
        this.creditTerm = creditTerm;
    }

    @Override
    public FsBankBranch getBankBranch() {
        return bankBranch;
    }

    @Override
    public void setBankBranch(FsBankBranch bankBranch) {
        this.bankBranch = bankBranch;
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
     * Gives "name - code", so "Main Store" with code "C001" becomes "Main Store - C001". It reads
     * the name field directly but the code through getCode, so a subclass override of getCode
     * changes the summary.
     */
    @Override
    public String getSummary() {
        return name + " - " + getCode();
    }

    @Override
    public Date getBlackListedEndDate() {
        return blackListedEndDate;
    }

    @Override
    public void setBlackListedEndDate(Date blacklistedEndDate) {
        this.blackListedEndDate = blacklistedEndDate;
    }

    @Override
    public Date getBlackListedStartDate() {
        return blackListedStartDate;
    }

    @Override
    public void setBlackListedStartDate(Date blacklistedStartDate) {
        this.blackListedStartDate = blacklistedStartDate;
    }

    @Transient
    @Override
    public String getSummaryAddress() {
        ArrayList<String> addresses = new ArrayList<String>();
        FsAddressInfo addressInfo = getAddressInfo();
        // A consumer without an address object gets an empty string, never null.
        if (null == addressInfo) {
            return "";
        }
        if (addressInfo.getAddress1() != null) {
            addresses.add(addressInfo.getAddress1());
        }
        if (addressInfo.getAddress2() != null) {
            addresses.add(addressInfo.getAddress2());
        }
        if (addressInfo.getAddress3() != null) {
            addresses.add(addressInfo.getAddress3());
        }
        if (addressInfo.getAddress4() != null) {
            addresses.add(addressInfo.getAddress4());
        }
        if (addressInfo.getPostcode() != null) {
            addresses.add(addressInfo.getPostcode());
        }
        // City and state are objects, so their names, not their codes, go into the text.
        if (addressInfo.getCity() != null) {
            addresses.add(addressInfo.getCity().getName());
        }
        if (addressInfo.getState() != null) {
            addresses.add(addressInfo.getState().getName());
        }
        // StringUtils.join with an empty list returns "", so an address object whose parts are all
        // null also yields an empty string.
        return StringUtils.join(addresses, " ");
    }

    /**
     * Prints only the name and identity number. A missing identity number shows as
     * identityNo='null', because concatenation turns null into text.
     */
    @Override
    public String toString() {
        return "FsConsumerImpl{"
                + "name='" + name + '\''
                + ", identityNo='" + getIdentityNo() + '\''
                + '}';
    }
}
