/*
 * Item of an international miscellaneous detail, exposing its own FsIntMiscType through getIntType
 * alongside the type on its parent detail.
 */
package my.utm.fs.core.pyn.model;

public interface FsMiscellaneousIntItem extends FsClaimItem<FsMiscellaneousIntDetail> {
    public FsIntMiscType getIntType();
}
