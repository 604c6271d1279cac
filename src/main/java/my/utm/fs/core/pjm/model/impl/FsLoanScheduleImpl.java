/*
 * Maps a repayment schedule of a loan to FS_LOAN_SCHEDULE. A schedule carries a number and
 * description, start and end dates, a period count and a schedule type, the loan it belongs to,
 * the staff member who pays, and the payments made against it. Payments link back through their
 * own schedule field, which owns the join column, so the list here is loaded lazily and not
 * written from this side. The class has no logic beyond reading and writing its fields.
 */
package my.utm.fs.core.pjm.model.impl;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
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

import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.pjm.model.FsLoan;
import my.utm.fs.core.pjm.model.FsLoanPayment;
import my.utm.fs.core.pjm.model.FsLoanSchedule;
import my.utm.fs.core.pjm.model.FsScheduleType;

import org.apache.log4j.Logger;

@Entity(name = "FsLoanSchedule")
@Table(name = "FS_LOAN_SCHEDULE")
public class FsLoanScheduleImpl
                            implements FsLoanSchedule,
                                       Serializable {

    private static final Logger log = Logger.getLogger(FsLoanScheduleImpl.class);

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_LOAN_SCHEDULE")
    @SequenceGenerator(name = "SEQ_FS_LOAN_SCHEDULE", sequenceName = "SEQ_FS_LOAN_SCHEDULE", allocationSize = 1)
    private Long id;

    @Column(name = "SCHEDULE_NO")
    private String scheduleNo;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day set on startDate or
     * endDate is dropped when stored.
     */
    @Column(name = "START_DATE")
    @Temporal(TemporalType.DATE)
    private Date startDate;

    @Column(name = "END_DATE")
    @Temporal(TemporalType.DATE)
    private Date endDate;
    
    /**
     * Boxed, so a schedule can be saved with no period. Nothing here checks the period against the
     * start and end dates.
     */
    @Column(name = "SCHEDULE_PERIOD")
    private Integer schedulePeriod;

    /**
     * Stored by ordinal, so reordering FsScheduleType constants changes the meaning of saved rows.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "SCHEDULE_TYPE")
    private FsScheduleType scheduleType;

    /**
     * With CascadeType.ALL, persisting, merging or removing a schedule applies to its loan as
     * well. The same holds for the payer below, linked through PAYER_ID.
     */
    @ManyToOne(targetEntity = FsLoanImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "LOAN_ID")
    private FsLoan loan;

    @ManyToOne(targetEntity = FsStaffImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "PAYER_ID")
    private FsStaff payer;

    /**
     * mappedBy "schedule" makes the schedule field of FsLoanPaymentImpl own the link. The list is
     * fetched on first access, so read it while the schedule is still managed.
     */
    @OneToMany(targetEntity = FsLoanPaymentImpl.class, mappedBy = "schedule", fetch = FetchType.LAZY)
    private List<FsLoanPayment> payments;

    @Embedded
    private FsMetadata metadata;

    public FsLoanScheduleImpl() {
        super();
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getScheduleNo() {
        return this.scheduleNo;
    }

    public void setScheduleNo(String number) {
        this.scheduleNo = number;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    
	public Integer getSchedulePeriod() {
		return schedulePeriod;
	}

	public void setSchedulePeriod(Integer schedulePeriod) {
		this.schedulePeriod = schedulePeriod;
	}

	public FsScheduleType getScheduleType() {
        return this.scheduleType;
    }

    public void setScheduleType(FsScheduleType type) {
        this.scheduleType = type;
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public void setStartDate(Date date) {
        this.startDate = date;
    }

    public Date getEndDate() {
        return this.endDate;
    }

    public void setEndDate(Date date) {
        this.endDate = date;
    }

    public List<FsLoanPayment> getPayments() {
        return this.payments;
    }

    /**
     * Replacing this list changes nothing in FS_LOAN_PAYMENT; each payment's own setSchedule
     * decides its row's SCHEDULE_ID.
     */
    public void setPayments(List<FsLoanPayment> payment) {
        this.payments = payment;
    }

    public FsLoan getLoan() {
        return this.loan;
    }

    public void setLoan(FsLoan loan) {
        this.loan = loan;
    }

    public FsStaff getPayer() {
        return this.payer;
    }

    public void setPayer(FsStaff payer) {
        this.payer = payer;
    }

    public FsMetadata getMetadata() {
        return this.metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

}
