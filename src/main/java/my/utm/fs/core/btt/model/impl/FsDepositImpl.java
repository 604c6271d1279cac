/*
 * JPA entity for a deposit receipt attached to a consumer statement, holding a receipt number,
 * description, date, amount and metadata. It holds STATEMENT_ID, the owning side of the
 * statement's deposit list. Ids come one at a time from a sequence. Equality rests only on that
 * database id, so an instance whose id is null equals no object.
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
import my.utm.fs.core.btt.model.FsDeposit;
import my.utm.fs.core.das.model.impl.FsMetadata;

@Entity(name="FsDeposit")
@Table(name="FS_DEPOSIT")
public class FsDepositImpl implements FsDeposit, Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name="ID", nullable=false)
    @GeneratedValue(generator="SEQ_FS_DEPOSIT")
    @SequenceGenerator(name="SEQ_FS_DEPOSIT", sequenceName="SEQ_FS_DEPOSIT", allocationSize=1)
    private Long id;
    @Column(name="RECEIPT_NO")
    private String receiptNo;
    @Column(name="DESCRIPTION")
    private String description;
    @Column(name="RECEIPT_DATE")
    private Date receiptDate;
    /**
     * Starts as exactly zero with scale 0, so under equals it matches BigDecimal.ZERO but not
     * 0.00.
     */
    @Column(name="RECEIPT_AMOUNT")
    private BigDecimal receiptAmount = new BigDecimal(0.0d);
    /**
     * No fetch type is given, so the statement loads eagerly; its target is abstract, so the row
     * resolves through the joined subtype tables to a concrete subclass.
     */
    @ManyToOne(targetEntity=FsConsumerStatementImpl.class)
    @JoinColumn(name="STATEMENT_ID")
    private FsConsumerStatement statement;
    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String sourceNo) {
        this.receiptNo = sourceNo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getReceiptDate() {
        return receiptDate;
    }

    public void setReceiptDate(Date receiptDate) {
        this.receiptDate = receiptDate;
    }

    public BigDecimal getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(BigDecimal issuedAmount) {
        this.receiptAmount = issuedAmount;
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

    @Override
    public boolean equals(Object o) {
        // Accepts any FsDepositImpl, subclasses included, and requires both ids to be set and
        // equal: ids 7 and 7 match, while 7 and null or null and null do not.
        if (o == null) {
            return false;
        } else if (o instanceof FsDepositImpl) {
            FsDeposit that = (FsDeposit) o;
            return (null != this.getId() && null != that.getId()) && this.getId().equals(that.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null id hashes to 0, and id 7 hashes to Long.hashCode(7),
        // which is 7.
        return (null != this.getId()) ? this.getId().hashCode() : 0;
    }
}
