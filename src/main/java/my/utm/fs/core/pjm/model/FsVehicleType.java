package my.utm.fs.core.pjm.model;

/**
 * Stored by ordinal, so new vehicle types must go at the end.
 */
public enum FsVehicleType {

	CAR, MOTORCYCLE;

}
