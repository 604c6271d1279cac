/*
 * JPA entity whose fields map to the columns of one disbursement row. Its items are reached
 * through the item rows that point back to it, and the embedded metadata columns live in the same
 * row.
 */
package my.utm.fs.core.dbm.model.impl;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.dbm.model.FsDisbursement;
import my.utm.fs.core.dbm.model.FsDisbursementItem;
import my.utm.fs.core.dbm.model.FsDisbursementMethod;

/**
 * A batch of payouts by one method, stored in FS_DISBURSEMENT.
 */
@Entity(name = "FsDisbursement")
@Table(name = "FS_DISBURSEMENT")
public class FsDisbursementImpl implements FsDisbursement, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * With allocationSize 1, each insert takes exactly one value from SEQ_FS_DISBURSEMENT, so
	 * stored ids follow the sequence with no pre-allocated blocks.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_DISBURSEMENT")
	@SequenceGenerator(name = "SEQ_FS_DISBURSEMENT", sequenceName = "SEQ_FS_DISBURSEMENT", allocationSize = 1)
	private Long id;

	@Column(name = "REFERENCE_NO")
	private String referenceNo;

	/**
	 * A primitive boolean defaults to false, so a new disbursement starts unprocessed; this class
	 * declares no setter for it.
	 */
	@Column(name = "PROCESSED")
	private boolean processed;

	/**
	 * Ordinal storage writes CHEQUE as 0 and EFT as 1 in METHOD.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "METHOD")
	private FsDisbursementMethod method;

	/**
	 * Inverse side: each item's disbursement field owns DISBURSEMENT_ID.
	 */
	@OneToMany(targetEntity = FsDisbursementItemImpl.class, mappedBy = "disbursement", fetch = FetchType.LAZY)
	private List<FsDisbursementItem> items;

	/**
	 * The embedded object's columns are stored in FS_DISBURSEMENT itself, not in a separate table.
	 */
	@Embedded
	private FsMetadata metadata;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public String getReferenceNo() {
		return referenceNo;
	}

	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
	}

	@Override
	public boolean isProcessed() {
		return processed;
	}

	@Override
	public FsDisbursementMethod getMethod() {
		return method;
	}

	public void setMethod(FsDisbursementMethod method) {
		this.method = method;
	}

	/**
	 * The lazy list is filled on first access, which needs an open Hibernate session. Adding to it
	 * alone does not set DISBURSEMENT_ID; only an item's disbursement field does.
	 */
	@Override
	public List<FsDisbursementItem> getItems() {
		return items;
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
