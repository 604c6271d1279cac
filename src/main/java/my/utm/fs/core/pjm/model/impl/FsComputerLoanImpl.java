/*
 * Computer loan entity mapped to FS_COMPUTER_LOAN whose constructor marks each new instance with
 * the COMPUTER loan type. The extra fields describe the machine: serial number, product id,
 * operating system, processor, RAM size, monitor size and monitor type.
 */
package my.utm.fs.core.pjm.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pjm.model.FsComputerLoan;
import my.utm.fs.core.pjm.model.FsLoanType;

/**
 * Computer loan that inherits the loan fields from FsLoanImpl and adds the computer details in its
 * own FS_COMPUTER_LOAN columns.
 */
@Entity(name = "FsComputerLoan")
@Table(name = "FS_COMPUTER_LOAN")
public class FsComputerLoanImpl extends FsLoanImpl implements FsComputerLoan, Serializable {

    private static final long serialVersionUID = 1L;

    @Column(name = "SERIAL_NO")
    private String serialNo;

    @Column(name = "PRODUCT_ID")
    private String productId;

    @Column(name = "OS_NAME")
    private String osName;

    @Column(name = "PROCESSOR")
    private String processor;

    /**
     * The sizes are BigDecimal with no unit given in the code, and they are stored as given.
     */
    @Column(name = "RAM_SIZE")
    private BigDecimal ramSize;

    @Column(name = "MONITOR_SIZE")
    private BigDecimal monitorSize;

    @Column(name = "MONITOR_TYPE")
    private String monitorType;

    /**
     * Runs after the superclass constructor, so COMPUTER replaces whatever type FsLoanImpl sets.
     * When the provider loads a row it also calls this constructor, and the stored loan type then
     * replaces the one set here.
     */
    public FsComputerLoanImpl() {
        super();
        this.setLoanType(FsLoanType.COMPUTER);
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public String getProcessor() {
        return processor;
    }

    public void setProcessor(String processor) {
        this.processor = processor;
    }

    public BigDecimal getRamSize() {
        return ramSize;
    }

    public void setRamSize(BigDecimal ramSize) {
        this.ramSize = ramSize;
    }

    public BigDecimal getMonitorSize() {
        return monitorSize;
    }

    public void setMonitorSize(BigDecimal monitorSize) {
        this.monitorSize = monitorSize;
    }

    public String getMonitorType() {
        return monitorType;
    }

    public void setMonitorType(String monitorType) {
        this.monitorType = monitorType;
    }
}
