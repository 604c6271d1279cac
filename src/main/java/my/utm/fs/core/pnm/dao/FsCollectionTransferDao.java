package my.utm.fs.core.pnm.dao;

import java.util.List;

import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pnm.model.FsCollection;
import my.utm.fs.core.pnm.model.FsCollectionTransfer;

/**
 * Collection transfer DAO module.
 */
public interface FsCollectionTransferDao {

    /**
     * create new instance of {@link FsCollectionTransfer}.
     *
     * @return new instance of {@link FsCollectionTransfer}
     */
    FsCollectionTransfer newInstance();

    /**
     * Refresh {@link FsCollectionTransfer} entity properties.
     *
     * @param collectionTransfer Collection transfer entity
     * @return Same collection transfer entity or new collection transfer entity instance that has
     *         been merged with current persistence context
     */
    FsCollectionTransfer refresh(FsCollectionTransfer collectionTransfer);

    /**
     * Finds {@link FsCollectionTransfer} entity by identifier.
     *
     * @param id Unique identifier
     * @return {@link FsCollectionTransfer} if exists
     */
    FsCollectionTransfer findById(Long id);

    /**
     * Finds {@link FsCollectionTransfer} entity by reference number.
     *
     * @param keyword Reference number
     * @return {@link FsCollectionTransfer} if exists
     */
    FsCollectionTransfer findByReferenceNo(String keyword);

    /**
     * Finds list of {@link FsCollectionTransfer} entities.
     *
     * @return List of {@link FsCollectionTransfer}
     */
    List<FsCollectionTransfer> find();

    /**
     * Finds list of {@link FsCollectionTransfer} entities.
     *
     * @param firstResult First result
     * @param maxResults  Max results
     * @return List of {@link FsCollectionTransfer}
     */
    List<FsCollectionTransfer> find(Integer firstResult, Integer maxResults);

    /**
     * Finds list of {@link FsCollectionTransfer} entities.
     *
     * @param keyword     Search keyword
     * @param firstResult First result
     * @param maxResults  Max results
     * @return List of {@link FsCollectionTransfer}
     */
    List<FsCollectionTransfer> find(String keyword, Integer firstResult, Integer maxResults);

    /**
     * Finds list of unassign {@link FsCollectionTransfer} entities.
     *
     * @param keyword     Search keyword
     * @param firstResult First result
     * @param maxResults  Max results
     * @return List of {@link FsCollectionTransfer}
     */
    List<FsCollectionTransfer> findUnassignedTransfer(String keyword, Integer firstResult, Integer maxResults);

    /**
     * Finds list of {@link FsCollection} entities.
     *
     * @param collectionTransfer Collection transfer entity
     * @return List of {@link FsCollection}
     */
    List<FsCollection> findCollections(FsCollectionTransfer collectionTransfer);

    /**
     * Finds list of {@link FsCollection} entities.
     *
     * @param collectionTransfer Collection transfer entity
     * @param firstResult        First result
     * @param maxResults         Max results
     * @return List of {@link FsCollection}
     */
    List<FsCollection> findCollections(FsCollectionTransfer collectionTransfer, Integer firstResult, Integer maxResults);

    /**
     * Counts the number of {@link FsCollection} entities in a {@link FsCollectionTransfer}.
     *
     * @param collectionTransfer Collection transfer entity
     * @return Number of {@link FsCollection}
     */
    Integer countCollection(FsCollectionTransfer collectionTransfer);

    /**
     * Counts the number of {@link FsCollectionTransfer} entities.
     *
     * @return Number of {@link FsCollectionTransfer}
     */
    Integer count();

    /**
     * Counts the number of {@link FsCollectionTransfer} entities.
     *
     * @param keyword Search keyword
     * @return Number of {@link FsCollectionTransfer}
     */
    Integer count(String keyword);

    /**
     * Saves a {@link FsCollectionTransfer} entity.
     *
     * @param collectionTransfer Collection transfer entity
     * @param user               User who perform this action
     * @return {@link FsCollectionTransfer} instance that has been saved
     */
    FsCollectionTransfer save(FsCollectionTransfer collectionTransfer, FsUser user);

    /**
     * Updates a {@link FsCollectionTransfer} entity.
     *
     * @param collectionTransfer Collection transfer entity
     * @param user               User who perform this action
     * @return {@link FsCollectionTransfer} instance that has been updated
     */
    FsCollectionTransfer update(FsCollectionTransfer collectionTransfer, FsUser user);

    /**
     * Deactivates a {@link FsCollectionTransfer} entity.
     *
     * @param collectionTransfer Collection transfer entity
     * @param user               User who perform this action
     * @return {@link FsCollectionTransfer} instance that has been deactivated
     */
    FsCollectionTransfer deactivate(FsCollectionTransfer collectionTransfer, FsUser user);

    /**
     * Removes a {@link FsCollectionTransfer} entity.
     *
     * @param collectionTransfer Collection transfer entity
     * @param user               User who perform this action
     */
    void remove(FsCollectionTransfer collectionTransfer, FsUser user);

    /**
     * Adds a {@link FsCollection} entity to {@link FsCollectionTransfer} entity.
     *
     * @param collectionTransfer Collection transfer entity
     * @param collection         Collection entity
     * @param user               User who perform this action
     */
    void addCollection(FsCollectionTransfer collectionTransfer, FsCollection collection, FsUser user);

    /**
     * Adds a list of {@link FsCollection} entities to {@link FsCollectionTransfer} entity.
     *
     * @param collectionTransfer  Collection transfer entity
     * @param collections         List of collection entities
     * @param user                User who perform this action
     */
    void addCollections(FsCollectionTransfer collectionTransfer, List<FsCollection> collections, FsUser user);

    /**
     * Removes a {@link FsCollection} entity to {@link FsCollectionTransfer} entity.
     *
     * @param collectionTransfer Collection transfer entity
     * @param collection         Collection entity
     * @param user               User who perform this action
     */
    void removeCollection(FsCollectionTransfer collectionTransfer, FsCollection collection, FsUser user);

    /**
     * Removes a list of {@link FsCollection} entities to {@link FsCollectionTransfer} entity.
     *
     * @param collectionTransfer Collection transfer entity
     * @param collections        List of collection entities
     * @param user               User who perform this action
     */
    void removeCollections(FsCollectionTransfer collectionTransfer, List<FsCollection> collections, FsUser user);
}
