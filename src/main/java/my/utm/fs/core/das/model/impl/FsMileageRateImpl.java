/*
 * Maps one row of FS_MILEAGE_RATE: a sequence-generated id, a grade label, a salary range held as
 * BigDecimal, and a vehicle engine capacity kept as text in column CC. The metadata field is
 * transient, so it is never written to or read from the database. It lives only on the in-memory
 * object, and the accessors just read and write fields.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsMileageRate;

@Entity(name = "FsMileageRate")
@Table(name = "FS_MILEAGE_RATE")
public class FsMileageRateImpl implements FsMileageRate, Serializable {

	/**
	 * allocationSize = 1 makes each insert take the next sequence value directly, so ids follow
	 * SEQ_FS_MILEAGE_RATE one for one, unlike the PCB entities that keep the JPA default of 50.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_MILEAGE_RATE")
	@SequenceGenerator(name = "SEQ_FS_MILEAGE_RATE", sequenceName = "SEQ_FS_MILEAGE_RATE", allocationSize = 1)
	private Long id;

	@Column(name = "GRADE")
	private String grade;

	@Column(name = "FROM_SALARY")
	private BigDecimal fromSalary;

	@Column(name = "TO_SALARY")
	private BigDecimal toSalary;

	/**
	 * Kept as a String, so capacities compare and sort as text, not as numbers.
	 */
	@Column(name = "CC")
	private String vehicleCubicCapacity;

	/**
	 * Transient: unlike the embedded metadata of the PCB entities, this value is lost on reload
	 * and must be set again after each fetch.
	 */
	@Transient
	private FsMetadata metadata;

	@Override
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	@Override
	public BigDecimal getFromSalary() {
		return fromSalary;
	}

	public void setFromSalary(BigDecimal fromSalary) {
		this.fromSalary = fromSalary;
	}

	@Override
	public BigDecimal getToSalary() {
		return toSalary;
	}

	public void setToSalary(BigDecimal toSalary) {
		this.toSalary = toSalary;
	}

	@Override
	public String getVehicleCubicCapacity() {
		return vehicleCubicCapacity;
	}

	public void setVehicleCubicCapacity(String vehicleCubicCapacity) {
		this.vehicleCubicCapacity = vehicleCubicCapacity;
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
