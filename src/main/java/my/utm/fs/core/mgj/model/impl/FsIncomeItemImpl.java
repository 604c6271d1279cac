/*
 * Maps one line of an income to FS_INCOME_ITEM, holding an amount for each of the twelve months
 * along with an item type, an income code and embedded metadata. Each item owns the link to its
 * parent income, and that link fills FsIncomeImpl's item list. Whether an item is active is read
 * from its metadata state, and equality and hashing rest only on the generated id.
 */
package my.utm.fs.core.mgj.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsIncomeCode;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsIncomeCodeImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.mgj.model.FsIncome;
import my.utm.fs.core.mgj.model.FsIncomeItem;
import my.utm.fs.core.mgj.model.FsIncomeItemType;

@Entity(name = "FsIncomeItem")
@Table(name = "FS_INCOME_ITEM")
public class FsIncomeItemImpl implements FsIncomeItem, Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_INCOME_ITEM")
	@SequenceGenerator(name = "SEQ_FS_INCOME_ITEM", sequenceName = "SEQ_FS_INCOME_ITEM", allocationSize = 1)
	private Long id;

	@Column(name = "DESCRIPTION")
	private String description;

	/**
	 * Every month starts at BigDecimal.ZERO, so a new item can be summed across the months without
	 * null checks. The setters still accept null, which would remove that guarantee for the month
	 * set.
	 */
	@Column(name = "JAN")
	private BigDecimal january = BigDecimal.ZERO;

	@Column(name = "FEB")
	private BigDecimal february = BigDecimal.ZERO;

	@Column(name = "MAR")
	private BigDecimal march = BigDecimal.ZERO;

	@Column(name = "APR")
	private BigDecimal april = BigDecimal.ZERO;

	@Column(name = "MAY")
	private BigDecimal may = BigDecimal.ZERO;

	@Column(name = "JUN")
	private BigDecimal june = BigDecimal.ZERO;

	@Column(name = "JUL")
	private BigDecimal july = BigDecimal.ZERO;

	@Column(name = "AUG")
	private BigDecimal august = BigDecimal.ZERO;

	@Column(name = "SEP")
	private BigDecimal september = BigDecimal.ZERO;

	@Column(name = "OCT")
	private BigDecimal october = BigDecimal.ZERO;

	@Column(name = "NOV")
	private BigDecimal november = BigDecimal.ZERO;

	@Column(name = "DEC")
	private BigDecimal december = BigDecimal.ZERO;

	/**
	 * Stored by ordinal, so the order of the FsIncomeItemType constants must not change once rows
	 * exist.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "INCOME_ITEM_TYPE")
	private FsIncomeItemType incomeItemType;

	/**
	 * Owning side of the income-to-items link: setting this field is what writes INCOME_ID. It is
	 * fetched lazily, so the income is loaded on first access, and that access needs an open
	 * persistence context.
	 */
	@ManyToOne(targetEntity = FsIncomeImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "INCOME_ID")
	private FsIncome income;

	/**
	 * No fetch type is given, so under the JPA default for many-to-one the code is loaded eagerly
	 * with the item.
	 */
	@ManyToOne(targetEntity = FsIncomeCodeImpl.class)
	@JoinColumn(name = "CODE_ID")
	private FsIncomeCode code;

	/**
	 * Unlike the monthly amounts, this has no initializer, so it stays null on a new item until
	 * set; isActive depends on it.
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
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public BigDecimal getJanuary() {
		return january;
	}

	@Override
	public void setJanuary(BigDecimal january) {
		this.january = january;
	}

	@Override
	public BigDecimal getFebruary() {
		return february;
	}

	@Override
	public void setFebruary(BigDecimal february) {
		this.february = february;
	}

	@Override
	public BigDecimal getMarch() {
		return march;
	}

	@Override
	public void setMarch(BigDecimal march) {
		this.march = march;
	}

	@Override
	public BigDecimal getApril() {
		return april;
	}

	@Override
	public void setApril(BigDecimal april) {
		this.april = april;
	}

	@Override
	public BigDecimal getMay() {
		return may;
	}

	@Override
	public void setMay(BigDecimal may) {
		this.may = may;
	}

	@Override
	public BigDecimal getJune() {
		return june;
	}

	@Override
	public void setJune(BigDecimal june) {
		this.june = june;
	}

	@Override
	public BigDecimal getJuly() {
		return july;
	}

	@Override
	public void setJuly(BigDecimal july) {
		this.july = july;
	}

	@Override
	public BigDecimal getAugust() {
		return august;
	}

	@Override
	public void setAugust(BigDecimal august) {
		this.august = august;
	}

	@Override
	public BigDecimal getSeptember() {
		return september;
	}

	@Override
	public void setSeptember(BigDecimal september) {
		this.september = september;
	}

	@Override
	public BigDecimal getOctober() {
		return october;
	}

	@Override
	public void setOctober(BigDecimal october) {
		this.october = october;
	}

	@Override
	public BigDecimal getNovember() {
		return november;
	}

	@Override
	public void setNovember(BigDecimal november) {
		this.november = november;
	}

	@Override
	public BigDecimal getDecember() {
		return december;
	}

	@Override
	public void setDecember(BigDecimal december) {
		this.december = december;
	}

	@Override
	public FsIncome getIncome() {
		return income;
	}

	@Override
	public void setIncome(FsIncome income) {
		this.income = income;
	}

	@Override
	public FsIncomeCode getCode() {
		return code;
	}

	@Override
	public void setCode(FsIncomeCode code) {
		this.code = code;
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
	public FsIncomeItemType getIncomeItemType() {
		return incomeItemType;
	}

	@Override
	public void setIncomeItemType(FsIncomeItemType incomeType) {
		this.incomeItemType = incomeType;
	}

	@Override
	@Transient
	public boolean isActive() {
		return FsMetaStateType.ACTIVE.equals(getMetadata().getState());
	}

	@Override
	public boolean equals(Object o) {
		// Checked first, so an item equals itself even when it has no id.
		if (this == o)
			return true;
		// Because of the instanceof check, subclasses of FsIncomeItemImpl can compare equal when
		// their ids match.
		if (!(o instanceof FsIncomeItemImpl))
			return false;

		FsIncomeItemImpl that = (FsIncomeItemImpl) o;

		// A missing id on this side makes the item unequal to every other object, and a null id on
		// the other side fails id.equals. For example, ids 5 and 5 match, while two new items that
		// both have null ids do not.
		if (id == null || !id.equals(that.id))
			return false;

		return true;
	}

	/**
	 * Matches equals by using only the id; an unsaved item hashes to 0. The hash must not change
	 * while the item is stored in a hash-based collection.
	 */
	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}
}
