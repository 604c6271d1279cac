/*
 * Describes one amount line of a control, tagged with a sodo code; each item points back to its
 * control and can hang under a parent item, forming a tree.
 */
package my.utm.fs.core.bjw.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.FsVoteObject;

public interface FsControlItem extends FsVoteObject {

	BigDecimal getAmount();

	void setAmount(BigDecimal amount);

	FsSodoCode getSodo();

	void setSodo(FsSodoCode sodo);

	FsControl getControl();

	void setControl(FsControl controlType);

	FsControlItem getParent();

	void setParent(FsControlItem controlItem);
}
