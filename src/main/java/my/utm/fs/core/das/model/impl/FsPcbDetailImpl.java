/*
 * Maps one row of FS_PCB_DETAIL, one band of a PCB table: a required amount tied to a required
 * salary range from minSalary to maxSalary. Each detail belongs to one FsPcbMaster through
 * MASTER_ID, and many details may point to the same master. The metadata is embedded, so its
 * fields are columns of this table. Here the setters too come from the FsPcbDetail interface.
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

import my.utm.fs.core.das.model.FsPcbDetail;
import my.utm.fs.core.das.model.FsPcbMaster;

@Entity(name = "FsPcbDetail")
@Table(name = "FS_PCB_DETAIL")
public class FsPcbDetailImpl implements FsPcbDetail, Serializable {
	/**
	 * allocationSize is left at the JPA default of 50, so the provider may hand out ids from
	 * reserved blocks, and the sequence's increment has to agree with that.
	 */
	@Id
	@GeneratedValue(generator = "SEQ_FS_PCB_DETAIL")
	@SequenceGenerator(name = "SEQ_FS_PCB_DETAIL", sequenceName = "SEQ_FS_PCB_DETAIL", initialValue = 1)
	private Long id;

	@Column(name = "AMOUNT", nullable = false)
	private BigDecimal amount;

	@Column(nullable = false, name = "MAX_SALARY")
	private BigDecimal maxSalary;

	/**
	 * Both bounds are NOT NULL, but nothing here checks that minSalary does not exceed maxSalary
	 * or that bands do not overlap.
	 */
	@Column(nullable = false, name = "MIN_SALARY")
	private BigDecimal minSalary;

	/**
	 * Only the detail side holds the link, and no cascade is set, so the master must be saved
	 * first.
	 */
	@ManyToOne(targetEntity = FsPcbMasterImpl.class)
	@JoinColumn(name = "MASTER_ID")
	private FsPcbMaster master;

	/**
	 * Embedded: unlike the transient metadata in FsMileageRateImpl, these values are persisted
	 * with the row.
	 */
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
	public BigDecimal getMaxSalary() {
		return maxSalary;
	}

	@Override
	public void setMaxSalary(BigDecimal maxSalary) {
		this.maxSalary = maxSalary;
	}

	@Override
	public BigDecimal getMinSalary() {
		return minSalary;
	}

	@Override
	public void setMinSalary(BigDecimal minSalary) {
		this.minSalary = minSalary;
	}

	@Override
	public BigDecimal getAmount() {
		return amount;
	}

	@Override
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	@Override
	public FsPcbMaster getMaster() {
		return master;
	}

	@Override
	public void setMaster(FsPcbMaster master) {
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
