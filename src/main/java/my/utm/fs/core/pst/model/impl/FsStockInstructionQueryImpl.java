/*
 * Maps a message row in FS_STOCK_INST_QUERY that is tied to a stock instruction through
 * INSTRUCTION_ID, with a sequence id and embedded metadata. Equality needs matching non-null ids,
 * while the hash falls back to object identity until an id exists.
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
import my.utm.fs.core.pst.model.FsStockInstruction;
import my.utm.fs.core.pst.model.FsStockInstructionQuery;

@Entity(name = "FsStockInstructionQuery")
@Table(name = "FS_STOCK_INST_QUERY")
public class FsStockInstructionQueryImpl implements
        FsStockInstructionQuery,
        Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_STOCK_INST_QUERY")
    @SequenceGenerator(name = "SEQ_FS_STOCK_INST_QUERY",
            sequenceName = "SEQ_FS_STOCK_INST_QUERY",
            allocationSize = 1)
    private Long id;

    @Column(name = "MESSAGE")
    private String message;

    /**
     * Cascade ALL carries persist, merge and remove to the instruction, so removing a query
     * removes that instruction as well.
     */
    @ManyToOne(targetEntity = FsStockInstructionImpl.class,
            cascade = CascadeType.ALL)
    @JoinColumn(name = "INSTRUCTION_ID")
    private FsStockInstruction instruction;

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
    public FsStockInstruction getInstruction() {
        return instruction;
    }

    @Override
    public void setInstruction(FsStockInstruction instruction) {
        this.instruction = instruction;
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
     * Only another FsStockInstructionQueryImpl with the same non-null id is equal; a null id on
     * either side gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (o instanceof FsStockInstructionQueryImpl) {
            FsStockInstructionQuery that = (FsStockInstructionQuery) o;

            return null != getId() && null != that.getId()
                    && getId().equals(that.getId());
        }

        return false;
    }

    /**
     * The hash switches from System.identityHashCode to the id's hash once the id is assigned, so
     * an instance added to a hash set before saving is not found there by hash after saving. Saved
     * queries with equal ids hash alike.
     */
    @Override
    public int hashCode() {
        return null == getId() ? System.identityHashCode(this) : getId().hashCode();
    }

}
