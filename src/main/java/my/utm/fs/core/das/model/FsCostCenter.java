/*
 * Mutable cost center that ties together a fund, responsibility center, project and sub-project.
 * It carries shared, zoned and allow-negative flags, member principals and budget periods.
 */
package my.utm.fs.core.das.model;

import java.util.List;

public interface FsCostCenter extends FsObject {
    /**
     * DELIMITER joins the bank cost center constants below into four segments; for JB the result
     * is "U.J500000.0000.00000".
     */
    public static final String DELIMITER = ".";

    /**
     * The SODO and cost center constants come in JB and KL pairs. The two cost center strings
     * differ only in the letter after the first delimiter.
     */
    public static final String BANK_SODO_JB = "A11030";
    public static final String BANK_SODO_KL = "A11021";
    public static final String BANK_COST_CENTER_JB = "U" + DELIMITER + "J500000" + DELIMITER + "0000" + DELIMITER + "00000";
    public static final String BANK_COST_CENTER_KL = "U" + DELIMITER + "K500000" + DELIMITER + "0000" + DELIMITER + "00000";

    public static final String[] RMC_PROJECT_PREFIX = {"24", "25", "26", "27", "28"};

    String getCode();

    void setCode(String code);

    String getDescription();

    void setDescription(String description);

	boolean isShared();

	void setShared(boolean shared);

	boolean isZoned();

	void setZoned(boolean zoned);

	boolean isAllowNegative();

    void setAllowNegative(boolean allowNegative);

	FsFund getFund();

    void setFund(FsFund fundHandle);

	FsResponsibilityCenter getResponsibilityCenter();

    void setResponsibilityCenter(FsResponsibilityCenter responsibilityCenterHandle);

	FsProject getProject();

    void setProject(FsProject projectHandle);

	FsSubProject getSubProject();

    void setSubProject(FsSubProject subProjectHandle);

	List<FsCostCenterMember> getMembers();

    void setMembers(List<FsCostCenterMember> memberHandleList);

	List<FsBudget> getBudgets();

    void setBudgets(List<FsBudget> budgetList);

    FsBudget getCurrentBudget();

    String getSummary();
}
