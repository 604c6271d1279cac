/*
 * Describes a control document that ties a source budget to a sink budget, with a typed header, a
 * total amount and the items that make it up. The per-type interfaces extend it, and the transfer,
 * virement and import ones add a sodo code.
 */
package my.utm.fs.core.bjw.model;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsDocument;

public interface FsControl extends FsDocument {

	String getSourceNo();

	void setSourceNo(String sourceNo);

	String getDescription();

	void setDescription(String description);

	BigDecimal getTotalAmount();

	void setTotalAmount(BigDecimal totalAmount);

	FsControlType getControlType();

	void setControlType(FsControlType controlType);

	boolean isInternal();

	void setInternal(boolean internal);

	FsBudget getSource();

	void setSource(FsBudget source);

	FsBudget getSink();

	void setSink(FsBudget sink);

	List<FsControlItem> getItems();

	void setItems(List<FsControlItem> items);
}
