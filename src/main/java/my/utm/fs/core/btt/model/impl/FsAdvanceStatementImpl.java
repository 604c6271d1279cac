/*
 * JPA entity for an advance statement. It is a consumer statement subtype whose own columns live
 * in FS_ADVANCE_STATEMENT, joined to the parent table under the parent's joined inheritance. Its
 * constructor tags the inherited statement type as ADVANCE. It adds an advance type saved by enum
 * ordinal and a lazily loaded link to a payment.
 */
package my.utm.fs.core.btt.model.impl;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import my.utm.fs.core.btt.model.FsAdvanceStatement;
import my.utm.fs.core.btt.model.FsAdvanceStatementType;
import my.utm.fs.core.btt.model.FsConsumerStatementType;
import my.utm.fs.core.pyn.model.FsPayment;
import my.utm.fs.core.pyn.model.impl.FsPaymentImpl;

@Entity(name="FsAdvanceStatement")
@Table(name="FS_ADVANCE_STATEMENT")
public class FsAdvanceStatementImpl extends FsConsumerStatementImpl implements FsAdvanceStatement {
    private static final long serialVersionUID = 1L;

    /**
     * Stored by ordinal, so reordering or inserting constants in FsAdvanceStatementType would
     * change the meaning of rows already saved.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name="ADVANCE_TYPE")
    private FsAdvanceStatementType advanceType;
    @ManyToOne(targetEntity=FsPaymentImpl.class, fetch= FetchType.LAZY)
    @JoinColumn(name="ADVANCE_ID")
    private FsPayment advance;

    public FsAdvanceStatementImpl() {
        // Runs after the parent constructor has set the status flags, so each new instance carries
        // the ADVANCE type before any setter is called.
        setStatementType(FsConsumerStatementType.ADVANCE);
    }

    public FsAdvanceStatementType getAdvanceType() {
        return advanceType;
    }

    public void setAdvanceType(FsAdvanceStatementType paymentType) {
        this.advanceType = paymentType;
    }

    public FsPayment getAdvance() {
        return advance;
    }

    public void setAdvance(FsPayment advance) {
        this.advance = advance;
    }
}
