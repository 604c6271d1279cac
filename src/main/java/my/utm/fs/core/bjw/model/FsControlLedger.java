/*
 * Read-only link tying a control to one ledger.
 */
package my.utm.fs.core.bjw.model;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.lja.model.FsLedger;

public interface FsControlLedger extends FsObject {

	FsControl getControl();

	FsLedger getLedger();
}
