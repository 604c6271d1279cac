package my.utm.fs.core.das.model;

/**
 * Kind of the travelled distance of a mileage claim, stored by name or ordinal.
 */
public enum FsMileageType {
	ONE_WAY,
	RETURN;
}
