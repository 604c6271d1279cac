/*
 * Persists one message row in FS_ASSET_APPL_QUERY, attached to an asset application through
 * APPLICATION_ID, with embedded metadata columns. This class owns that foreign key, and the
 * application's queries list is its inverse. Equality and hashing both rest on the generated id
 * alone.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.htp.model.FsAssetApplication;
import my.utm.fs.core.htp.model.FsAssetApplicationQuery;

@Entity(name = "FsAssetApplicationQuery")
@Table(name = "FS_ASSET_APPL_QUERY")
public class FsAssetApplicationQueryImpl implements FsAssetApplicationQuery,
        Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each new row takes one value from SEQ_FS_ASSET_APPL_QUERY on persist, with no block of ids
     * reserved ahead.
     */
    @Id
    @Column(name="ID", nullable=false)
    @GeneratedValue(generator="SEQ_FS_ASSET_APPL_QUERY")
    @SequenceGenerator(name="SEQ_FS_ASSET_APPL_QUERY", sequenceName="SEQ_FS_ASSET_APPL_QUERY", allocationSize=1)
    private Long id;

    @Column(name = "MESSAGE")
    private String message;

    /**
     * No fetch type is given, so the JPA default for many-to-one, eager, applies. Cascade ALL
     * passes persist, merge, remove, refresh and detach on this query on to its application.
     */
    @ManyToOne(targetEntity = FsAssetApplicationImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "APPLICATION_ID")
    private FsAssetApplication application;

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

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public FsAssetApplication getApplication() {
        return application;
    }

    @Override
    public void setApplication(FsAssetApplication application) {
        this.application = application;
    }

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * Two instances are equal only when both ids are non-null and the same, so an instance not yet
     * persisted equals nothing. The instanceof test accepts this class and its subclasses, such as
     * provider proxies, but not other FsAssetApplicationQuery implementations.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) { return false;}
        if (o instanceof FsAssetApplicationQueryImpl) {
            FsAssetApplicationQuery that = (FsAssetApplicationQuery) o;
            return (null!=getId() && null!=that.getId() && getId().equals(that.getId()));
        }
        return false;
    }

    /**
     * Hashes to 0 while the id is null and to the id's hash after that, so the value changes once
     * the entity is persisted.
     */
    @Override
    public int hashCode() {
        return getId() == null ? 0 : getId().hashCode();
    }

}
