/*
 * Declares currency access by id, code or description, paged and keyword listing with matching
 * counts, and writes that take an FsUser.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsCurrency;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsCurrencyDao {
	public FsCurrency findById(Long currencyId);
	public FsCurrency findByCode(String currencyCode);
	public FsCurrency findByDescription(String description);
	public List<FsCurrency> find(Integer firstRow, Integer height);
	/**
	 * Combine with count(keyword) to get the total behind each page of firstRow/height rows.
	 */
	public List<FsCurrency> find(String keyword, Integer firstRow, Integer height);
	public Integer count();
	public Integer count(String keyword);
	public FsCurrency save(FsCurrency being, FsUser session);
	public FsCurrency update(FsCurrency being, FsUser session);
	public FsCurrency deactivate(FsCurrency being, FsUser session);
	/**
	 * remove returns void, while the other writes return the resulting FsCurrency.
	 */
	public void remove(FsCurrency been, FsUser session);
}
