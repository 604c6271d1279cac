/*
 * International counterpart of a miscellaneous claim detail, typed by FsIntMiscType and holding
 * FsMiscellaneousIntItem entries with a reference number.
 */
package my.utm.fs.core.pyn.model;

public interface FsMiscellaneousIntDetail extends FsClaimInternationalDetail<FsMiscellaneousIntItem> {
    public String getReferenceNo();
    public FsIntMiscType getType();
}
