/*
 * Fixed set of two gender values, with MALE declared before FEMALE.
 */
package my.utm.fs.core.das.model;

// Gender
public enum FsGender {
	MALE,
	FEMALE;
}
