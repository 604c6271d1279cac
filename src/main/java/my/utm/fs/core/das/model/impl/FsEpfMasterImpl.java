/*
 * Maps FS_EPF_MASTER as a JPA entity: a code, an amount limit, employee and employer percentages,
 * and a many-to-one link to an FsEpfVersion through VERSION_ID. FsEpfDetailImpl rows refer back to
 * a master through MASTER_ID, but the master keeps no collection of them, so that link is
 * navigable only from the detail side. Apart from accessors there is no behaviour.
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

import my.utm.fs.core.das.model.FsEpfMaster;
import my.utm.fs.core.das.model.FsEpfVersion;

@Entity(name = "FsEpfMaster")
@Table(name = "FS_EPF_MASTER")
public class FsEpfMasterImpl implements FsEpfMaster, Serializable {
	@Id
	@GeneratedValue(generator = "SEQ_FS_EPF_MASTER")
	@SequenceGenerator(name = "SEQ_FS_EPF_MASTER", sequenceName = "SEQ_FS_EPF_MASTER", initialValue = 1)
	private Long id;

	@Column(nullable = false, name = "CODE")
	private String code;

	/**
	 * Annotations sit on fields, so JPA reads and writes this field directly and the mismatched
	 * setter name below does not affect persistence.
	 */
	@Column(name = "AMOUNT_LIMIT", nullable = false)
	private BigDecimal amountLimit;

	@Column(nullable = false, name = "EMPLOYEE_PERCENT")
	private BigDecimal employeePercent;

	@Column(nullable = false, name = "EMPLOYER_PERCENT")
	private BigDecimal employerPercent;

	/**
	 * No cascade is set, so the referenced version must be saved on its own before this master.
	 */
	@ManyToOne(targetEntity = FsEpfVersionImpl.class)
	@JoinColumn(name = "VERSION_ID")
	private FsEpfVersion version;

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
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public BigDecimal getEmployeePercent() {
		return employeePercent;
	}

	public void setEmployeePercent(BigDecimal employeePercent) {
		this.employeePercent = employeePercent;
	}

	@Override
	public BigDecimal getEmployerPercent() {
		return employerPercent;
	}

	public void setEmployerPercent(BigDecimal employerPercent) {
		this.employerPercent = employerPercent;
	}

	@Override
	public BigDecimal getAmountLimit() {
		return amountLimit;
	}

	/**
	 * Named setLimit rather than setAmountLimit, so tools that pair JavaBean getters with setters
	 * see amountLimit as read-only and a separate write-only property limit.
	 */
	public void setLimit(BigDecimal amountLimit) {
		this.amountLimit = amountLimit;
	}

	@Override
	public FsEpfVersion getVersion() {
		return version;
	}

	public void setVersion(FsEpfVersion version) {
		this.version = version;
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
