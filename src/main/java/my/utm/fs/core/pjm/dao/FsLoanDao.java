/*
 * Declares the persistence contract for loans and the records around them: schedules, payments,
 * transactions, logs, insurance policies and queries, plus loan rates and computer and vehicle
 * schemes. Reads are lookups by id or key, unpaged lists, and paged find overloads, many of them
 * paired with a count overload that takes the same filter arguments without offset and limit.
 * Writes take the acting user. Schedule, transaction, log, policy and query writes also take the
 * parent loan, payment writes take the parent schedule, and rate and scheme writes take no parent.
 */
package my.utm.fs.core.pjm.dao;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pjm.model.FsApprovalStatus;
import my.utm.fs.core.pjm.model.FsComputerLoanScheme;
import my.utm.fs.core.pjm.model.FsInsurancePolicy;
import my.utm.fs.core.pjm.model.FsLoan;
import my.utm.fs.core.pjm.model.FsLoanLog;
import my.utm.fs.core.pjm.model.FsLoanPayment;
import my.utm.fs.core.pjm.model.FsLoanQuery;
import my.utm.fs.core.pjm.model.FsLoanRate;
import my.utm.fs.core.pjm.model.FsLoanSchedule;
import my.utm.fs.core.pjm.model.FsLoanTransaction;
import my.utm.fs.core.pjm.model.FsLoanType;
import my.utm.fs.core.pjm.model.FsRepaymentStatus;
import my.utm.fs.core.pjm.model.FsSecretariatStatus;
import my.utm.fs.core.pjm.model.FsVehicleLoanScheme;
import my.utm.fs.core.pjm.model.FsVehicleType;

public interface FsLoanDao {

    public FsLoan newInstance(FsLoanType type);

    public FsLoan findById(Long id);

    public FsLoan findByReferenceNo(String referenceNo);

    public FsLoanSchedule findScheduleById(Long id);

    public FsLoanPayment findPaymentById(Long id);

    public FsLoanTransaction findTransactionById(Long id);

    public FsLoanRate findRateById(Long id);

    public FsLoanLog findLogById(Long id);

    /**
     * Returns one rate keyed by a minimum year, while findRates returns all rates.
     */
    public FsLoanRate findRate(Integer minimumYear);

    /**
     * The source number is the key shared with hasTransaction and with the source-number overload
     * of deleteTransaction.
     */
    public FsLoanTransaction findTransactionBySourceNo(String sourceNo);

    public FsInsurancePolicy findPolicyById(Long id);

    public List<FsLoan> findByGuarantor(FsStaff guarantor);

    public List<FsLoanRate> findRates();

    public List<FsComputerLoanScheme> findComputerSchemes();

    public List<FsVehicleLoanScheme> findVehicleSchemes();

    /**
     * Takes a loan, though the parameter is named policy; countPolicy, which takes the same loan,
     * is its count counterpart.
     */
    public List<FsInsurancePolicy> findPolicies(FsLoan policy);

    /**
     * Java picks among the find overloads by static argument types, so a bare null single argument
     * is ambiguous between find(String), find(List), find(FsRepaymentStatus),
     * find(FsSecretariatStatus) and find(FsStaff), and will not compile without a cast.
     */
    public List<FsLoan> find();

    public List<FsLoan> find(String filter);

    /**
     * Paged form of find(); count() gives the total, and count(String) does the same for the
     * filtered form below.
     */
    public List<FsLoan> find(Integer offset, Integer limit);

    public List<FsLoan> find(String filter, Integer offset, Integer limit);

    public List<FsLoan> find(FsRepaymentStatus repaymentStatus);

    /**
     * Takes several repayment statuses at once, where the overload above takes one.
     */
    public List<FsLoan> find(List<FsRepaymentStatus> repaymentStatuses);

    public List<FsLoan> find(FsSecretariatStatus secretariatStatus);

