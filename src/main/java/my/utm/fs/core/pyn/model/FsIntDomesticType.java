/*
 * Thirteen spending kinds for an FsIntDomesticTripItem, where toString prints the stored label
 * rather than the constant name. Unlike FsClaimItemType, the labels are kept exactly as written,
 * with no change of case.
 */
package my.utm.fs.core.pyn.model;

public enum FsIntDomesticType
{	
	AIRPORT_TAX("Cukai Lapangan Terbang"),
	PUBLIC_FARE("Tambang Pengangkutan Awam"),
	PHONE("Telefon/Fax/Pos"),
	BARANG("Pengangkutan Barang"),
	KERAIAN("Keraian Rasmi"),
	TIPS("Tips/Porterage"),
	TOUCHNGO("Tounch & Go"),
	TOL("Tol"),
	FEE("Tambang Gantian"),
	PARKING("Caj Letak Kereta"),
	DAILY_ALLOWANCE("Elaun Harian"),
	DOBI("Dobi"),
	OTHERS("Lain-lain");
        
	/**
	 * Set once by the constructor and returned by toString, so editing a label changes any text
	 * built from toString.
	 */
	private String desc;
	
	private FsIntDomesticType(String desc)
	{
		this.desc = desc;
	}	
	
	@Override
	public String toString()
	{
		return desc;
	}
}
