/*
 * Maps one row of FS_STOCK_ACTION_QUERY to a JPA entity holding a message text and the stock
 * action it belongs to, with embedded metadata. Its action reference is the owning side of
 * FsStockActionImpl.queries, so setAction is what writes ACTION_ID.
 */
package my.utm.fs.core.pst.model.impl;

import java.io.Serializable;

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
import my.utm.fs.core.pst.model.FsStockAction;
import my.utm.fs.core.pst.model.FsStockActionQuery;

/**
 * A message attached to one stock action.
 */
@Entity(name = "FsStockActionQuery")
@Table(name = "FS_STOCK_ACTION_QUERY")
public class FsStockActionQueryImpl implements
        FsStockActionQuery,
        Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_STOCK_ACTION_QUERY")
    @SequenceGenerator(name = "SEQ_FS_STOCK_ACTION_QUERY", sequenceName = "SEQ_FS_STOCK_ACTION_QUERY", allocationSize = 1)
    private Long id;

    @Column(name = "MESSAGE")
    private String message;

    /**
     * This targets the abstract base entity, so the loaded value is whichever concrete subclass
     * the row belongs to, resolved through the joined inheritance tables. It is eager by default.
     */
    @ManyToOne(targetEntity = FsStockActionImpl.class)
    @JoinColumn(name = "ACTION_ID")
    private FsStockAction action;

    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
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
    public FsStockAction getAction() {
        return action;
    }

    /**
     * This doesn't add the query to the action's queries list; an already loaded action shows the
     * change only after a flush and a fresh load or refresh.
     */
    @Override
    public void setAction(FsStockAction action) {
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
}