    /**
     * Unpaged and paged forms by loan type and cost center; count(FsLoanType, FsCostCenter) gives
     * the total for the paged form.
     */
    public List<FsLoan> find(FsLoanType loanType, FsCostCenter costCenter);

    public List<FsLoan> find(FsLoanType loanType, FsCostCenter costCenter, Integer offset, Integer limit);

    public List<FsLoan> find(FsLoanType loanType, Integer offset, Integer limit);

    public List<FsLoan> find(String filter, FsLoanType loanType, Integer offset, Integer limit);

    /**
     * From here through the approval-status forms, each paged find adds a flow state and has a
     * count overload with the same leading arguments. For example, find(filter, loanType,
     * flowState, 0, 10) pairs with count(filter, loanType, flowState).
     */
    public List<FsLoan> find(FsFlowStateType flowState, Integer offset, Integer limit);

    public List<FsLoan> find(String filter, FsFlowStateType flowState, Integer offset, Integer limit);

    public List<FsLoan> find(FsLoanType loanType, FsFlowStateType flowState, Integer offset, Integer limit);

    public List<FsLoan> find(String filter, FsLoanType loanType, FsFlowStateType flowState, Integer offset, Integer limit);

    public List<FsLoan> find(FsRepaymentStatus repaymentStatus, FsFlowStateType flowState, Integer offset, Integer limit);

    public List<FsLoan> find(String filter, FsRepaymentStatus repaymentStatus,
                             FsFlowStateType flowState, Integer offset, Integer limit);

    public List<FsLoan> find(String filter, List<FsRepaymentStatus> repaymentStatuses,
                             FsFlowStateType flowState, Integer offset, Integer limit);

    public List<FsLoan> find(FsSecretariatStatus secretariatStatus, FsRepaymentStatus repaymentStatus,
                             FsFlowStateType flowState, Integer offset, Integer limit);

    public List<FsLoan> find(String filter, FsSecretariatStatus secretariatStatus, FsRepaymentStatus repaymentStatus,
                             FsFlowStateType flowState, Integer offset, Integer limit);

    public List<FsLoan> find(FsSecretariatStatus secretariatStatus, FsFlowStateType flowState, Integer offset, Integer limit);

    public List<FsLoan> find(String filter, FsSecretariatStatus secretariatStatus, FsFlowStateType flowState,
                             Integer offset, Integer limit);

    public List<FsLoan> find(FsSecretariatStatus secretariaStatus, FsApprovalStatus approvalStatus,
                             FsFlowStateType flowState, Integer offset, Integer limit);

    public List<FsLoan> find(String filter, FsSecretariatStatus secretariaStatus, FsApprovalStatus approvalStatus,
                             FsFlowStateType flowState, Integer offset, Integer limit);

    public List<FsLoan> find(FsStaff staff);

    /**
     * Differs from the flow-state overload above only in its boolean third parameter. Since null
     * cannot convert to boolean, a null third argument always selects the flow-state form.
     * countDefaulted takes the same filter, statuses and flag.
     */
    public List<FsLoan> find(String filter, List<FsRepaymentStatus> repaymentStatuses,
                             boolean defaulted, Integer offset, Integer limit);

    /**
     * findCurrent takes only the staff member, and findCurrentLoan also takes a loan type.
     * hasCurrentLoan takes the same staff and type and returns a boolean.
     */
    public List<FsLoan> findCurrent(FsStaff staff);

    public List<FsLoan> findCurrentLoan(FsStaff staff, FsLoanType loanType);

    /**
     * Deprecated; the overload below takes the same staff and limit plus a loan type.
     */
    @Deprecated
    public List<FsLoan> findPrevious(FsStaff staff, Integer limit);

    public List<FsLoan> findPrevious(FsStaff staff, FsLoanType loanType, Integer limit);

    public List<FsLoan> find(FsStaff staff, FsRepaymentStatus repaymentStatus);

    public List<FsLoan> find(FsStaff staff, FsLoanType loanType, FsRepaymentStatus repaymentStatus);

