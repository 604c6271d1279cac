/*
 * JPA entity for a claim advance bill, stored in FS_CLAIM_ADVANCE_BILL and exposed through the
 * same FsBill interface as FsBillImpl. Its constructor also sets the BILL memo type, and it holds
 * a required bill number and a link to a note.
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

@Entity(name="FsClaimAdvanceBill")
@Table(name="FS_CLAIM_ADVANCE_BILL")
public class FsClaimAdvanceBillImpl extends FsMemoImpl implements FsBill {
    private static final long serialVersionUID = 1L;

    @NotNull
    @Column(name="BILL_NO")
    private String billNo;

    /**
     * No fetch type is given, so the JPA default for many-to-one applies and the note is loaded
     * eagerly, unlike in FsBillImpl.
     */
    @ManyToOne(targetEntity = FsNoteImpl.class)
    @JoinColumn(name="NOTE_ID")
    private FsNote note;

    public FsClaimAdvanceBillImpl() {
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
