/*
 * JPA entity for one row of FS_CANDIDATE_ITEM: one line of a candidate's quotation. It holds a
 * quoted unit, price and amount, plus long text for scope, specification, training, standard and
 * optional parts. Each item links to its candidate and to the requisition item it answers. Its
 * candidate field is the owning side that FsCandidateImpl's items list reads through mappedBy.
 * Identity for equals and hashCode rests on the database id alone.
 */
package my.utm.fs.core.poh.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.poh.model.FsCandidate;
import my.utm.fs.core.poh.model.FsCandidateItem;
import my.utm.fs.core.poh.model.FsRequisitionItem;

@Entity(name = "FsCandidateItem")
@Table(name = "FS_CANDIDATE_ITEM")
public class FsCandidateItemImpl implements FsCandidateItem, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The id comes from the sequence SEQ_FS_CANDIDATE_ITEM, one value per insert because
	 * allocationSize is 1.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_CANDIDATE_ITEM")
	@SequenceGenerator(name = "SEQ_FS_CANDIDATE_ITEM", sequenceName = "SEQ_FS_CANDIDATE_ITEM", allocationSize = 1)
	private Long id;

	@Column(name = "DESCRIPTION")
	private String description;

	@Column(name = "MEMO")
	private String memo;

	/**
	 * A Float, so fractional quantities fit but carry binary rounding (0.1f is not exactly 0.1),
	 * unlike the BigDecimal price and amount. Bean Validation rejects a null value.
	 */
	@NotNull
	@Column(name = "QUOTED_UNIT")
	private Float quotedUnit;

	@Column(name = "QUOTED_PRICE")
	private BigDecimal quotedPrice;

	/**
	 * Stored as given; nothing here multiplies unit by price. For example, 2.5 units at 10.00
	 * gives 25.00 only if the caller sets that amount.
	 */
	@Column(name = "QUOTED_AMOUNT")
	private BigDecimal quotedAmount;

	@Lob
	@Column(name = "QUOTED_SCOPE")
	private String quotedScope;

	@Lob
	@Column(name = "QUOTED_SPECIFICATION")
	private String quotedSpecification;

	@Lob
	@Column(name = "QUOTED_TRAINING")
	private String quotedTraining;

	@Lob
	@Column(name = "QUOTED_STANDARD")
	private String quotedStandard;

	@Lob
	@Column(name = "QUOTED_OPTIONAL")
	private String quotedOptional;

	/**
	 * This field holds the CANDIDATE_ID foreign key, so setting it here is what links the item to
	 * a candidate. CascadeType.ALL carries persist, merge and remove on the item through to the
	 * candidate.
	 */
	@ManyToOne(targetEntity = FsCandidateImpl.class, cascade = CascadeType.ALL)
	@JoinColumn(name = "CANDIDATE_ID")
	private FsCandidate candidate;

	/**
	 * Writes the ITEM_ID foreign key to the requisition item. Cascading is the same as for the
	 * candidate, including removal.
	 */
	@ManyToOne(targetEntity = FsRequisitionItemImpl.class, cascade = CascadeType.ALL)
	@JoinColumn(name = "ITEM_ID")
	private FsRequisitionItem requisitionItem;

	/**
	 * The FsMetadata fields are stored as columns of this item's own row.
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
	public String getMemo() {
		return memo;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String getDescription() {
		return description;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	@Override
	public Float getQuotedUnit() {
		return quotedUnit;
	}

	public void setQuotedUnit(Float quotedUnit) {
		this.quotedUnit = quotedUnit;
	}

	@Override
	public BigDecimal getQuotedPrice() {
		return quotedPrice;
	}

	public void setQuotedPrice(BigDecimal quotedPrice) {
		this.quotedPrice = quotedPrice;
	}

	@Override
	public BigDecimal getQuotedAmount() {
		return quotedAmount;
	}

	public void setQuotedAmount(BigDecimal quotedAmount) {
		this.quotedAmount = quotedAmount;
	}

	@Override
	public String getQuotedScope() {
		return quotedScope;
	}

	public void setQuotedScope(String quotedScope) {
		this.quotedScope = quotedScope;
	}

	@Override
	public String getQuotedSpecification() {
		return quotedSpecification;
	}

	public void setQuotedSpecification(String quotedSpecification) {
		this.quotedSpecification = quotedSpecification;
	}

	@Override
	public String getQuotedTraining() {
		return quotedTraining;
	}

	public void setQuotedTraining(String quotedTraining) {
		this.quotedTraining = quotedTraining;
	}

	@Override
	public String getQuotedStandard() {
		return quotedStandard;
	}

	public void setQuotedStandard(String quotedStandard) {
		this.quotedStandard = quotedStandard;
	}

	@Override
	public String getQuotedOptional() {
		return quotedOptional;
	}

	public void setQuotedOptional(String quotedOptional) {
		this.quotedOptional = quotedOptional;
	}

	@Override
	public FsCandidate getCandidate() {
		return candidate;
	}

	public void setCandidate(FsCandidate candidate) {
		this.candidate = candidate;
	}

	@Override
	public FsRequisitionItem getRequisitionItem() {
		return requisitionItem;
	}

	public void setRequisitionItem(FsRequisitionItem item) {
		this.requisitionItem = item;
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
	@Transient
	public String getSummary() {
		return memo;
	}

	/**
	 * Returns true for the same instance and false for null or any object that is not an
	 * FsCandidateItemImpl. Otherwise it compares only the ids. Two new items that both still have
	 * a null id therefore count as equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof FsCandidateItemImpl))
			return false;

		FsCandidateItemImpl that = (FsCandidateItemImpl) o;

		if (id != null ? !id.equals(that.id) : that.id != null)
			return false;

		return true;
	}

	/**
	 * The hash is 0 until the sequence assigns an id, then it becomes the id's hash. Add items to
	 * hash-based collections only after they are persisted, or they may not be found afterwards.
	 */
	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}
}