    /**
     * Child lists keyed by a loan or a schedule; countSchedule, countTransaction, countPayment and
     * countLog take the same parent argument.
     */
    public List<FsLoanSchedule> findSchedules(FsLoan loan);

    public List<FsLoanTransaction> findTransactions(FsLoan loan);

    public List<FsLoanTransaction> findTransactions(FsLoan loan, FsLoanSchedule schedule);

    public List<FsLoanPayment> findPayments(FsLoanSchedule schedule);

    /**
     * sumUnreconciledInterestAmount and sumUnreconciledPrincipalAmount take the same schedule and
     * return BigDecimal amounts.
     */
    public List<FsLoanPayment> findUnreconciledPayments(FsLoanSchedule schedule);

    public List<FsLoanLog> findLogs(FsLoan loan);

    public List<FsLoanLog> findLogs(FsLoan loan, Integer offset, Integer limit);

    /**
     * Staff status is a boxed Integer rather than an enum; countGuarantor takes the same filter
     * and status for the total.
     */
    public List<FsStaff> findGuarantors(
            String filter, Integer staffStatus, Integer offset, Integer limit
    );

    public FsComputerLoanScheme findComputerSchemeById(Long id);

    public FsVehicleLoanScheme findVehicleSchemeById(Long id);

    /**
     * Scheme lookup by loan year; the vehicle form also needs the vehicle type.
     */
    public FsComputerLoanScheme findComputerScheme(Integer loanYear);

    public FsVehicleLoanScheme findVehicleScheme(Integer loanYear, FsVehicleType vehicleType);

    /**
     * Deprecated primary and secondary sums; sumGuaranteedApprovedAmount takes only the guarantor,
     * with no primary or secondary split in its signature.
     */
    @Deprecated
    public BigDecimal sumPrimaryGuaranteedApprovedAmount(FsStaff guarantor);

    @Deprecated
    public BigDecimal sumSecondaryGuaranteedApprovedAmount(FsStaff guarantor);

    public BigDecimal sumGuaranteedApprovedAmount(FsStaff guarantor);

    public BigDecimal sumUnreconciledInterestAmount(FsLoanSchedule schedule);

    public BigDecimal sumUnreconciledPrincipalAmount(FsLoanSchedule schedule);

    /**
     * Unfiltered count; the overloads below mirror the filter arguments of the paged finds above.
     */
    public Integer count();

    public Integer count(String filter);

    public Integer count(FsLoanType loanType);

    public Integer count(FsFlowStateType flowState);

    public Integer count(String filter, FsLoanType loanType);

    public Integer count(FsLoanType loanType, FsCostCenter costCenter);

    public Integer count(String filter, FsFlowStateType flowState);

    public Integer count(FsLoanType loanType, FsFlowStateType flowState);

    public Integer count(String filter, FsLoanType loanType, FsFlowStateType flowState);

    public Integer count(FsRepaymentStatus repaymentStatus, FsFlowStateType flowState);

    public Integer count(String filter, FsRepaymentStatus repaymentStatus, FsFlowStateType flowState);

    public Integer count(String filter, List<FsRepaymentStatus> repaymentStatuses, FsFlowStateType flowState);

    public Integer count(FsSecretariatStatus secretariatStatus, FsRepaymentStatus repaymentStatus,
                         FsFlowStateType flowState);

    public Integer count(String filter, FsSecretariatStatus secretariatStatus, FsRepaymentStatus repaymentStatus,
                         FsFlowStateType flowState);

    public Integer count(FsSecretariatStatus secretariatStatus,  FsFlowStateType flowState);

    public Integer count(String filter, FsSecretariatStatus secretariatStatus,  FsFlowStateType flowState);

    public Integer count(FsSecretariatStatus secretariatStatus, FsApprovalStatus approvalStatus,
                         FsFlowStateType flowState);

    public Integer count(String filter, FsSecretariatStatus secretariatStatus, FsApprovalStatus approvalStatus,
                         FsFlowStateType flowState);

