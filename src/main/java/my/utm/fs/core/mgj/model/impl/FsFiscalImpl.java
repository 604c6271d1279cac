/*
 * Maps one FS_FISCAL row as a JPA entity whose plain fields are read and written through the
 * FsFiscal accessors. Its incomes are loaded lazily, and the link to them is written only from the
 * income side. Two transient checks derive status: hasExpired compares the disbursed date with the
 * current time, and isCompleted reads the state held in the embedded process data. Both embedded
 * parts start as empty instances, so a new fiscal record can be used before any setter is called.
 */
package my.utm.fs.core.mgj.model.impl;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsProcessStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsProcessdata;
import my.utm.fs.core.mgj.model.FsFiscal;
import my.utm.fs.core.mgj.model.FsIncome;

/**
 * Fiscal header for one year. It holds the process state and is the parent of its incomes.
 */
@Entity(name = "FsFiscal")
@Table(name = "FS_FISCAL")
public class FsFiscalImpl implements FsFiscal, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The sequence is declared with allocationSize 1, so each new row takes the next sequence
	 * value and ids follow the sequence one by one.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_FISCAL")
	@SequenceGenerator(name = "SEQ_FS_FISCAL", sequenceName = "SEQ_FS_FISCAL", allocationSize = 1)
	private Long id;

	@Column(name = "REFERENCE_NO")
	private String referenceNo;

	@Column(name = "DESCRIPTION")
	private String description;

	@Column(name = "YEAR")
	private Integer year;

	@Column(name = "PREPARED_DATE")
	@Temporal(TemporalType.DATE)
	private Date preparedDate;

	@Column(name = "DISBURSED_DATE")
	@Temporal(TemporalType.DATE)
	private Date disbursedDate;

	@Column(name = "PROCESS_COMMENT")
	private String processComment;

	/**
	 * Primitive, so a new instance starts unlocked (false).
	 */
	@Column(name = "LOCKED")
	private boolean locked;

	/**
	 * The income side owns this link through its fiscal field (FISCAL_ID).
	 */
	@OneToMany(targetEntity = FsIncomeImpl.class, mappedBy = "fiscal", fetch = FetchType.LAZY)
	private List<FsIncome> incomes;

	@Embedded
	private FsMetadata metadata = new FsMetadata();

	/**
	 * Created here, as is the metadata, so both are non-null on a new instance; isCompleted
	 * dereferences processdata, so passing null to setProcessdata would make that check throw.
	 */
	@Embedded
	private FsProcessdata processdata = new FsProcessdata();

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
	public Integer getYear() {
		return year;
	}

	@Override
	public void setYear(Integer year) {
		this.year = year;
	}

	@Override
	public Date getPreparedDate() {
		return preparedDate;
	}

	@Override
	public void setPreparedDate(Date preparedDate) {
		this.preparedDate = preparedDate;
	}

	@Override
	public Date getDisbursedDate() {
		return disbursedDate;
	}

	@Override
	public void setDisbursedDate(Date disbursedDate) {
		this.disbursedDate = disbursedDate;
	}

	@Override
	public String getProcessComment() {
		return processComment;
	}

	@Override
	public void setProcessComment(String processComment) {
		this.processComment = processComment;
	}

	@Override
	public boolean isLocked() {
		return locked;
	}

	@Override
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	@Override
	public List<FsIncome> getIncomes() {
		// Null on a new instance until it is set or the entity is loaded; on a loaded entity the
		// list is fetched on first access.
		return incomes;
	}

	@Override
	public void setIncomes(List<FsIncome> incomes) {
		// Because the link is mapped by the income side, the list passed here is not written to
		// the database; each income's fiscal field must point to this record for the link to be
		// stored.
		this.incomes = incomes;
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
	public FsProcessdata getProcessdata() {
		return processdata;
	}

	@Override
	public void setProcessdata(FsProcessdata processdata) {
		this.processdata = processdata;
	}

	/**
	 * Same rule as the payroll: false without a disbursed date, else true once that date is past.
	 */
	@Override
	@Transient
	public boolean hasExpired() {
		// The null test comes first, so after() is never called with null. A value loaded from the
		// DATE column carries midnight of its day, so the check turns true as soon as that day
		// begins.
		return (null != getDisbursedDate()) && (new Date().after(getDisbursedDate()));
	}

	@Override
	@Transient
	public boolean isCompleted() {
		// COMPLETED is the receiver of equals, so a null state gives false rather than an
		// exception.
		return FsProcessStateType.COMPLETED.equals(getProcessdata().getState());
	}
}
