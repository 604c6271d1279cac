/*
 * State shared by lines that draw on stock: whether the stock exists and is authorized, and its
 * balances in the central store and the sub-store.
 */
package my.utm.fs.core.pst.model;

import java.math.BigDecimal;

import my.utm.fs.core.das.model.FsObject;

public interface FsStockObject extends FsObject {

	boolean isStockAuthorized();

	void setStockAuthorized(boolean stockAuthorized);

	boolean isStockExist();

	void setStockExist(boolean stockExist);

	/**
	 * The two balances are reported separately. Central versus sub-store follows
	 * FsStore.isCentral.
	 */
	BigDecimal getCentralStoreBalance();

	void setCentralStoreBalance(BigDecimal _centralStoreBalance);

	BigDecimal getSubStoreBalance();

	void setSubStoreBalance(BigDecimal _subStoreBalance);

}
