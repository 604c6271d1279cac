/*
 * Accommodation item for tours, paired back to FsTourAccommodationDetail through its generic
 * parameter.
 */
package my.utm.fs.core.pyn.model;

public interface FsTourAccommodationItem
  extends FsAccommodationItem<FsTourAccommodationDetail> {
}
