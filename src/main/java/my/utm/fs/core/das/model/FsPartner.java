package my.utm.fs.core.das.model;

import my.utm.fs.core.das.model.security.FsUser;

// Entity Partner
public interface FsPartner extends FsObject {

    /**
     * Comma separator defined alongside getWhitelist(), which returns a single String rather than
     * a list.
     */
    public static final String DELIMITER = ",";

    /**
     * Gets partner's name
     * @return
     */
    String getName();
    
    /**
     * Gets partner's key
     * @return
     */
    String getKey();

    /**
     * Gets FsUser
     * @return
     */
    FsUser getUser();

    /**
     * Gets partner's description
     * @return
     */
    String getDescription();
    
    /**
     * Gets partner's whitelist
     * @return
     */
    String getWhitelist();
}
