/*
 * Maps one row of FS_ORGANIZATION, a consumer subtype that adds a tax number and a contact person.
 * The constructor marks the consumer type as ORGANIZATION. The ROS number has no column of its own
 * and is kept in the inherited identity number, the same slot FsPersonImpl uses for its NRIC
 * number.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsConsumerType;
import my.utm.fs.core.das.model.FsOrganization;

@Entity(name = "FsOrganization")
@Table(name = "FS_ORGANIZATION")
public class FsOrganizationImpl extends FsConsumerImpl implements FsOrganization, Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "TAX_NO")
	private String taxNo;
	@Column(name = "CONTACT_PERSON")
	private String contactPerson;

	public FsOrganizationImpl() {
		super();
		setConsumerType(FsConsumerType.ORGANIZATION);
	}

	/**
	 * getRosNo and setRosNo only delegate to the inherited identity number, so changing either one
	 * changes the other.
	 */
	@Override
	public String getRosNo() {
		return super.getIdentityNo();
	}

	public void setRosNo(String rosNo) {
		super.setIdentityNo(rosNo);
	}

	@Override
	public String getTaxNo() {
		return taxNo;
	}

	public void setTaxNo(String taxNo) {
		this.taxNo = taxNo;
	}

	@Override
	public String getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

}
