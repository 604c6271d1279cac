/*
 * Persists the shared part of a claim payment as an abstract JPA entity in FS_CLAIM, joined by id
 * to subclass tables such as FS_DOMESTIC_CLAIM. The constructor marks each instance as a CLAIM
 * payment. The single-recipient accessors wrap the recipients list inherited from FsPaymentImpl
 * and treat its first entry as the claim's recipient. Claim items are read lazily through the
 * claim link held on the item side.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsClaimType;
import my.utm.fs.core.pyn.model.FsClaim;
import my.utm.fs.core.pyn.model.FsClaimItem;
import my.utm.fs.core.pyn.model.FsPaymentRecipient;
import my.utm.fs.core.pyn.model.FsPaymentType;

import org.hibernate.annotations.OrderBy;

@Entity(name = "FsClaim")
@Table(name = "FS_CLAIM")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class FsClaimImpl extends FsPaymentImpl implements FsClaim, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored as the enum constant's name, so renaming a constant leaves saved rows holding a name
     * that no longer maps.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "TYPE")
    private FsClaimType type;

    @Column(name = "POSITION")
    private String position;

    @Column(name = "STAFF_SALARY")
    private BigDecimal staffSalary;

    /**
     * The claim field of FsClaimItemImpl owns this link, so adding to this list alone writes
     * nothing. Loaded rows come back sorted by item type, descending.
     */
    @OneToMany(targetEntity = FsClaimItemImpl.class, mappedBy = "claim", fetch = FetchType.LAZY)
    @OrderBy(clause = "type DESC")
    private List<FsClaimItem> items;

    public FsClaimImpl() {
        super();
        // Set here so that every subclass instance starts as a CLAIM payment without the caller
        // doing it.
        this.setPaymentType(FsPaymentType.CLAIM);
    }

    @Override
    public List<FsClaimItem> getItems() {
        return items;
    }

    @Override
    public void setItems(List<FsClaimItem> items) {
        this.items = items;
    }

    @Override
    public FsClaimType getType() {
        return type;
    }

    public void setType(FsClaimType type) {
        this.type = type;
    }

    @Override
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public BigDecimal getStaffSalary() {
        return staffSalary;
    }

    public void setStaffSalary(BigDecimal staffSalary) {
        this.staffSalary = staffSalary;
    }

    @Override
    public FsPaymentRecipient getRecipient() {
        // A missing list and an empty list both give null, so callers need only one check.
        if (null == this.getRecipients() || this.getRecipients().isEmpty()) {
            return null;
        }
        return this.getRecipients().get(0);
    }

    @Override
    public void setRecipient(FsPaymentRecipient paymentRecipient) {
        // Creates the list on first use, so the clear and add below never meet null.
        if (null == this.getRecipients()) {
            this.setRecipients(new ArrayList<>());
        }

        // Clearing first keeps exactly one entry, so getRecipient returns the value just set; a
        // list holding two recipients ends up holding only the new one.
        this.getRecipients().clear();
        this.getRecipients().add(paymentRecipient);
    }

    @Override
    public String toString() {
        return "FsClaimImpl{" + "id=" + getId() + '}';
    }
}
