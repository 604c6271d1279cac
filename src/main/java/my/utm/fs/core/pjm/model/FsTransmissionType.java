package my.utm.fs.core.pjm.model;

/**
 * Stored by ordinal, so new transmission types must go at the end.
 */
public enum FsTransmissionType {

	MANUAL;

}
