/*
 * Maps each income type to an id, an item classification, and lists of SODO and emolument codes.
 * The lists are also available as quoted, comma-separated strings. Two constructors exist: one
 * takes arrays of codes, the other a single code of each kind. The Java compiler picks between
 * them by the argument types.
 */
package my.utm.fs.core.mgj.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum FsIncomeType {
	//----------------------------------------------------------------------------------------------
	//	SODO (Seksyen, Objek dan Butiran) Code
	//
	//----------------------------------------------------------------------------------------------
	//	Item Classification
	//	1 - Pendapatan
	//	2 - Potongan
	//	3 - Lain - lain
	//----------------------------------------------------------------------------------------------        
	GAJI_POKOK(101, FsIncomeItemType.PENDAPATAN, null, new String[]{"001A", "001B", "001C"}),
	/**
	 * The leading digit of each id follows the classification table above: 1xx is PENDAPATAN, 2xx
	 * POTONGAN and 3xx LAIN_LAIN.
	 */
	ZAKAT_JOHOR(201, FsIncomeItemType.POTONGAN, null, new String[]{"637"}),
	/**
	 * "B47%" is a String, so this constant uses the single-code constructor. Its emolument list
	 * ends up empty. The trailing comma before the semicolon is legal Java.
	 */
	CERAMAH(301, FsIncomeItemType.LAIN_LAIN, "B47%", null),;

	/**
	 * Filled from the itemOrder parameter.
	 */
	private Integer incomeTypeId;
	private FsIncomeItemType incomeItemType;
	private List<String> sodoCodes;
	private List<String> emolumentCodes;
	/**
	 * Set only by the single-code constructor. For GAJI_POKOK and ZAKAT_JOHOR it stays null.
	 */
	private String sodoCode;
	private String emolumentCode;

	private FsIncomeType(Integer itemOrder, FsIncomeItemType incomeItemType, String[] sodoCodes, String[] emolumentCodes) {

		this.incomeItemType = incomeItemType;
		this.incomeTypeId = itemOrder;
		// Starts as an empty list, so getSodoCodes and getEmolumentCodes return an empty list, not
		// null, when no codes are given.
		this.sodoCodes = new ArrayList<String>();
		this.emolumentCodes = new ArrayList<String>();

		if (null != sodoCodes) {
			// Arrays.asList gives a fixed-size list, so add or remove on it throws
			// UnsupportedOperationException. The getters return this same list to every caller of
			// the enum constant.
			this.sodoCodes = Arrays.asList(sodoCodes);
		}

		if (null != emolumentCodes) {
			this.emolumentCodes = Arrays.asList(emolumentCodes);
		}
	}

	private FsIncomeType(Integer itemOrder, FsIncomeItemType incomeItemType, String sodoCode, String emolumentCode) {

		this.incomeItemType = incomeItemType;
		this.incomeTypeId = itemOrder;
		this.sodoCodes = new ArrayList<String>();
		this.emolumentCodes = new ArrayList<String>();
		this.sodoCode = sodoCode;
		this.emolumentCode = emolumentCode;

		if (null != sodoCode) {
			this.sodoCodes = Arrays.asList(new String[]{sodoCode});
		}

		if (null != emolumentCode) {
			this.emolumentCodes = Arrays.asList(new String[]{emolumentCode});
		}
	}

	public List<String> getEmolumentCodes() {
		return emolumentCodes;
	}

	public FsIncomeItemType getIncomeItemType() {
		return incomeItemType;
	}

	public List<String> getSodoCodes() {
		return sodoCodes;
	}

	public String getSodoCodesAsCommaDelimeter() {
		return convert(sodoCodes);
	}

	public String getEmolumentCodesAsCommaDelimeter() {
		return convert(emolumentCodes);
	}

	/**
	 * Joins values with ',' and wraps the result in single quotes. For example, GAJI_POKOK's
	 * emolument codes become '001A','001B','001C'. An empty list yields just a pair of quotes.
	 * Values are inserted as they are, with no escaping.
	 */
	private String convert(List<String> vars) {

		if (null == vars) {
			return "";
		}

		String rtn = "";

		for (String var : vars) {

			if (rtn.equals("")) {
				rtn = var;
			} else {
				rtn += "','" + var;
			}
		}

		rtn = "'" + rtn + "'";

		return rtn;
	}

	public String getEmolumentCode() {
		return emolumentCode;
	}

	public String getSodoCode() {
		return sodoCode;
	}

	public Integer getIncomeTypeId() {
		return incomeTypeId;
	}
}
