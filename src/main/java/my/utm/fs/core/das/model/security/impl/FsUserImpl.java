/*
 * Maps a user principal to FS_USER, adding a display name, a password, an optional consumer record
 * and the user's own roles to the columns inherited from FsPrincipalImpl. The consumer and the
 * roles load eagerly with the user. The email is not stored here but read through the consumer, so
 * hasConsumer tells callers whether getEmail can return a value.
 */
package my.utm.fs.core.das.model.security.impl;

import java.io.Serializable;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.impl.FsConsumerImpl;
import my.utm.fs.core.das.model.impl.FsPrincipalImpl;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.das.model.security.FsUserRole;

import org.apache.log4j.Logger;

/**
 * To store user record
 */
@Entity(name = "FsUser")
@Table(name = "FS_USER")
@SuppressWarnings("JpaAttributeTypeInspection")
public class FsUserImpl extends FsPrincipalImpl implements FsUser, Serializable {

    private static final Logger log = Logger.getLogger(FsUserImpl.class);

    private static final long serialVersionUID = 1L;

    @Column(name = "REALNAME")
    private String realname;

    /**
     * Bean Validation rejects a null password, or one outside 6 to 200 characters, when this
     * entity is validated; the stored value is whatever setPassword received.
     */
    @NotNull
    @Size(min = 6, max = 200)
    @Column(name = "PASSWORD")
    private String password;

    /**
     * Cascade ALL means persisting, merging or removing the user does the same to its consumer;
     * the user row holds the CONSUMER_ID key, which may be null.
     */
    @OneToOne(targetEntity = FsConsumerImpl.class, cascade = {CascadeType.ALL}, fetch = FetchType.EAGER)
    @JoinColumn(name = "CONSUMER_ID", nullable = true)
    private FsConsumer consumer;

    /**
     * Inverse side owned by FsUserRoleImpl.user; a role row is stored through that role's
     * setPrincipal, not by adding it to this set.
     */
    @OneToMany(targetEntity = FsUserRoleImpl.class, mappedBy = "user", fetch = FetchType.EAGER)
    private Set<FsUserRole> userRoles;

    /**
     * @inheritDoc
     */
    @Override
    public String getRealname() {
        return realname;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * @inheritDoc
     */
    @Override
    public String getPassword() {
        return password;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void setPassword(final String password) {
        this.password = password;
    }

    /**
     * @inheritDoc
     */
    @Override
    public FsConsumer getConsumer() {
        return consumer;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void setConsumer(final FsConsumer staff) {
        this.consumer = staff;
    }

    /**
     * @inheritDoc
     */
    @Override
    public Set<FsUserRole> getUserRoles() {
        return userRoles;
    }

    /**
     * To set user role
     *
     * @param userRoles user role request sets
     */
    public void setUserRoles(final Set<FsUserRole> userRoles) {
        this.userRoles = userRoles;
    }

    /**
     * @inheritDoc
     */
    @Transient
    @Override
    public boolean hasConsumer() {
        return null != consumer;
    }

    /**
     * @inheritDoc
     */
    @Override
    public String getEmail() {
        // Without a consumer there is no source for an email, so a warning is logged and null is
        // returned instead of throwing.
        if (null == this.consumer) {
            log.warn("Not supposed to happen");
            return null;
        }

        return this.consumer.getEmail();
    }

    /**
     * @inheritDoc
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FsUserImpl{");
        sb.append("username='").append(this.realname).append('\'');
        // Appends the superclass text, so the inherited principal fields print after this class's
        // own.
        sb.append("} ").append(super.toString());
        return sb.toString();
    }

}
