/*
 * Declares the persistence contract for payroll records, the emoluments, emolument logs and
 * transactions grouped under them, and money totals over a payroll. Single-record lookups find a
 * payroll by id, reference number, month and year, or staff member. List queries come in unpaged
 * and paged forms, and the paged forms have count methods that take the same filter and payroll
 * arguments, so a caller can page through results and show a total. Transactions and emoluments
 * are written through their FsPayroll and logs through their FsEmolument. Every write method takes
 * the acting FsUser as its last argument.
 */
package my.utm.fs.core.mgj.dao;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsMonth;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.das.vo.FsEmolumentChargelineHolder;
import my.utm.fs.core.mgj.model.FsEmolument;
import my.utm.fs.core.mgj.model.FsEmolumentCode;
import my.utm.fs.core.mgj.model.FsEmolumentLog;
import my.utm.fs.core.mgj.model.FsEmolumentType;
import my.utm.fs.core.mgj.model.FsPayroll;
import my.utm.fs.core.mgj.model.FsPayrollTransaction;
import my.utm.fs.core.pyn.model.FsPaymentMethod;

public interface FsPayrollDao {

    /**
     * Takes no arguments, so any starting state of the returned FsPayroll is set by the
     * implementation; save and saveOrUpdate below are the methods that take a payroll together
     * with the acting user.
     */
    FsPayroll newInstance();

    FsPayroll findById(Long id);

    FsPayroll findByReferenceNo(String reference);

    FsEmolumentLog findLogById(Long id);

    FsPayrollTransaction findTransactionById(Long id);

    /**
     * The month is an FsMonth object and the year a boxed Integer; isExists takes the same pair
     * but answers with a boolean instead of a record.
     */
    FsPayroll findByMonthAndYear(FsMonth month, Integer year);

    /**
     * Keyed on a staff member alone, unlike findByMonthAndYearAndStaff below, which also fixes the
     * period.
     */
    FsPayroll findLatest(FsStaff staff);

    /**
     * findCurrent, findPrevious and findNext take no arguments, so the point they are measured
     * from is chosen by the implementation, not passed by the caller.
     */
    FsPayroll findCurrent();

    FsPayroll findPrevious();

    FsPayroll findNext();

    FsPayroll findByMonthAndYearAndStaff(FsStaff owner,
                                         FsMonth month,
                                         Integer year);

    /**
     * firstResult and maxResults are boxed Integers; count() and count(String) give the totals for
     * these two find overloads.
     */
    List<FsPayroll> find(Integer firstResult, Integer maxResults);

    List<FsPayroll> find(String filter, Integer firstResult, Integer maxResults);

    /**
     * findLogs and findTransactions each have an unpaged and a paged overload; countLog and
     * countTransaction give the totals for the paged forms.
     */
    List<FsEmolumentLog> findLogs(FsPayroll payroll);

    List<FsEmolumentLog> findLogs(FsPayroll payroll, Integer firstResult,
                                  Integer maxResults);

    List<FsPayrollTransaction> findTransactions(FsPayroll payroll);

    List<FsPayrollTransaction> findTransactions(FsPayroll payroll,
                                                Integer firstResult,
                                                Integer maxResults);

    /**
     * findEmoluments can cover the whole payroll, one emolument code, a page, or a filtered page;
     * countEmolument(payroll) and countEmolument(filter, payroll) pair with the paged forms, and
     * the filter comes before the payroll in both.
     */
    List<FsEmolument> findEmoluments(FsPayroll payroll);

    List<FsEmolument> findEmolumentsByStaff(FsStaff staff);

    /**
     * The negative and zero variants follow the same unpaged, paged and filtered layout, and each
     * has its own count method.
     */
    List<FsEmolument> findNegativeEmoluments(FsPayroll payroll);

    List<FsEmolument> findZeroEmoluments(FsPayroll payroll);

    List<FsEmolument> findEmoluments(FsPayroll payroll,
                                     FsEmolumentCode emolumentCode);

    List<FsEmolument> findEmoluments(FsPayroll payroll, Integer firstResult,
                                     Integer maxResults);

    List<FsEmolument> findEmoluments(String filter, FsPayroll payroll,
                                     Integer firstResult, Integer maxResults);

