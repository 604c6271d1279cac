/*
 * Maps a miscellaneous advance onto FS_MISC_ADVANCE, joined on ID to the FS_PAYMENT row that holds
 * the shared payment columns. It adds a start date, an end date, an advanced date and a list of
 * items that can only be read. The constructor fixes the payment type.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import my.utm.fs.core.pyn.model.FsMiscAdvance;
import my.utm.fs.core.pyn.model.FsMiscAdvanceItem;
import my.utm.fs.core.pyn.model.FsPaymentType;

/**
 * An advance for miscellaneous expenses. Payment fields come from FsPaymentImpl.
 */
@Entity(name = "FsMiscAdvance")
@Table(name = "FS_MISC_ADVANCE")
public class FsMiscAdvanceImpl extends FsPaymentImpl implements FsMiscAdvance, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All three dates are stored as DATE, so any time of day is dropped.
     */
    @Column(name = "START_DATE")
    @Temporal(TemporalType.DATE)
    private Date startDate;

    @Column(name = "END_DATE")
    @Temporal(TemporalType.DATE)
    private Date endDate;

    @Column(name = "ADVANCED_DATE")
    @Temporal(TemporalType.DATE)
    private Date advancedDate;

    /**
     * Inverse side: each item's advance field owns MISC_ADVANCE_ID.
     */
    @OneToMany(targetEntity = FsMiscAdvanceItemImpl.class, mappedBy = "advance", fetch = FetchType.LAZY)
    private List<FsMiscAdvanceItem> items;

    /**
     * Sets the type on every new instance; when the provider loads a row, it then overwrites the
     * field with the stored PAYMENT_TYPE.
     */
    public FsMiscAdvanceImpl() {
        super();
        setPaymentType(FsPaymentType.MISC_ADVANCE);
    }

    @Override
    public Date getStartDate() {
        return startDate;
    }

    @Override
    public Date getEndDate() {
        return endDate;
    }

    @Override
    public Date getAdvancedDate() {
        return advancedDate;
    }

    /**
     * There is no setter, so this is null on a new instance and is filled only by the provider
     * from FS_MISC_ADVANCE_ITEM rows.
     */
    @Override
    public List<FsMiscAdvanceItem> getItems() {
        return items;
    }

}
