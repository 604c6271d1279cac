/*
 * Stores a miscellaneous advance bill in FS_MISC_ADVANCE_BILL as a memo of type BILL, with a
 * required bill number and an optional link to a note. Apart from its entity and table names it
 * matches the other bill entities: the constructor fixes the memo type and the accessors just read
 * and write the fields.
 */
package my.utm.fs.core.btt.model.impl;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.btt.model.FsBill;
import my.utm.fs.core.btt.model.FsMemoType;
import my.utm.fs.core.btt.model.FsNote;

@Entity(name="FsMiscAdvanceBill")
@Table(name="FS_MISC_ADVANCE_BILL")
public class FsMiscAdvanceBillImpl extends FsMemoImpl implements FsBill {
    private static final long serialVersionUID = 1L;

    /**
     * Bean Validation refuses null here when the entity is validated, but accepts an empty string.
     */
    @NotNull
    @Column(name="BILL_NO")
    private String billNo;

    /**
     * By default the note is loaded eagerly with the bill; NOTE_ID stores its key.
     */
    @ManyToOne(targetEntity = FsNoteImpl.class)
    @JoinColumn(name = "NOTE_ID")
    private FsNote note;

    public FsMiscAdvanceBillImpl() {
        super();

        // Set after super() so the parent constructor cannot leave a different memo type in place.
        setMemoType(FsMemoType.BILL);
    }

    /**
     * @return the billNo
     */
    @Override
    public String getBillNo() {
        return billNo;
    }

    /**
     * @param billNo the billNo to set
     */
    @Override
    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    /**
     * @return the note
     */
    @Override
    public FsNote getNote() {
        return note;
    }

    /**
     * @param note the note to set
     */
    @Override
    public void setNote(FsNote note) {
        this.note = note;
    }
}
