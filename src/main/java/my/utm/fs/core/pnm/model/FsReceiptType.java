/*
 * Four receipt kinds, which a receipt holds as its receiptType.
 */
package my.utm.fs.core.pnm.model;

public enum FsReceiptType {
  TRANSFER, BENDAHARI, BILLING, PROJECT;
}
