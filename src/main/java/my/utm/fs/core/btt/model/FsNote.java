/*
 * Memo with a credit or debit FsNoteType, linked to an FsBill.
 */
package my.utm.fs.core.btt.model;

public interface FsNote extends FsMemo {

    public FsNoteType getNoteType();

    public void setNoteType(FsNoteType noteType);

    public FsBill getBill();

    public void setBill(FsBill bill);

}
