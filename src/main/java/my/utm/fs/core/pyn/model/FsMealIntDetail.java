/*
 * International meal detail with breakfast, lunch and dinner flags, but no daily allowance flag.
 */
package my.utm.fs.core.pyn.model;

public interface FsMealIntDetail extends FsClaimInternationalDetail<FsMealIntItem>
{	
	public Boolean getBreakFast();
	public Boolean getLunch();
	public Boolean getDinner();
}
