package my.utm.fs.core.pyn.model;

/**
 * Kind of an invoice, held by FsInvoice. Stored by ordinal: only append constants.
 */
public enum FsInvoiceType {
    BILL, ORDER;
}
