/*
 * JPA entity for the FS_EMOLUMENT table: one payment record linking a staff member, payroll, bank,
 * cost centres and position to nett and gross amounts, with lazily loaded item and log lists owned
 * by the emolument side. Besides plain accessors, it computes integer hash totals for a given row
 * number. Each row hash adds an amount hash to a reference-number hash. An amount hash takes an
 * amount in cents modulo 20000 plus the row number. A reference hash doubles the digit sum of a
 * number's trailing characters through convertToHash. The item-based hashes iterate getItems, so
 * the items must be loadable when they run.
 */
package my.utm.fs.core.mgj.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsPositionCode;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsBankImpl;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsPositionCodeImpl;
import my.utm.fs.core.das.model.impl.FsProcessdata;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.mgj.model.FsEmolument;
import my.utm.fs.core.mgj.model.FsEmolumentItem;
import my.utm.fs.core.mgj.model.FsEmolumentLog;
import my.utm.fs.core.mgj.model.FsPayroll;
import my.utm.fs.core.pyn.model.FsPaymentMethod;

import org.apache.commons.lang.StringUtils;

@Entity(name = "FsEmolument")
@Table(name = "FS_EMOLUMENT")
public class FsEmolumentImpl implements FsEmolument, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Amounts are shifted to cents and then reduced modulo this value, which keeps every amount
     * hash part below 20000 for non-negative amounts.
     */
    private static final BigDecimal DIVISOR = new BigDecimal(20000);
    /**
     * Item code strings the hash methods match against item.getCode().getCode(). The SOCSO pair
     * feeds getSocsoHash, the EPF pair feeds getEpfHash and the TAX pair feeds getTaxHash.
     */
    private static final String SOCSO_EMPLOYEE = "303";
    private static final String SOCSO_EMPLOYER = "403";
    private static final String EPF_EMPLOYEE = "301";
    private static final String EPF_EMPLOYER = "401";
    private static final String TAX_EMPLOYEE = "306";
    private static final String TAX_CP38 = "307";

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_EMOLUMENT")
    @SequenceGenerator(name = "SEQ_FS_EMOLUMENT", sequenceName = "SEQ_FS_EMOLUMENT", allocationSize = 1)
    private Long id;

    @NotNull
    @Column(name = "DESCRIPTION")
    private String description;

    @NotNull
    @Column(name = "NETT_AMOUNT")
    private BigDecimal nettAmount = new BigDecimal(0);

    @NotNull
    @Column(name = "GROSS_AMOUNT")
    private BigDecimal grossAmount = new BigDecimal(0);

    @Column(name = "BALANCED")
    private boolean balanced;

    @Column(name = "RECONCILED")
    private boolean reconciled;

    @NotNull
    @Column(name = "ACCOUNT_NO")
    private String accountNo;

    @Enumerated(EnumType.ORDINAL)
    @Column(name = "PAYMENT_METHOD")
    private FsPaymentMethod paymentMethod;

    @NotNull
    @ManyToOne(targetEntity = FsCostCenterImpl.class)
    @JoinColumn(name = "RECEIVER_ID")
    private FsCostCenter receiver;

    @ManyToOne(targetEntity = FsCostCenterImpl.class)
    @JoinColumn(name = "DISBURSER_ID")
    private FsCostCenter disburser;

    @OneToOne(targetEntity = FsPositionCodeImpl.class, fetch = FetchType.EAGER)
    @JoinColumn(name = "POSITION_ID")
    private FsPositionCode position;

    @ManyToOne(targetEntity = FsPayrollImpl.class)
    @JoinColumn(name = "PAYROLL_ID")
    private FsPayroll payroll;

    @ManyToOne(targetEntity = FsStaffImpl.class)
    @JoinColumn(name = "STAFF_ID")
    private FsStaff staff;

    @ManyToOne(targetEntity = FsBankImpl.class)
    @JoinColumn(name = "BANK_ID")
    private FsBank bank;

    /**
     * Both lists are mapped by the item or log side's emolument field and load lazily. Setting the
     * list here does not change the stored relationship on its own.
     */
    @OneToMany(targetEntity = FsEmolumentItemImpl.class, mappedBy = "emolument", fetch = FetchType.LAZY)
    private List<FsEmolumentItem> items;

    @OneToMany(targetEntity = FsEmolumentLogImpl.class, mappedBy = "emolument", fetch = FetchType.LAZY)
    private List<FsEmolumentLog> logs;

    /**
     * Both embedded values are created eagerly, so a new instance never returns null from
     * getMetadata or getProcessdata unless a setter puts null in.
     */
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
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getAccountNo() {
        return accountNo;
    }

    @Override
    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    @Override
    public BigDecimal getNettAmount() {
        return nettAmount;
    }

    @Override
    public void setNettAmount(BigDecimal nettAmount) {
        this.nettAmount = nettAmount;
    }

    @Override
    public BigDecimal getGrossAmount() {
        return grossAmount;
    }

    @Override
    public void setGrossAmount(BigDecimal grossAmount) {
        this.grossAmount = grossAmount;
    }

    @Override
    public boolean isBalanced() {
        return balanced;
    }

    @Override
    public void setBalanced(boolean balanced) {
        this.balanced = balanced;
    }

    @Override
    public boolean isReconciled() {
        return reconciled;
    }

    @Override
    public void setReconciled(boolean reconciled) {
        this.reconciled = reconciled;
    }

    @Override
    public FsPaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    @Override
    public void setPaymentMethod(FsPaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @Override
    public FsCostCenter getReceiver() {
        return receiver;
    }

    @Override
    public void setReceiver(FsCostCenter receiver) {
        this.receiver = receiver;
    }

    @Override
    public FsCostCenter getDisburser() {
        return disburser;
    }

    @Override
    public void setDisburser(FsCostCenter disburser) {
        this.disburser = disburser;
    }

    @Override
    public FsPayroll getPayroll() {
        return payroll;
    }

    @Override
    public void setPayroll(FsPayroll payroll) {
        this.payroll = payroll;
    }

    @Override
    public FsStaff getStaff() {
        return staff;
    }

    @Override
    public void setStaff(FsStaff staff) {
        this.staff = staff;
    }

    @Override
    public FsPositionCode getPosition() {
        return position;
    }

    @Override
    public void setPosition(FsPositionCode position) {
        this.position = position;
    }

    @Override
    public FsBank getBank() {
        return bank;
    }

    @Override
    public void setBank(FsBank bank) {
        this.bank = bank;
    }

    @Override
    public List<FsEmolumentItem> getItems() {
        return items;
    }

    @Override
    public void setItems(List<FsEmolumentItem> items) {
        this.items = items;
    }

    @Override
    public List<FsEmolumentLog> getLogs() {
        return logs;
    }

    @Override
    public void setLogs(List<FsEmolumentLog> logs) {
        this.logs = logs;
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
    public String getSummary() {
        // Needs a payroll with a month. The label is the month's description followed by the year,
        // separated by a space.
        return getPayroll().getMonth().getDescription() + " " + getPayroll().getYear();
    }

    @Override
    @Transient
    public Integer getSalaryRowHash(Integer row) {
        // Example for row 3: nett 1234.56 gives 123456 cents, and 123456 mod 20000 = 3456, plus 3
        // is 3459. Account 123456789012 has trailing digits 789012 summing to 27, doubled to 54,
        // plus 3 is 57. The result is 3516, so the row number is counted twice.
        return getSalaryHash(row) + getBankAccountNoHash(row);
    }

    @Override
    @Transient
    public Integer getEpfRowHash(Integer row) {
        return getEpfHash(row) + getEpfNoHash(row);
    }

    @Override
    @Transient
    public Integer getSocsoRowHash(Integer row) {
        return getSocsoHash(row) + getSocsoNoHash(row);
    }

    @Override
    @Transient
    public Integer getBankAccountNoHash(Integer row) {
        return convertToHash(getStaff().getBankAccount(), 6) + row;
    }

    /**
     * Needs a bank account of at least 13 characters, or the array index fails. Each char enters
     * the sum as its character code, not its digit value ('0' counts as 48), so the result always
     * lies from 0 to 96.
     */
    @Override
    public Integer getBankAccountNoCheckDigit(Integer row) {

        // weighted sum of the first 13 account characters, modulo 97
        char digits[] = getStaff().getBankAccount().toCharArray();
        Integer checkDigit = (11 * digits[0] + 13 * digits[1] + 19 * digits[2] + 79 * digits[3]
                + 101 * digits[4] + 29 * digits[5] + 337 * digits[6] + 83 * digits[7] + 97 * digits[8]
                + 23 * digits[9] + 233 * digits[10] + 61 * digits[11] + 419 * digits[12]
        ) % 97;

        return checkDigit;
    }

    @Override
    @Transient
    public Integer getEpfNoHash(Integer row) {
        return convertToHash(getStaff().getEpfNo(), 6) + row;
    }

    @Override
    @Transient
    public Integer getSocsoNoHash(Integer row) {
        return convertToHash(getStaff().getSocsoNo(), 6) + row;
    }

    @Override
    @Transient
    public Integer getNricNoHash(Integer row) {
        return convertToHash(getStaff().getNricNo(), 6) + row;
    }

    @Override
    @Transient
    public Integer getTaxNoHash(Integer row) {
        return convertToHash(getStaff().getTaxNo(), 6) + row;
    }

    @Override
    @Transient
    public Integer getThNoHash(Integer row) {
        // Unlike the other reference hashes, this one takes the last 4 characters and does not add
        // the row number.
        return convertToHash(getStaff().getThNo(), 4);
    }

    @Override
    @Transient
    public Integer getSalaryHash(Integer row) {
        // Truncates through intValue, so sub-cent fractions are dropped. A negative nett keeps its
        // sign through remainder: -1.00 with row 0 gives -100.
        return getNettAmount().movePointRight(2).remainder(DIVISOR).add(BigDecimal.valueOf(row)).intValue();
    }

    @Override
    @Transient
    public Integer getEpfHash(Integer row) {
        // Needs a loaded, non-null item list whose items all have a code. Items that match neither
        // EPF code are skipped.
        List<FsEmolumentItem> items = getItems();
        BigDecimal sum = BigDecimal.ZERO;

        for (FsEmolumentItem item : items) {
            if (item.getCode().getCode().equals(EPF_EMPLOYEE) || item.getCode().getCode().equals(EPF_EMPLOYER)) {
                sum = sum.add(item.getAmount());
            }
        }

        // Example for row 2: EPF employee 550.00 plus employer 715.00 is 1265.00, which is 126500
        // cents. 126500 mod 20000 = 6500, and adding 2 gives 6502.
        return sum.movePointRight(2).remainder(DIVISOR).add(BigDecimal.valueOf(row)).intValue();
    }

    @Override
    @Transient
    public Integer getSocsoHash(Integer row) {
        List<FsEmolumentItem> items = getItems();
        BigDecimal sum = BigDecimal.ZERO;

        for (FsEmolumentItem item : items) {
            if (item.getCode().getCode().equals(SOCSO_EMPLOYEE) || item.getCode().getCode().equals(SOCSO_EMPLOYER)) {
                sum = sum.add(item.getAmount());
            }
        }

        // Same arithmetic as getEpfHash, applied to the two SOCSO item codes.
        return sum.movePointRight(2).remainder(DIVISOR).add(BigDecimal.valueOf(row)).intValue();
    }

    @Override
    @Transient
    public Integer getTaxHash(Integer row) {
        List<FsEmolumentItem> items = getItems();
        BigDecimal sum = BigDecimal.ZERO;

        for (FsEmolumentItem item : items) {
            if (item.getCode().getCode().equals(TAX_EMPLOYEE) || item.getCode().getCode().equals(TAX_CP38)) {
                sum = sum.add(item.getAmount());
            }
        }

        // The tax number is zero-padded to 10 characters, and then its first 8 and last 2
        // characters are added as numbers. For example, 12345678 becomes 0012345678, giving 123456
        // + 78 = 123534. A number longer than 10 is left unpadded, so only its first 10 characters
        // count.
        String rawTaxNo = StringUtils.leftPad(getStaff().getTaxNo(), 10, '0');
        Integer sumTaxNo = Integer.parseInt(rawTaxNo.substring(0, 8)) + Integer.parseInt(rawTaxNo.substring(8, 10));
        // The row number does not enter this total, but the wife code does, and it must parse as
        // an integer. Example: tax items 300.00 give 30000 mod 20000 = 10000, plus wife code 2,
        // plus 123534, which is 133536.
        return sum.movePointRight(2).remainder(DIVISOR)
                .add(BigDecimal.valueOf(Integer.parseInt(getStaff().getWifeCode())))
                .add(BigDecimal.valueOf(sumTaxNo))
                .intValue();
    }

    // sums the digits of the last n characters (non-digits count as 0) and doubles the total
    private Integer convertToHash(String referenceNo, int n) {
        // The reference must be at least n characters long, or substring throws, and a null
        // reference throws as well. Example with n = 6: AB1234 gives 0 + 0 + 1 + 2 + 3 + 4 = 10,
        // and the method returns 20.
        Integer sum = 0;
        char nums[] = referenceNo.substring(referenceNo.length() - n, referenceNo.length()).toCharArray();

        for (char num : nums) {
            try {
                sum += Integer.parseInt(String.valueOf(num));
            } catch (NumberFormatException e) {
                // A character that is not a digit adds nothing instead of aborting the whole hash.
                sum += 0;
            }
        }

        return sum * 2;
    }
}
