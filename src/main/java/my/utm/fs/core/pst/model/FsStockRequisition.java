/*
 * Stock action whose type is a requisition; it adds no members.
 */
package my.utm.fs.core.pst.model;

public interface FsStockRequisition extends FsStockAction {

}
