/*
 * The three item classifications that FsIncomeType attaches to its constants.
 */
package my.utm.fs.core.mgj.model;

public enum FsIncomeItemType {

	PENDAPATAN,
	POTONGAN,
	LAIN_LAIN
}
