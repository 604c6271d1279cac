/*
 * Three log levels; declaration order gives INFO ordinal 0, ERROR ordinal 2.
 */
package my.utm.fs.core.das.model;

public enum FsLogLevel {
	INFO, WARNING, ERROR;
}
