/*
 * Maps FS_EPF_DETAIL as a JPA entity holding an employer and an employee contribution amount for a
 * salary band between minSalary and maxSalary, tied to one FsEpfMaster through MASTER_ID. All
 * values are plain BigDecimal fields read and written through accessors; the class does not
 * compare the band limits or relate the amounts to them, and it holds no logic beyond getters and
 * setters.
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

import my.utm.fs.core.das.model.FsEpfDetail;
import my.utm.fs.core.das.model.FsEpfMaster;

@Entity(name = "FsEpfDetail")
@Table(name = "FS_EPF_DETAIL")
public class FsEpfDetailImpl implements FsEpfDetail, Serializable {
	/**
	 * Ids come from sequence SEQ_FS_EPF_DETAIL; allocationSize is left at the JPA default of 50,
	 * unlike the field and grade codes here that set it to 1.
	 */
	@Id
	@GeneratedValue(generator = "SEQ_FS_EPF_DETAIL")
	@SequenceGenerator(name = "SEQ_FS_EPF_DETAIL", sequenceName = "SEQ_FS_EPF_DETAIL", initialValue = 1)
	private Long id;

	/**
	 * nullable = false constrains the column only; the Java field can still be null until the row
	 * is flushed, where the database rejects it.
	 */
	@Column(name = "EMPLOYER_CONT", nullable = false)
	private BigDecimal employerContribution;

	@Column(name = "EMPLOYEE_CONT", nullable = false)
	private BigDecimal employeeContribution;

	@Column(nullable = false, name = "MAX_SALARY")
	private BigDecimal maxSalary;

	@Column(nullable = false, name = "MIN_SALARY")
	private BigDecimal minSalary;

	/**
	 * Many detail rows can point to one master; with no cascade the master must already be
	 * persisted or managed before a detail referencing it is saved.
	 */
	@ManyToOne(targetEntity = FsEpfMasterImpl.class)
	@JoinColumn(name = "MASTER_ID")
	private FsEpfMaster master;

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
	public FsEpfMaster getMaster() {
		return master;
	}

	public void setMaster(FsEpfMaster master) {
		this.master = master;
	}

	@Override
	public FsMetadata getMetadata() {
		return metadata;
	}

	@Override
	public void setMetadata(FsMetadata metadata) {
		this.metadata = metadata;
	}
}
