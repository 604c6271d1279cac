/*
 * JPA entity mapped to FS_DEBTOR that backs FsDebtor, tying a required consumer to a debtor type,
 * a budget, a registration date and embedded metadata. The consumer is mapped with
 * CascadeType.ALL, so persisting, merging or removing a debtor carries through to its consumer.
 * Identity rests only on the sequence-assigned id, because equals and hashCode look at nothing
 * else.
 */
package my.utm.fs.core.lja.model.impl;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.btt.model.FsDebtorType;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsConsumerImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.lja.model.FsDebtor;

/**
 * JOINED inheritance keeps subclass fields in their own tables, each joined to FS_DEBTOR by id.
 * Loading a subtype therefore reads this table as well.
 */
@Entity(name = "FsDebtor")
@Table(name = "FS_DEBTOR")
@Inheritance(strategy = InheritanceType.JOINED)
public class FsDebtorImpl implements FsDebtor, Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * The id comes from SEQ_FS_DEBTOR with an allocation size of 1, so each new debtor takes exactly
   * one sequence value.
   */
  @Id
  @Column(name = "ID", nullable = false)
  @GeneratedValue(generator = "SEQ_FS_DEBTOR")
  @SequenceGenerator(name = "SEQ_FS_DEBTOR", sequenceName = "SEQ_FS_DEBTOR", allocationSize = 1)
  private Long id;

  // attributes
  @NotNull
  @ManyToOne(targetEntity = FsConsumerImpl.class, cascade = CascadeType.ALL)
  @JoinColumn(name = "CONSUMER_ID")
  private FsConsumer consumer;

  /**
   * The column stores the constant's position, not its name. Reordering FsDebtorType or inserting
   * a constant before existing ones changes the meaning of rows already saved.
   */
  @Enumerated(EnumType.ORDINAL)
  @Column(name = "DEBTOR_TYPE")
  private FsDebtorType debtorType;

  @ManyToOne(targetEntity = FsBudgetImpl.class)
  @JoinColumn(name = "BUDGET_ID")
  private FsBudget budget;

  /**
   * TemporalType.DATE keeps only the calendar day, so any time of day set here is lost once the
   * row is stored and reloaded.
   */
  @Column(name = "REGISTRATION_DATE")
  @Temporal(TemporalType.DATE)
  private Date registerDate;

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

  public FsDebtorType getDebtorType() {
    return debtorType;
  }

  public void setDebtorType(FsDebtorType debtorType) {
    this.debtorType = debtorType;
  }

  public FsBudget getBudget() {
    return budget;
  }

  public void setBudget(FsBudget budget) {
    this.budget = budget;
  }

  public Date getRegisterDate() {
    return registerDate;
  }

  public void setRegisterDate(Date registerDate) {
    this.registerDate = registerDate;
  }

  public FsMetadata getMetadata() {
    return metadata;
  }

  public void setMetadata(FsMetadata metadata) {
    this.metadata = metadata;
  }

  /**
   * Two debtors match only when both have non-null ids and those ids are equal. For example, ids 7
   * and 7 give true, while 7 and null give false. A debtor whose id is still null is unequal to
   * every object, itself included. The instanceof test also admits subclasses of FsDebtorImpl.
   */
  @Override
  public boolean equals(Object o) {
    if (o == null) {
      return false;
    } else {
      if (o instanceof FsDebtorImpl) {
        FsDebtor that = (FsDebtor) o;
        return null == this.getId() || null == that.getId() ? false : this.getId().equals(that.getId());
      } else {
        return false;
      }
    }
  }

  /**
   * Every unsaved debtor hashes to 0. Once the id is assigned, the hash becomes the id's hash, so
   * a debtor put in a hash set before saving stays in the old bucket.
   */
  @Override
  public int hashCode() {
    return null == this.getId() ? 0 : this.getId().hashCode();
  }
}
