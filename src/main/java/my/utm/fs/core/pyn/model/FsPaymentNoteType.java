/*
 * Kinds of payment note, read and set through FsPaymentNote's paymentNoteType accessors.
 */
package my.utm.fs.core.pyn.model;

public enum FsPaymentNoteType {
  PAYROLL,
  WINCOM
}
