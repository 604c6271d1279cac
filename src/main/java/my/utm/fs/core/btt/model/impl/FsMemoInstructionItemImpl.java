/*
 * Join row linking one instruction to one memo, each held by its own foreign key in
 * FS_MEMO_INSTRUCTION_ITEM. Setting these two fields is what records that a memo belongs to an
 * instruction. isActive reads the state in the embedded metadata and is not stored.
 */
package my.utm.fs.core.btt.model.impl;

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
import javax.persistence.Transient;

import my.utm.fs.core.btt.model.FsMemo;
import my.utm.fs.core.btt.model.FsMemoInstruction;
import my.utm.fs.core.btt.model.FsMemoInstructionItem;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;

/**
 * Links one instruction to one memo.
 */
@Entity(name = "FsMemoInstructionItem")
@Table(name = "FS_MEMO_INSTRUCTION_ITEM")
public class FsMemoInstructionItemImpl implements FsMemoInstructionItem, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Ids come from SEQ_FS_MEMO_INSTRUCTION_ITEM, one value per new row.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_MEMO_INSTRUCTION_ITEM")
    @SequenceGenerator(name = "SEQ_FS_MEMO_INSTRUCTION_ITEM", sequenceName = "SEQ_FS_MEMO_INSTRUCTION_ITEM", allocationSize = 1)
    private Long id;
    /**
     * No fetch type is given, so the JPA default for ManyToOne applies and the instruction loads
     * eagerly with the item. The memo below is loaded the same way.
     */
    @ManyToOne(targetEntity = FsMemoInstructionImpl.class)
    @JoinColumn(name = "INSTRUCTION_ID")
    private FsMemoInstruction instruction;
    /**
     * Typed to the abstract FsMemoImpl, so a memo of any subclass can be linked.
     */
    @ManyToOne(targetEntity = FsMemoImpl.class)
    @JoinColumn(name = "MEMO_ID")
    private FsMemo memo;
    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public FsMemoInstruction getInstruction() {
        return instruction;
    }

    public void setInstruction(FsMemoInstruction instruction) {
        this.instruction = instruction;
    }

    public FsMemo getMemo() {
        return memo;
    }

    public void setMemo(FsMemo memo) {
        this.memo = memo;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    @Transient
    public boolean isActive() {
        // Metadata must be set, or this line throws NullPointerException. Because the comparison
        // starts from ACTIVE, a null state gives false rather than an error.
        return FsMetaStateType.ACTIVE.equals(getMetadata().getState());
    }
}
