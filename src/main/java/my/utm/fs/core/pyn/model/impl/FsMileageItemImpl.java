/*
 * Claim item for mileage that holds FsMileageDetail rows. It records a required total mileage, and
 * its constructor fixes the item type to MILEAGE.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.pyn.model.FsClaimItemType;
import my.utm.fs.core.pyn.model.FsMileageDetail;
import my.utm.fs.core.pyn.model.FsMileageItem;

@SuppressWarnings({ "deprecation", "serial" })
@Entity(name = "FsMileageItem")
@Table(name = "FS_MILEAGE_ITEM")
public class FsMileageItemImpl extends
	FsClaimItemImpl<FsMileageDetail> implements FsMileageItem,
	Serializable {
	
	public FsMileageItemImpl() {
		super();
		setType(FsClaimItemType.MILEAGE);
	}
	
	// Stored in TOTAL_MILEAGE and checked as not null by bean validation. This class does not add
	// up the detail mileages into this value, so a caller has to set it.
	@Column(name = "TOTAL_MILEAGE")
	@NotNull
	private Integer totalMileage;

	@Override
	public Integer getTotalMileage() {
		return totalMileage;
	}

	public void setTotalMileage(Integer totalMileage) {
		this.totalMileage = totalMileage;
	}
}
