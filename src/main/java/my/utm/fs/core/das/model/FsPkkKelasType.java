package my.utm.fs.core.das.model;

/**
 * PKK Code class type
 *
 */
public enum FsPkkKelasType {
	/**
	 * Shared by FsPkkKelasCode and FsPkkKepalaCode; declaration order fixes each ordinal().
	 */
	CONTRACTOR,
	ELECTRIC;
}
