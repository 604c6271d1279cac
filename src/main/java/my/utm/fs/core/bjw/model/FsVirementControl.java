/*
 * Adds a settable sodo code to a control of the virement kind.
 */
package my.utm.fs.core.bjw.model;

import my.utm.fs.core.das.model.FsSodoCode;

public interface FsVirementControl extends FsControl {

	FsSodoCode getSodo();

	void setSodo(FsSodoCode sodoCode);
}
