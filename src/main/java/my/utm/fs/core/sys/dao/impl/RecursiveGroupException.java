package my.utm.fs.core.sys.dao.impl;

/**
 * Signals that a group would be nested recursively.
 */
public class RecursiveGroupException extends Exception {

	/**
	 * Checked, so callers must catch or declare it.
	 */
	public RecursiveGroupException(String message) {
		super(message);
	}

}
