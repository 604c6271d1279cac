/*
 * Stores a general bill as a memo of type BILL in FS_GENERAL_BILL, adding a required bill number
 * and a link to a note. The constructor fixes the memo type, and the accessors only read and write
 * the two fields.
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

@Entity(name="FsGeneralBill")
@Table(name="FS_GENERAL_BILL")
public class FsGeneralBillImpl extends FsMemoImpl implements FsBill {
    private static final long serialVersionUID = 1L;

    /**
     * Bean Validation rejects a null bill number when the entity is validated, for example on
     * persist; an empty string still passes.
     */
    @NotNull
    @Column(name = "BILL_NO")
    private String billNo;

    /**
     * NOTE_ID holds the key; many-to-one fetches eagerly by default, so the note loads with the
     * bill.
     */
    @ManyToOne(targetEntity = FsNoteImpl.class)
    @JoinColumn(name = "NOTE_ID")    
    private FsNote note;

    public FsGeneralBillImpl() {
        super();

        // Called after super(), so BILL replaces any memo type the parent constructor may have
        // set.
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
