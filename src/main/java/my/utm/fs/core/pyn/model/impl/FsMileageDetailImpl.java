/*
 * Claim detail for mileage items that adds a required mileage value to the generic detail columns.
 * It is bound to FsMileageItem as its parent item type.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.pyn.model.FsMileageDetail;
import my.utm.fs.core.pyn.model.FsMileageItem;

@SuppressWarnings("serial")
@Entity(name = "FsMileageDetail")
@Table(name = "FS_MILEAGE_DETAIL")
public class FsMileageDetailImpl extends
	FsClaimDetailImpl<FsMileageItem> implements FsMileageDetail,
	Serializable {

    private static final long serialVersionUID = 1L;
    
    @Column(name = "MILEAGE")
	@NotNull
	private Integer mileage;

	@Override
	public Integer getMileage() {
		return mileage;
	}

	/**
	 * The setter is not part of the FsMileageDetail interface, so code that holds only the
	 * interface can read the mileage but cannot change it.
	 */
	public void setMileage(Integer mileage) {
		this.mileage = mileage;
	}

}
