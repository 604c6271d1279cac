/*
 * JPA entity for a stock action of type TRANSFER, stored in FS_STOCK_TRANSFER on top of the
 * inherited stock-action mapping, that adds a lazily loaded sink store joined through SINK_ID.
 */
package my.utm.fs.core.pst.model.impl;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import my.utm.fs.core.pst.model.FsStockActionType;
import my.utm.fs.core.pst.model.FsStockTransfer;
import my.utm.fs.core.pst.model.FsStore;

@Entity(name = "FsStockTransfer")
@Table(name = "FS_STOCK_TRANSFER")
public class FsStockTransferImpl extends FsStockActionImpl implements FsStockTransfer {
	private static final long serialVersionUID = 1L;

	/**
	 * targetEntity names the mapped class because the field is declared as the FsStore interface.
	 * Lazy fetch defers loading the store until it is first read.
	 */
	@ManyToOne(targetEntity = FsStoreImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "SINK_ID")
	private FsStore sink;

	/**
	 * Each new instance is tagged TRANSFER through the parent's setter, so callers need not set
	 * the action type themselves.
	 */
	public FsStockTransferImpl() {
		super.setActionType(FsStockActionType.TRANSFER);
	}

	@Override
	public FsStore getSink() {
		return this.sink;
	}

	@Override
	public void setSink(FsStore sink) {
		this.sink = sink;
	}
}
