/*
 * Abstract JPA entity for an allowance claim stored in FS_ALLOWANCE, with JOINED inheritance so
 * each concrete subclass adds its own table joined on the shared ID. It holds claim totals, a
 * budget, three staff links and lazy one-to-many lists of items, leaves and queries whose foreign
 * keys are written by the child entities. Besides plain accessors, isCommentNeeded compares the
 * totals with fixed limits and the recipient's salary, and isItemExpired compares each item's
 * start date with today. getPath and toString build strings from scalar fields only.
 */
package my.utm.fs.core.mgj.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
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
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsBudgetImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.mgj.model.FsAllowance;
import my.utm.fs.core.mgj.model.FsAllowanceItem;
import my.utm.fs.core.mgj.model.FsAllowanceLeave;
import my.utm.fs.core.mgj.model.FsAllowanceMethod;
import my.utm.fs.core.mgj.model.FsAllowanceQuery;
import my.utm.fs.core.mgj.model.FsAllowanceType;

import org.apache.log4j.Logger;
import org.joda.time.LocalDate;
import org.joda.time.Months;

/**
 * FsAllowanceImpl entity class.
 *
 */
@Entity(name = "FsAllowance")
@Table(name = "FS_ALLOWANCE")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class FsAllowanceImpl implements FsAllowance, Serializable {

    /**
     * Used only by isItemExpired to trace the expiry check at debug level.
     */
    private static final Logger log = Logger.getLogger(FsAllowanceImpl.class);

    /**
     * Each new row takes its ID from SEQ_FS_ALLOWANCE; allocationSize 1 means one sequence value
     * is fetched per insert, with no pre-allocated block.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_ALLOWANCE")
    @SequenceGenerator(name = "SEQ_FS_ALLOWANCE", sequenceName = "SEQ_FS_ALLOWANCE", allocationSize = 1)
    private Long id;

    /**
     * Bean Validation rejects a null reference number when the entity is validated; getPath is
     * built from it.
     */
    @NotNull
    @Column(name = "REFERENCE_NO")
    private String referenceNo;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * New allowances start as internal unless changed.
     */
    @Column(name = "INTERNAL")
    private boolean internal = true;

    /**
     * Both totals start at zero rather than null, which lets isCommentNeeded compare them on a new
     * entity that never had them set.
     */
    @Column(name = "TOTAL_AMOUNT")
    private BigDecimal totalAmount = BigDecimal.ZERO;

    @Column(name = "TOTAL_HOURS")
    private BigDecimal totalHours = BigDecimal.ZERO;

    @Column(name = "CANCEL_COMMENT")
    private String cancelComment;

    @Column(name = "REMOVE_COMMENT")
    private String removeComment;

    /**
     * @see FsAllowanceMethod
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "ALLOWANCE_METHOD")
    private FsAllowanceMethod allowanceMethod;

    /**
     * @see FsAllowanceType
     */
    @NotNull
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "ALLOWANCE_TYPE")
    private FsAllowanceType allowanceType;

    /**
     * Operations on the allowance, including persist, merge and remove, cascade to the budget.
     */
    @NotNull
    @ManyToOne(targetEntity = FsBudgetImpl.class,
            cascade = CascadeType.ALL)
    @JoinColumn(name = "BUDGET_ID")
    private FsBudget budget;

    /**
     * Recipient, supervisor and head of department are each an eager one-to-one join to a staff
     * row with full cascade, so loading an allowance loads all three and its operations reach
     * them.
     */
    @NotNull
    @OneToOne(targetEntity = FsStaffImpl.class,
            cascade = CascadeType.ALL,
            fetch = FetchType.EAGER)
    @JoinColumn(name = "RECIPIENT_ID")
    private FsStaff recipient;

    @NotNull
    @OneToOne(targetEntity = FsStaffImpl.class,
            cascade = CascadeType.ALL,
            fetch = FetchType.EAGER)
    @JoinColumn(name = "SUPERVISOR_ID")
    private FsStaff supervisor;

    @NotNull
    @OneToOne(targetEntity = FsStaffImpl.class,
            cascade = CascadeType.ALL,
            fetch = FetchType.EAGER)
    @JoinColumn(name = "HEAD_DEPT_ID")
    private FsStaff headDept;

    @Column(name = "COMMENT1")
    private String comment1;

    /**
     * The COMMENT2 column backs getComment and setComment.
     */
    @Column(name = "COMMENT2")
    private String comment2;

    /**
     * Nullable wrapper, so isAssume can return null, unlike isCurrentMonth.
     */
    @Column(name = "ASSUMED")
    private Boolean assume;

    /**
     * Nullable in the database; isCurrentMonth reads null as false.
     */
    @Column(name = "CURRENT_MONTH")
    private Boolean currentMonth;

    /**
     * Inverse side of FsAllowanceItemImpl.allowance: only the item's allowance field writes
     * ALLOWANCE_ID, so adding an item to this list alone does not link it in the database. Loaded
     * on first access.
     */
    @NotNull
    @OneToMany(targetEntity = FsAllowanceItemImpl.class,
               mappedBy = "allowance",
               fetch = FetchType.LAZY)
    private List<FsAllowanceItem> items;

    @OneToMany(targetEntity = FsAllowanceLeaveImpl.class,
               mappedBy = "allowance",
               fetch = FetchType.LAZY)
    private List<FsAllowanceLeave> leaves;


    @OneToMany(targetEntity = FsAllowanceQueryImpl.class,
            mappedBy = "allowance",
            fetch = FetchType.LAZY)
    private List<FsAllowanceQuery> queries;

    /**
     * Both embedded objects map to columns of FS_ALLOWANCE itself, not to separate tables.
     */
    @Embedded
    private FsMetadata metadata;

    @Embedded
    private FsFlowdata flowdata;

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
    public boolean isInternal() {
        return internal;
    }

    @Override
    public void setInternal(boolean internal) {
        this.internal = internal;
    }

    @Override
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    @Override
    public void setTotalAmount(BigDecimal totalApprovedAmount) {
        this.totalAmount = totalApprovedAmount;
    }

    @Override
    public BigDecimal getTotalHours() {
        return totalHours;
    }

    @Override
    public void setTotalHours(BigDecimal totalHours) {
        this.totalHours = totalHours;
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
    public FsAllowanceMethod getAllowanceMethod() {
        return allowanceMethod;
    }

    @Override
    public void setAllowanceMethod(FsAllowanceMethod allowanceMethod) {
        this.allowanceMethod = allowanceMethod;
    }

    @Override
    public FsAllowanceType getAllowanceType() {
        return allowanceType;
    }

    @Override
    public void setAllowanceType(FsAllowanceType allowanceType) {
        this.allowanceType = allowanceType;
    }

    @Override
    public FsStaff getRecipient() {
        return recipient;
    }

    @Override
    public void setRecipient(FsStaff recipient) {
        this.recipient = recipient;
    }

    @Override
    public FsBudget getBudget() {
        return budget;
    }

    @Override
    public void setBudget(FsBudget budget) {
        this.budget = budget;
    }

    @Override
    public FsStaff getSupervisor() {
        return supervisor;
    }

    @Override
    public void setSupervisor(FsStaff supervisor) {
        this.supervisor = supervisor;
    }

    @Override
    public FsStaff getHeadDept() {
        return headDept;
    }

    @Override
    public void setHeadDept(FsStaff headDept) {
        this.headDept = headDept;
    }

    @Override
    public String getComment() {
        return comment2;
    }

    @Override
    public void setComment(String comment2) {
        this.comment2 = comment2;
    }

    @Override
    public Boolean isAssume() {
        return assume;
    }

    @Override
    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    @Override
    public boolean isCurrentMonth() {
        return Boolean.TRUE.equals(currentMonth);
    }

    @Override
    public void setAssume(Boolean assume) {
        this.assume = assume;
    }

    @Override
    public List<FsAllowanceItem> getItems() {
        return items;
    }

    @Override
    public void setItems(List<FsAllowanceItem> items) {
        this.items = items;
    }

    @Override
    public List<FsAllowanceLeave> getLeaves() {
        return leaves;
    }

    @Override
    public void setLeaves(List<FsAllowanceLeave> leaves) {
        this.leaves = leaves;
    }

    @Override
    public List<FsAllowanceQuery> getQueries() {
        return queries;
    }

    @Override
    public void setQueries(List<FsAllowanceQuery> queries) {
        this.queries = queries;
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
     * Multiplies salary by 0.33 and uses strict greater-than in both tests: with salary 3000 the
     * amount limit is 990.00, so 990.00 needs no comment but 990.01 does, and exactly 64 hours
     * needs none while 64.5 does. A null recipient, salary or total throws NullPointerException.
     */
    @Override
    @Transient
    public boolean isCommentNeeded() {
        // a comment is required above 64 hours or above a third of the recipient's salary
        final BigDecimal oneThirdOfSalary = getRecipient().getSalary().multiply(BigDecimal.valueOf(0.33));
        // The salary product is computed before this line, so a null salary fails even when hours
        // alone exceed 64.
        return getTotalHours().compareTo(BigDecimal.valueOf(64)) > 0 || getTotalAmount().compareTo(oneThirdOfSalary) > 0;
    }

    /**
     * Returns true at the first item whose start date lies two or more whole months before today,
     * per Joda Months.monthsBetween on LocalDate values in the default time zone; an item started
     * on the 10th counts as expired from the 10th two months later, not the 9th. An empty list
     * gives false and a null list throws NullPointerException. The result depends on the current
     * date, so it can change between calls.
     */
    @Override
    @Transient
    public boolean isItemExpired() {
        log.debug("Invoking isItemExpired");
        // Reading the lazy items collection may load it from the database.
        final List<FsAllowanceItem> allowanceItems = getItems();
        if (allowanceItems.size() > 0) {
            for (FsAllowanceItem allowanceItem : allowanceItems) {
                // Converting to LocalDate drops the time of day, so only calendar days count.
                Months months = Months.monthsBetween(new LocalDate(allowanceItem.getStartDate()), new LocalDate());
                if (months.getMonths() >= 2) {
                    log.debug("Document has expired item");
                    log.debug(allowanceItem.toString());
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    @Transient
    public String getPath() {
        // A null reference number yields "/null".
        return "/" + getReferenceNo();
    }

    @Override
    public String toString() {
        // Lists only scalar fields, so printing never touches the lazy collections or related
        // entities.
        return "FsAllowanceImpl{" +
                "id=" + id +
                ", referenceNo='" + referenceNo + '\'' +
                ", description='" + description + '\'' +
                ", totalAmount=" + totalAmount +
                ", totalHours=" + totalHours +
                '}';
    }
}
