/*
 * Maps one row that links a staff member, as inspector, to an asset delegation, together with
 * embedded metadata. Both links load eagerly under the JPA many-to-one default. The delegation
 * link writes the DELEGATION_ID key through which the parent's list finds this row.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.htp.model.FsAssetDelegation;
import my.utm.fs.core.htp.model.FsAssetDelegationItem;

/**
 * One inspector of an asset delegation, stored in FS_ASSET_DELEGATION_ITEM.
 */
@Entity(name = "FsAssetDelegationItem")
@Table(name = "FS_ASSET_DELEGATION_ITEM")
public class FsAssetDelegationItemImpl implements FsAssetDelegationItem, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Sequence-generated key, null until the row is persisted.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_ASSET_DELEGATION_ITEM")
	@SequenceGenerator(name = "SEQ_FS_ASSET_DELEGATION_ITEM", sequenceName = "SEQ_FS_ASSET_DELEGATION_ITEM", allocationSize = 1)
	private Long id;

	/**
	 * INSPECTOR_ID is written from the staff entity's key, so the staff row must already exist
	 * when this row is flushed.
	 */
	@ManyToOne(targetEntity = FsStaffImpl.class)
	@JoinColumn(name = "INSPECTOR_ID")
	private FsStaff inspector;

	/**
	 * Owning side of the delegation link: a row joins a delegation's list only once this field is
	 * set.
	 */
	@ManyToOne(targetEntity = FsAssetDelegationImpl.class)
	@JoinColumn(name = "DELEGATION_ID")
	private FsAssetDelegation delegation;

	@Embedded
	private FsMetadata metadata;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public FsStaff getInspector() {
		return inspector;
	}

	@Override
	public void setInspector(FsStaff inspector) {
		this.inspector = inspector;
	}

	@Override
	public FsAssetDelegation getDelegation() {
		return delegation;
	}

	@Override
	public void setDelegation(FsAssetDelegation delegation) {
		this.delegation = delegation;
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
