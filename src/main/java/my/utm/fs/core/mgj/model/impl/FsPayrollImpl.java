/*
 * Maps one payroll record to FS_PAYROLL, covering its reference, month and year, prepared and
 * disbursed dates, comments, total amount and lock flag. It also holds lazy links to the PCB, EPF
 * and SOCSO version records, and the list of emoluments whose own payroll field owns that
 * relation. Metadata and process data are embedded and created with the instance, so a new payroll
 * has both. The payment note is transient; callers set it after loading, and hasPayment reads it.
 * hasExpired compares the disbursed date with the current clock, and isCompleted reads the state
 * held in the process data.
 */
package my.utm.fs.core.mgj.model.impl;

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
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsEpfVersion;
import my.utm.fs.core.das.model.FsMonth;
import my.utm.fs.core.das.model.FsPcbVersion;
import my.utm.fs.core.das.model.FsProcessStateType;
import my.utm.fs.core.das.model.FsSocsoVersion;
import my.utm.fs.core.das.model.impl.FsEpfVersionImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsPcbVersionImpl;
import my.utm.fs.core.das.model.impl.FsProcessdata;
import my.utm.fs.core.das.model.impl.FsSocsoVersionImpl;
import my.utm.fs.core.mgj.model.FsEmolument;
import my.utm.fs.core.mgj.model.FsPayroll;
import my.utm.fs.core.pyn.model.FsPaymentNote;

@Entity(name="FsPayroll")
@Table(name="FS_PAYROLL")
public class FsPayrollImpl implements FsPayroll, Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Each insert takes the next value from SEQ_FS_PAYROLL; allocationSize 1 matches a sequence
	 * that steps by one.
	 */
	@Id
	@Column(name="ID",nullable=false)	
	@GeneratedValue(generator="SEQ_FS_PAYROLL")
	@SequenceGenerator(name="SEQ_FS_PAYROLL",sequenceName="SEQ_FS_PAYROLL",allocationSize=1)
	private Long id;	
	
	@Column(name="REFERENCE_NO",nullable=false)
	private String referenceNo;
	
	/**
	 * Bean Validation rejects a null description when validation runs, even though the column
	 * mapping itself allows null.
	 */
	@NotNull
	@Column(name="DESCRIPTION")
	private String description;
	
	/**
	 * Stored as the constant's position in FsMonth, so reordering or inserting constants there
	 * changes the month that existing rows read back as.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name="MONTH")
	private FsMonth month;
	
	@Column(name="YEAR")
	private Integer year;
	
	/**
	 * Only the calendar date is stored; any time of day set here is dropped on save.
	 */
	@Column(name="PREPARED_DATE")
	@Temporal(TemporalType.DATE)
	private Date preparedDate;
	
	@Column(name="DISBURSED_DATE")
	@Temporal(TemporalType.DATE)
	private Date disbursedDate;
	
	@Column(name="PROCESS_COMMENT")
	private String processComment;
	
	@Column(name="CANCEL_COMMENT")
	private String cancelComment;
	
	@Column(name="REMOVE_COMMENT")
	private String removeComment;
	
	@NotNull
	@Column(name="TOTAL_AMOUNT")
	private BigDecimal totalAmount;
	
	/**
	 * Primitive, so a new payroll starts unlocked (false).
	 */
	@Column(name="LOCKED")
	private boolean locked;
	
	/**
	 * Not persisted: it is null after every load until a caller sets it, and hasPayment reports
	 * false until then.
	 */
	@Transient
	private FsPaymentNote note;
	
	/**
	 * Lazy: the version record is fetched on first access, which needs an open persistence
	 * context.
	 */
	@ManyToOne(targetEntity=FsPcbVersionImpl.class, fetch=FetchType.LAZY)
	@JoinColumn(name="PCB_VERSION_ID")
	private FsPcbVersion pcbVersion; 
	
	@ManyToOne(targetEntity=FsEpfVersionImpl.class, fetch=FetchType.LAZY)
	@JoinColumn(name="EPF_VERSION_ID")
	private FsEpfVersion epfVersion;
	
	@ManyToOne(targetEntity=FsSocsoVersionImpl.class, fetch=FetchType.LAZY)
	@JoinColumn(name="SOCSO_VERSION_ID")
	private FsSocsoVersion socsoVersion;
	
	/**
	 * The FsEmolumentImpl side owns the foreign key through its payroll field, so adding to or
	 * removing from this list alone writes nothing; set the payroll on each emolument instead.
	 */
	@OneToMany(targetEntity=FsEmolumentImpl.class,mappedBy="payroll",fetch=FetchType.LAZY)
	private List<FsEmolument> emoluments;
			
	@Embedded
	private FsMetadata metadata = new FsMetadata();

	@Embedded
	private FsProcessdata processdata = new FsProcessdata();
	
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
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public FsMonth getMonth() {
		return month;
	}

	@Override
	public void setMonth(FsMonth month) {
		this.month = month;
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
	
	public String getCancelComment() {
		return cancelComment;
	}

	public void setCancelComment(String cancelComment) {
		this.cancelComment = cancelComment;
	}

	public String getRemoveComment() {
		return removeComment;
	}

	public void setRemoveComment(String removeComment) {
		this.removeComment = removeComment;
	}

	@Override
	public BigDecimal getTotalAmount() {
		return totalAmount;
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
	public FsPcbVersion getPcbVersion() {
		return pcbVersion;
	}

	@Override
	public void setPcbVersion(FsPcbVersion pcbVersion) {
		this.pcbVersion = pcbVersion;
	}

	@Override
	public FsEpfVersion getEpfVersion() {
		return epfVersion;
	}
	
	@Override
	public void setEpfVersion(FsEpfVersion epfVersion) {
		this.epfVersion = epfVersion;
	}

	@Override
	public FsSocsoVersion getSocsoVersion() {
		return socsoVersion;
	}

	@Override
	public void setSocsoVersion(FsSocsoVersion socsoVersion) {
		this.socsoVersion = socsoVersion;
	}

	@Override
	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}
	
	@Override
	public FsPaymentNote getNote() {
		return note;
	}

	@Override
	public void setNote(FsPaymentNote note) {
		this.note = note;
	}

	@Override
	public List<FsEmolument> getEmoluments() {
		return emoluments;
	}

	@Override
	public void setEmoluments(List<FsEmolument> emoluments) {
		this.emoluments = emoluments;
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
	
	@Override
	@Transient
	public boolean hasExpired(){
		// Returns false when no disbursed date is set. Because only the date is stored, a loaded
		// value sits at the start of its day, so any later moment on that same day already counts
		// as expired.
		return (null != getDisbursedDate()) && (new Date().after(getDisbursedDate()));
	}

	@Override
	@Transient
	public boolean hasPayment() {
		// Depends only on the transient note, never on stored columns.
		return null != note;
	}
	
	@Override
	@Transient
	public boolean isCompleted(){
		// Calling equals on the constant makes a null state give false, but the process data
		// itself must not be null.
		return FsProcessStateType.COMPLETED.equals(getProcessdata().getState());
	}

}
