/*
 * Marker type binding a claim item to FsSelfMileageDetail, with no members of its own.
 */
package my.utm.fs.core.pyn.model;

public interface FsSelfMileageItem extends FsClaimItem<FsSelfMileageDetail>{

}
