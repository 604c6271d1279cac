package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsMotd;
import my.utm.fs.core.das.model.security.FsUser;

/**
 * Message-of-the-day records. Each paged find with a description has a count overload with the
 * same description filter, so a page and its total can use one filter value.
 */
public interface FsMotdDao {

    /* Find the MOTD with the specified ID */
    FsMotd findById(Long motdId);

    /* Fetch all active MOTD, ordered by ID */
    List<FsMotd> find(Integer firstResult, Integer maxResults);

    /* Fetch all active MOTD, ordered by ID */
    List<FsMotd> find(String motdDescription, Integer firstResult, Integer maxResults);

    /* Count the number of MOTD */
    Integer count();

    /* Count the number of MOTD */
    Integer count(String motdDescription);

    /* Save the specified MOTD using the specified user */
    FsMotd save(FsMotd motd, FsUser usr);

    /* Update the specified MOTD using the specified user */
    FsMotd update(FsMotd motd, FsUser usr);

    /* Deactivate the specified MOTD using the specified user */
    FsMotd deactivate(FsMotd motd, FsUser usr);

    /* Delete the specified MOTD using the specified user */
    void remove(FsMotd motd, FsUser usr);
}
