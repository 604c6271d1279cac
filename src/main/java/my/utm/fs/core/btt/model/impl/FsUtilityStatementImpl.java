/*
 * Persists a consumer statement of the UTILITY kind with a due date and a utility subtype. The
 * constructor fixes the statement type; the due date and subtype stay null until their setters are
 * called, and the accessors neither validate nor copy the values.
 */
package my.utm.fs.core.btt.model.impl;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import my.utm.fs.core.btt.model.FsConsumerStatementType;
import my.utm.fs.core.btt.model.FsUtilityStatement;
import my.utm.fs.core.btt.model.FsUtilityStatementType;

@Entity(name="FsUtilityStatement")
@Table(name="FS_UTILITY_STATEMENT")
public class FsUtilityStatementImpl extends FsConsumerStatementImpl implements FsUtilityStatement {
    private static final long serialVersionUID = 1L;

    /**
     * The getter and setter share the Date object itself, not a copy, so a caller who mutates the
     * returned Date changes the entity's state.
     */
    @Column(name="DUE_DATE")
    private Date dueDate;
    
    /**
     * Stored as the ordinal, so inserting or reordering FsUtilityStatementType constants changes
     * the meaning of saved rows.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name="UTILITY_TYPE")
    private FsUtilityStatementType utilityType;

    public FsUtilityStatementImpl() {
        super();

        // Runs after super(), so every instance built here reports UTILITY.
        setStatementType(FsConsumerStatementType.UTILITY);
    }

    /**
     * @return the dueDate
     */
    @Override
    public Date getDueDate() {
        return dueDate;
    }

    /**
     * @param dueDate the dueDate to set
     */
    @Override
    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * @return the utilityType
     */
    @Override
    public FsUtilityStatementType getUtilityType() {
        return utilityType;
    }

    /**
     * @param utilityType the utilityType to set
     */
    @Override
    public void setUtilityType(FsUtilityStatementType utilityType) {
        this.utilityType = utilityType;
    }
}
