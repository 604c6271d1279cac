/*
 * Pay subtypes that go with a pay type on collections, receipts and payments.
 */
package my.utm.fs.core.pnm.model;

public enum FsPaySubType {
  TIADA, BANK_TEMPATAN, CAWANGAN_INI, CAWANGAN_LAIN, TEMPAT_LAIN;
}
