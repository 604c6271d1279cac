/*
 * Stores a claim detail in FS_DOMESTIC_TRIP_DETAIL that adds a trip type and from and to
 * destinations to FsClaimDetailImpl, with FsDomesticTripItem as its item type. Each destination is
 * a lazy one-to-one link with cascade ALL. Persisting, merging or removing the detail is therefore
 * applied to its two destination entities as well. The class only holds values and derives
 * nothing.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsDestinationCode;
import my.utm.fs.core.das.model.impl.FsDestinationCodeImpl;
import my.utm.fs.core.pyn.model.FsDomesticTripDetail;
import my.utm.fs.core.pyn.model.FsDomesticTripItem;
import my.utm.fs.core.pyn.model.FsDomesticTripType;

@Entity(name = "FsDomesticTripDetail")
@Table(name = "FS_DOMESTIC_TRIP_DETAIL")
public class FsDomesticTripDetailImpl extends FsClaimDetailImpl<FsDomesticTripItem> implements FsDomesticTripDetail, Serializable {

    /**
     * Stored as the constant's name, so renaming a FsDomesticTripType constant leaves saved rows
     * holding a name that no longer maps.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "TYPE")
    private FsDomesticTripType type;

    //From location
    @OneToOne(targetEntity = FsDestinationCodeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "FROM_DEST_ID")
    private FsDestinationCode from;

    //To location
    @OneToOne(targetEntity = FsDestinationCodeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "TO_DEST_ID")
    private FsDestinationCode to;

    @Override
    public FsDomesticTripType getType() {
        return type;
    }

    public void setType(FsDomesticTripType type) {
        this.type = type;
    }

    @Override
    public FsDestinationCode getFrom() {
        return from;
    }

    public void setFrom(FsDestinationCode from) {
        this.from = from;
    }

    @Override
    public FsDestinationCode getTo() {
        return to;
    }

    public void setTo(FsDestinationCode to) {
        this.to = to;
    }

}
