/*
 * Persists a cost center in FS_COST_CENTER. Four many-to-one links point at its fund,
 * responsibility center, project and sub project, and three boolean flags sit in the same row.
 * Members and budgets are inverse one-to-many lists owned by the costCenter field of the child
 * entities, so their foreign keys are written from the child side. getCurrentBudget scans the
 * budget list, and getSummary builds a label.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsCostCenterMember;
import my.utm.fs.core.das.model.FsFund;
import my.utm.fs.core.das.model.FsProject;
import my.utm.fs.core.das.model.FsResponsibilityCenter;
import my.utm.fs.core.das.model.FsSubProject;

/**
 * A cost center, made of fund, responsibility center, project and sub project; it holds its
 * budgets and members.
 */
@Entity(name = "FsCostCenter")
@Table(name = "FS_COST_CENTER")
public class FsCostCenterImpl implements FsCostCenter, Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_COST_CENTER")
    @SequenceGenerator(name = "SEQ_FS_COST_CENTER", sequenceName = "SEQ_FS_COST_CENTER", allocationSize = 1)
    private Long id;

    @Column(name = "CODE")
    private String code;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * Primitive booleans default to false on a new object, so an unset flag is saved as false
     * rather than null.
     */
    @Column(name = "SHARED")
    private boolean shared;

    @Column(name = "ZONED")
    private boolean zoned;

    @Column(name = "ALLOW_NEGATIVE")
    private boolean allowNegative;

    /**
     * No nullable=false is set on these join columns, so a cost center can be saved with only some
     * of its four parts filled.
     */
    @ManyToOne(targetEntity = FsFundImpl.class)
    @JoinColumn(name = "FUND_ID")
    private FsFund fund;

    @ManyToOne(targetEntity = FsResponsibilityCenterImpl.class)
    @JoinColumn(name = "RESPONSIBILITY_CENTER_ID")
    private FsResponsibilityCenter responsibilityCenter;

    @ManyToOne(targetEntity = FsProjectImpl.class)
    @JoinColumn(name = "PROJECT_ID")
    private FsProject project;

    @ManyToOne(targetEntity = FsSubProjectImpl.class)
    @JoinColumn(name = "SUB_PROJECT_ID")
    private FsSubProject subProject;

    /**
     * Inverse side: adding a member to this list alone writes nothing; the member's own costCenter
     * must be set for COST_CENTER_ID to be stored.
     */
    @OneToMany(targetEntity = FsCostCenterMemberImpl.class, mappedBy = "costCenter")
    private List<FsCostCenterMember> members;

    /**
     * Same rule as members: the budget's costCenter field holds the foreign key, and this list
     * only reflects it when loaded.
     */
    @OneToMany(targetEntity = FsBudgetImpl.class, mappedBy = "costCenter")
    private List<FsBudget> budgets;

    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public boolean isZoned() {
        return zoned;
    }

    public void setZoned(boolean zoned) {
        this.zoned = zoned;
    }

    public boolean isAllowNegative() {
        return allowNegative;
    }

    public void setAllowNegative(boolean allowNegative) {
        this.allowNegative = allowNegative;
    }

    public FsFund getFund() {
        return fund;
    }

    public void setFund(FsFund fund) {
        this.fund = fund;
    }

    public FsResponsibilityCenter getResponsibilityCenter() {
        return responsibilityCenter;
    }

    public void setResponsibilityCenter(FsResponsibilityCenter responsibilityCenter) {
        this.responsibilityCenter = responsibilityCenter;
    }

    public FsProject getProject() {
        return project;
    }

    public void setProject(FsProject project) {
        this.project = project;
    }

    public FsSubProject getSubProject() {
        return subProject;
    }

    public void setSubProject(FsSubProject subProject) {
        this.subProject = subProject;
    }

    public List<FsCostCenterMember> getMembers() {
        return members;
    }

    public void setMembers(List<FsCostCenterMember> members) {
        this.members = members;
    }

    public List<FsBudget> getBudgets() {
        return budgets;
    }

    public void setBudgets(List<FsBudget> budgets) {
        this.budgets = budgets;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * The budget of this cost center whose current flag is set, or null.
     */
    @Transient
    public FsBudget getCurrentBudget() {
        // Returns the first current budget in list order, so if two are flagged the earlier one
        // wins; a null list or no flagged budget falls through to null. For example, budgets [A
        // not current, B current, C current] return B.
        if (null != budgets) {
            for (FsBudget budget : budgets) {
                if (budget.isCurrent()) {
                    return budget;
                }
            }
        }
        return null;
    }

    /**
     * Same "code - description" label as the other entities; a null part prints as "null".
     */
    @Transient
    public String getSummary() {
        return getCode() + " - " + getDescription();
    }
}
