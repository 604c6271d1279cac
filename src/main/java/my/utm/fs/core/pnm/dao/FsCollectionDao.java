package my.utm.fs.core.pnm.dao;

import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pnm.model.FsCollection;
import my.utm.fs.core.pnm.model.FsCollectionItem;
import my.utm.fs.core.pnm.model.FsCollectionPayment;
import my.utm.fs.core.pnm.model.FsCollectionTransfer;
import my.utm.fs.core.pnm.model.FsPaySubType;
import my.utm.fs.core.pnm.model.FsPayType;

/**
 * Collection DAO module.
 */
public interface FsCollectionDao {

    /**
     * create new instance of FsCollection.
     *
     * @return new instance of FsCollection
     */
    FsCollection newInstance();

    /**
     * Create new instance of {@link FsCollectionItem}.
     *
     * @return New instance of {@code FsCollectionItem}
     */
    FsCollectionItem newItemInstance();

    /**
     * Refresh {@link FsCollection} entity properties.
     *
     * @param collection Collection entity
     * @return Same collection entity or new collection entity instance that has
     *         been merged with current persistence context
     */
    FsCollection refresh(FsCollection collection);

    /**
     * Finds {@link FsCollection} entity by identifier.
     *
     * @param id Unique identifier
     * @return {@link FsCollection} if exists
     */
    FsCollection findById(Long id);

    /**
     * Finds {@link FsCollectionItem} by identifier.
     *
     * @param id Unique identifier
     * @return {@link FsCollectionItem} if exists
     */
    FsCollectionItem findItemById(Long id);

    /**
     * Finds {@link FsCollectionPayment} by identifier.
     *
     * @param id Unique identifier
     * @return {@link FsCollectionPayment} if exists
     */
    FsCollectionPayment findPaymentById(Long id);

    /**
     * Finds {@link FsCollection} entity by reference number.
     *
     * @param keyword Reference number
     * @return {@link FsCollection} if exists
     */
    FsCollection findByReferenceNo(String keyword);

    /**
     * Finds unassign {@link FsCollection} by receiver.
     *
     * @param receiver Receiver
     * @return List of {@link FsCollection}
     */
    List<FsCollection> findUnassignedByReceiver(FsCostCenter receiver);

    /**
     * Finds unassign {@link FsCollectionPayment} by receiver.
     *
     * @param receiver Receiver
     * @return List of {@link FsCollectionPayment}
     */
    List<FsCollectionPayment> findUnassignedPaymentByReceiver(FsCostCenter receiver);

    /**
     * Finds my unassign {@link FsCollection} by receiver.
     *
     * @param user     User entity
     * @param receiver Receiver
     * @return List of {@link FsCollection}
     */
    List<FsCollection> findMyUnassignedByReceiver(FsUser user, FsCostCenter receiver);

    /**
     * Finds my unassign {@link FsCollection} by receiver and payment type.
     *
     * @param user        User entity
     * @param payType     Payment type
     * @param paySubType  Payment subtype
     * @param receiver    Receiver
     * @return List of {@link FsCollection}
     */
    List<FsCollection> findMyUnassignedByReceiver(FsUser user, FsPayType payType, FsPaySubType paySubType, FsCostCenter receiver);

    /**
     * Finds my unassign {@link FsCollectionPayment} by receiver and payment type.
     *
     * @param user        User entity
     * @param payType     Payment type
     * @param paySubType  Payment subtype
     * @param receiver    Receiver
     * @return List of {@link FsCollectionPayment}
     */
    List<FsCollectionPayment> findMyUnassignedPaymentByReceiver(FsUser user, FsPayType payType, FsPaySubType paySubType,
                                                                FsCostCenter receiver);

    /**
     * Finds my unassign {@link FsCollection} by receiver, payment type, and date.
     *
     * @param user        User entity
     * @param payType     Payment type
     * @param paySubType  Payment subtype
     * @param fromDate    From date
     * @param toDate      To date
     * @param receiver    Receiver
     * @return List of {@link FsCollection}
     */
    List<FsCollection> findMyUnassignedByReceiver(FsUser user, FsPayType payType, FsPaySubType paySubType, Date fromDate,
                                                  Date toDate, FsCostCenter receiver);

    /**
     * Finds assigned {@link FsCollection} by collection transfer.
     *
     * @param collectionTransfer Collection transfer
     * @return List of {@link FsCollection}
     */
    List<FsCollection> findAssignedByTransfer(FsCollectionTransfer collectionTransfer);

