/*
 * Maps one FS_COLLECTION_TRANSFER row: a reference number, description, pay type and sub type, a
 * date range, a total amount and the requesting cost center, with metadata and flowdata embedded
 * in the same row. Collections join a transfer from their own side by setting their transfer
 * field, and this class reads them back through the lazy collections list. It has no pending state
 * of its own; that state lives on each collection.
 */
package my.utm.fs.core.pnm.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pnm.model.FsCollection;
import my.utm.fs.core.pnm.model.FsCollectionTransfer;
import my.utm.fs.core.pnm.model.FsPaySubType;
import my.utm.fs.core.pnm.model.FsPayType;

/**
 * A transfer of collected money that gathers the collections assigned to it.
 */
@Entity(name = "FsCollectionTransfer")
@Table(name = "FS_COLLECTION_TRANSFER")
public class FsCollectionTransferImpl implements FsCollectionTransfer, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until persisted; each new transfer draws one value from SEQ_FS_COLLECTION_TRANSFER.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_COLLECTION_TRANSFER")
	@SequenceGenerator(name = "SEQ_FS_COLLECTION_TRANSFER", sequenceName = "SEQ_FS_COLLECTION_TRANSFER", allocationSize = 1)
	private Long id;

	@Column(name = "REFERENCE_NO")
	private String referenceNo;

	@Column(name = "DESCRIPTION")
	private String description;

	@Column(name = "CANCEL_COMMENT")
	private String cancelComment;

	@Column(name = "REMOVE_COMMENT")
	private String removeComment;

	/**
	 * Starts at zero; this class never adds the collections' amounts into it.
	 */
	@Column(name = "TOTAL_AMOUNT")
	private BigDecimal totalAmount = BigDecimal.ZERO;

	/**
	 * Both pay fields are stored by ordinal, as on the collection, so the enum constant order must
	 * stay fixed or existing rows change meaning.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "PAY_TYPE")
	private FsPayType payType;

	@Enumerated(EnumType.ORDINAL)
	@Column(name = "PAY_SUB_TYPE")
	private FsPaySubType paySubType;

	/**
	 * Start and end keep only the calendar day, and nothing here checks that start comes before
	 * end.
	 */
	@Column(name = "START_DATE")
	@Temporal(TemporalType.DATE)
	private Date startDate;

	@Column(name = "END_DATE")
	@Temporal(TemporalType.DATE)
	private Date endDate;

	/**
	 * Lazy, so the cost center is fetched on first access inside an open persistence context.
	 */
	@ManyToOne(targetEntity = FsCostCenterImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "REQUESTER_ID")
	private FsCostCenter requester;

	/**
	 * Inverse side: each collection's transfer field owns TRANSFER_ID.
	 */
	@OneToMany(targetEntity = FsCollectionImpl.class, mappedBy = "transfer", fetch = FetchType.LAZY)
	private List<FsCollection> collections;

	@Embedded
	private FsMetadata metadata;

	@Embedded
	private FsFlowdata flowdata;

	@Override
	public Long getId() {
		return id;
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
	public FsPayType getPayType() {
		return payType;
	}

	@Override
	public void setPayType(FsPayType payType) {
		this.payType = payType;
	}

	@Override
	public FsPaySubType getPaySubType() {
		return paySubType;
	}

	@Override
	public void setPaySubType(FsPaySubType paySubType) {
		this.paySubType = paySubType;
	}

	@Override
	public Date getStartDate() {
		return startDate;
	}

	@Override
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	@Override
	public Date getEndDate() {
		return endDate;
	}

	@Override
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	@Override
	public FsCostCenter getRequester() {
		return requester;
	}

	@Override
	public void setRequester(FsCostCenter requester) {
		this.requester = requester;
	}

	/**
	 * A lazy inverse list that reflects TRANSFER_ID as loaded, so a collection assigned after
	 * loading does not appear until the transfer is read again or the list is updated by hand.
	 */
	@Override
	public List<FsCollection> getCollections() {
		return collections;
	}

	/**
	 * Replacing this list does not write TRANSFER_ID; to assign a collection, call its
	 * setTransfer, which also ends its pending state.
	 */
	@Override
	public void setCollections(List<FsCollection> collections) {
		this.collections = collections;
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
	 * The reference number and the description, joined by "-".
	 */
	@Transient
	@Override
	public String getSummary() {
		// A null part appears as "null": reference "T1" with description "Bank" gives "T1-Bank",
		// and with no description it gives "T1-null".
		return this.getReferenceNo() + "-" + this.getDescription();
	}
}
