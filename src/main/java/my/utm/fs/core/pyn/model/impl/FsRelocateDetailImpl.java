/*
 * Persistent detail entity for relocation claims in FS_RELOCATE_DETAIL. All of its state and
 * behaviour come from FsClaimDetailImpl, bound to FsRelocateItem entries.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsRelocateDetail;
import my.utm.fs.core.pyn.model.FsRelocateItem;

@Entity(name = "FsRelocateDetail")
@Table(name = "FS_RELOCATE_DETAIL")
public class FsRelocateDetailImpl extends
		FsClaimDetailImpl<FsRelocateItem> implements
		FsRelocateDetail,
		Serializable
{
	private static final long serialVersionUID = 1L;

	public FsRelocateDetailImpl()
	{
		super();
	}

}
