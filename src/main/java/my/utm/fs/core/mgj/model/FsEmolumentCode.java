/*
 * Read-only view of an emolument code, with its type, deduction and arrear flags, item and SODO
 * codes, and an optional parent code.
 */
package my.utm.fs.core.mgj.model;

import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsSodoCode;

public interface FsEmolumentCode extends FsObject {

	// special emolument code
	public final static String BASIC_SALARY_CODE = "001";

	/**
	 * Compared as a string with BASIC_SALARY_CODE, so leading zeros count: "1" would not match
	 * "001".
	 */
	public String getCode();

	public String getDescription();

	public FsEmolumentType getEmolumentType();

	/**
	 * The deduction and arrear flags are Boolean, so each may be null.
	 */
	public Boolean isEpfDeductible();

	public Boolean isPcbDeductible();

	public Boolean isKwapDeductible();

	public Boolean isSocsoDeductible();

	public Boolean isEpfArrear();

	public Boolean isSocsoArrear();

	public Boolean isPcbArrear();

	public Boolean isKwapArrear();

	public FsItemCode getItemCode();

	public FsSodoCode getSodo();

	/**
	 * Points to another FsEmolumentCode, which lets codes form a hierarchy.
	 */
	public FsEmolumentCode getParent();

	public String getSummary();
}
