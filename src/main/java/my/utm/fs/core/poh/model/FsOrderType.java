package my.utm.fs.core.poh.model;

public enum FsOrderType {

	/**
	 * No caller names a constant yet; stored by ordinal.
	 */
	;

}
