/*
 * Declares the contract for an allowance claim document. A claim has a recipient, supervisor and
 * head of department, a budget, a type and a payment method. It holds three child lists: items,
 * leaves and queries. Each child type points back to its allowance through its own getAllowance.
 */
package my.utm.fs.core.mgj.model;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsDocument;
import my.utm.fs.core.das.model.FsStaff;

public interface FsAllowance extends FsDocument {
    /**
     * Built from the class's simple name, so it evaluates to "/FsAllowance".
     */
    static final String PATH = "/" + FsAllowance.class.getSimpleName();

    public String getDescription();

    public void setDescription(String description);

    public BigDecimal getTotalAmount();

    public void setTotalAmount(BigDecimal amount);

    public BigDecimal getTotalHours();

    public void setTotalHours(BigDecimal totalHours);

    public FsAllowanceType getAllowanceType();

    public void setAllowanceType(FsAllowanceType allowanceType);

    public FsAllowanceMethod getAllowanceMethod();

    public void setAllowanceMethod(FsAllowanceMethod allowanceMethod);

    public FsBudget getBudget();

    public void setBudget(FsBudget budget);

    public List<FsAllowanceItem> getItems();

    public void setItems(List<FsAllowanceItem> items);

    public List<FsAllowanceLeave> getLeaves();

    public void setLeaves(List<FsAllowanceLeave> leaves);

    public List<FsAllowanceQuery> getQueries();

    public void setQueries(List<FsAllowanceQuery> queries);

    public FsStaff getRecipient();

    public void setRecipient(FsStaff recipient);

    public FsStaff getSupervisor();

    public void setSupervisor(FsStaff supervisor);

    public FsStaff getHeadDept();

    public void setHeadDept(FsStaff headDept);

    public String getComment();

    public void setComment(String comment);

    public boolean isInternal();

    public void setInternal(boolean isInternal);

    /**
     * Returns a Boolean rather than a boolean, so callers must allow for null before unboxing.
     */
    public Boolean isAssume();

    public void setAssume(Boolean assume);

    public boolean isCurrentMonth();

    public void setCurrentMonth(boolean currentMonth);

    /**
     * This flag and isItemExpired have no setter, so their values come from the implementation and
     * cannot be assigned through this interface.
     */
    public boolean isCommentNeeded();

    public boolean isItemExpired();

    public String getPath();


}
