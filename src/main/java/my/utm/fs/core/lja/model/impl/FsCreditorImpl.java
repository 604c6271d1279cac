/*
 * JPA entity mapped to FS_CREDITOR that backs FsCreditor. Each row points at one consumer through
 * CONSUMER_ID, and bean validation rejects a null consumer. The entity is the parent side of its
 * creditor transactions and keeps audit-style metadata embedded in its own row. Plain getters and
 * setters expose the mapped fields, and the persistence provider assigns the id from a database
 * sequence.
 */
package my.utm.fs.core.lja.model.impl;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.impl.FsConsumerImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.lja.model.FsCreditor;
import my.utm.fs.core.lja.model.FsCreditorTransaction;

@Entity(name = "FsCreditor")
@Table(name = "FS_CREDITOR")
public class FsCreditorImpl implements FsCreditor, Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * The id comes from SEQ_FS_CREDITOR with an allocation size of 1, so each insert takes one fresh
   * sequence value rather than drawing from a pre-fetched block.
   */
  @Id
  @Column(name = "ID", nullable = false)
  @GeneratedValue(generator = "SEQ_FS_CREDITOR")
  @SequenceGenerator(name = "SEQ_FS_CREDITOR", sequenceName = "SEQ_FS_CREDITOR", allocationSize = 1)
  private Long id;

  // attributes
  @NotNull
  @ManyToOne(targetEntity = FsConsumerImpl.class)
  @JoinColumn(name = "CONSUMER_ID")
  private FsConsumer consumer;

  /**
   * This is the inverse side of the relation, because the foreign key lives on each transaction's
   * creditor field. Adding to this list alone therefore stores no link.
   */
  @OneToMany(targetEntity = FsCreditorTransactionImpl.class, mappedBy = "creditor")
  private List<FsCreditorTransaction> transactions;

  @Embedded
  private FsMetadata metadata;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public FsConsumer getConsumer() {
    return consumer;
  }

  public void setConsumer(FsConsumer consumer) {
    this.consumer = consumer;
  }

  public List<FsCreditorTransaction> getTransactions() {
    return transactions;
  }

  public void setTransactions(List<FsCreditorTransaction> transactions) {
    this.transactions = transactions;
  }

  public FsMetadata getMetadata() {
    return metadata;
  }

  public void setMetadata(FsMetadata metadata) {
    this.metadata = metadata;
  }

}
