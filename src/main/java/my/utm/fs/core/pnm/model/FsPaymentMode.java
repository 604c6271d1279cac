/*
 * Four payment modes, and their declared order fixes each ordinal.
 */
package my.utm.fs.core.pnm.model;

public enum FsPaymentMode {
  CASH, CHEQUE, BANK_DRAFT, MISC;
}
