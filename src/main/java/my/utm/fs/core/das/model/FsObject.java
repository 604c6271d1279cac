package my.utm.fs.core.das.model;

import my.utm.fs.core.das.model.impl.FsMetadata;

// FsObject is a root of all persistent entities in the model.
public interface FsObject {
	
	/**
	 * Interface fields are implicitly public static final, so every entity type inherits CACHEABLE
	 * as a compile-time constant.
	 */
	public final static boolean CACHEABLE = true;
	
	/**
	 * Returns object id
	 * @return id
	 */
	public Long getId();
	/**
	 * Returns object meta data
	 * @return metadata
	 */
	public FsMetadata getMetadata();
	/**
	 * Sets object meta data
	 * @param metadata
	 */
	public void setMetadata(FsMetadata metadata);
}
