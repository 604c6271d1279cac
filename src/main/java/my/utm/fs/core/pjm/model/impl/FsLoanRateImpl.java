/*
 * Maps one FS_LOAN_RATE row that pairs a year and a month with an amount, plus the embedded
 * FsMetadata. It holds values only: no lookup by period is made here, and year and month accept
 * any Integer, including null.
 */
package my.utm.fs.core.pjm.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pjm.model.FsLoanRate;

/**
 * One rate amount for a year and month, stored in FS_LOAN_RATE.
 */
@Entity(name = "FsLoanRate")
@Table(name = "FS_LOAN_RATE")
public class FsLoanRateImpl implements FsLoanRate, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until persisted; each new rate draws one value from SEQ_FS_LOAN_RATE.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_LOAN_RATE")
    @SequenceGenerator(name = "SEQ_FS_LOAN_RATE", sequenceName = "SEQ_FS_LOAN_RATE", allocationSize = 1)
    private Long id;

    @Column(name = "YEAR")
    private Integer year;

    @Column(name = "MONTH")
    private Integer month;

    /**
     * No default, so a new rate's amount is null until setAmount is called.
     */
    @Column(name = "AMOUNT")
    private BigDecimal amount;

    /**
     * Embedded, so the metadata columns sit in the FS_LOAN_RATE row itself rather than in a
     * separate table.
     */
    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }
}
