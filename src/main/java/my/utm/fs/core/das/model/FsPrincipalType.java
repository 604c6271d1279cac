package my.utm.fs.core.das.model;

// Principal Type
public enum FsPrincipalType {
	/**
	 * Returned by FsPrincipal.getPrincipalType(); ordinal follows declaration order.
	 */
	USER, GROUP;
}
