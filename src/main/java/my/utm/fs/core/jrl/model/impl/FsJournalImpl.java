/*
 * Holds the state that every journal kind shares and persists it in FS_JOURNAL, while each
 * subclass sets journalType and adds its own joined table. Items reach the journal through their
 * own journal field, because the list here is only the inverse side. Adding an item to the list
 * therefore writes nothing until the item's field is set. Nothing in this class derives
 * totalAmount from the items, so whoever changes the items must also update the total, because
 * hasExceededLowerLimit reads only that total.
 */
package my.utm.fs.core.jrl.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.jrl.model.FsJournal;
import my.utm.fs.core.jrl.model.FsJournalItem;
import my.utm.fs.core.jrl.model.FsJournalType;

/**
 * Base of the auto, manual and project journals. JOINED inheritance keeps the shared columns in
 * FS_JOURNAL and each subclass's columns in its own table, keyed by ID.
 */
@Entity(name = "FsJournal")
@Table(name = "FS_JOURNAL")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class FsJournalImpl implements FsJournal, Serializable {

	/**
	 * Fixed version for Java serialization. Changing it makes journals serialized earlier
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * allocationSize = 1 makes Hibernate draw one SEQ_FS_JOURNAL value for each new journal, so
	 * the IDs match the sequence. The subclass tables reuse this ID as their key.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_JOURNAL")
	@SequenceGenerator(name = "SEQ_FS_JOURNAL", sequenceName = "SEQ_FS_JOURNAL", allocationSize = 1)
	private Long id;

	@Column(name = "REFERENCE_NO")
	private String referenceNo;

	@Column(name = "JOURNAL_NO")
	private String journalNo;

	@Column(name = "SOURCE_NO")
	private String sourceNo;

	@Column(name = "DESCRIPTION")
	private String description;

	@Column(name = "CANCEL_COMMENT")
	private String cancelComment;

	@Column(name = "REMOVE_COMMENT")
	private String removeComment;

	/**
	 * Starts at zero, so hasExceededLowerLimit works on a journal whose total was never set.
	 */
	@Column(name = "TOTAL_AMOUNT")
	private BigDecimal totalAmount = BigDecimal.ZERO;

	/**
	 * A primitive boolean, so a new journal is false until this is set.
	 */
	@Column(name = "INTERNAL")
	private boolean internal;

	/**
	 * Stored as the ordinal; each subclass sets it in its constructor.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "JOURNAL_TYPE")
	private FsJournalType journalType;

	/**
	 * Lazy, so the cost centre is loaded only on first access, and that access needs an open
	 * session. targetEntity names the entity behind the interface type.
	 */
	@ManyToOne(targetEntity = FsCostCenterImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "REQUESTER_ID")
	private FsCostCenter requester;

	/**
	 * Inverse side, owned by the journal field of each item.
	 */
	@OneToMany(targetEntity = FsJournalItemImpl.class, mappedBy = "journal", fetch = FetchType.LAZY)
	private List<FsJournalItem> items;

	/**
	 * The metadata columns and the flow data columns sit in FS_JOURNAL itself rather than in
	 * separate tables.
	 */
	@Embedded
	private FsMetadata metadata;

	@Embedded
	private FsFlowdata flowdata;

	@Override
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public String getReferenceNo() {
		return referenceNo;
	}

	@Override
	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
	}

	@Override
	public String getJournalNo() {
		return journalNo;
	}

	@Override
	public void setJournalNo(String journalNo) {
		this.journalNo = journalNo;
	}

	@Override
	public String getSourceNo() {
		return sourceNo;
	}

	@Override
	public void setSourceNo(String sourceNo) {
		this.sourceNo = sourceNo;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String getCancelComment() {
		return cancelComment;
	}

	@Override
	public void setCancelComment(String cancelComment) {
		this.cancelComment = cancelComment;
	}

	@Override
	public String getRemoveComment() {
		return removeComment;
	}

	@Override
	public void setRemoveComment(String removeComment) {
		this.removeComment = removeComment;
	}

	@Override
	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	@Override
	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	@Override
	public boolean isInternal() {
		return internal;
	}

	@Override
	public void setInternal(boolean internal) {
		this.internal = internal;
	}

	@Override
	public FsJournalType getJournalType() {
		return journalType;
	}

	@Override
	public void setJournalType(FsJournalType journalType) {
		this.journalType = journalType;
	}

	@Override
	public FsCostCenter getRequester() {
		return requester;
	}

	@Override
	public void setRequester(FsCostCenter requester) {
		this.requester = requester;
	}

	@Override
	public List<FsJournalItem> getItems() {
		return items;
	}

	/**
	 * Replaces the inverse list only. The journal field of each item decides what is stored.
	 */
	@Override
	public void setItems(List<FsJournalItem> items) {
		this.items = items;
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
	public FsFlowdata getFlowdata() {
		return flowdata;
	}

	@Override
	public void setFlowdata(FsFlowdata flowdata) {
		this.flowdata = flowdata;
	}

	/**
	 * True when the total amount reaches the limit: an amount exactly at it counts as exceeded.
	 */
	@Override
	@Transient
	public boolean hasExceededLowerLimit() {
		// Example: when the total equals the limit, compareTo returns 0 and the result is true. A
		// total one cent below the limit gives -1 and false. A null total throws
		// NullPointerException.
		return this.totalAmount.compareTo(FsJournal.LOWER_LEVEL_LIMIT) >= 0;
	}
}
