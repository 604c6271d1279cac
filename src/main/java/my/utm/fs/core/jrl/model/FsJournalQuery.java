/*
 * A persisted text message; FsJournalQueryImpl also ties it to a journal.
 */
package my.utm.fs.core.jrl.model;

import my.utm.fs.core.das.model.FsObject;

public interface FsJournalQuery extends FsObject {

	public String getMessage();
	
	public void setMessage(String message);
	
}
