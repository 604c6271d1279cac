/*
 * Editable relocation claim capturing the claimant's marital status and position code, current and
 * new addresses, mileage, and the relocation and effective dates.
 */
package my.utm.fs.core.pyn.model;

import java.util.Date;

import my.utm.fs.core.das.model.FsMaritalStatus;
import my.utm.fs.core.das.model.FsPositionCode;
import my.utm.fs.core.das.model.impl.FsAddressInfo;

public interface FsRelocateClaim extends FsClaim {

    public FsMaritalStatus getMaritalStatus();

    public void setMaritalStatus(FsMaritalStatus maritalStatus);

    public FsPositionCode getPositionCode();

    public void setPositionCode(FsPositionCode positionCode);

    /**
     * Old and new addresses are separate FsAddressInfo values set independently of each other.
     */
    public FsAddressInfo getCurrentAddress();

    public void setCurrentAddress(FsAddressInfo currentAddress);

    public FsAddressInfo getNewAddress();

    public void setNewAddress(FsAddressInfo newAddress);

    /**
     * Boxed Integer, so an unset mileage comes back as null, and unboxing it into an int throws
     * NullPointerException.
     */
    public Integer getMileage();

    public void setMileage(Integer mileage);

    public Date getRelocateDate();

    public void setRelocateDate(Date relocateDate);

    /**
     * Held apart from relocateDate, so the two dates can differ.
     */
    public Date getEffectiveDate();

    public void setEffectiveDate(Date effectiveDate);
}