    /**
     * Finds list of {@link FsCollection} entities.
     *
     * @param receiver Receiver
     * @return List of {@link FsCollection}
     */
    List<FsCollection> find(FsCostCenter receiver);

    /**
     * Finds list of {@link FsCollection} entities.
     *
     * @param receiver    Receiver
     * @param firstResult First result
     * @param maxResults  Max results
     * @return List of {@link FsCollection}
     */
    List<FsCollection> find(FsCostCenter receiver, Integer firstResult, Integer maxResults);

    /**
     * Finds list of {@link FsCollection} entities.
     *
     * @return List of {@link FsCollection}
     */
    List<FsCollection> find();

    /**
     * Finds list of {@link FsCollection} entities.
     *
     * @param firstResult First result
     * @param maxResults  Max results
     * @return List of {@link FsCollection}
     */
    List<FsCollection> find(Integer firstResult, Integer maxResults);

    /**
     * Finds list of {@link FsCollection} entities.
     *
     * @param keyword     Search keyword
     * @param firstResult First result
     * @param maxResults  Max results
     * @return List of {@link FsCollection}
     */
    List<FsCollection> find(String keyword, Integer firstResult, Integer maxResults);

    /**
     * Finds list of {@link FsCollectionPayment} by collection.
     *
     * @param collection Collection entity
     * @return List of {@link FsCollectionPayment}
     */
    List<FsCollectionPayment> findPayments(FsCollection collection);

    /**
     * Finds list of {@link FsCollectionPayment} by collection.
     *
     * @param collection  Collection entity
     * @param firstResult First result
     * @param maxResults  Max results
     * @return List of {@link FsCollectionPayment}
     */
    List<FsCollectionPayment> findPayments(FsCollection collection, Integer firstResult, Integer maxResults);

    /**
     * Finds list of unassigned {@link FsCollectionPayment} by collection.
     *
     * @param collection Collection entity
     * @return List of {@link FsCollectionPayment}
     */
    List<FsCollectionPayment> findUnassignedPayments(FsCollection collection);

    /**
     * Saves a {@link FsCollection} entity.
     *
     * @param collection Collection entity
     * @param user       User who perform this action
     * @return {@link FsCollection} instance that has been merged with current
     *         persistence context
     */
    FsCollection save(FsCollection collection, FsUser user);

    /**
     * Updates a {@link FsCollection} entity.
     *
     * @param collection Collection entity
     * @param user       User who perform this action
     * @return {@link FsCollection} instance that has been merged with current
     *         persistence context
     */
    FsCollection update(FsCollection collection, FsUser user);

    /**
     * Deactivates a {@link FsCollection} entity.
     *
     * @param collection Collection entity
     * @param user       User who perform this action
     * @return {@link FsCollection} instance that has been merged with current
     *         persistence context
     */
    FsCollection deactivate(FsCollection collection, FsUser user);

    /**
     * Removes a {@link FsCollection} entity.
     *
     * @param collection Collection entity
     * @param user       User who perform this action
     */
    void remove(FsCollection collection, FsUser user);

    /**
     * Adds a {@link FsCollectionPayment} to a {@link FsCollection}.
     *
     * @param collection        Collection entity
     * @param collectionPayment Collection payment entity
     * @param user              User who perform this action
     */
    void addPayment(FsCollection collection, FsCollectionPayment collectionPayment, FsUser user);

    /**
     * Adds a list of {@link FsCollectionPayment} to a {@link FsCollection}.
     *
     * @param collection         Collection entity
     * @param collectionPayments List of collection payments
     * @param user               User who perform this action
     */
    void addPayments(FsCollection collection, List<FsCollectionPayment> collectionPayments, FsUser user);

    /**
     * Updates a {@link FsCollectionPayment} from a {@link FsCollection}.
     *
     * @param collection        Collection entity
     * @param collectionPayment Collection payment entity
     * @param user              User who perform this action
     */
    void updatePayment(FsCollection collection, FsCollectionPayment collectionPayment, FsUser user);

    /**
     * Updates a list of {@link FsCollectionPayment} from a {@link FsCollection}.
     *
     * @param collection         Collection entity
     * @param collectionPayments List of collection payments
     * @param user               User who perform this action
     */
    void updatePayments(FsCollection collection, List<FsCollectionPayment> collectionPayments, FsUser user);

