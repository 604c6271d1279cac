package my.utm.fs.core.das.dao;

import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsMessage;
import my.utm.fs.core.das.model.FsMessageType;
import my.utm.fs.core.das.model.security.FsUser;

/**
 * Message records. All writes take the acting user. find(FsMessageType, Date) selects by type
 * together with the given date.
 */
public interface FsMessageDao {

    /* Find the message with the specified ID */
    FsMessage findById(Long id);

    /* Find the message by specified type */
    List<FsMessage> findByType(FsMessageType type);

    /* Fetch all active message, ordered by date created */
    List<FsMessage> find();

    /* Find the message with the specified value */
    List<FsMessage> find(FsMessageType messageType, Date currentDate);

    /* Fetch all the message with the specified description */
    List<FsMessage> find(String name, Integer firstResult, Integer maxResults);

    /* Count the number of message */
    Integer count();

    /* Count the number of message with the specified description */
    Integer count(String name);

    /* Save the specified message using the specified user */
    FsMessage save(FsMessage motd, FsUser usr);

    /* Update the specified message using the specified user */
    FsMessage update(FsMessage motd, FsUser usr);

    /* Deactivate the specified message using the specified user */
    FsMessage deactivate(FsMessage motd, FsUser usr);

    /* Delete the specified message using the specified user */
    void remove(FsMessage motd, FsUser usr);    

    /**
     * Takes no filter or paging arguments. It returns a list of messages.
     */
    List<FsMessage> findMessage();

}
