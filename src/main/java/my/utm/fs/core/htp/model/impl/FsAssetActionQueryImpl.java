/*
 * JPA entity holding a text message linked to an asset action, stored in FS_ASSET_ACTION_QUERY
 * with embedded metadata. Equality depends on the database ID once one is assigned. The hash code
 * is one constant for the class, so it stays the same when an unsaved instance later receives its
 * ID.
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
import my.utm.fs.core.htp.model.FsAssetAction;
import my.utm.fs.core.htp.model.FsAssetActionQuery;

@Entity(name = "FsAssetActionQuery")
@Table(name = "FS_ASSET_ACTION_QUERY")
public class FsAssetActionQueryImpl implements FsAssetActionQuery, Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_ASSET_ACTION_QUERY")
    @SequenceGenerator(name = "SEQ_FS_ASSET_ACTION_QUERY", sequenceName = "SEQ_FS_ASSET_ACTION_QUERY", allocationSize = 1)
    private Long id;
    @Column(name = "MESSAGE")
    private String message;
    /**
     * Cascade ALL applies persist, merge, refresh, detach and remove on a query to its linked
     * action as well, so removing a query also removes that action.
     */
    @ManyToOne(targetEntity = FsAssetActionImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "ACTION_ID")
    private FsAssetAction action;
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
    public FsAssetAction getAction() {
        return action;
    }

    @Override
    public void setAction(FsAssetAction action) {
        this.action = action;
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
     * Two queries are equal when they are the same instance, or when both IDs are non-null and
     * match. Before an ID is assigned, only the same instance is equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;

        // Only FsAssetActionQueryImpl and its subclasses can match. Any other FsAssetActionQuery
        // implementation is unequal even when its ID is the same.
        if (o instanceof FsAssetActionQueryImpl) {
            final FsAssetActionQuery that = (FsAssetActionQuery) o;
            //noinspection SimplifiableIfStatement,EqualsWithItself
            return (null != this.getId() && null != that.getId() &&
                    this.getId().equals(that.getId()));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Every instance shares this value, which keeps hashCode consistent with equals while the
        // ID changes from null to assigned. Hash-based collections therefore tell queries apart by
        // equals alone.
        return FsAssetActionQueryImpl.class.hashCode();
    }
}