    List<FsEmolument> findNegativeEmoluments(FsPayroll payroll,
                                             Integer firstResult,
                                             Integer maxResults);

    List<FsEmolument> findNegativeEmoluments(String filter, FsPayroll payroll,
                                             Integer firstResult,
                                             Integer maxResults);

    List<FsEmolument> findZeroEmoluments(FsPayroll payroll,
                                         Integer firstResult,
                                         Integer maxResults);

    List<FsEmolument> findZeroEmoluments(String filter, FsPayroll payroll,
                                         Integer firstResult,
                                         Integer maxResults);

    /**
     * Unbalanced emoluments are offered only in paged form, with countUnbalancedEmolument
     * supplying the totals.
     */
    List<FsEmolument> findUnbalancedEmoluments(FsPayroll payroll,
                                               Integer firstResult,
                                               Integer maxResults);

    List<FsEmolument> findUnbalancedEmoluments(String filter,
                                               FsPayroll payroll,
                                               Integer firstResult,
                                               Integer maxResults);

    Integer count();

    Integer count(String filter);

    Integer countEmolument(FsPayroll payroll);

    Integer countEmolument(String filter, FsPayroll payroll);

    Integer countNegativeEmolument(FsPayroll payroll);

    Integer countNegativeEmolument(String filter, FsPayroll payroll);

    Integer countZeroEmolument(FsPayroll payroll);

    Integer countZeroEmolument(String filter, FsPayroll payroll);

    Integer countUnbalancedEmolument(FsPayroll payroll);

    Integer countUnbalancedEmolument(String filter, FsPayroll payroll);

    Integer countLog(FsPayroll payroll);

    Integer countTransaction(FsPayroll payroll);

    /**
     * The initialized and completed counts take only a payroll and have no filter overload.
     */
    Integer countInitializedEmolument(FsPayroll payroll);

    Integer countCompletedEmolument(FsPayroll payroll);

    boolean isExists(FsMonth month, Integer year);

    /**
     * save, saveOrUpdate, update and deactivate hand back an FsPayroll, while remove returns
     * nothing.
     */
    FsPayroll save(FsPayroll payroll, FsUser user);

    FsPayroll saveOrUpdate(FsPayroll payroll, FsUser user);

    FsPayroll update(FsPayroll payroll, FsUser user);

    FsPayroll deactivate(FsPayroll payroll, FsUser user);

    void remove(FsPayroll payroll, FsUser user);

    /**
     * Emoluments can only be added and removed through this interface, while transactions and logs
     * also have update methods.
     */
    void addEmolument(FsPayroll payroll, FsEmolument emolument, FsUser user);

    void addEmoluments(FsPayroll payroll, List<FsEmolument> emoluments,
                       FsUser user);

    void removeEmolument(FsPayroll payroll, FsEmolument emolument, FsUser user);

    void removeEmoluments(FsPayroll payroll, List<FsEmolument> emoluments,
                          FsUser user);

    /**
     * Each child operation comes as a single-item method and a List method with the same payroll
     * and user arguments.
     */
    void addTransaction(FsPayroll payroll, FsPayrollTransaction transaction,
                        FsUser user);

    void addTransactions(FsPayroll payroll,
                         List<FsPayrollTransaction> transactions, FsUser user);

    void updateTransaction(FsPayroll payroll, FsPayrollTransaction transaction,
                           FsUser user);

    void updateTransactions(FsPayroll payroll,
                            List<FsPayrollTransaction> transactions,
                            FsUser user);

    void removeTransaction(FsPayroll payroll, FsPayrollTransaction transaction,
                           FsUser user);

    void removeTransactions(FsPayroll payroll,
                            List<FsPayrollTransaction> transactions,
                            FsUser user);

    /**
     * Logs are attached to an FsEmolument, even though findLogs and countLog query them by
     * payroll.
     */
    void addLog(FsEmolument emolument, FsEmolumentLog log, FsUser user);

    void addLogs(FsEmolument emolument, List<FsEmolumentLog> logs, FsUser user);

    void updateLog(FsEmolument emolument, FsEmolumentLog log, FsUser user);

