/*
 * Fixed set of ledger transaction kinds, each carrying a display label that starts out as its
 * constant name in title case.
 */
package my.utm.fs.core.lja.model;

public enum FsLedgerTransactionCode {

  LEDGER("Ledger"), JOURNAL("Journal"), RECEIPT("Receipt"), VOUCHER("Voucher"), MIGRATION("Migration"), LOAN("Loan"), BILL("Bill"),
  ADVANCE("Advance"), NOTE("Note");

  private String description;

  private FsLedgerTransactionCode(String description) {
    this.description = description;
  }

  public String getDescription() {
    return description;
  }

  /**
   * Changes the label on the shared enum constant, so everyone reading that constant in the
   * running program sees the new text.
   */
  public void setDescription(String description) {
    this.description = description;
  }
}
