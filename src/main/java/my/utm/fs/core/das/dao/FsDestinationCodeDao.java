/*
 * Declares destination code lookups by code, id and description, and lists split into flight and
 * train origins and destinations. It also declares paging counts and writes that take an FsUser.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsDestinationCode;
import my.utm.fs.core.das.model.security.FsUser;

public interface FsDestinationCodeDao {

	public FsDestinationCode findByCode(String destinationCode);
	public FsDestinationCode findById(Long destinationCodeId);
	/**
	 * Both find() and findAll() take no arguments and return full lists; they are separate
	 * declarations that implementations may fill differently.
	 */
	public List<FsDestinationCode> find();
	/**
	 * Flight and train each have a destination list and a from list, for picking the two ends of a
	 * trip.
	 */
	public List<FsDestinationCode> findFlightDestination();
	public List<FsDestinationCode> findFlightFrom();
	public List<FsDestinationCode> findTrainDestination();
	public List<FsDestinationCode> findTrainFrom();
	public List<FsDestinationCode> findAll();
	public List<FsDestinationCode> find(Integer firstRow, Integer height);
	public Integer count();
	/**
	 * There is a keyword count here but no keyword find in this interface.
	 */
	public Integer count(String keyword);
	public FsDestinationCode save(FsDestinationCode being, FsUser session);
	public FsDestinationCode update(FsDestinationCode being, FsUser session);
	public FsDestinationCode deactivate(FsDestinationCode being, FsUser session);
	public void remove(FsDestinationCode been, FsUser session);
	public FsDestinationCode findByDescription(String description);
}
