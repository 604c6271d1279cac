/*
 * Enumerates the seven control kinds; the Impl classes preset theirs.
 */
package my.utm.fs.core.bjw.model;

public enum FsControlType {

	ALLOCATION, DISTRIBUTION, ADDITION, VIREMENT, RECEIVABLE, TRANSFER, IMPORT;
}
