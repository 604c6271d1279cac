/*
 * Maps a row of FS_STOCK_SELECTION_QUERY to a JPA entity holding one message text and the stock
 * selection it belongs to, plus embedded metadata. The SELECTION_ID column is owned here.
 * FsStockSelectionImpl keeps no list of queries, so the queries of a selection are reached only
 * from this side, through the selection field.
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
import my.utm.fs.core.pst.model.FsStockSelection;
import my.utm.fs.core.pst.model.FsStockSelectionQuery;

/**
 * A message attached to a stock selection, stored in FS_STOCK_SELECTION_QUERY.
 */
@Entity(name = "FsStockSelectionQuery")
@Table(name = "FS_STOCK_SELECTION_QUERY")
public class FsStockSelectionQueryImpl implements
        FsStockSelectionQuery,
        Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until persist assigns the next SEQ_FS_STOCK_SELECTION_QUERY value, with allocationSize
     * 1 giving one sequence call per row.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_STOCK_SELECTION_QUERY")
    @SequenceGenerator(name = "SEQ_FS_STOCK_SELECTION_QUERY",
            sequenceName = "SEQ_FS_STOCK_SELECTION_QUERY",
            allocationSize = 1)
    private Long id;

    @Column(name = "MESSAGE")
    private String message;

    @ManyToOne(targetEntity = FsStockSelectionImpl.class)
    @JoinColumn(name = "SELECTION_ID")
    private FsStockSelection selection;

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
    public FsStockSelection getSelection() {
        return selection;
    }

    /**
     * Because SELECTION_ID is written from this field, a new value moves the message to another
     * selection on the next flush. Null leaves the column empty, since the join column allows
     * nulls by default.
     */
    @Override
    public void setSelection(FsStockSelection selection) {
        this.selection = selection;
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
