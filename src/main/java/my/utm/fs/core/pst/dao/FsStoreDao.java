/*
 * Declares the persistence contract for stores: lookups by id, code or location, plain and
 * filtered listings with paging, stock retrieval for a store, existence checks, and save, update,
 * deactivate and remove operations that each take the acting user.
 */
package my.utm.fs.core.pst.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsLocation;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pst.model.FsStock;
import my.utm.fs.core.pst.model.FsStore;

public interface FsStoreDao {
	public FsStore findById(Long id);
	
	public FsStore findByCode(String code);
	
	public FsStore findByLocation(FsLocation location);
	
	public List<FsStore> find();
	
	public List<FsStore> find(Integer offset, Integer limit);
	
	public List<FsStore> find(String filter, Integer offset, Integer limit);
	
	public List<FsStore> find(String filter, List<FsLocation> locations, 
				Integer offset, Integer limit);
	
	public List<FsStore> find(boolean isAdmin, String filter, Integer offset, Integer limit);
	
	public List<FsStock> findStocks(FsStore store);
	
	/**
	 * Each paged find overload has a count overload that takes the same filter arguments, so
	 * callers can work out page totals.
	 */
	public Integer count();
	
	public Integer count(String filter);
	
	public Integer count(String filter, List<FsLocation> locations);
	
	public Integer count(boolean isAdmin, String filter);
	
	public boolean isExists(String name);
	
	public boolean isStore(FsLocation location);
	
	public FsStore save(FsStore store, FsUser user);
	
	public FsStore update(FsStore store, FsUser user);
	
	public FsStore deactivate(FsStore store, FsUser user);
	
	public void remove(FsStore store, FsUser user);
}
