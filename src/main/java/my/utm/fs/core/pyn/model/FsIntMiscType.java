/*
 * Eight kinds of international miscellaneous cost that overlap FsIntDomesticType but leave out
 * TIPS, TOUCHNGO, TOL, FEE and DAILY_ALLOWANCE.
 */
package my.utm.fs.core.pyn.model;

public enum FsIntMiscType
{
	AIRPORT_TAX("Cukai Lapangan Terbang"),
	PUBLIC_FARE("Tambang Pengangkutan Awam"),
	PHONE("Telefon/Fax/Pos"),
	BARANG("Pengangkutan Barang"),
	KERAIAN("Keraian Rasmi"),
	/**
	 * Shared constants sit at different ordinals in the two enums (PARKING is 5 here and 9 in
	 * FsIntDomesticType), so convert between them by name(), not by ordinal.
	 */
	PARKING("Caj Letak Kereta"),
	DOBI("Dobi"),
	OTHERS("Lain-lain");

	private String desc;
	
	private FsIntMiscType(String desc)
	{
		this.desc = desc;
	}	
	
	@Override
	public String toString()
	{
		return desc;
	}
}
