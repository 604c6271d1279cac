/*
 * Adds a read-only date range, ledger transaction code and sodo code to a control; no setters are
 * declared.
 */
package my.utm.fs.core.bjw.model;

import java.util.Date;

import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.lja.model.FsLedgerTransactionCode;

public interface FsImportControl extends FsControl {

	Date getStartDate();

	Date getEndDate();

	FsLedgerTransactionCode getTransactionCode();

	FsSodoCode getSodo();
}
