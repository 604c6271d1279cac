/*
 * Kinds of item code returned by FsItemCode.getType(), thirteen constants in all.
 */
package my.utm.fs.core.das.model;

// ItemCode Type
public enum FsItemCodeType {
	SUPPLY,
	SERVICE,
	LABOR,
	PAYMENT,
	CLAIM,
	CLAIM_ADVANCE,
	CLAIM_INTERNATIONAL,
	MISC_ADVANCE,
	RECEIPT,
	REFERRAL_CLAIM,
	REFUND,
	REFERRAL,
	RELOCATE;
}
