/*
 * Meal detail that is generic over its item type, with breakfast, lunch, dinner and daily
 * allowance flags held as nullable Boolean wrappers.
 */
package my.utm.fs.core.pyn.model;

public interface FsMealDetail<M extends FsMealItem> extends FsClaimDetail<M>
{	
	public Boolean getBreakFast();
	public Boolean getLunch();
	public Boolean getDinner();
	public Boolean getDailyAllowance();
}
