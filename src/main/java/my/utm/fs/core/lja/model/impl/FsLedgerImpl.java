/*
 * Persists a ledger as a generated ID plus the embedded metadata columns in FS_LEDGER.
 */
package my.utm.fs.core.lja.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.lja.model.FsLedger;

/**
 * Ledger entity.
 */
@Entity(name = "FsLedger")
@Table(name = "FS_LEDGER")
public class FsLedgerImpl implements FsLedger, Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * allocationSize = 1 draws one SEQ_FS_LEDGER value for each new ledger, so the ID is known only
   * after persist and matches the sequence.
   */
  @Id
  @Column(name = "ID", nullable = false)
  @GeneratedValue(generator = "SEQ_FS_LEDGER")
  @SequenceGenerator(name = "SEQ_FS_LEDGER", sequenceName = "SEQ_FS_LEDGER", allocationSize = 1)
  private Long id;

  /**
   * The metadata columns are stored in FS_LEDGER itself.
   */
  @Embedded
  private FsMetadata metadata;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public FsMetadata getMetadata() {
    return metadata;
  }

  public void setMetadata(FsMetadata metadata) {
    this.metadata = metadata;
  }
}
