/*
 * A leveled log message attached to an income record.
 */
package my.utm.fs.core.mgj.model;

import my.utm.fs.core.das.model.FsLogLevel;
import my.utm.fs.core.das.model.FsObject;

public interface FsIncomeLog extends FsObject {

	public String getMessage();

	public void setMessage(String message);

	public FsLogLevel getLevel();

	public void setLevel(FsLogLevel level);

	/**
	 * Links to the owning FsIncome record.
	 */
	public FsIncome getIncome();

	public void setIncome(FsIncome income);
}
