/*
 * Maps one posted loan transaction: source number, schedule number, description, amount and
 * posting date, tied to its loan by the LOAN_ID foreign key. The loan side is typed as FsLoan and
 * mapped to FsLoanImpl. Metadata is embedded in the same row.
 */
package my.utm.fs.core.pjm.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pjm.model.FsLoan;
import my.utm.fs.core.pjm.model.FsLoanTransaction;

/**
 * A posted transaction of a loan, stored in FS_LOAN_TRANSACTION. Its schedule is named by the
 * "referenceNo:scheduleNo" string, not by a foreign key.
 */
@Entity(name = "FsLoanTransaction")
@Table(name = "FS_LOAN_TRANSACTION")
public class FsLoanTransactionImpl implements FsLoanTransaction, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until persisted; each insert takes one value from SEQ_FS_LOAN_TRANSACTION.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_LOAN_TRANSACTION")
    @SequenceGenerator(name = "SEQ_FS_LOAN_TRANSACTION", sequenceName = "SEQ_FS_LOAN_TRANSACTION", allocationSize = 1)
    private Long id;

    @Column(name = "SOURCE_NO")
    private String sourceNo;

    /**
     * A plain string column, so the database neither checks that the schedule it names exists nor
     * follows that schedule if it changes.
     */
    @Column(name = "SCHEDULE_NO")
    private String scheduleNo;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * No default: null until set, and its sign is not checked here.
     */
    @Column(name = "AMOUNT")
    private BigDecimal amount;

    @Column(name = "POSTED_DATE")
    private Date postedDate;

    /**
     * Loaded eagerly under JPA's many-to-one default; setLoan(null) clears LOAN_ID on flush.
     */
    @ManyToOne(targetEntity = FsLoanImpl.class)
    @JoinColumn(name = "LOAN_ID")
    private FsLoan loan;

    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public String getSourceNo() {
        return sourceNo;
    }

    public void setSourceNo(String sourceNo) {
        this.sourceNo = sourceNo;
    }

    public String getScheduleNo() {
        return scheduleNo;
    }

    public void setScheduleNo(String scheduleNo) {
        this.scheduleNo = scheduleNo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Date getPostedDate() {
        return postedDate;
    }

    public void setPostedDate(Date postedDate) {
        this.postedDate = postedDate;
    }

    public FsLoan getLoan() {
        return loan;
    }

    public void setLoan(FsLoan loan) {
        this.loan = loan;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }
}
