/*
 * A memo with its own bill number and a link to an FsNote, which links back through getBill.
 */
package my.utm.fs.core.btt.model;

public interface FsBill extends FsMemo {

    public String getBillNo();

    public void setBillNo(String billNo);

    public FsNote getNote();

    public void setNote(FsNote note);

}
