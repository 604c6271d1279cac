/*
 * Maps a note-type payment onto FS_PAYMENT_NOTE as a subclass of FsPaymentImpl, adding a note type
 * and the list of note items. The constructor fixes the inherited payment type to NOTE. The item
 * list is loaded from each item's own note reference rather than stored in this table.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsPaymentNote;
import my.utm.fs.core.pyn.model.FsPaymentNoteItem;
import my.utm.fs.core.pyn.model.FsPaymentNoteType;
import my.utm.fs.core.pyn.model.FsPaymentType;

@Entity(name = "FsPaymentNote")
@Table(name = "FS_PAYMENT_NOTE")
public class FsPaymentNoteImpl extends FsPaymentImpl implements FsPaymentNote, Serializable {

    private static final long serialVersionUID = 1l;

    /**
     * Stored by ordinal position, so reordering or inserting FsPaymentNoteType constants changes
     * what existing NOTE_TYPE values mean.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "NOTE_TYPE")
    private FsPaymentNoteType noteType;

    /**
     * Each item's note field owns this link, so replacing this list alone writes nothing to
     * NOTE_ID.
     */
    @OneToMany(targetEntity = FsPaymentNoteItemImpl.class, mappedBy = "note")
    private List<FsPaymentNoteItem> items;

    public FsPaymentNoteImpl() {
        super.setPaymentType(FsPaymentType.NOTE);
    }

    public FsPaymentNoteType getPaymentNoteType() {
        return noteType;
    }

    public void setPaymentNoteType(FsPaymentNoteType noteType) {
        this.noteType = noteType;
    }

    public List<FsPaymentNoteItem> getItems() {
        return items;
    }

    public void setItems(List<FsPaymentNoteItem> items) {
        this.items = items;
    }

}
