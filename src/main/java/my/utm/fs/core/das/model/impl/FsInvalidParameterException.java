/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package my.utm.fs.core.das.model.impl;

public class FsInvalidParameterException extends Exception {
	public FsInvalidParameterException(String msg) {
		super(msg);
	}
}
