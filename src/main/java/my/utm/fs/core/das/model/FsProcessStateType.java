/*
 * Possible states of a process, with ERROR declared last.
 */
package my.utm.fs.core.das.model;

public enum FsProcessStateType {
	INITIALIZED, PROCESSING, COMPLETED, ERROR;
}
