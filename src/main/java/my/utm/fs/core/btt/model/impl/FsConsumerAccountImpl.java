/*
 * JPA entity for a consumer's account, tying a consumer and consumer type to a code. Statements
 * and surpluses point back to it through their own account field, which owns the link. Ids come
 * from a database sequence one value at a time. The unpaid and paid amounts are transient, so they
 * are set by callers and never saved. Equality and hashing use the id and consumer together, and
 * the summary joins the code with the consumer's name and identity number.
 */
package my.utm.fs.core.btt.model.impl;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.btt.model.FsConsumerAccount;
import my.utm.fs.core.btt.model.FsConsumerStatement;
import my.utm.fs.core.btt.model.FsConsumerSurplus;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsConsumerType;
import my.utm.fs.core.das.model.impl.FsConsumerImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;

@Entity(name="FsConsumerAccount")
@Table(name="FS_CONSUMER_ACCOUNT")
public class FsConsumerAccountImpl implements FsConsumerAccount {

    @Id
    @Column(name="ID", nullable=false)
    @GeneratedValue(generator="SEQ_FS_CONSUMER_ACCOUNT")
    @SequenceGenerator(name="SEQ_FS_CONSUMER_ACCOUNT", sequenceName="SEQ_FS_CONSUMER_ACCOUNT", allocationSize=1)
    private Long id;
    @Column(name="CODE")
    private String code;
    /**
     * CascadeType.ALL means persisting, merging or removing an account does the same to its
     * consumer, so removing an account also removes its consumer.
     */
    @ManyToOne(targetEntity=FsConsumerImpl.class, cascade= CascadeType.ALL)
    @JoinColumn(name="CONSUMER_ID")
    private FsConsumer consumer;
    /**
     * Saved by ordinal, so the order of FsConsumerType constants must stay fixed for stored rows
     * to keep their meaning.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name="CONSUMER_TYPE")
    private FsConsumerType consumerType;
    @NotNull
    @OneToMany(targetEntity=FsConsumerStatementImpl.class, mappedBy="account", fetch=FetchType.LAZY)
    private List<FsConsumerStatement> statements;
    @NotNull
    @OneToMany(targetEntity=FsConsumerSurplusImpl.class, mappedBy="account", fetch=FetchType.LAZY)
    private List<FsConsumerSurplus> surpluses;
    /**
     * Initialised here, so a new account has metadata ready, unlike the statement and surplus
     * entities where it starts null.
     */
    @Embedded
    private FsMetadata metadata = new FsMetadata();
    /**
     * Not persisted; stays null until a caller sets it, and the same holds for paidAmount.
     */
    @Transient
    private BigDecimal unpaidAmount;
    @Transient
    private BigDecimal paidAmount;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public FsConsumerType getConsumerType() {
        return consumerType;
    }

    public void setConsumerType(FsConsumerType consumerType) {
        this.consumerType = consumerType;
    }

    public BigDecimal getUnpaidAmount() {
        return unpaidAmount;
    }

    public void setUnpaidAmount(BigDecimal unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    public BigDecimal getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(BigDecimal paidAmount) {
        this.paidAmount = paidAmount;
    }

    public FsConsumer getConsumer() {
        return consumer;
    }

    public void setConsumer(FsConsumer consumer) {
        this.consumer = consumer;
    }

    public List<FsConsumerStatement> getStatements() {
        return statements;
    }

    public void setStatements(List<FsConsumerStatement> statements) {
        this.statements = statements;
    }

    public List<FsConsumerSurplus> getSurpluses() {
        return surpluses;
    }

    public void setSurpluses(List<FsConsumerSurplus> surpluses) {
        this.surpluses = surpluses;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so an instance of a subclass never equals an
        // instance of this class.
        if (o == null || getClass() != o.getClass()) return false;

        FsConsumerAccountImpl that = (FsConsumerAccountImpl) o;

        // Both consumer and id must match, with two nulls counting as a match, so two new accounts
        // with no id and no consumer are equal.
        if (consumer != null ? !consumer.equals(that.consumer) : that.consumer != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals; for example, id 5 with no consumer gives 31 * 5 + 0 =
        // 155.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (consumer != null ? consumer.hashCode() : 0);
        return result;
    }

    /**
     * Calls getConsumer() twice, so a consumer must be set; code "C1", name "N" and identity
     * number "123" give "C1 - N (123)", and a null code prints as "null".
     */
    @Transient
    public String getSummary() {
        return getCode() + " - " + getConsumer().getName() + " (" + getConsumer().getIdentityNo() + ")";
    }
}
