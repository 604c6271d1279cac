/*
 * JPA entity for a bill, a memo subtype stored in FS_BILL that the constructor marks with the BILL
 * memo type. It adds a bill number that bean validation requires to be non-null and an optional,
 * lazily fetched link to a note.
 */
package my.utm.fs.core.btt.model.impl;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.btt.model.FsBill;
import my.utm.fs.core.btt.model.FsMemoType;
import my.utm.fs.core.btt.model.FsNote;

@Entity(name="FsBill")
@Table(name="FS_BILL")
public class FsBillImpl extends FsMemoImpl implements FsBill {
    private static final long serialVersionUID = 1L;

    @NotNull
    @Column(name="BILL_NO")
    private String billNo;
    /**
     * Lazy fetch means the note is read only on first access, which needs an open persistence
     * context at that time.
     */
    @ManyToOne(targetEntity=FsNoteImpl.class, fetch=FetchType.LAZY)
    @JoinColumn(name="NOTE_ID")
    private FsNote note;

    public FsBillImpl() {
        setMemoType(FsMemoType.BILL);
    }

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

    public FsNote getNote() {
        return note;
    }

    public void setNote(FsNote note) {
        this.note = note;
    }
}
