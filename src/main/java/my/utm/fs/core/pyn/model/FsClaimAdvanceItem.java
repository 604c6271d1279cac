/*
 * One line of an FsClaimAdvance: an item code with a rate, a number of days and an amount, plus
 * the vote fields inherited from FsVoteObject and a back reference to its advance.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsVoteObject;

public interface FsClaimAdvanceItem extends FsVoteObject
{
	public Boolean getStatus(); //has claimed or not
	public BigDecimal getAmount();
	public BigDecimal getRate();
	public FsItemCode getItem();
	public FsClaimAdvance getClaimAdvance();
	public Integer getDays();
}
