/*
 * Object that wraps a single staff reference through getStaff.
 */
package my.utm.fs.core.poh.model;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsStaff;

public interface FsSecretariat extends FsObject {

	FsStaff getStaff();

}
