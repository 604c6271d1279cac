/*
 * Active or inactive state; INACTIVE is declared first, so ordinal 0.
 */
package my.utm.fs.core.das.model;

public enum FsMetaStateType {
	INACTIVE, ACTIVE;
}
