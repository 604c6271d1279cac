/*
 * Maps FS_MOTD rows, each a message text with a published flag and audit metadata. The class keeps
 * no dates, so nothing here limits how long a published message stays published.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsMotd;

/**
 * A message of the day, shown while published.
 */
@Entity(name = "FsMotd")
@Table(name = "FS_MOTD")
public class FsMotdImpl implements FsMotd, Serializable {

    /**
     * No allocationSize is given, so the JPA default of 50 applies.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_MOTD")
    @SequenceGenerator(name = "SEQ_FS_MOTD", sequenceName = "SEQ_FS_MOTD")
    private Long id;

    /**
     * The 4000 length only sizes the generated column.
     */
    @Column(name = "MESSAGE", length = 4000)
    private String message;

    /**
     * The flag is a primitive boolean, so a new message starts unpublished until
     * setPublished(true) is called.
     */
    @Column(name = "PUBLISHED")
    private boolean published;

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
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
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
