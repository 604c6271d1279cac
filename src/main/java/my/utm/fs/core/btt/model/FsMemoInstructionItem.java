/*
 * Join record linking one FsMemoInstruction to one FsMemo; isActive is @Transient, so JPA does not
 * persist it.
 */
package my.utm.fs.core.btt.model;

import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsObject;

public interface FsMemoInstructionItem extends FsObject {

    public FsMemoInstruction getInstruction();

    public void setInstruction(FsMemoInstruction instruction);

    public FsMemo getMemo();

    public void setMemo(FsMemo memo);
    
    @Transient
    public boolean isActive();

}
