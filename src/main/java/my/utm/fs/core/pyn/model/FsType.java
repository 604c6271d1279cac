/*
 * Enum of two constants, CHEQUE and EFT, carrying no extra data.
 */
package my.utm.fs.core.pyn.model;

public enum FsType {
    CHEQUE,
    EFT;
}
