/*
 * JPA entity giving international claim details an accommodation type and an address. It is stored
 * in FS_ACCOM_INT_DETAIL, and its item type is fixed to FsAccommodationIntItem.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsAccommodationIntDetail;
import my.utm.fs.core.pyn.model.FsAccommodationIntItem;
import my.utm.fs.core.pyn.model.FsAccommodationType;

@Entity(name = "FsAccommodationIntDetail")
@Table(name = "FS_ACCOM_INT_DETAIL")
public class FsAccommodationIntDetailImpl extends FsClaimInternationalDetailImpl<FsAccommodationIntItem> implements FsAccommodationIntDetail, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Saved as the enum constant's name rather than its ordinal, so constant order may change, but
     * names must keep matching stored rows.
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
