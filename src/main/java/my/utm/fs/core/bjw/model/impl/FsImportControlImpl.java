/*
 * Extends the shared budget control with import-only columns, a date range, a ledger transaction
 * code and a lazily loaded SODO code, all exposed through getters. Its FS_IMPORT_CONTROL row joins
 * the FS_CONTROL row by ID, and every new instance is typed IMPORT.
 */
package my.utm.fs.core.bjw.model.impl;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import my.utm.fs.core.bjw.model.FsControlType;
import my.utm.fs.core.bjw.model.FsImportControl;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;
import my.utm.fs.core.lja.model.FsLedgerTransactionCode;

/**
 * Adds a period, a transaction code and a control-level sodo to FS_IMPORT_CONTROL.
 */
@Entity(name = "FsImportControl")
@Table(name = "FS_IMPORT_CONTROL")
public class FsImportControlImpl extends FsControlImpl implements FsImportControl, Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "START_DATE")
	private Date startDate;

	@Column(name = "END_DATE")
	private Date endDate;

	/**
	 * Stored by ordinal, so reordering the FsLedgerTransactionCode constants would change the
	 * meaning of existing rows.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "TRANSACTION_CODE")
	private FsLedgerTransactionCode transactionCode;

	/**
	 * Loaded on first access, like the inherited source and sink.
	 */
	@ManyToOne(targetEntity = FsSodoCodeImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "SODO_ID")
	private FsSodoCode sodo;

	/**
	 * Also runs when the provider instantiates a loaded row, before the stored CONTROL_TYPE
	 * replaces the value set here.
	 */
	public FsImportControlImpl() {
		setControlType(FsControlType.IMPORT);
	}

	@Override
	public Date getStartDate() {
		return startDate;
	}

	@Override
	public Date getEndDate() {
		return endDate;
	}

	@Override
	public FsLedgerTransactionCode getTransactionCode() {
		return transactionCode;
	}

	@Override
	public FsSodoCode getSodo() {
		return sodo;
	}
}
