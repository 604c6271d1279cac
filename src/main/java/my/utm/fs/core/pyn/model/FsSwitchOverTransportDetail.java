/*
 * Deprecated claim detail recording a switch-over transport type and receipt number, with
 * FsClaimItem given no type argument.
 */
package my.utm.fs.core.pyn.model;

import my.utm.fs.core.das.model.FsSwitchOverTransportType;

/**
 * Tidak digunakan lagi.
 */
@Deprecated
public interface FsSwitchOverTransportDetail extends FsClaimDetail<FsClaimItem> {
    public FsSwitchOverTransportType getTransportType();

    public String getReceiptNo();
}
