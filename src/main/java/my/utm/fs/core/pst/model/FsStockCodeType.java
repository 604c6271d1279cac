/*
 * Splits stock codes into perishable and non-perishable.
 */
package my.utm.fs.core.pst.model;

public enum FsStockCodeType {

	PERISHABLE, NON_PERISHABLE;

}
