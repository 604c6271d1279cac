/*
 * Maps one transaction on a vote to FS_VOTE_TRANSACTION. It holds its vote, source and bundle
 * numbers, description and narration, a transaction code, an amount, the spender's code and
 * embedded metadata. Apart from the id, only the metadata has a setter. The other fields are
 * filled by the persistence provider from loaded rows and are read-only through this class.
 */
package my.utm.fs.core.vbk.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;
import my.utm.fs.core.vbk.model.FsVote;
import my.utm.fs.core.vbk.model.FsVoteTransaction;
import my.utm.fs.core.vbk.model.FsVoteTransactionCode;

/**
 * Entity to model a transaction on an account voted code; it owns the link to its vote.
 */
@Entity(name = "FsVoteTransaction")
@Table(name = "FS_VOTE_TRANSACTION")
public class FsVoteTransactionImpl implements FsVoteTransaction, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id comes one value at a time from SEQ_FS_VOTE_TRANSACTION and is null until the row is
     * persisted.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_VOTE_TRANSACTION")
    @SequenceGenerator(name = "SEQ_FS_VOTE_TRANSACTION", sequenceName = "SEQ_FS_VOTE_TRANSACTION", allocationSize = 1)
    private Long id;

    /**
     * The owning side of the link: VOTE_ID in this table points at the vote's row, which is loaded
     * as FsVoteImpl.
     */
    @ManyToOne(targetEntity = FsVoteImpl.class)
    @JoinColumn(name = "VOTE_ID")
    private FsVote vote;

    @Column(name = "SOURCE_NO")
    private String sourceNo;

    @Column(name = "BUNDLE_NO")
    private String bundleNo;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "NARRATION")
    private String narration;

    @Column(name = "TRANSACTION_CODE")
    private FsVoteTransactionCode transactionCode;

    /**
     * Compare amounts with compareTo rather than equals. BigDecimal equals also compares scale, so
     * 10.0 and 10.00 are not equal.
     */
    @Column(name = "AMOUNT")
    private BigDecimal amount;

    /**
     * The spender is a sodo code joined through SPENDER_ID and loaded as FsSodoCodeImpl.
     */
    @ManyToOne(targetEntity = FsSodoCodeImpl.class)
    @JoinColumn(name = "SPENDER_ID")
    private FsSodoCode spender;

    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public FsVote getVote() {
        return vote;
    }

    @Override
    public String getSourceNo() {
        return sourceNo;
    }

    @Override
    public String getBundleNo() {
        return bundleNo;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getNarration() {
        return narration;
    }

    @Override
    public FsVoteTransactionCode getTransactionCode() {
        return transactionCode;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public FsSodoCode getSpender() {
        return spender;
    }

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }
}
