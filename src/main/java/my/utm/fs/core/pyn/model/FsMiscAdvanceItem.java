/*
 * One line of an FsMiscAdvance, holding a description, an amount and an item code, with vote
 * fields and a back reference through getAdvance.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsVoteObject;

public interface FsMiscAdvanceItem extends FsVoteObject
{
	String getDescription();
	BigDecimal getAmount();	
	FsItemCode getItem();
	FsMiscAdvance getAdvance();
}
