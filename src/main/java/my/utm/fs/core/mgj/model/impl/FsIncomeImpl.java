/*
 * Maps an income record to FS_INCOME: a description, an employer cost center, a position, a fiscal
 * period, a staff member and the list of its income items. Items are read from FS_INCOME_ITEM
 * through the back reference each item holds, so this entity does not own that link. Metadata and
 * process data start as empty embedded objects, so a new income can be filled in without null
 * checks.
 */
package my.utm.fs.core.mgj.model.impl;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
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

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsPositionCode;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsPositionCodeImpl;
import my.utm.fs.core.das.model.impl.FsProcessdata;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.mgj.model.FsFiscal;
import my.utm.fs.core.mgj.model.FsIncome;
import my.utm.fs.core.mgj.model.FsIncomeItem;

@Entity(name = "FsIncome")
@Table(name = "FS_INCOME")
public class FsIncomeImpl implements FsIncome, Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_INCOME")
	@SequenceGenerator(name = "SEQ_FS_INCOME", sequenceName = "SEQ_FS_INCOME", allocationSize = 1)
	private Long id;

	/**
	 * Checked by Bean Validation when validation runs, so a null description is rejected at that
	 * point and not by the column mapping.
	 */
	@Column(name = "DESCRIPTION")
	@NotNull
	private String description;

	@ManyToOne(targetEntity = FsCostCenterImpl.class)
	@NotNull
	@JoinColumn(name = "EMPLOYER_ID")
	private FsCostCenter employer;

	/**
	 * Loaded eagerly, so the position is fetched along with every income that is read.
	 */
	@OneToOne(targetEntity = FsPositionCodeImpl.class, fetch = FetchType.EAGER)
	@JoinColumn(name = "POSITION_ID")
	private FsPositionCode position;

	@ManyToOne(targetEntity = FsFiscalImpl.class)
	@JoinColumn(name = "FISCAL_ID")
	private FsFiscal fiscal;

	@ManyToOne(targetEntity = FsStaffImpl.class)
	@JoinColumn(name = "STAFF_ID")
	private FsStaff staff;

	/**
	 * The foreign key lives in FS_INCOME_ITEM.INCOME_ID and is written from
	 * FsIncomeItemImpl.income, so adding an item to this list alone stores no link. The list has
	 * no initializer, so on a new income it is null until it is set.
	 */
	@OneToMany(targetEntity = FsIncomeItemImpl.class, mappedBy = "income", fetch = FetchType.LAZY)
	private List<FsIncomeItem> items;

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
	public FsCostCenter getEmployer() {
		return employer;
	}

	@Override
	public void setEmployer(FsCostCenter employer) {
		this.employer = employer;
	}

	@Override
	public FsFiscal getFiscal() {
		return fiscal;
	}

	@Override
	public void setFiscal(FsFiscal fiscal) {
		this.fiscal = fiscal;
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
	public List<FsIncomeItem> getItems() {
		return items;
	}

	@Override
	public void setItems(List<FsIncomeItem> items) {
		this.items = items;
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
		return ""+ getFiscal().getYear();
	}

}
