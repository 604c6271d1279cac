/*
 * Maps FS_POST_DATED_CHEQUE, one cheque with its number, date, amount, description and bank, held
 * against a consumer statement. The statement and bank are many-to-one links typed by interface,
 * with targetEntity naming the mapped class, so many cheques may point to one statement. Every
 * setter stores its value as given, without checks.
 */
package my.utm.fs.core.btt.model.impl;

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

import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsPostDatedCheque;
import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.impl.FsBankImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;

/**
 * Cheque held against one statement.
 */
@Entity(name = "FsPostDatedCheque")
@Table(name = "FS_POST_DATED_CHEQUE")
public class FsPostDatedChequeImpl implements FsPostDatedCheque, Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_POST_DATED_CHEQUE")
    @SequenceGenerator(name = "SEQ_FS_POST_DATED_CHEQUE", sequenceName = "SEQ_FS_POST_DATED_CHEQUE", allocationSize = 1)
    private Long id;
    @Column(name = "CHEQUE_NO")
    private String chequeNo;
    /**
     * Date is mutable and the getter returns the stored instance, so changing the returned object
     * changes the entity.
     */
    @Column(name = "CHEQUE_DATE")
    private Date chequeDate;
    /**
     * New cheques start at zero rather than null, so summing unsaved cheques needs no null check;
     * setChequeAmount can still store null.
     */
    @Column(name = "CHEQUE_AMOUNT")
    private BigDecimal chequeAmount = BigDecimal.ZERO;
    @Column(name = "DESCRIPTION")
    private String description;
    @ManyToOne(targetEntity = FsBankImpl.class)
    @JoinColumn(name = "BANK_ID")
    private FsBank bank;
    /**
     * STATEMENT_ID can point at any FsConsumerStatementImpl row, including the project and rental
     * subclasses that extend that entity.
     */
    @ManyToOne(targetEntity = FsConsumerStatementImpl.class)
    @JoinColumn(name = "STATEMENT_ID")
    private FsConsumerStatement statement;
    /**
     * Holds the row state and audit fields; AbstractDao stamps them on save, update and
     * deactivate.
     */
    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChequeNo() {
        return chequeNo;
    }

    public void setChequeNo(String chequeNo) {
        this.chequeNo = chequeNo;
    }

    public Date getChequeDate() {
        return chequeDate;
    }

    public void setChequeDate(Date chequeDate) {
        this.chequeDate = chequeDate;
    }

    public BigDecimal getChequeAmount() {
        return chequeAmount;
    }

    public void setChequeAmount(BigDecimal chequeAmount) {
        this.chequeAmount = chequeAmount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public FsBank getBank() {
        return bank;
    }

    public void setBank(FsBank bank) {
        this.bank = bank;
    }

    public FsConsumerStatement getStatement() {
        return statement;
    }

    public void setStatement(FsConsumerStatement statement) {
        this.statement = statement;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }
}
