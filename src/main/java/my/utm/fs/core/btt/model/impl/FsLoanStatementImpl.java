/*
 * Persists a consumer statement of the LOAN kind in FS_LOAN_STATEMENT and ties it to one loan
 * record through a many-to-one association. The constructor sets the statement type after the
 * parent constructor, so a new instance reports LOAN until its loan is set.
 */
package my.utm.fs.core.btt.model.impl;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import my.utm.fs.core.btt.model.FsConsumerStatementType;
import my.utm.fs.core.btt.model.FsLoanStatement;
import my.utm.fs.core.pjm.model.FsLoan;
import my.utm.fs.core.pjm.model.impl.FsLoanImpl;

@Entity(name = "FsLoanStatement")
@Table(name = "FS_LOAN_STATEMENT")
public class FsLoanStatementImpl extends FsConsumerStatementImpl implements FsLoanStatement {
    private static final long serialVersionUID = 1L;

    /**
     * LOAN_ID is the foreign key; because of lazy fetch the loan is read only on first access,
     * which needs an open persistence context.
     */
    @ManyToOne(targetEntity = FsLoanImpl.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "LOAN_ID")
    private FsLoan loan;

    public FsLoanStatementImpl() {
        super();

        setStatementType(FsConsumerStatementType.LOAN);
    }

    /**
     * @return the loan
     */
    @Override
    public FsLoan getLoan() {
        return loan;
    }

    /**
     * @param loan the loan to set
     */
    @Override
    public void setLoan(FsLoan loan) {
        this.loan = loan;
    }
}
