/*
 * Ties a sink FsSodoCode to an item code, a campus and a ledger cost center; it does not extend
 * FsObject.
 */
package my.utm.fs.core.das.model;

public interface FsSodoMap {

    FsSodoCode getSink();

    FsItemCode getItemCode();

    FsCampus getCampus();

    FsCostCenter getLedgerCostCenter();
}
