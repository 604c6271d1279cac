/*
 * Maps a message row in FS_STOCK_APPL_QUERY that is tied to a stock application through
 * APPLICATION_ID, with a sequence id and embedded metadata. Equality and hashing rest on the id
 * alone, so two instances count as the same row only after an id is assigned.
 */
package my.utm.fs.core.pst.model.impl;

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
import my.utm.fs.core.pst.model.FsStockApplication;
import my.utm.fs.core.pst.model.FsStockApplicationQuery;

@Entity(name = "FsStockApplicationQuery")
@Table(name = "FS_STOCK_APPL_QUERY")
public class FsStockApplicationQueryImpl implements
        FsStockApplicationQuery,
        Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_STOCK_APPL_QUERY")
    @SequenceGenerator(name = "SEQ_FS_STOCK_APPL_QUERY",
            sequenceName = "SEQ_FS_STOCK_APPL_QUERY",
            allocationSize = 1)
    private Long id;

    @Column(name = "MESSAGE")
    private String message;

    /**
     * Cascade ALL carries persist, merge and remove to the application, so removing a query also
     * removes the application it belongs to.
     */
    @ManyToOne(targetEntity = FsStockApplicationImpl.class,
            cascade = CascadeType.ALL)
    @JoinColumn(name = "APPLICATION_ID")
    private FsStockApplication application;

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
    public FsStockApplication getApplication() {
        return application;
    }

    @Override
    public void setApplication(FsStockApplication application) {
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
     * Only another FsStockApplicationQueryImpl can be equal, and only when both ids are non-null
     * and equal; while this id is null the result is false for every argument.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (o instanceof FsStockApplicationQueryImpl) {
            FsStockApplicationQuery that = (FsStockApplicationQuery) o;

            return null != getId() && null != that.getId()
                    && getId().equals(that.getId());
        }

        return false;
    }

    /**
     * Uses the id's hash, or 0 while the id is null; for example two saved queries with id 7 both
     * hash to Long.valueOf(7).hashCode(), which is 7.
     */
    @Override
    public int hashCode() {
        return getId() == null ? 0 : getId().hashCode();
    }

}
