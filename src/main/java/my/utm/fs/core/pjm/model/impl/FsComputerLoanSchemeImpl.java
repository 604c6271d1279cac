/*
 * Maps one FS_COMPUTER_LOAN_SCHEME row: a description, a grade range bounded by fromGrade and
 * toGrade, and the amount set for that range, with FsMetadata embedded in the same row. The class
 * only stores these values; it never compares a grade with the range.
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
import my.utm.fs.core.pjm.model.FsComputerLoanScheme;

/**
 * Implements {@link FsComputerLoanScheme}: the amount for a grade band.
 */
@Entity(name = "FsComputerLoanScheme")
@Table(name = "FS_COMPUTER_LOAN_SCHEME")
public class FsComputerLoanSchemeImpl implements FsComputerLoanScheme, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until the entity is persisted; with allocationSize 1, each insert takes one fresh value
     * from the sequence.
     */
    @Id
    @Column(name = "ID")
    @GeneratedValue(generator = "SEQ_FS_COMPUTER_LOAN_SCHEME")
    @SequenceGenerator(name = "SEQ_FS_COMPUTER_LOAN_SCHEME", sequenceName = "SEQ_FS_COMPUTER_LOAN_SCHEME", allocationSize = 1)
    private Long id;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * Both bounds are nullable Integers, and nothing here checks that fromGrade is at most
     * toGrade.
     */
    @Column(name = "FROM_GRADE")
    private Integer fromGrade;

    @Column(name = "TO_GRADE")
    private Integer toGrade;

    /**
     * Defaults to BigDecimal.ZERO, so a new scheme reads zero rather than null until setAmount is
     * called.
     */
    @Column(name = "AMOUNT")
    private BigDecimal amount = BigDecimal.ZERO;

    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getFromGrade() {
        return fromGrade;
    }

    public void setFromGrade(Integer fromGrade) {
        this.fromGrade = fromGrade;
    }

    public Integer getToGrade() {
        return toGrade;
    }

    public void setToGrade(Integer toGrade) {
        this.toGrade = toGrade;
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
