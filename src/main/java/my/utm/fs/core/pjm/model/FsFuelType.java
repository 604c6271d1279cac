/*
 * Fixed set of fuel kinds for a vehicle loan, each with display text that may hold spaces and
 * parentheses.
 */
package my.utm.fs.core.pjm.model;

public enum FsFuelType {

	PETROL("PETROL"),
	DIESEL("DIESEL"),
	GAS_PETROLEUM_CECAIR("GAS PETROLEUM CECAIR"),
	PETROL_GAS_PETROLEUM_CECAIR("PETROL DAN GAS PETROLEUM CECAIR"),
	GAS_ASLI_NGV("GAS ASLI (NGV)"),
	PETROL_GAS_ASLI_NGV("PETROL DAN GAS ASLI (NGV)"),
	DIESEL_GAS_ASLI_NGV("DIESEL DAN GAS ASLI (NGV)"),
	ENJIN_DIESEL_HIJAU("ENJIN DIESEL HIJAU"),
	NGV_ENJIN_DIESEL_HIJAU("NGV DAN DIESEL HIJAU"),
	LAIN_LAIN("LAIN-LAIN");

	private String description;

	FsFuelType(String description) {
		this.description = description;
	}

	/**
	 * The id is the ordinal, so PETROL is 0 and LAIN_LAIN is 9, and reordering constants changes
	 * these ids.
	 */
	public int getId() {
		return ordinal();
	}

	/**
	 * valueOf matches name(), not this text, so a description such as "GAS ASLI (NGV)" cannot be
	 * turned back into a constant with valueOf.
	 */
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
}
