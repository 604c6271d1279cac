/*
 * Maps a control item to table FS_CONTROL_ITEM: an amount with lazy many-to-one links to its
 * control, its sodo code and an optional parent item, plus embedded metadata columns. The three
 * vote fields exist only in memory and are never written to the table.
 */
package my.utm.fs.core.bjw.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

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
import javax.persistence.Transient;

import my.utm.fs.core.bjw.model.FsControl;
import my.utm.fs.core.bjw.model.FsControlItem;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;

@Entity(name = "FsControlItem")
@Table(name = "FS_CONTROL_ITEM")
public class FsControlItemImpl implements FsControlItem, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * With allocationSize 1 every insert draws its id straight from the SEQ_FS_CONTROL_ITEM
	 * sequence, so ids match sequence values one to one and no block of ids is reserved in memory.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_CONTROL_ITEM")
	@SequenceGenerator(name = "SEQ_FS_CONTROL_ITEM", sequenceName = "SEQ_FS_CONTROL_ITEM", allocationSize = 1)
	private Long id;

	@Column(name = "AMOUNT")
	private BigDecimal amount;

	/**
	 * Join column CONTROL_ID; cascade MERGE means that merging an item also merges the control it
	 * points to, so pending changes on that control are written as well.
	 */
	@ManyToOne(targetEntity = FsControlImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinColumn(name = "CONTROL_ID")
	private FsControl control;

	@ManyToOne(targetEntity = FsSodoCodeImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinColumn(name = "SODO_ID")
	private FsSodoCode sodo;

	/**
	 * Self-reference through PARENT_ID builds the item tree that FsControlDao.findItemChildren and
	 * countChildren are declared over; a null parent means the item has no parent item.
	 */
	@ManyToOne(targetEntity = FsControlItemImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinColumn(name = "PARENT_ID")
	private FsControlItem parent;

	/**
	 * Metadata columns are stored in this table's own row rather than in a separate table.
	 */
	@Embedded
	private FsMetadata metadata;

	@Transient
	private boolean voteAuthorized;

	@Transient
	private boolean voteExist;

	@Transient
	private BigDecimal voteBalance;

	@Override
	public Long getId() {
		return id;
	}

	/**
	 * Public but not on FsControlItem; ids are normally assigned by the sequence generator on
	 * persist.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public BigDecimal getAmount() {
		return amount;
	}

	@Override
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	@Override
	public FsControl getControl() {
		return control;
	}

	@Override
	public void setControl(FsControl control) {
		this.control = control;
	}

	@Override
	public FsSodoCode getSodo() {
		return sodo;
	}

	@Override
	public void setSodo(FsSodoCode sodo) {
		this.sodo = sodo;
	}

	@Override
	public FsControlItem getParent() {
		return parent;
	}

	@Override
	public void setParent(FsControlItem parent) {
		this.parent = parent;
	}

	@Override
	public FsMetadata getMetadata() {
		return metadata;
	}

	@Override
	public void setMetadata(FsMetadata metadata) {
		this.metadata = metadata;
	}

	@Override
	public boolean isVoteAuthorized() {
		return voteAuthorized;
	}

	@Override
	public void setVoteAuthorized(boolean voteAuthorized) {
		this.voteAuthorized = voteAuthorized;
	}

	@Override
	public boolean isVoteExist() {
		return voteExist;
	}

	@Override
	public void setVoteExist(boolean voteExist) {
		this.voteExist = voteExist;
	}

	@Override
	public BigDecimal getVoteBalance() {
		return voteBalance;
	}

	@Override
	public void setVoteBalance(BigDecimal voteBalance) {
		this.voteBalance = voteBalance;
	}
}
