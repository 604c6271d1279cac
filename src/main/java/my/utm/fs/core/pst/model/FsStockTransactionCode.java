/*
 * Which running quantity a stock transaction counts toward.
 */
package my.utm.fs.core.pst.model;

public enum FsStockTransactionCode {

	CUMULATIVE_SHADOW, CUMULATIVE_ACTUAL;

}
