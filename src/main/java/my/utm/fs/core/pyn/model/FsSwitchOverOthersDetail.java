/*
 * Deprecated claim detail holding a receipt number, with FsClaimItem given no type argument.
 */
package my.utm.fs.core.pyn.model;

/** Tidak digunakan lagi. */
@Deprecated
public interface FsSwitchOverOthersDetail extends FsClaimDetail<FsClaimItem>{
    public String getReceiptNo();
}
