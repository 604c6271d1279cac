/*
 * Persists an emolument statement as a consumer statement in its own table, adding one link to a
 * payroll record. The constructor sets the statement type after the parent constructor runs, so a
 * new instance reports EMOLUMENT before any field is filled in, while the payroll stays null until
 * setPayroll is called.
 */
package my.utm.fs.core.btt.model.impl;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import my.utm.fs.core.btt.model.FsConsumerStatementType;
import my.utm.fs.core.btt.model.FsEmolumentStatement;
import my.utm.fs.core.mgj.model.FsPayroll;
import my.utm.fs.core.mgj.model.impl.FsPayrollImpl;

@Entity(name = "FsEmolumentStatement")
@Table(name = "FS_EMOLUMENT_STATEMENT")
public class FsEmolumentStatementImpl extends FsConsumerStatementImpl implements FsEmolumentStatement {
    private static final long serialVersionUID = 1L;

    /**
     * Lazy fetch leaves the payroll unread until the field is first accessed; PAYROLL_ID holds its
     * key.
     */
    @ManyToOne(targetEntity = FsPayrollImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "PAYROLL_ID")
    private FsPayroll payroll;

    public FsEmolumentStatementImpl() {
        super();

        setStatementType(FsConsumerStatementType.EMOLUMENT);
    }

    /**
     * @return the payroll
     */
    @Override
    public FsPayroll getPayroll() {
        return payroll;
    }

    /**
     * @param payroll the payroll to set
     */
    @Override
    public void setPayroll(FsPayroll payroll) {
        this.payroll = payroll;
    }

}
