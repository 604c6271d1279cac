package my.utm.fs.core.dbm.model;

/**
 * How a disbursement pays out. Stored by ordinal: only append constants.
 */
public enum FsDisbursementMethod {
	CHEQUE, EFT
}
