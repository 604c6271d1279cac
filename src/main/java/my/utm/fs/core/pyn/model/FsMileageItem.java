/*
 * Mileage claim item that exposes an Integer total mileage alongside its FsMileageDetail entries.
 */
package my.utm.fs.core.pyn.model;

public interface FsMileageItem extends FsClaimItem<FsMileageDetail>
{	
	public Integer getTotalMileage();
}
