/*
 * Two-constant enum whose toString returns the stored label instead of the constant name S or P.
 */
package my.utm.fs.core.pyn.model;

public enum FsDomesticType
{	
	S("Sehala"), 
	P("Dua Hala");
		
	private String desc;
	
	private FsDomesticType(String desc)
	{
		this.desc = desc;
	}	
	
	@Override
	public String toString()
	{
		return desc;
	}
}