    public Integer countSchedule(FsLoan loan);

    public Integer countTransaction(FsLoan loan);

    public Integer countPayment(FsLoanSchedule schedule);

    public Integer countLog(FsLoan loan);

    public Integer countPolicy(FsLoan loan);

    public Integer countDefaulted(String filter, List<FsRepaymentStatus> repaymentStatuses, boolean defaulted);

    public Integer countGuarantor(String filter, Integer staffStatus);

    /**
     * Deprecated primary and secondary counts, each with and without a loan type; countGuarantee
     * takes only the guarantor.
     */
    @Deprecated
    public Integer countPrimaryGuaranteed(FsStaff guarantor);

    @Deprecated
    public Integer countPrimaryGuaranteed(FsStaff guarantor, FsLoanType loanType);

    @Deprecated
    public Integer countSecondaryGuaranteed(FsStaff guarantor);

    @Deprecated
    public Integer countSecondaryGuaranteed(FsStaff guarantor, FsLoanType loanType);

    public Integer countGuarantee(FsStaff guarantor);

    public boolean hasCurrentLoan(FsStaff staff, FsLoanType loanType);

    /**
     * Varargs: a caller may list zero, one or several repayment statuses, and a call that lists
     * none passes an empty array.
     */
    public boolean hasLoan(
            FsStaff staff, FsLoanType loanType, FsRepaymentStatus... repaymentStatus
    );

    public boolean hasTransaction(String sourceNo);

    /**
     * The acting user travels with every write, from loan-level save and update down to the child
     * add, update, remove and delete methods.
     */
    public FsLoan save(FsLoan loan, FsUser user);

    public FsLoan update(FsLoan loan, FsUser user);

    public FsLoan deactivate(FsLoan loan, FsUser user);

    public void remove(FsLoan loan, FsUser user);

    /**
     * Each child kind has single and list forms of add, update and remove, with the owning loan
     * passed first.
     */
    public void addSchedule(FsLoan loan, FsLoanSchedule schedule, FsUser user);

    public void addSchedules(FsLoan loan, List<FsLoanSchedule> schedules, FsUser user);

    public void updateSchedule(FsLoan loan, FsLoanSchedule schedule, FsUser user);

    public void updateSchedules(FsLoan loan, List<FsLoanSchedule> schedules, FsUser user);

    public void removeSchedule(FsLoan loan, FsLoanSchedule schedule, FsUser user);

    public void removeSchedules(FsLoan loan, List<FsLoanSchedule> schedules, FsUser user);

    public void addTransaction(FsLoan loan, FsLoanTransaction transaction, FsUser user);

    public void addTransactions(FsLoan loan, List<FsLoanTransaction> transactions, FsUser user);

    public void updateTransaction(FsLoan loan, FsLoanTransaction transaction, FsUser user);

    public void updateTransactions(FsLoan loan, List<FsLoanTransaction> transactions, FsUser user);

    public void removeTransaction(FsLoan loan, FsLoanTransaction transaction, FsUser user);

    public void removeTransactions(FsLoan loan, List<FsLoanTransaction> transactions, FsUser user);

    /**
     * Besides the remove methods, transactions have delete methods, including one keyed by loan
     * and source number instead of the transaction object.
     */
    public void deleteTransaction(FsLoan loan, FsLoanTransaction transaction, FsUser user);

    public void deleteTransaction(FsLoan loan, String sourceNo, FsUser user);

    public void deleteTransactions(FsLoan loan, List<FsLoanTransaction> transactions, FsUser user);

    /**
     * Payments take their schedule as parent, not the loan.
     */
    public void addPayment(FsLoanSchedule schedule, FsLoanPayment payment, FsUser user);

    public void addPayments(FsLoanSchedule schedule, List<FsLoanPayment> payments, FsUser user);

    public void updatePayment(FsLoanSchedule schedule, FsLoanPayment payment, FsUser user);

    public void updatePayments(FsLoanSchedule schedule, List<FsLoanPayment> payments, FsUser user);

