package my.utm.fs.core.lja.model;

import my.utm.fs.core.das.model.FsObject;

/**
 * Ledger that controls (FsControlLedger) and ledger transactions (FsLedgerTransaction) point to.
 */
public interface FsLedger extends FsObject {
}
