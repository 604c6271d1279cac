/*
 * Kinds of claim item, each holding a label that is stored in upper case and returned by both
 * getDesc and toString. The numeric id is the ordinal, and findById maps an id back to its
 * constant.
 */
package my.utm.fs.core.pyn.model;

public enum FsClaimItemType
{
	MILEAGE("Perbatuan"),
	SELF_MILEAGE("Tambang Gantian Kenderaan Awam"),
	FLIGHT("Tambang Gantian Kapal Terbang"), 
	TRAIN("Tambang Gantian Keretapi"), 
	ACCOMMODATION("Penginapan"), 
	MEAL("Makan"), 
	MISCELLANEOUS("Lain-lain"), 
	ADHOC("Khas"),

	OTHER_FEE("Tuntutan Tambang Kenderaan Awam/Lain-lain Tuntutan Perjalanan"),

        
	//international
        	INT_MEAL("tuntutan makan luar negara"),
        INT_ACCOMMODATION("tuntutan loging luar negara"),
        INT_MISC("tuntutan pelbagai luar negara"),
        INT_DOMESTIC("perjalanan negara"),
	REFUND("bayaran balik wang"), 
	RELOCATE("perpindahan"),
	INT_ADV_MEAL("pendahuluan tuntutan makan luar negara"),
	INT_ADV_ACCOMMODATION("pendahuluan tuntutan loging luar negara"),
	MIGRATE("pertukaran");
	
	private String desc;
	
	private FsClaimItemType(String desc)
	{
		// The label is upper-cased once here, so getDesc and toString never return the mixed case
		// used in the declarations.
		this.desc = desc.toUpperCase();
	}

	public String getDesc()
	{
		return desc;
	}
	
	@Override
	public String toString()
	{
		return desc;
	}
	
	/**
	 * Ids follow declaration order (MILEAGE is 0, ACCOMMODATION is 4, MIGRATE is 17), so inserting
	 * or reordering constants shifts every later id.
	 */
	public int getId()
	{
		return this.ordinal();
	}
	
	/**
	 * Scans all 18 constants in order; an id outside 0 to 17, such as -1 or 18, returns null
	 * instead of throwing, so callers must check the result.
	 */
	public static FsClaimItemType findById(int id)
	{		
		FsClaimItemType[] values = FsClaimItemType.values();
		for (FsClaimItemType value : values)
		{
			if (id == value.getId())
				return value;
		}
		
		return null;
	}
}
