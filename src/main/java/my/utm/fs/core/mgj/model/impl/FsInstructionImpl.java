/*
 * Maps one FS_INSTRUCTION row, tying a staff member to a lazily loaded list of instruction items
 * whose own instruction field stores the link. Apart from the id, which the SEQ_FS_INSTRUCTION
 * sequence supplies one value at a time, every field is set through accessors, and the transient
 * summary reads the staff member's name.
 */
package my.utm.fs.core.mgj.model.impl;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.mgj.model.FsInstruction;
import my.utm.fs.core.mgj.model.FsInstructionItem;

/**
 * The standing salary instruction of one staff member, stored in FS_INSTRUCTION, with its items.
 */
@Entity(name = "FsInstruction")
@Table(name = "FS_INSTRUCTION")
public class FsInstructionImpl implements FsInstruction, Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_INSTRUCTION")
    @SequenceGenerator(name = "SEQ_FS_INSTRUCTION", sequenceName = "SEQ_FS_INSTRUCTION", allocationSize = 1)
    private Long id;

    /**
     * A many-to-one with no fetch type given uses the JPA default, eager, so the staff is loaded
     * together with the instruction; STAFF_ID holds the staff key.
     */
    @ManyToOne(targetEntity = FsStaffImpl.class)
    @JoinColumn(name = "STAFF_ID")
    private FsStaff staff;

    /**
     * The item side owns this link through its instruction field (INSTRUCTION_ID).
     */
    @OneToMany(targetEntity = FsInstructionItemImpl.class, mappedBy = "instruction", fetch = FetchType.LAZY)
    private List<FsInstructionItem> items;

    /**
     * Not initialised, unlike in the fiscal record, so getMetadata returns null on a new instance
     * until setMetadata is called.
     */
    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public FsStaff getStaff() {
        return staff;
    }

    @Override
    public void setStaff(FsStaff staff) {
        this.staff = staff;
    }

    @Override
    public List<FsInstructionItem> getItems() {
        return items;
    }

    @Override
    public void setItems(List<FsInstructionItem> items) {
        // Only the item side writes INSTRUCTION_ID, so setting this list alone stores no link;
        // each item's setInstruction must be called too.
        this.items = items;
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
     * The staff member's name; needs the staff to be set.
     */
    @Override
    @Transient
    public String getSummary() {
        return getStaff().getName();
    }
}
