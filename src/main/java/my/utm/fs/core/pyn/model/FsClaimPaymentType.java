/*
 * Three ways a claim payment can be made, with ids given by the ordinals in declaration order.
 */
package my.utm.fs.core.pyn.model;

public enum FsClaimPaymentType
{		
	BANK_DRAFT, 
	EFT, 
	CHEQUE;
}
