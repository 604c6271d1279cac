/*
 * Declares configuration access by id or key, paged listing with a matching count, a factory for
 * blank instances, writes that take an FsUser, and an isLocal flag.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsConfiguration;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsConfigurationDao {

	public FsConfiguration newInstance();
	public FsConfiguration findById(Long configurationId);
	public FsConfiguration findByKey(String configurationKey);
	/**
	 * firstRow and height give the page's offset and size; count with the same keyword gives the
	 * total for paging.
	 */
	public List<FsConfiguration> find(Integer firstRow, Integer height);
	public List<FsConfiguration> find(String keyword, Integer firstRow, Integer height);
	public Integer count();
	public Integer count(String keyword);
	public FsConfiguration save(FsConfiguration been, FsUser user);
	public FsConfiguration update(FsConfiguration been, FsUser user);
	public FsConfiguration deactivate(FsConfiguration been, FsUser user);
	public void remove(FsConfiguration been, FsUser user);
	/**
	 * Although it has no modifier, an interface method is implicitly public and abstract.
	 */
	boolean isLocal();
}
