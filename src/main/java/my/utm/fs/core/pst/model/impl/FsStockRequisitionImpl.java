/*
 * Maps a requisition as a stock action whose own table is FS_STOCK_REQUISITION.
 */
package my.utm.fs.core.pst.model.impl;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pst.model.FsStockActionType;
import my.utm.fs.core.pst.model.FsStockRequisition;

@Entity(name = "FsStockRequisition")
@Table(name = "FS_STOCK_REQUISITION")
public class FsStockRequisitionImpl extends FsStockActionImpl
        implements FsStockRequisition {


    private static final long serialVersionUID = 1L;

    /**
     * Every new requisition starts with action type REQUISITION.
     */
    public FsStockRequisitionImpl() {
        setActionType(FsStockActionType.REQUISITION);
    }

}
