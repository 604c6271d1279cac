/*
 * Error categories; INSUFFICIENT_FUND is the one specific case beside GENERAL_ERROR.
 */
package my.utm.fs.core.mgj.model;

public enum FsExceptionCode {

	GENERAL_ERROR,
	INSUFFICIENT_FUND
}
