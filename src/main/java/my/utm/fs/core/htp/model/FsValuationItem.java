/*
 * Contract for one line of a valuation. It links back to its FsValuation and to an asset, a
 * location and a disbursing cost center, and it carries purchase and depreciated values as
 * BigDecimal.
 */
package my.utm.fs.core.htp.model;

import java.math.BigDecimal;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.FsProcessObject;

public interface FsValuationItem extends FsProcessObject {

    BigDecimal getDepreciatedValue();

    void setDepreciatedValue(BigDecimal depreciatedValue);

    BigDecimal getPurchaseValue();

    void setPurchaseValue(BigDecimal purchaseValue);

    FsValuation getValuation();

    void setValuation(FsValuation valuation);

    FsAsset getAsset();

    void setAsset(FsAsset asset);

    FsLocation getLocation();

    void setLocation(FsLocation location);

    FsCostCenter getDisburser();

    void setDisburser(FsCostCenter disburser);

    /**
     * Annotated Transient to mark a flag that is not stored; each implementation decides how the
     * flag is computed.
     */
    @Transient
    boolean isActive();
}
