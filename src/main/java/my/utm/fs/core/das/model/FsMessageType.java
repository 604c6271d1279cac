package my.utm.fs.core.das.model;

/**
 * Type of a message, bound by ordinal in the message queries.
 */
public enum FsMessageType {
	INFO,
	WARNING,
	ERROR;
}
