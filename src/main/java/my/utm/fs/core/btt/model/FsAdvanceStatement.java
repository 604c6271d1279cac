/*
 * Extends the consumer statement contract for advances, adding an advance type and a linked
 * FsPayment held as the advance.
 */
package my.utm.fs.core.btt.model;

import my.utm.fs.core.pyn.model.FsPayment;

public interface FsAdvanceStatement extends FsConsumerStatement {

    public FsAdvanceStatementType getAdvanceType();

    public void setAdvanceType(FsAdvanceStatementType advanceType);

    public FsPayment getAdvance();

    public void setAdvance(FsPayment advance);

}
