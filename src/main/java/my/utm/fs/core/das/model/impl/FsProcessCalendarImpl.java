/*
 * Maps one row of FS_PROCESS_CALENDAR: a month and year with the dates that bound its effective
 * period, payroll, revision and closing steps, and an overtime window, plus embedded metadata. The
 * mapping annotations sit on the fields, so persistence reads and writes the fields directly and
 * the getters and setters serve other callers. The dates are stored as given, and their order
 * relative to one another is not enforced in this class.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;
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
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsProcessCalendar;

/**
 * Implementation of process calendar
 */
@Entity(name = "FsProcessCalendar")
@Table(name = "FS_PROCESS_CALENDAR")
public class FsProcessCalendarImpl implements FsProcessCalendar, Serializable {

	/**
	 * Ids come from SEQ_FS_PROCESS_CALENDAR. With no allocationSize given, the JPA default of 50
	 * applies, so ids are reserved in blocks and gaps appear when reserved ids go unused.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_PROCESS_CALENDAR")
	@SequenceGenerator(name = "SEQ_FS_PROCESS_CALENDAR", sequenceName = "SEQ_FS_PROCESS_CALENDAR", initialValue = 1)
	private Long id;

	/**
	 * Being a primitive int, the month can never be null and defaults to 0 when unset, so 0
	 * reaches PC_MONTH if no month is set; the same holds for year.
	 */
	@NotNull
	@Column(name = "PC_MONTH")
	private int month;
	
	@NotNull
	@Column(name = "PC_YEAR")
	private int year;
	
	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day on the Date given is
	 * dropped when stored.
	 */
	@NotNull
	@Column(name = "EFFECTIVE_START_DATE")
	@Temporal(TemporalType.DATE)
	private Date effStartDate;
	
	/**
	 * The field is effEndDate while the column is EFFECTIVE_CLOSE_DATE, and JPQL queries must use
	 * the field name.
	 */
	@NotNull
	@Column(name = "EFFECTIVE_CLOSE_DATE")
	@Temporal(TemporalType.DATE)
	private Date effEndDate;
	
	@NotNull
	@Column(name = "PAYROLL_DATE")
	@Temporal(TemporalType.DATE)
	private Date payroll;
	
	@NotNull
	@Column(name = "REVISION_DATE")
	@Temporal(TemporalType.DATE)
	private Date revision;
	
	@NotNull
	@Column(name = "CLOSING_REVISION_DATE")
	@Temporal(TemporalType.DATE)
	private Date clsRevisionDate;
	
	@NotNull
	@Column(name = "CLOSING_MODIFY_DATE")
	@Temporal(TemporalType.DATE)
	private Date clsModifyDate;
	
	/**
	 * The three OT dates give an overtime window with its own start, close and end, stored apart
	 * from the effective period.
	 */
	@NotNull
	@Column(name = "OT_START_DATE")
	@Temporal(TemporalType.DATE)
	private Date otStartDate;
	
	@NotNull
	@Column(name = "OT_CLOSE_DATE")
	@Temporal(TemporalType.DATE)
	private Date otCloseDate;
	
	@NotNull
	@Column(name = "OT_END_DATE")
	@Temporal(TemporalType.DATE)
	private Date otEndDate;
	

	/**
	 * FsMetadata's columns are stored in this same table row, not in a separate table.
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
	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	@Override
	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	@Override
	public Date getEffStartDate() {
		return effStartDate;
	}

	public void setEffStartDate(Date effStartDate) {
		this.effStartDate = effStartDate;
	}

	@Override
	public Date getEffEndDate() {
		return effEndDate;
	}

	public void setEffEndDate(Date effEndDate) {
		this.effEndDate = effEndDate;
	}

	@Override
	public Date getPayroll() {
		return payroll;
	}

	public void setPayroll(Date payroll) {
		this.payroll = payroll;
	}

	@Override
	public Date getRevision() {
		return revision;
	}

	public void setRevision(Date revision) {
		this.revision = revision;
	}

	@Override
	public Date getClsRevisionDate() {
		return clsRevisionDate;
	}

	public void setClsRevisionDate(Date clsRevisionDate) {
		this.clsRevisionDate = clsRevisionDate;
	}

	@Override
	public Date getClsModifyDate() {
		return clsModifyDate;
	}

	public void setClsModifyDate(Date clsModifyDate) {
		this.clsModifyDate = clsModifyDate;
	}

	@Override
	public Date getOtStartDate() {
		return otStartDate;
	}

	public void setOtStartDate(Date otStartDate) {
		this.otStartDate = otStartDate;
	}

	@Override
	public Date getOtCloseDate() {
		return otCloseDate;
	}

	public void setOtCloseDate(Date otCloseDate) {
		this.otCloseDate = otCloseDate;
	}

	@Override
	public Date getOtEndDate() {
		return otEndDate;
	}

	public void setOtEndDate(Date otEndDate) {
		this.otEndDate = otEndDate;
	}

	@Override
	public FsMetadata getMetadata() {
		return this.metadata;
	}

	@Override
	public void setMetadata(FsMetadata metadata) {
		this.metadata = metadata;
		
	}

}
