/*
 * Declares a staff member's instruction made of dated emolument-coded items, with a computed
 * summary.
 */
package my.utm.fs.core.mgj.model;

import java.util.List;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsStaff;

public interface FsInstruction extends FsObject {

    public FsStaff getStaff();

    public void setStaff(FsStaff staff);

    public List<FsInstructionItem> getItems();

    public void setItems(List<FsInstructionItem> items);

    /**
     * Transient, so the summary is built by the implementation and not stored.
     */
    @Transient
    public String getSummary();
}
