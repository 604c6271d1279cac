/*
 * JPA entity for one row of FS_CANDIDATE, holding a vendor's response to a procurement: an alias,
 * a response value, a selection flag, a memo, a classification, the quoted delivery and amount,
 * and a total. Each candidate points to one vendor and one procurement. It reaches its candidate
 * items and requisition items through lists whose link is owned by the candidate field on those
 * item entities. The persistence provider fills the fields directly, and the getters and setters
 * pass values through with no checks and no derived values.
 */
package my.utm.fs.core.poh.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsVendorImpl;
import my.utm.fs.core.poh.model.FsCandidate;
import my.utm.fs.core.poh.model.FsCandidateItem;
import my.utm.fs.core.poh.model.FsProcurement;
import my.utm.fs.core.poh.model.FsRequisitionItem;

@Entity(name = "FsCandidate")
@Table(name = "FS_CANDIDATE")
public class FsCandidateImpl implements FsCandidate, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The id is drawn from the database sequence SEQ_FS_CANDIDATE. With allocationSize 1 the
	 * provider takes one sequence value for each new candidate instead of reserving a block in
	 * memory.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_CANDIDATE")
	@SequenceGenerator(name = "SEQ_FS_CANDIDATE", sequenceName = "SEQ_FS_CANDIDATE", allocationSize = 1)
	private Long id;

	@NotNull
	@Column(name = "ALIAS")
	private String alias;

	@NotNull
	@Column(name = "RESPONDED")
	private Integer responded;

	/**
	 * As a primitive, selected starts false on a new candidate until setSelected is called.
	 */
	@NotNull
	@Column(name = "SELECTED")
	private boolean selected;

	@Column(name = "MEMO")
	private String memo;

	@Column(name = "CLASSIFICATION")
	private String classification;

	@Column(name = "QUOTED_DELIVERY")
	private String quotedDelivery;

	/**
	 * quotedAmount may stay null, while totalAmount below must be set. Nothing in this class
	 * derives the total from the items or from quotedAmount, so whoever sets these values keeps
	 * them in step.
	 */
	@Column(name = "QUOTED_AMOUNT")
	private BigDecimal quotedAmount;

	@NotNull
	@Column(name = "TOTAL_AMOUNT")
	private BigDecimal totalAmount;

	/**
	 * CascadeType.ALL means that persist, merge, remove and refresh on this candidate also run on
	 * its vendor. Removing a candidate therefore removes the vendor row too.
	 */
	@ManyToOne(targetEntity = FsVendorImpl.class, cascade = CascadeType.ALL)
	@JoinColumn(name = "VENDOR_ID")
	private FsVendor vendor;

	/**
	 * Same cascading as the vendor: operations on the candidate also reach its procurement,
	 * including removal.
	 */
	@ManyToOne(targetEntity = FsProcurementImpl.class, cascade = CascadeType.ALL)
	@JoinColumn(name = "PROCUREMENT_ID")
	private FsProcurement procurement;

	/**
	 * mappedBy makes the candidate field of FsRequisitionItemImpl the owner of this link, so
	 * adding to this list alone writes nothing to the database. The list is loaded lazily on first
	 * access.
	 */
	@OneToMany(targetEntity = FsRequisitionItemImpl.class, mappedBy = "candidate", fetch = FetchType.LAZY)
	private List<FsRequisitionItem> requisitionItems;

	/**
	 * Owned by FsCandidateItemImpl.candidate, so an item joins this list in the database only
	 * through that item's setCandidate. The list is loaded lazily.
	 */
	@OneToMany(targetEntity = FsCandidateItemImpl.class, mappedBy = "candidate", fetch = FetchType.LAZY)
	private List<FsCandidateItem> items;

	/**
	 * The FsMetadata fields are stored as columns of the FS_CANDIDATE row itself, not in a
	 * separate table.
	 */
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
	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	@Override
	public Integer getResponded() {
		return responded;
	}

	public void setResponded(Integer responded) {
		this.responded = responded;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	@Override
	public String getClassification() {
		return classification;
	}

	public void setClassification(String classification) {
		this.classification = classification;
	}

	@Override
	public String getQuotedDelivery() {
		return quotedDelivery;
	}

	/**
	 * Stored as free text in QUOTED_DELIVERY; no date parsing or validation happens here.
	 */
	public void setQuotedDelivery(String estimatedDelivery) {
		this.quotedDelivery = estimatedDelivery;
	}

	@Override
	public BigDecimal getQuotedAmount() {
		return quotedAmount;
	}

	public void setQuotedAmount(BigDecimal estimatedAmount) {
		this.quotedAmount = estimatedAmount;
	}

	@Override
	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	@Override
	public FsVendor getVendor() {
		return vendor;
	}

	public void setVendor(FsVendor vendor) {
		this.vendor = vendor;
	}

	@Override
	public FsProcurement getProcurement() {
		return procurement;
	}

	public void setProcurement(FsProcurement procurement) {
		this.procurement = procurement;
	}

	@Override
	public List<FsRequisitionItem> getRequisitionItems() {
		return requisitionItems;
	}

	/**
	 * Only replaces the in-memory list reference. Because the items own the relation, the stored
	 * links change only when each item's candidate is changed.
	 */
	public void setRequisitionItems(List<FsRequisitionItem> items) {
		this.requisitionItems = items;
	}

	@Override
	public List<FsCandidateItem> getItems() {
		return items;
	}

	public void setItems(List<FsCandidateItem> items) {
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
}