    void updateLogs(FsEmolument emolument, List<FsEmolumentLog> logs,
                    FsUser user);

    void removeLog(FsEmolument emolument, FsEmolumentLog log, FsUser user);

    void removeLogs(FsEmolument emolument, List<FsEmolumentLog> logs,
                    FsUser user);

    /**
     * Selects a payroll's emoluments by FsPaymentMethod, a type from the separate pyn package.
     */
    List<FsEmolument> findEmolumentsByPaymentMethod(FsPayroll payroll,
                                                    FsPaymentMethod paymentMethod);

    /**
     * Chargeline queries return FsEmolumentChargelineHolder value objects rather than entities;
     * the overloads narrow the result by an agent emolument, a code, a type, or a list of types
     * combined with either an agency emolument or an FsBank.
     */
    List<FsEmolumentChargelineHolder> findChargelines(FsPayroll payroll);

    List<FsEmolumentChargelineHolder> findAgencyChargelines(FsPayroll payroll,
                                                            FsEmolument agent);

    List<FsEmolumentChargelineHolder> findNonAgencyChargelines(FsPayroll payroll,
                                                               FsEmolument agent);

    /**
     * The AsNative overloads take the same code or type arguments as the findChargelines overloads
     * below and return the same holder type.
     */
    List<FsEmolumentChargelineHolder> findChargelinesAsNative(FsPayroll payroll,
                                                              FsEmolumentCode code);

    List<FsEmolumentChargelineHolder> findChargelinesAsNative(FsPayroll payroll,
                                                              FsEmolumentType emolumentType);

    List<FsEmolumentChargelineHolder> findChargelines(FsPayroll payroll,
                                                      FsEmolumentCode code);

    List<FsEmolumentChargelineHolder> findChargelines(FsPayroll payroll,
                                                      FsEmolumentType type);

    List<FsEmolumentChargelineHolder> findChargelines(FsPayroll payroll,
                                                      List<FsEmolumentType> types,
                                                      FsEmolument agency);

    List<FsEmolumentChargelineHolder> findChargelines(FsPayroll payroll,
                                                      List<FsEmolumentType> types,
                                                      FsBank bank);

    /**
     * Returns FsConsumer records for one payroll and one emolument type.
     */
    List<FsConsumer> findConsumer(FsPayroll payroll, FsEmolumentType type);

    /**
     * All totals are BigDecimal, which keeps exact decimal amounts; item amount, principal and
     * interest each accept one code or a list of codes, and item amount also accepts a type.
     */
    BigDecimal sumEmolumentTotalAmount(FsPayroll payroll);

    BigDecimal sumEmolumentItemAmount(FsPayroll payroll,
                                      FsEmolumentType emolumentType);

    BigDecimal sumEmolumentItemAmount(FsPayroll payroll,
                                      FsEmolumentCode emolumentCode);

    BigDecimal sumEmolumentItemAmount(FsPayroll payroll,
                                      List<FsEmolumentCode> emolumentCodes);

    // Principal
    BigDecimal sumEmolumentItemPrincipal(FsPayroll payroll,
                                         FsEmolumentCode emolumentCode);

    BigDecimal sumEmolumentItemPrincipal(FsPayroll payroll,
                                         List<FsEmolumentCode> emolumentCodes);

    // Interest
    BigDecimal sumEmolumentItemInterest(FsPayroll payroll,
                                        FsEmolumentCode emolumentCode);

    BigDecimal sumEmolumentItemInterest(FsPayroll payroll,
                                        List<FsEmolumentCode> Codes);

    /**
     * Gross and nett totals cover the whole payroll; the nett total can also be narrowed to one
     * bank, to a bank and a payment method, or to a list of banks.
     */
    BigDecimal sumEmolumentGrossAmount(FsPayroll payroll);

    BigDecimal sumEmolumentNettAmount(FsPayroll payroll);

    BigDecimal sumEmolumentNettAmount(FsPayroll payroll, FsBank bank);

    BigDecimal sumEmolumentNettAmount(FsPayroll payroll, FsBank bank,
                                      FsPaymentMethod paymentMethod);

    BigDecimal sumEmolumentNettAmount(FsPayroll payroll, List<FsBank> banks);

}
