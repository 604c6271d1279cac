/*
 * Persists a message row in FS_ASSET_DECL_QUERY, linked to an asset declaration through
 * DECLARATION_ID, with embedded metadata columns. It mirrors the application query entity but
 * points at a declaration, and its equals and hashCode depend only on the generated id.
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
import my.utm.fs.core.htp.model.FsAssetDeclaration;
import my.utm.fs.core.htp.model.FsAssetDeclarationQuery;

@Entity(name = "FsAssetDeclarationQuery")
@Table(name = "FS_ASSET_DECL_QUERY")
public class FsAssetDeclarationQueryImpl implements FsAssetDeclarationQuery,
        Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each persisted row takes the next value of SEQ_FS_ASSET_DECL_QUERY; allocationSize 1 means
     * no block of ids is reserved ahead.
     */
    @Id
    @Column(name="ID", nullable=false)
    @GeneratedValue(generator="SEQ_FS_ASSET_DECL_QUERY")
    @SequenceGenerator(name="SEQ_FS_ASSET_DECL_QUERY", sequenceName="SEQ_FS_ASSET_DECL_QUERY", allocationSize=1)
    private Long id;

    @Column(name = "MESSAGE")
    private String message;

    /**
     * No fetch type is set, so the declaration is loaded eagerly by default. Every entity
     * operation on this query, remove included, is cascaded to its declaration.
     */
    @ManyToOne(targetEntity = FsAssetDeclarationImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "DECLARATION_ID")
    private FsAssetDeclaration declaration;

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
    public FsAssetDeclaration getDeclaration() {
        return declaration;
    }

    @Override
    public void setDeclaration(FsAssetDeclaration declaration) {
        this.declaration = declaration;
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
     * Two instances match only when both carry the same non-null id, so unsaved instances never
     * match. Objects outside FsAssetDeclarationQueryImpl and its subclasses are rejected.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) { return false;}
        if (o instanceof FsAssetDeclarationQueryImpl) {
            FsAssetDeclarationQuery that = (FsAssetDeclarationQuery) o;
            return (null!=getId() && null!=that.getId() && getId().equals(that.getId()));
        }
        return false;
    }

    /**
     * Matches equals: 0 while there is no id, otherwise the id's hash, so the value changes at the
     * moment an id is assigned.
     */
    @Override
    public int hashCode() {
        return getId() == null ? 0 : getId().hashCode();
    }
}
