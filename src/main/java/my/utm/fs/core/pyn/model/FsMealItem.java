/*
 * Meal item that is generic over its detail type M, exposing breakfast, lunch and dinner totals as
 * BigDecimal values alongside the item's total amount.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;

public interface FsMealItem<M extends FsMealDetail> extends FsClaimItem<M>
{   
	public BigDecimal getTotalBreakFast();
	public BigDecimal getTotalLunch();
	public BigDecimal getTotalDinner();
}
