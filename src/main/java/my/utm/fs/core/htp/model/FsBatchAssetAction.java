/*
 * Adds a typed item list to an asset action; the circulation, disposition, dispossession and
 * inspection records extend it.
 */
package my.utm.fs.core.htp.model;

import java.util.List;

public interface FsBatchAssetAction<I extends FsAssetActionItem>
extends FsAssetAction {
 
 public List<I> getItems();

 public void setItems(List<I> items);

}
