/*
 * An embeddable block of audit columns that each entity in this package pulls in with @Embedded.
 * Each of their tables therefore carries M_ST, C_ID, C_TS, M_ID, M_TS, D_ID and D_TS. Creator,
 * modifier and deleter are plain ids here, not links to other entities.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsMetaStateType;

/**
 * Fs meta data model: who created, modified and deleted a row, and when, and whether it is
 * still active.
 */
@Embeddable
public class FsMetadata implements Serializable {

	@Column(name = "M_ST")
	private FsMetaStateType state;

	@Column(name = "C_ID")
	private Long creatorId;

	/**
	 * java.sql.Timestamp keeps the time of day, unlike the DATE columns in FsMessageImpl.
	 */
	@Column(name = "C_TS")
	private Timestamp createdDate;

	@Column(name = "M_ID")
	private Long modifierId;

	@Column(name = "M_TS")
	private Timestamp modifiedDate;

	@Column(name = "D_ID")
	private Long deleterId;

	@Column(name = "D_TS")
	private Timestamp deletedDate;

	public FsMetaStateType getState() {
		return state;
	}

	public void setState(FsMetaStateType state) {
		this.state = state;
	}

	public Long getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(Long creatorId) {
		this.creatorId = creatorId;
	}

	public Timestamp getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Timestamp createdDate) {
		this.createdDate = createdDate;
	}

	public Long getModifierId() {
		return modifierId;
	}

	public void setModifierId(Long modifierId) {
		this.modifierId = modifierId;
	}

	public Timestamp getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(Timestamp modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public Long getDeleterId() {
		return deleterId;
	}

	public void setDeleterId(Long deleterId) {
		this.deleterId = deleterId;
	}

	public Timestamp getDeletedDate() {
		return deletedDate;
	}

	public void setDeletedDate(Timestamp deletedDate) {
		this.deletedDate = deletedDate;
	}

	/**
	 * Returns true only when state is exactly ACTIVE. A null state, or any other constant, gives
	 * false.
	 */
	@Transient
	public boolean isActive() {
		return FsMetaStateType.ACTIVE == state;
	}
}
