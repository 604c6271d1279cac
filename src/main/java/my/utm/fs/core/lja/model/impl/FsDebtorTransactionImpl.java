/*
 * Maps one FS_DEBTOR_TRANSACTION row: an amount recorded under a source number, tied to its debtor
 * through DEBTOR_ID, with the shared metadata columns embedded. The class only holds the values
 * and does no calculation or validation.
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
import my.utm.fs.core.lja.model.FsDebtor;
import my.utm.fs.core.lja.model.FsDebtorTransaction;

/**
 * Amount booked against one debtor, keyed by its source number. The setters are on this class only.
 */
@Entity(name = "FsDebtorTransaction")
@Table(name = "FS_DEBTOR_TRANSACTION")
public class FsDebtorTransactionImpl implements FsDebtorTransaction, Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * allocationSize = 1 draws one SEQ_FS_DEBTOR_TRANSACTION value for each new row, so the IDs line
   * up with the sequence.
   */
  @Id
  @Column(name = "ID", nullable = false)
  @GeneratedValue(generator = "SEQ_FS_DEBTOR_TRANSACTION")
  @SequenceGenerator(name = "SEQ_FS_DEBTOR_TRANSACTION", sequenceName = "SEQ_FS_DEBTOR_TRANSACTION", allocationSize = 1)
  private Long id;

  @Column(name = "SOURCE_NO")
  private String sourceNo;

  /**
   * Has no default, so the amount is null until setAmount is called. BigDecimal avoids the binary
   * rounding that double would bring.
   */
  @Column(name = "AMOUNT")
  private BigDecimal amount;

  /**
   * Several transactions may share one debtor. targetEntity points JPA at the concrete entity
   * behind the interface type, and loading is eager by the ManyToOne default.
   */
  @ManyToOne(targetEntity = FsDebtorImpl.class)
  @JoinColumn(name = "DEBTOR_ID")
  private FsDebtor debtor;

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

  public FsDebtor getDebtor() {
    return debtor;
  }

  public void setDebtor(FsDebtor debtor) {
    this.debtor = debtor;
  }

  public FsMetadata getMetadata() {
    return metadata;
  }

  public void setMetadata(FsMetadata metadata) {
    this.metadata = metadata;
  }
}
