/*
 * Maps a row of FS_SODO_MAP that links an item code to a sink SODO code, a campus and a ledger
 * cost center, with embedded metadata. All four links are many-to-one joins with no not-null
 * constraint, so any of them may be absent. getSummary builds a readable from-to label from the
 * item code's own sodo code and the sink's code.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsCampus;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.FsSodoMap;

/**
 * Sodo map implementation for FS_SODO_MAP table
 */
@Entity(name = "FsSodoMap")
@Table(name = "FS_SODO_MAP")
public class FsSodoMapImpl implements FsSodoMap, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_SODO_MAP")
	@SequenceGenerator(name = "SEQ_FS_SODO_MAP", sequenceName = "SEQ_FS_SODO_MAP", allocationSize = 1)
	private Long id;

	@ManyToOne(targetEntity = FsSodoCodeImpl.class)
	@JoinColumn(name = "SINK_ID")
	private FsSodoCode sink;

	@ManyToOne(targetEntity = FsItemCodeImpl.class)
	@JoinColumn(name = "ITEM_CODE_ID")
	private FsItemCode itemCode;

	@ManyToOne(targetEntity = FsCampusImpl.class)
	@JoinColumn(name = "CAMPUS_ID")
	private FsCampus campus;

	/**
	 * The field is named ledgerCostCenter while its column is COST_CENTER_ID, and JPQL queries
	 * must use the field name.
	 */
	@ManyToOne(targetEntity = FsCostCenterImpl.class)
	@JoinColumn(name = "COST_CENTER_ID")
	private FsCostCenter ledgerCostCenter;

	@Embedded
	private FsMetadata metadata;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public FsSodoCode getSink() {
		return sink;
	}

	public void setSink(FsSodoCode sink) {
		this.sink = sink;
	}

	@Override
	public FsItemCode getItemCode() {
		return itemCode;
	}

	public void setItemCode(FsItemCode itemCode) {
		this.itemCode = itemCode;
	}

	@Override
	public FsCampus getCampus() {
		return campus;
	}

	public void setCampus(FsCampus campus) {
		this.campus = campus;
	}

	@Override
	public FsCostCenter getLedgerCostCenter() {
		return ledgerCostCenter;
	}

	public void setLedgerCostCenter(FsCostCenter ledgerCostCenter) {
		this.ledgerCostCenter = ledgerCostCenter;
	}

	/**
	 * @return the item code's sodo code mapped to the sink code
	 */
	@Transient
	public String getSummary() {
		// A missing itemCode, sodo, or sink shows as null, since none of these joins is
		// required. Codes "100" and "200" give "100 --> 200".
		String from = (itemCode == null || itemCode.getSodo() == null) ? null : itemCode.getSodo().getCode();
		String to = sink == null ? null : sink.getCode();
		// String concatenation turns a null side into the text null, so an item code whose sodo
		// code is 100 and no sink gives 100 --> null.
		return from + " --> " + to;
	}

	public FsMetadata getMetadata() {
		return metadata;
	}

	public void setMetadata(FsMetadata metadata) {
		this.metadata = metadata;
	}

}
