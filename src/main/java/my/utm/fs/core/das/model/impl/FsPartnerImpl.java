/*
 * Maps FS_PARTNER rows that describe a partner with a name, a key, a linked user and a whitelist
 * string. The user link is eager, so loading a partner (by its key, for example) also loads its
 * FsUserImpl row. The whitelist is held as one raw string, and this class does not split it.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsPartner;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.das.model.security.impl.FsUserImpl;

/**
 * A partner system that calls in with its key as the given user, from the addresses of its whitelist (DELIMITER separated).
 */
@Entity(name = "FsPartner")
@Table(name = "FS_PARTNER")
public class FsPartnerImpl implements FsPartner, Serializable {

    /**
     * No allocationSize is set, so the JPA default of 50 applies.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_PARTNER")
    @SequenceGenerator(name = "SEQ_FS_PARTNER", sequenceName = "SEQ_FS_PARTNER")
    private Long id;

    @Column(name = "NAME")
    private String name;

    /**
     * With unique = true, schema generation adds a unique constraint, so two partners cannot share
     * a key. The column may still be null. The field is named key while the column is PARTNER_KEY.
     */
    @Column(name = "PARTNER_KEY", unique = true)
    private String key;

    @ManyToOne(targetEntity = FsUserImpl.class, fetch = FetchType.EAGER)
    @JoinColumn(name = "USER_ID")
    private FsUser user;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * The whitelist is stored and returned unchanged, with no parsing or checking.
     */
    @Column(name = "WHITELIST")
    private String whitelist;

    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public FsUser getUser() {
        return user;
    }

    public void setUser(FsUser user) {
        this.user = user;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getWhitelist() {
        return whitelist;
    }

    /**
     * This replaces the whole whitelist string; there is no way to add or remove a single entry.
     */
    public void setWhitelist(String whitelist) {
        this.whitelist = whitelist;
    }

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }
}
