/*
 * JPA entity adding an accommodation type and an address to a claim detail. Its two columns are
 * stored in FS_ACCOMODATION_DETAIL, joined by id to the FS_CLAIM_DETAIL row that FsClaimDetailImpl
 * maps.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsAccommodationDetail;
import my.utm.fs.core.pyn.model.FsAccommodationItem;
import my.utm.fs.core.pyn.model.FsAccommodationType;

@Entity(name = "FsAccommodationDetail")
@Table(name = "FS_ACCOMODATION_DETAIL")
public class FsAccommodationDetailImpl<M extends FsAccommodationItem> extends FsClaimDetailImpl<M> implements FsAccommodationDetail<M>, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored by constant name, so renaming an FsAccommodationType constant breaks old rows, while
     * reordering constants does not.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "TYPE")
    private FsAccommodationType type;

    @Column(name = "ADDRESS")
    private String address;

    @Override
    public FsAccommodationType getType() {
        return type;
    }

    public void setType(FsAccommodationType type) {
        this.type = type;
    }

    @Override
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
