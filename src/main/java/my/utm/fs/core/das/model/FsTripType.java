package my.utm.fs.core.das.model;

/**
 * Category of a trip claim, stored by name in some entities and by ordinal in others.
 */
public enum FsTripType {
	OFFICIAL,
	COURSE;
}
