/*
 * A leveled log message attached to an emolument.
 */
package my.utm.fs.core.mgj.model;

import my.utm.fs.core.das.model.FsLogLevel;
import my.utm.fs.core.das.model.FsObject;

public interface FsEmolumentLog extends FsObject {

	public String getMessage();

	public void setMessage(String message);

	/**
	 * The level uses FsLogLevel, the same type FsIncomeLog uses.
	 */
	public FsLogLevel getLevel();

	public void setLevel(FsLogLevel level);

	public FsEmolument getEmolument();

	public void setEmolument(FsEmolument emolument);
}
