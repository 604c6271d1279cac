/*
 * Maps one member row of FS_VENDOR_MEMBER, tied to a vendor through the VENDOR_ID column, which
 * owns the link that the vendor's members list reads. Equality and hashing rest on the generated
 * id and fall back to object identity before an id exists.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.das.model.FsVendorMember;

@Entity(name = "FsVendorMember")
@Table(name = "FS_VENDOR_MEMBER")
public class FsVendorMemberImpl implements FsVendorMember, Serializable {

	/**
	 * Each insert takes the next value from SEQ_FS_VENDOR_MEMBER. With allocationSize 1, every id
	 * costs one sequence call and no block of values is held in advance.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_VENDOR_MEMBER")
	@SequenceGenerator(name = "SEQ_FS_VENDOR_MEMBER", sequenceName = "SEQ_FS_VENDOR_MEMBER", allocationSize = 1)
	private Long id;
	
	/**
	 * The merge cascade means that merging a member also merges the vendor state it refers to.
	 * Because the column is nullable, a member may have no vendor.
	 */
	@ManyToOne(targetEntity = FsVendorImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinColumn(name = "VENDOR_ID", nullable = true)
	private FsVendor vendor;

	@Column(name = "NAME")
	private String name;
	@Column(name = "ADDRESS")
	private String address;
	@Column(name = "NRIC")
	private String nric;
	/**
	 * A primitive boolean, so it defaults to false for a new member.
	 */
	@Column(name = "IS_CONTACT_PERSON")
	private boolean contactPerson;
	
	@Embedded
	private FsMetadata metadata;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public FsVendor getVendor() {
		return vendor;
	}

	public void setVendor(FsVendor vendor) {
		this.vendor = vendor;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String ADDRESS) {
		this.address = ADDRESS;
	}

	public String getNric() {
		return nric;
	}

	public void setNric(String nric) {
		this.nric = nric;
	}

	public boolean isContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(boolean contactPerson) {
		this.contactPerson = contactPerson;
	}

	public FsMetadata getMetadata() {
		return metadata;
	}

	public void setMetadata(FsMetadata metadata) {
		this.metadata = metadata;
	}

	@Override
	public boolean equals(Object obj) {
		
		// The exact class comparison means an instance of a subclass is never equal to this one,
		// even when the id matches.
		if (obj == null || this.getClass() != obj.getClass()) {
			return false;
		}
		
		FsVendorMemberImpl that = (FsVendorMemberImpl) obj;
		
		// Distinct members without an id are never equal
		if (this.id == null || that.id == null) {
			return this == that;
		}

		// Example: two instances that both have id 7 are equal even when their name, address or
		// NRIC differ.
		if (!this.id.equals(that.id)) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public int hashCode() {
		// Unsaved members use the identity hash, which matches the identity check in equals. The
		// hash changes once an id is assigned, so a member put in a hash-based set before saving
		// may not be found there afterwards.
		if (this.id == null) {
			return super.hashCode();
		}
		return this.id.hashCode();
	}
}
