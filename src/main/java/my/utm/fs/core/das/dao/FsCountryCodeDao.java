/*
 * Declares country code lookups by code, id and name, with plain and category-including lists in
 * unpaged, paged and keyword forms. It also declares counts and writes that take an FsUser.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsCountryCode;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsCountryCodeDao {

	public FsCountryCode findByCode(String countryCode);
	public FsCountryCode findById(Long countryCodeId);
	public FsCountryCode findByName(String countryName);
	public List<FsCountryCode> find();
	/**
	 * final on parameters of an abstract interface method does not bind implementations, which may
	 * declare them non-final.
	 */
	public List<FsCountryCode> find(final Integer firstRow, final Integer height);
	public List<FsCountryCode> find(final String keyword, final Integer firstRow, final Integer height);
	/**
	 * Has the same three forms as find (keyword-paged, paged and unpaged), but under a separate
	 * name so results can include category data.
	 */
	public List<FsCountryCode> findWithCategory(final String keyword, final Integer firstRow, final Integer height);
	public List<FsCountryCode> findWithCategory(final Integer firstRow, final Integer height);
	public List<FsCountryCode> findWithCategory();
	public Integer count();
	/**
	 * Pairs with the keyword find for paging; the findWithCategory variants have no count of their
	 * own.
	 */
	public Integer count(final String keyword);
	public FsCountryCode save(FsCountryCode being, FsUser session);
	public FsCountryCode update(FsCountryCode being, FsUser session);
	public FsCountryCode deactivate(FsCountryCode being, FsUser session);
	public void remove(FsCountryCode been, FsUser session);
}
