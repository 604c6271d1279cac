/*
 * Payment subtype for notes, tagged PAYROLL or WINCOM and holding FsPaymentNoteItem lines that
 * each point back through getNote.
 */
package my.utm.fs.core.pyn.model;

import java.util.List;

public interface FsPaymentNote extends FsPayment {
    public FsPaymentNoteType getPaymentNoteType();

    public void setPaymentNoteType(FsPaymentNoteType paymentNoteType);

    public List<FsPaymentNoteItem> getItems();

    public void setItems(List<FsPaymentNoteItem> items);
}
