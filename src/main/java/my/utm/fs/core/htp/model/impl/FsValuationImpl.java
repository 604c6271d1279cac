/*
 * Maps a valuation exercise for a year with start and end dates, a total value, a process comment,
 * a locked flag, and embedded metadata and process data. It adds two derived values kept out of
 * the mapping: expiry from the end date and a summary string. The total is stored as set and is
 * not computed from anything in this class. Metadata and process data are created with the object,
 * so callers can fill them on a new valuation without constructing them first.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsProcessdata;
import my.utm.fs.core.htp.model.FsValuation;

import org.apache.commons.lang.time.DateUtils;

/**
 * Valuation exercise for one year, stored in FS_VALUATION. Valuation items and transactions refer
 * to it.
 */
@Entity(name = "FsValuation")
@Table(name = "FS_VALUATION")
public class FsValuationImpl implements FsValuation, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_VALUATION")
	@SequenceGenerator(name = "SEQ_FS_VALUATION", sequenceName = "SEQ_FS_VALUATION", allocationSize = 1)
	private Long id;

	@Column(name = "REFERENCE_NO")
	private String referenceNo;

	@Column(name = "DESCRIPTION")
	private String description;

	@Column(name = "YEAR")
	private Integer year;

	/**
	 * Only the calendar day of the start and end dates is persisted, because of the DATE temporal
	 * type.
	 */
	@Column(name = "START_DATE")
	@Temporal(TemporalType.DATE)
	private Date startDate;

	@Column(name = "END_DATE")
	@Temporal(TemporalType.DATE)
	private Date endDate;

	/**
	 * Changed only through setTotalValue; this class never recalculates it.
	 */
	@Column(name = "TOTAL_VALUE")
	private BigDecimal totalValue;

	@Column(name = "PROCESS_COMMENT")
	private String processComment;

	/**
	 * Primitive flag, false on a new valuation; nothing here blocks changes while it is true.
	 */
	@Column(name = "LOCKED")
	private boolean locked;

	/**
	 * Both embedded values are created with the object, so a new valuation hands back non-null
	 * metadata and process data.
	 */
	@Embedded
	private FsMetadata metadata = new FsMetadata();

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
	public BigDecimal getTotalValue() {
		return totalValue;
	}

	@Override
	public void setTotalValue(BigDecimal totalValue) {
		this.totalValue = totalValue;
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
	 * False without an end date, else true once that date is past.
	 */
	@Override
	@Transient
	public boolean hasExpired() {
		// The end date is cut to midnight and one day is added, so an end date of day D reports
		// false for all of D and true from D+1 at 00:00 in the default time zone. A null end date
		// never reports expired.
		return (null != getEndDate())
				&& !new Date().before(DateUtils.addDays(DateUtils.truncate(getEndDate(), Calendar.DATE), 1));
	}

	@Override
	@Transient
	public String getSummary() {
		// Joins the reference and description around a dash; either being null shows as the text
		// null.
		return getReferenceNo() + " - " + getDescription();
	}

}
