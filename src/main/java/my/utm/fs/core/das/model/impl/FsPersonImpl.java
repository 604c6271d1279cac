/*
 * Maps one row of FS_PERSON, a consumer subtype whose constructor sets the consumer type to
 * PERSON. The NRIC number is kept in the inherited identity number, the same slot
 * FsOrganizationImpl uses for the ROS number. Salary and an eagerly loaded position code sit
 * alongside SYARIKAT_FK. That column is a plain Long rather than a mapped relation, so nothing
 * loads or checks the row it names.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsConsumerType;
import my.utm.fs.core.das.model.FsPerson;
import my.utm.fs.core.das.model.FsPositionCode;

@Entity(name = "FsPerson")
@Table(name = "FS_PERSON")
public class FsPersonImpl extends FsConsumerImpl implements FsPerson, Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "SALARY")
	private BigDecimal salary;
	/**
	 * Loaded with every person and not cascaded, so the position code row must already exist.
	 */
	@OneToOne(targetEntity = FsPositionCodeImpl.class, fetch = FetchType.EAGER)
	@JoinColumn(name = "POSITION_ID")
	private FsPositionCode positionCode;

	/**
	 * A bare number: setting it does not verify that a matching row exists.
	 */
	@Column(name = "SYARIKAT_FK")
	private Long syarikatFk;

	public FsPersonImpl() {
		super();
		setConsumerType(FsConsumerType.PERSON);
	}

	/**
	 * getNricNo and setNricNo read and write the inherited identity number, not a column of
	 * FS_PERSON.
	 */
	@Override
	public String getNricNo() {
		return super.getIdentityNo();
	}

	public void setNricNo(String nricNo) {
		super.setIdentityNo(nricNo);
	}

	@Override
	public BigDecimal getSalary() {
		return salary;
	}

	public void setSalary(BigDecimal salary) {
		this.salary = salary;
	}

	@Override
	public FsPositionCode getPositionCode() {
		return positionCode;
	}

	public void setPositionCode(FsPositionCode positionCode) {
		this.positionCode = positionCode;
	}

	@Override
	public Long getSyarikatFk() {
		return syarikatFk;
	}

	public void setSyarikatFk(Long syarikatFk) {
		this.syarikatFk = syarikatFk;
	}

}
