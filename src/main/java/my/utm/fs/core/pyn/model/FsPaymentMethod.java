package my.utm.fs.core.pyn.model;

/**
 * How a payee is paid. Stored by ordinal: only append constants.
 */
public enum FsPaymentMethod {
    CHEQUE, EFT;
}
