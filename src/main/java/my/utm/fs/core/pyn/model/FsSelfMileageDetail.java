/*
 * Self-mileage claim detail that adds a receipt number over its FsSelfMileageItem entries.
 */
package my.utm.fs.core.pyn.model;

public interface FsSelfMileageDetail extends FsClaimDetail<FsSelfMileageItem>{
    public String getReceiptNo();
}
