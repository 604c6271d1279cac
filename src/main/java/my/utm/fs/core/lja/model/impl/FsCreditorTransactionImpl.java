/*
 * Maps one FS_CREDITOR_TRANSACTION row: an amount under a source number, linked to its creditor
 * through CREDITOR_ID, with the shared metadata columns embedded. Nothing here computes or checks
 * the amount.
 */
package my.utm.fs.core.lja.model.impl;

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

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.lja.model.FsCreditor;
import my.utm.fs.core.lja.model.FsCreditorTransaction;

/**
 * Amount booked against one creditor, keyed by its source number. The setters are on this class only.
 */
@Entity(name = "FsCreditorTransaction")
@Table(name = "FS_CREDITOR_TRANSACTION")
public class FsCreditorTransactionImpl implements FsCreditorTransaction, Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * allocationSize = 1 takes one SEQ_FS_CREDITOR_TRANSACTION value for each insert, so the IDs
   * follow the sequence.
   */
  @Id
  @Column(name = "ID", nullable = false)
  @GeneratedValue(generator = "SEQ_FS_CREDITOR_TRANSACTION")
  @SequenceGenerator(name = "SEQ_FS_CREDITOR_TRANSACTION", sequenceName = "SEQ_FS_CREDITOR_TRANSACTION", allocationSize = 1)
  private Long id;

  @Column(name = "SOURCE_NO")
  private String sourceNo;

  /**
   * BigDecimal keeps the exact decimal value. Unlike the journal total, it has no zero default, so
   * a new transaction's amount stays null until it is set.
   */
  @Column(name = "AMOUNT")
  private BigDecimal amount;

  /**
   * Many transactions can point to one creditor, and targetEntity is needed because the field is
   * typed by the interface. No fetch type is given, so the JPA default for ManyToOne, which is
   * eager, applies.
   */
  @ManyToOne(targetEntity = FsCreditorImpl.class)
  @JoinColumn(name = "CREDITOR_ID")
  private FsCreditor creditor;

  @Embedded
  private FsMetadata metadata;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getSourceNo() {
    return sourceNo;
  }

  public void setSourceNo(String sourceNo) {
    this.sourceNo = sourceNo;
  }

  public BigDecimal getAmount() {
    return amount;
  }

  public void setAmount(BigDecimal amount) {
    this.amount = amount;
  }

  public FsCreditor getCreditor() {
    return creditor;
  }

  public void setCreditor(FsCreditor creditor) {
    this.creditor = creditor;
  }

  public FsMetadata getMetadata() {
    return metadata;
  }

  public void setMetadata(FsMetadata metadata) {
    this.metadata = metadata;
  }
}
