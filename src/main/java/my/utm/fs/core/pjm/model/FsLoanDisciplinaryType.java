/*
 * Four disciplinary outcomes, each with display text and a flag saying whether the loan may
 * proceed.
 */
package my.utm.fs.core.pjm.model;

public enum FsLoanDisciplinaryType {

	A("ADA TATATERTIB TANPA HUKUMAN", true),
	B("TIADA TATATERTIB", true),
	C("ADA TATATERTIB DENGAN HUKUMAN", false),
	D("DALAM PROSES MENENTUKAN HUKUMAN", false);

	private String description;
	/**
	 * This is boxed but always set from a primitive in the constructor, so it is never null: A and
	 * B give true, C and D give false.
	 */
	private Boolean proceed;

	FsLoanDisciplinaryType(String description, boolean proceed) {
		this.description = description;
		this.proceed = proceed;
	}

	/**
	 * The id is the ordinal, so A is 0 and D is 3.
	 */
	public int getId() {
		return ordinal();
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Boolean getProceed() {
		return proceed;
	}

}
