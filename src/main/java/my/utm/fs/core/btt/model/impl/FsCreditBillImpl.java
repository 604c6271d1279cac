/*
 * JPA entity for a credit bill in FS_CREDIT_BILL, another FsBill on the memo hierarchy whose
 * constructor sets the BILL memo type. It keeps a required bill number and a link to a note.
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

@Entity(name="FsCreditBill")
@Table(name="FS_CREDIT_BILL")
public class FsCreditBillImpl extends FsMemoImpl implements FsBill {
    private static final long serialVersionUID = 1L;

    @NotNull
    @Column(name="BILL_NO")
    private String billNo;
    /**
     * With no fetch type set, the JPA many-to-one default loads the note eagerly, unlike the lazy
     * link in FsBillImpl.
     */
    @ManyToOne(targetEntity=FsNoteImpl.class)
    @JoinColumn(name="NOTE_ID")
    private FsNote note;

    public FsCreditBillImpl() {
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