    public void removePayment(FsLoanSchedule schedule, FsLoanPayment payment, FsUser user);

    public void removePayments(FsLoanSchedule schedule, List<FsLoanPayment> payments, FsUser user);

    public void addLog(FsLoan loan, FsLoanLog log, FsUser user);

    public void addLogs(FsLoan loan, List<FsLoanLog> logs, FsUser user);

    public void updateLog(FsLoan loan, FsLoanLog log, FsUser user);

    public void updateLogs(FsLoan loan, List<FsLoanLog> logs, FsUser user);

    public void removeLog(FsLoan loan, FsLoanLog log, FsUser user);

    public void removeLogs(FsLoan loan, List<FsLoanLog> logs, FsUser user);

    public void deleteLog(FsLoan loan, FsLoanLog log, FsUser user);

    public void deleteLogs(FsLoan loan, List<FsLoanLog> logs, FsUser user);

    /**
     * Rate and scheme writes take no parent; lookups go through findRate, findRates and the scheme
     * finders.
     */
    public void addRate(FsLoanRate rate, FsUser user);

    public void addRates(List<FsLoanRate> rates, FsUser user);

    public void updateRate(FsLoanRate rate, FsUser user);

    public void updateRates(List<FsLoanRate> rates, FsUser user);

    public void removeRate(FsLoanRate rate, FsUser user);

    public void removeRates(List<FsLoanRate> rates, FsUser user);

    public void addComputerScheme(FsComputerLoanScheme scheme, FsUser user);

    public void addComputerSchemes(List<FsComputerLoanScheme> schemes, FsUser user);

    public void updateComputerScheme(FsComputerLoanScheme scheme, FsUser user);

    public void updateComputerSchemes(List<FsComputerLoanScheme> schemes, FsUser user);

    public void removeComputerScheme(FsComputerLoanScheme scheme, FsUser user);

    public void removeComputerSchemes(List<FsComputerLoanScheme> schemes, FsUser user);

    public void addVehicleScheme(FsVehicleLoanScheme scheme, FsUser user);

    public void addVehicleSchemes(List<FsVehicleLoanScheme> schemes, FsUser user);

    public void updateVehicleScheme(FsVehicleLoanScheme scheme, FsUser user);

    public void updateVehicleSchemes(List<FsVehicleLoanScheme> schemes, FsUser user);

    public void removeVehicleScheme(FsVehicleLoanScheme scheme, FsUser user);

    public void removeVehicleSchemes(List<FsVehicleLoanScheme> schemes, FsUser user);

    public void addPolicy(FsLoan loan, FsInsurancePolicy policy, FsUser user);

    public void addPolicies(FsLoan loan, List<FsInsurancePolicy> policies, FsUser user);

    public void updatePolicy(FsLoan loan, FsInsurancePolicy policy, FsUser user);

    public void updatePolicies(FsLoan loan, List<FsInsurancePolicy> policies, FsUser user);

    public void removePolicy(FsLoan loan, FsInsurancePolicy policy, FsUser user);

    public void removePolicies(FsLoan loan, List<FsInsurancePolicy> policies, FsUser user);

    /**
     * Queries only have add methods in this contract; there is no update, remove or find for them.
     */
    public void addQuery(FsLoan loan, FsLoanQuery query, FsUser user);

    public void addQueries(FsLoan loan, List<FsLoanQuery> queries, FsUser user);

    /**
     * First and final payment come in two forms for a loan and schedule: these two return an
     * amount, and the two below return the payment record.
     */
    public BigDecimal findFirstPayment(FsLoan loan, FsLoanSchedule schedule);

    public BigDecimal findFinalPayment(FsLoan loan, FsLoanSchedule schedule);

    public FsLoanPayment findFirstLoanPayment(FsLoan loan, FsLoanSchedule schedule);

    public FsLoanPayment findFinalLoanPayment(FsLoan loan, FsLoanSchedule schedule);

}
