/*
 * Utility statement kind adding a due date and an FsUtilityStatementType sub-kind to the shared
 * statement fields.
 */
package my.utm.fs.core.btt.model;

import java.util.Date;

public interface FsUtilityStatement extends FsConsumerStatement {

    public Date getDueDate();

    public void setDueDate(Date dueDate);

    public FsUtilityStatementType getUtilityType();

    public void setUtilityType(FsUtilityStatementType utilityType);

}
