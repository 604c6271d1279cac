/*
 * Maps one payee of a referral to FS_REFERRAL_RECIPIENT as a mutable bean, linked to its referral
 * through REFERRAL_ID and to its referral items through the items' recipient field. The referral
 * link is written from this side. The items list is only a view of rows that point back here, so
 * attaching an item requires the item's own recipient to point at this row, not just adding it to
 * this list.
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
import my.utm.fs.core.pyn.model.FsReferral;
import my.utm.fs.core.pyn.model.FsReferralItem;
import my.utm.fs.core.pyn.model.FsReferralRecipient;

/**
 * One payee of a referral, with the referral items charged to it.
 */
@Entity(name = "FsReferralRecipient")
@Table(name = "FS_REFERRAL_RECIPIENT")
public class FsReferralRecipientImpl implements FsReferralRecipient, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * allocationSize 1 draws one value from SEQ_FS_REFERRAL_RECIPIENT per insert, so the id equals
     * the value taken for that row.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_REFERRAL_RECIPIENT")
    @SequenceGenerator(name = "SEQ_FS_REFERRAL_RECIPIENT", sequenceName = "SEQ_FS_REFERRAL_RECIPIENT", allocationSize = 1)
    private Long id;

    @Column(name = "CODE")
    private String code;

    @Column(name = "IDENTITY_NO")
    private String identityNo;

    @Column(name = "NAME")
    private String name;

    /**
     * BigDecimal avoids rounding on money; the value is null until set, since nothing here
     * defaults it.
     */
    @Column(name = "AMOUNT")
    private BigDecimal amount;

    @Embedded
    private FsPaymentInfo paymentInfo;

    @Embedded
    private FsAddressInfo addressInfo;

    /**
     * Setting this through setReferral is what stores REFERRAL_ID. Without it the row is saved
     * with no referral.
     */
    @ManyToOne(targetEntity = FsReferralImpl.class)
    @JoinColumn(name = "REFERRAL_ID")
    private FsReferral referral;

    /**
     * Inverse side: each item's recipient field owns the link.
     */
    @OneToMany(targetEntity = FsReferralItemImpl.class, mappedBy = "recipient")
    private List<FsReferralItem> items;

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
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getIdentityNo() {
        return identityNo;
    }

    @Override
    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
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
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @Override
    public FsPaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    @Override
    public void setPaymentInfo(FsPaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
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
    public FsReferral getReferral() {
        return referral;
    }

    @Override
    public void setReferral(FsReferral referral) {
        this.referral = referral;
    }

    /**
     * Null on an instance built with new until it is set or the entity is loaded.
     */
    @Override
    public List<FsReferralItem> getItems() {
        return items;
    }

    /**
     * Replacing the list changes only the in-memory view. Because the mapping is mappedBy,
     * Hibernate writes no foreign keys from this list; each item's own recipient decides which row
     * it belongs to.
     */
    @Override
    public void setItems(List<FsReferralItem> items) {
        this.items = items;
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
