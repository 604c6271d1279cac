/*
 * Maps one FS_INSTRUCTION_ITEM row: an amount with its principal and interest parts, a source
 * number and description, a date range, the owning instruction and the emolument code that
 * classifies it. The item is the owning side of its link to the instruction, so INSTRUCTION_ID is
 * written from the instruction field here, and the instruction's item list only reads these rows
 * back. All three amounts start at zero on a new instance, and ids come one at a time from
 * SEQ_FS_INSTRUCTION_ITEM.
 */
package my.utm.fs.core.mgj.model.impl;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.mgj.model.FsEmolumentCode;
import my.utm.fs.core.mgj.model.FsInstruction;
import my.utm.fs.core.mgj.model.FsInstructionItem;

/**
 * One coded amount of an instruction, effective from FROM_DATE up to TO_DATE (open-ended when
 * null), stored in FS_INSTRUCTION_ITEM.
 */
@Entity(name = "FsInstructionItem")
@Table(name = "FS_INSTRUCTION_ITEM")
public class FsInstructionItemImpl implements FsInstructionItem, Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_INSTRUCTION_ITEM")
    @SequenceGenerator(name = "SEQ_FS_INSTRUCTION_ITEM", sequenceName = "SEQ_FS_INSTRUCTION_ITEM", allocationSize = 1)
    private Long id;

    @Column(name = "SOURCE_NO")
    private String sourceNo;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * The zero defaults apply only to new instances; the setters accept null, and a loaded row
     * takes whatever the column holds.
     */
    @Column(name = "AMOUNT")
    private BigDecimal amount = BigDecimal.ZERO;

    @Column(name = "PRINCIPAL_AMOUNT")
    private BigDecimal principalAmount = BigDecimal.ZERO;

    @Column(name = "INTEREST_AMOUNT")
    private BigDecimal interestAmount = BigDecimal.ZERO;

    /**
     * Both dates are stored as DATE, so any time of day set on these values is not kept.
     */
    @Column(name = "FROM_DATE")
    @Temporal(TemporalType.DATE)
    private Date fromDate;

    @Column(name = "TO_DATE")
    @Temporal(TemporalType.DATE)
    private Date toDate;

    /**
     * This field writes INSTRUCTION_ID; changing only the instruction's item list would not move
     * the row. With no fetch type given, the JPA default for many-to-one, eager, applies.
     */
    @ManyToOne(targetEntity = FsInstructionImpl.class)
    @JoinColumn(name = "INSTRUCTION_ID")
    private FsInstruction instruction;

    /**
     * Eager by the JPA default for many-to-one; CODE_ID holds the emolument code's key.
     */
    @ManyToOne(targetEntity = FsEmolumentCodeImpl.class)
    @JoinColumn(name = "CODE_ID")
    private FsEmolumentCode emolumentCode;

    /**
     * Not initialised, so null on a new instance until set.
     */
    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getSourceNo() {
        return sourceNo;
    }

    @Override
    public void setSourceNo(String sourceNo) {
        this.sourceNo = sourceNo;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public void setAmount(BigDecimal amount) {
        // No scale or rounding is applied here; the BigDecimal is kept exactly as given.
        this.amount = amount;
    }

    @Override
    public BigDecimal getPrincipalAmount() {
        return principalAmount;
    }

    @Override
    public void setPrincipalAmount(BigDecimal principalAmount) {
        this.principalAmount = principalAmount;
    }

    @Override
    public BigDecimal getInterestAmount() {
        return interestAmount;
    }

    @Override
    public void setInterestAmount(BigDecimal interestAmount) {
        this.interestAmount = interestAmount;
    }

    @Override
    public Date getFromDate() {
        return fromDate;
    }

    @Override
    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    @Override
    public Date getToDate() {
        return toDate;
    }

    @Override
    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    @Override
    public FsInstruction getInstruction() {
        return instruction;
    }

    @Override
    public void setInstruction(FsInstruction instruction) {
        this.instruction = instruction;
    }

    @Override
    public FsEmolumentCode getEmolumentCode() {
        return emolumentCode;
    }

    @Override
    public void setEmolumentCode(FsEmolumentCode emolumentCode) {
        this.emolumentCode = emolumentCode;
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
