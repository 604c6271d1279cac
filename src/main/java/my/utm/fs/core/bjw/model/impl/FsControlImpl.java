/*
 * Maps the columns that every budget control shares onto FS_CONTROL and exposes them through the
 * FsControl accessors. A concrete subclass such as FsImportControlImpl adds its own table and sets
 * the control type in its constructor. When a row is loaded, the stored CONTROL_TYPE replaces that
 * value. Source, sink and the item list load lazily on first access. The item list is only the
 * read side of a link that each item holds. Metadata and flowdata are embedded, so their columns
 * sit in FS_CONTROL itself.
 */
package my.utm.fs.core.bjw.model.impl;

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

import my.utm.fs.core.bjw.model.FsControl;
import my.utm.fs.core.bjw.model.FsControlItem;
import my.utm.fs.core.bjw.model.FsControlType;
import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;

/**
 * Base of the budget controls. JOINED inheritance keeps the shared columns in FS_CONTROL and each
 * subclass's columns in its own table, keyed by ID.
 */
@Entity(name = "FsControl")
@Table(name = "FS_CONTROL")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class FsControlImpl implements FsControl, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_CONTROL")
	@SequenceGenerator(name = "SEQ_FS_CONTROL", sequenceName = "SEQ_FS_CONTROL", allocationSize = 1)
	private Long id;

	@Column(name = "REFERENCE_NO")
	private String referenceNo;

	@Column(name = "SOURCE_NO")
	private String sourceNo;

	@Column(name = "DESCRIPTION")
	private String description;

	@Column(name = "CANCEL_COMMENT")
	private String cancelComment;

	@Column(name = "REMOVE_COMMENT")
	private String removeComment;

	/**
	 * Starts at zero, so a new control reports 0 rather than null until a total is set. The setter
	 * still accepts null.
	 */
	@Column(name = "TOTAL_AMOUNT")
	private BigDecimal totalAmount = BigDecimal.ZERO;

	/**
	 * Stored as the ordinal; each subclass sets it in its constructor.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "CONTROL_TYPE")
	private FsControlType controlType;

	/**
	 * Defaults to false on a new control.
	 */
	@Column(name = "INTERNAL")
	private boolean internal;

	/**
	 * Source and sink both refer to FsBudgetImpl rows through separate foreign keys. Each loads on
	 * first access, which needs the persistence context to still be open.
	 */
	@ManyToOne(targetEntity = FsBudgetImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "SOURCE_ID")
	private FsBudget source;

	@ManyToOne(targetEntity = FsBudgetImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "SINK_ID")
	private FsBudget sink;

	/**
	 * Inverse side, owned by the control field of each item.
	 */
	@OneToMany(targetEntity = FsControlItemImpl.class, mappedBy = "control", fetch = FetchType.LAZY)
	private List<FsControlItem> items;

	@Embedded
	private FsMetadata metadata;

	@Embedded
	private FsFlowdata flowdata;

	@Override
	public Long getId() {
		return id;
	}

	/**
	 * Ids are normally assigned from SEQ_FS_CONTROL on first persist, not set by callers.
	 */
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
	public FsControlType getControlType() {
		return controlType;
	}

	/**
	 * Changing the type writes a different ordinal into CONTROL_TYPE. It does not move the row to
	 * another subclass table, because that is fixed by the Java class.
	 */
	@Override
	public void setControlType(FsControlType controlType) {
		this.controlType = controlType;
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
	public FsBudget getSource() {
		return source;
	}

	@Override
	public void setSource(FsBudget source) {
		this.source = source;
	}

	@Override
	public FsBudget getSink() {
		return sink;
	}

	@Override
	public void setSink(FsBudget sink) {
		this.sink = sink;
	}

	@Override
	public List<FsControlItem> getItems() {
		return items;
	}

	/**
	 * Replacing this list changes only the inverse side. The foreign key is written from each
	 * item's control field, so set that field for a link to be saved.
	 */
	@Override
	public void setItems(List<FsControlItem> items) {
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
}
