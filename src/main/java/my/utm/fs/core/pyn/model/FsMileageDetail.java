/*
 * Mileage detail line that holds its own mileage as an Integer and is tied to an FsMileageItem.
 */
package my.utm.fs.core.pyn.model;

public interface FsMileageDetail extends FsClaimDetail<FsMileageItem>
{      
	public Integer getMileage(); 
}
