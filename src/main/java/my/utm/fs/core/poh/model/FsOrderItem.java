/*
 * Order line that points to an item code and to its order, with total and remaining balance
 * amounts.
 */
package my.utm.fs.core.poh.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsObject;

public interface FsOrderItem extends FsObject {

	BigDecimal getTotalAmount();
	BigDecimal getBalanceAmount();

	FsItemCode getItem();
	FsOrder getOrder();

}
