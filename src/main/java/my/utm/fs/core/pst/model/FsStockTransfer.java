/*
 * Stock action that also names a destination store.
 */
package my.utm.fs.core.pst.model;

public interface FsStockTransfer extends FsStockAction {

	public FsStore getSink();

	public void setSink(FsStore sinkStore);

}
