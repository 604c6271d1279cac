/*
 * Maps a row of FS_SOCSO_DETAIL: employer and employee contribution amounts for a salary band
 * bounded by a minimum and maximum salary, tied to a FsSocsoMasterImpl through MASTER_ID. Several
 * details can share one master, and each master links to a version, so a version groups masters
 * and a master groups bands. Constraints here come from nullable=false, which shapes the generated
 * schema, rather than from Bean Validation.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsSocsoDetail;
import my.utm.fs.core.das.model.FsSocsoMaster;

/**
 * Fs socso detail implementation
 */
@Entity(name = "FsSocsoDetail")
@Table(name = "FS_SOCSO_DETAIL")
public class FsSocsoDetailImpl implements FsSocsoDetail, Serializable {

    
    @Id
    @GeneratedValue(generator="SEQ_FS_SOCSO_DETAIL")
    @SequenceGenerator(name="SEQ_FS_SOCSO_DETAIL" ,sequenceName="SEQ_FS_SOCSO_DETAIL", initialValue = 1)
    private Long id;
    
    /**
     * BigDecimal keeps exact decimal amounts, avoiding binary floating-point rounding.
     */
    @Column(name = "EMPLOYER_CONT", nullable=false)
    private BigDecimal employerContribution;
    
    @Column(name = "EMPLOYEE_CONT", nullable=false)
    private BigDecimal employeeContribution;
    
    @Column(nullable=false,name="MAX_SALARY")
    private BigDecimal maxSalary;
    
    @Column(nullable=false,name="MIN_SALARY")
    private BigDecimal minSalary;
    
    @ManyToOne(targetEntity=FsSocsoMasterImpl.class)
	@JoinColumn(name="MASTER_ID")
    private FsSocsoMaster master;
    
    @Embedded
	private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public BigDecimal getEmployeeContribution() {
        return employeeContribution;
    }

    
    public void setEmployeeContribution(BigDecimal employeeContribution) {
        this.employeeContribution = employeeContribution;
    }

    @Override
    public BigDecimal getEmployerContribution() {
        return employerContribution;
    }

    
    public void setEmployerContribution(BigDecimal employerContribution) {
        this.employerContribution = employerContribution;
    }

    @Override
    public BigDecimal getMaxSalary() {
        return maxSalary;
    }

    
    public void setMaxSalary(BigDecimal maxSalary) {
        this.maxSalary = maxSalary;
    }

    @Override
    public BigDecimal getMinSalary() {
        return minSalary;
    }

    
    public void setMinSalary(BigDecimal minSalary) {
        this.minSalary = minSalary;
    }

    @Override
    public FsSocsoMaster getMaster() {
        return master;
    }

    
    /**
     * The parameter is named masterId but takes the whole master entity, whose id is written to
     * MASTER_ID.
     */
    public void setMaster(FsSocsoMaster masterId) {
        this.master = masterId;
    }

    @Override
    public FsMetadata getMetadata() {
        return this.metadata;

    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }
    
}
