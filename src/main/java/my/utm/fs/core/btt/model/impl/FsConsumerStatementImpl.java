/*
 * Abstract JPA root for consumer statements, mapped with joined inheritance so a subtype such as
 * FsAdvanceStatementImpl keeps its own columns in a separate table joined to FS_CONSUMER_STATEMENT
 * by id. A statement belongs to one consumer account and one receiver cost center, both required
 * and loaded lazily, and it holds the foreign key behind the account's statement list. Memos,
 * post-dated cheques and deposits point back to it through their statement field. A subclass sets
 * the statement type in its constructor, after this constructor has set the status flags.
 */
package my.utm.fs.core.btt.model.impl;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.btt.model.FsConsumerAccount;
import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsConsumerStatementType;
import my.utm.fs.core.btt.model.FsDeposit;
import my.utm.fs.core.btt.model.FsMemo;
import my.utm.fs.core.btt.model.FsPostDatedCheque;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;

@Entity(name="FsConsumerStatement")
@Table(name="FS_CONSUMER_STATEMENT")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class FsConsumerStatementImpl implements FsConsumerStatement {
    private static final long serialVersionUID = 1L;

    /**
     * Allocation size 1 makes each insert fetch one id from the sequence; because the id lives on
     * this root table, all subtypes share one id space.
     */
    @Id
    @Column(name="ID", nullable=false)
    @GeneratedValue(generator="SEQ_FS_CONSUMER_STATEMENT")
    @SequenceGenerator(name="SEQ_FS_CONSUMER_STATEMENT", sequenceName="SEQ_FS_CONSUMER_STATEMENT", allocationSize=1)
    private Long id;
    @Column(name="REFERENCE_NO")
    private String referenceNo;
    @Column(name="SOURCE_NO")
    private String sourceNo;
    @NotNull
    @Column(name="DESCRIPTION")
    private String description;
    /**
     * Summed by FsConsumerAccountDao.sumStatementAmount; no model interface exposes it.
     */
    @Column(name="TOTAL_AMOUNT")
    private BigDecimal totalAmount;
    @Column(name="INTERNAL")
    private boolean internal = true;
    @Column(name="CLOSED")
    private boolean closed = false;
    @Column(name="WRITTEN_OFF")
    private boolean writtenOff = false;
    /**
     * Saved by ordinal and set by a subclass constructor, such as ADVANCE in
     * FsAdvanceStatementImpl; reordering FsConsumerStatementType constants would relabel stored
     * rows.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name="STATEMENT_TYPE")
    private FsConsumerStatementType statementType;
    /**
     * Owning side of FsConsumerAccountImpl.statements: setting this field, not adding to that
     * list, is what writes ACCOUNT_ID.
     */
    @NotNull
    @ManyToOne(targetEntity=FsConsumerAccountImpl.class, fetch=FetchType.LAZY)
    @JoinColumn(name="ACCOUNT_ID")
    private FsConsumerAccount account;
    /**
     * Required by bean validation and lazily loaded, so reading the receiver after the persistence
     * context closes can fail.
     */
    @NotNull
    @ManyToOne(targetEntity=FsCostCenterImpl.class, fetch=FetchType.LAZY)
    @JoinColumn(name="RECEIVER_ID")
    private FsCostCenter receiver;
    /**
     * Inverse collections: the memo, cheque and deposit entities hold STATEMENT_ID, and each of
     * these lists is null on a new instance until set.
     */
    @OneToMany(targetEntity=FsMemoImpl.class, mappedBy="statement", fetch=FetchType.LAZY)
    private List<FsMemo> memos;
    @OneToMany(targetEntity=FsPostDatedChequeImpl.class, mappedBy="statement", fetch=FetchType.LAZY)
    private List<FsPostDatedCheque> cheques;
    @OneToMany(targetEntity=FsDepositImpl.class, mappedBy="statement", fetch=FetchType.LAZY)
    private List<FsDeposit> deposits;
    /**
     * Not initialised, so getMetadata returns null on a new statement until setMetadata is called.
     */
    @Embedded
    private FsMetadata metadata;

    /**
     * A new statement starts internal, neither closed nor written off, as the field initialisers
     * say.
     */
    protected FsConsumerStatementImpl() {
        // These setters run after the field initialisers and before any subclass constructor body,
        // so a subclass sees the flags already in place.
        setClosed(false);
        setInternal(true);
        setWrittenOff(false);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public String getSourceNo() {
        return sourceNo;
    }

    public void setSourceNo(String sourceNo) {
        this.sourceNo = sourceNo;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public boolean isInternal() {
        return internal;
    }

    public void setInternal(boolean internal) {
        this.internal = internal;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public FsConsumerStatementType getStatementType() {
        return statementType;
    }

    public void setStatementType(FsConsumerStatementType statementType) {
        this.statementType = statementType;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public boolean isWrittenOff() {
        return writtenOff;
    }

    public void setWrittenOff(boolean writtenOff) {
        this.writtenOff = writtenOff;
    }

    public FsConsumerAccount getAccount() {
        return account;
    }

    public void setAccount(FsConsumerAccount account) {
        this.account = account;
    }

    public FsCostCenter getReceiver() {
        return receiver;
    }

    public void setReceiver(FsCostCenter receiver) {
        this.receiver = receiver;
    }

    public List<FsPostDatedCheque> getCheques() {
        return cheques;
    }

    public void setCheques(List<FsPostDatedCheque> cheques) {
        this.cheques = cheques;
    }

    public List<FsDeposit> getDeposits() {
        return deposits;
    }

    public void setDeposits(List<FsDeposit> deposits) {
        this.deposits = deposits;
    }

    public List<FsMemo> getMemos() {
        return memos;
    }

    public void setMemos(List<FsMemo> memos) {
        this.memos = memos;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * Joins the reference number and description with a colon, so reference "R1" and description
     * "Fee" give "R1:Fee"; a missing reference prints as "null".
     */
    @Transient
    public String getSummary() {
        return getReferenceNo() + ":" + getDescription();
    }

    /**
     * Prints only the id and reference number, so it touches none of the lazily loaded account,
     * receiver or collections.
     */
    @Override
    public String toString() {
        return "FsConsumerStatementImpl{" +
                "id=" + id +
                ", referenceNo='" + referenceNo + '\'' +
                '}';
    }
}
