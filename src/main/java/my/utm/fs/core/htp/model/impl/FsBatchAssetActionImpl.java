/*
 * Abstract base for asset actions that apply to many items at once. The constructor fixes the
 * modality to BATCH for every subclass. The item list is mapped by the "action" field of
 * FsAssetActionItemImpl, and the type parameter lets each subclass expose its own item type.
 * JOINED inheritance gives each subclass its own table, joined by key to FS_BATCH_ASSET_ACTION.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import my.utm.fs.core.htp.model.FsAssetActionItem;
import my.utm.fs.core.htp.model.FsAssetActionModality;
import my.utm.fs.core.htp.model.FsBatchAssetAction;

@Entity(name = "FsBatchAssetAction")
@Table(name = "FS_BATCH_ASSET_ACTION")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class FsBatchAssetActionImpl<I extends FsAssetActionItem> extends FsAssetActionImpl implements
		FsBatchAssetAction<I>, Serializable {

	private static final long serialVersionUID = 1L;

	@OneToMany(targetEntity = FsAssetActionItemImpl.class, mappedBy = "action", fetch = FetchType.LAZY)
	private List<I> items;

	/**
	 * Subclass constructors run after this one, so they can set the action type without affecting
	 * the modality.
	 */
	protected FsBatchAssetActionImpl() {
		setActionModality(FsAssetActionModality.BATCH);
	}

	@Override
	public List<I> getItems() {
		return items;
	}

	@Override
	public void setItems(List<I> items) {
		this.items = items;
	}

}
