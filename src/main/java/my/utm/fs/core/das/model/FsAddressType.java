/*
 * Kinds an FsAddress can be tagged with: office, mailing or official.
 */
package my.utm.fs.core.das.model;

public enum FsAddressType {
	OFFICE,
	MAILING,
	OFFICIAL;
}
