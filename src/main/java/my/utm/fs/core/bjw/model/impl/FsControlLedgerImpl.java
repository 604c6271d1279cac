/*
 * Maps the link between a control and a ledger to table FS_CONTROL_LEDGER, with lazy many-to-one
 * joins to the control, the ledger, a sodo code and a parent link row, plus embedded metadata.
 * FsControlLedger exposes only the control and the ledger, read-only; the setters for them exist
 * on this class alone.
 */
package my.utm.fs.core.bjw.model.impl;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.bjw.model.FsControl;
import my.utm.fs.core.bjw.model.FsControlLedger;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;
import my.utm.fs.core.lja.model.FsLedger;
import my.utm.fs.core.lja.model.impl.FsLedgerImpl;

@Entity(name = "FsControlLedger")
@Table(name = "FS_CONTROL_LEDGER")
public class FsControlLedgerImpl implements FsControlLedger, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * With allocationSize 1 each insert takes the next SEQ_FS_CONTROL_LEDGER value directly.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_CONTROL_LEDGER")
	@SequenceGenerator(name = "SEQ_FS_CONTROL_LEDGER", sequenceName = "SEQ_FS_CONTROL_LEDGER", allocationSize = 1)
	private Long id;

	@ManyToOne(targetEntity = FsControlImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinColumn(name = "CONTROL_ID")
	private FsControl control;

	/**
	 * Join column LEDGER_ID into the ledger entity; cascade MERGE carries a merge of this link on
	 * to that ledger.
	 */
	@ManyToOne(targetEntity = FsLedgerImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinColumn(name = "LEDGER_ID")
	private FsLedger ledger;

	/**
	 * Mapped through SODO_ID with the same lazy, merge-cascading join as the other links.
	 */
	@ManyToOne(targetEntity = FsSodoCodeImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinColumn(name = "SODO_ID")
	private FsSodoCode sodo;

	/**
	 * Self-reference through PARENT_ID lets link rows form a tree, as control items do.
	 */
	@ManyToOne(targetEntity = FsControlLedgerImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinColumn(name = "PARENT_ID")
	private FsControlLedger parent;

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
	public FsControl getControl() {
		return control;
	}

	public void setControl(FsControl control) {
		this.control = control;
	}

	@Override
	public FsLedger getLedger() {
		return ledger;
	}

	public void setLedger(FsLedger ledger) {
		this.ledger = ledger;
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
