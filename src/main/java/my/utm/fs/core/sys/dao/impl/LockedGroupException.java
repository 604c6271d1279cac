package my.utm.fs.core.sys.dao.impl;

/**
 * Signals an operation on a locked group.
 */
public class LockedGroupException extends Exception {

	/**
	 * Checked, so callers must catch or declare it.
	 */
	public LockedGroupException(String message) {
		super(message);
	}

}
