/*
 * Persists a memo of type NOTE with a note type and a link to a bill. Bills hold their own NOTE_ID
 * link, so a note and a bill can point at each other through two separate columns; setBill only
 * assigns this side and does not update the bill's note.
 */
package my.utm.fs.core.btt.model.impl;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import my.utm.fs.core.btt.model.FsBill;
import my.utm.fs.core.btt.model.FsMemoType;
import my.utm.fs.core.btt.model.FsNote;
import my.utm.fs.core.btt.model.FsNoteType;

@Entity(name = "FsNote")
@Table(name = "FS_NOTE")
public class FsNoteImpl extends FsMemoImpl implements FsNote {
    private static final long serialVersionUID = 1L;

    /**
     * Stored as the constant's ordinal, so inserting or reordering constants in FsNoteType changes
     * how existing rows are read.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "NOTE_TYPE")
    private FsNoteType noteType;

    /**
     * The association resolves against FsBillImpl rather than the FsBill interface; BILL_ID holds
     * the key and loads eagerly by default.
     */
    @ManyToOne(targetEntity = FsBillImpl.class)
    @JoinColumn(name = "BILL_ID")
    private FsBill bill;

    public FsNoteImpl() {
        super();

        // Runs after super() so every note built here reports NOTE.
        setMemoType(FsMemoType.NOTE);
    }

    @Override
    public FsNoteType getNoteType() {
        return noteType;
    }

    @Override
    public void setNoteType(FsNoteType noteType) {
        this.noteType = noteType;
    }

    @Override
    public FsBill getBill() {
        return bill;
    }

    @Override
    public void setBill(FsBill bill) {
        this.bill = bill;
    }
}
