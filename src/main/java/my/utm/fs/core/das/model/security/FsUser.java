package my.utm.fs.core.das.model.security;

import java.util.Set;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsPrincipal;

/**
 * Interface to user object
 */
public interface FsUser extends FsPrincipal {

    /**
     * Default password to facilitate easy adding of user into the system
     */
    public static final String DEFAULT_PASSWORD = "abc123";

    /**
     * Get the real name of the user
     *
     * @return name of the user
     */
    String getRealname();

    /**
     * Set real name of the user
     *
     * @param realname name of the user
     */
    void setRealname(String realname);

    /**
     * Get the password
     *
     * @return password string
     */
    String getPassword();

    /**
     * Set the password
     *
     * @param password password string
     */
    void setPassword(String password);

    /**
     * Get the booked consumer of the user
     *
     * @return the consumer
     */
    FsConsumer getConsumer();

    /**
     * Set the booked consumer of the user
     *
     * @param staff the consumer
     */
    void setConsumer(FsConsumer staff);

    /**
     * Get all user specific role
     *
     * @return user role request
     */
    Set<FsUserRole> getUserRoles();

    /**
     * Get the email of the user
     * The email will only be available if the consumer exist
     *
     * @return the email of the user
     */
    @Transient
    String getEmail();
}
