/*
 * One line of a commitment, holding a description, an estimated amount and an item code, with a
 * back reference to its FsCommitment.
 */
package my.utm.fs.core.pyn.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsObject;

public interface FsCommitmentItem extends FsObject
{
	public String getDescription();
	public BigDecimal getEstimatedAmount();
	public FsItemCode getItem();
	public FsCommitment getCommitment();
}
