/*
 * Link row that ties an FsClaim to an FsClaimAdvance or an FsMiscAdvance.
 */
package my.utm.fs.core.pyn.model;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.impl.FsMetadata;

public interface FsClaimMap extends FsObject
{	
	/**
	 * Covariant overrides narrow the inherited id to Long and the metadata to FsMetadata.
	 */
	@Override
	public Long getId();
	public FsClaim getClaim();	
	public FsClaimAdvance getClaimAdvance();	
	public FsMiscAdvance getMiscAdvance();
	
	@Override
	public FsMetadata getMetadata();
}