    /**
     * Removes a {@link FsCollectionPayment} from a {@link FsCollection}.
     *
     * @param collection        Collection entity
     * @param collectionPayment Collection payment entity
     * @param user              User who perform this action
     */
    void removePayment(FsCollection collection, FsCollectionPayment collectionPayment, FsUser user);

    /**
     * Removes a list of {@link FsCollectionPayment} from a {@link FsCollection}.
     *
     * @param collection         Collection entity
     * @param collectionPayments List of collection payments
     * @param user               User who perform this action
     */
    void removePayments(FsCollection collection, List<FsCollectionPayment> collectionPayments, FsUser user);

    /**
     * Adds a {@link FsCollectionItem} to a {@link FsCollectionPayment}.
     *
     * @param collectionPayment Collection payment entity
     * @param collectionItem    Collection item entity
     * @param user              User who perform this action
     */
    void addItem(FsCollectionPayment collectionPayment, FsCollectionItem collectionItem, FsUser user);

    /**
     * Adds a list of {@link FsCollectionItem} to a {@link FsCollectionPayment}.
     *
     * @param collectionPayment Collection payment entity
     * @param collectionItems   List of collection items
     * @param user              User who perform this action
     */
    void addItems(FsCollectionPayment collectionPayment, List<FsCollectionItem> collectionItems, FsUser user);

    /**
     * Updates a {@link FsCollectionItem} from a {@link FsCollectionPayment}.
     *
     * @param collectionPayment Collection payment entity
     * @param collectionItem    Collection item entity
     * @param user              User who perform this action
     */
    void updateItem(FsCollectionPayment collectionPayment, FsCollectionItem collectionItem, FsUser user);

    /**
     * Updates a list of {@link FsCollectionItem} from a {@link FsCollectionPayment}.
     *
     * @param collectionPayment Collection payment entity
     * @param collectionItems   List of collection items
     * @param user              User who perform this action
     */
    void updateItems(FsCollectionPayment collectionPayment, List<FsCollectionItem> collectionItems, FsUser user);

    /**
     * Removes a {@link FsCollectionItem} from a {@link FsCollectionPayment}.
     *
     * @param collectionPayment Collection payment entity
     * @param collectionItem    Collection item entity
     * @param user              User who perform this action
     */
    void removeItem(FsCollectionPayment collectionPayment, FsCollectionItem collectionItem, FsUser user);

    /**
     * Removes a list of {@link FsCollectionItem} from a {@link FsCollectionPayment}.
     *
     * @param collectionPayment Collection payment entity
     * @param collectionItems   List of collection items
     * @param user              User who perform this action
     */
    void removeItems(FsCollectionPayment collectionPayment, List<FsCollectionItem> collectionItems, FsUser user);

    /**
     * Finds a list of {@link FsCollectionItem} by payment.
     *
     * @param collectionPayment Collection payment entity
     * @return List of {@link FsCollectionItem}
     */
    List<FsCollectionItem> findItems(FsCollectionPayment collectionPayment);

    /**
     * Finds a list of {@link FsCollectionItem} by payment.
     *
     * @param collectionPayment Collection payment entity
     * @param firstResult       First result
     * @param maxResults        Max results
     * @return List of {@link FsCollectionItem}
     */
    List<FsCollectionItem> findItems(FsCollectionPayment collectionPayment, Integer firstResult, Integer maxResults);

    /**
     * Counts the number of {@link FsCollection} entities.
     *
     * @return Number of {@link FsCollection}
     */
    Integer count();

    /**
     * Counts the number of {@link FsCollection} entities.
     *
     * @param keyword Search keyword
     * @return Number of {@link FsCollection}
     */
    Integer count(String keyword);

    /**
     * Counts the number of {@link FsCollection} by receiver.
     *
     * @param receiver Receiver
     * @return Number of {@link FsCollection}
     */
    Integer count(FsCostCenter receiver);

    /**
     * Counts the number of {@link FsCollectionPayment} by collection.
     *
     * @param collection Collection entity
     * @return Number of {@link FsCollectionPayment}
     */
    Integer countPayment(FsCollection collection);

    /**
     * Counts the number of {@link FsCollectionItem} by collection.
     *
     * @param collection Collection entity
     * @return Number of {@link FsCollectionItem}
     */
    Integer countItem(FsCollection collection);

    /**
     * Counts the number of {@link FsCollectionItem} by collection payment.
     *
     * @param collectionPayment Collection payment entity
     * @return Number of {@link FsCollectionItem}
     */
    Integer countItem(FsCollectionPayment collectionPayment);
}
