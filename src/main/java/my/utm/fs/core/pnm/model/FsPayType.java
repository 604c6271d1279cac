package my.utm.fs.core.pnm.model;

/**
 * The pay type shared by collections, transfers, receipts and their payments. Stored by ordinal
 * in some tables and by name in others: neither reorder nor rename constants.
 */
public enum FsPayType {
  TUNAI, CEK, DRAF_BANK, WANG_POS, KIRIMAN_WANG;
}
