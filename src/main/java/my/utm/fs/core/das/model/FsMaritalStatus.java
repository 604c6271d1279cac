/*
 * Three marital statuses, matched by the migrate claim code entities.
 */
package my.utm.fs.core.das.model;

public enum FsMaritalStatus {
	SINGLE,MARRIED,DIVORCED;
}
