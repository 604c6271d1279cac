/*
 * Read-only message attached to an emolument.
 */
package my.utm.fs.core.mgj.model;

import my.utm.fs.core.das.model.FsObject;

public interface FsEmolumentQuery extends FsObject {

	public String getMessage();

	public FsEmolument getEmolument();
}
