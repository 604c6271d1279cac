/*
 * Maps an asset delegation row: reference and source numbers, description, cancel and remove
 * comments, an asset type, a requester cost center, a linked inspection exercise, and a lazily
 * loaded list of delegation items. Each item row carries the DELEGATION_ID key, so the list is
 * read back from the items, and changing the list alone writes nothing. Metadata and flow data are
 * embedded in the same table and are null on a new object. Getters and setters pass values
 * straight through.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.htp.model.FsAssetDelegation;
import my.utm.fs.core.htp.model.FsAssetDelegationItem;
import my.utm.fs.core.htp.model.FsAssetType;
import my.utm.fs.core.htp.model.FsInspection;

/**
 * Asset delegation document, stored in FS_ASSET_DELEGATION. Its items name the inspectors.
 */
@Entity(name = "FsAssetDelegation")
@Table(name = "FS_ASSET_DELEGATION")
public class FsAssetDelegationImpl implements FsAssetDelegation, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Key drawn from SEQ_FS_ASSET_DELEGATION one value per insert. It is null before persisting
	 * and has no setter.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_ASSET_DELEGATION")
	@SequenceGenerator(name = "SEQ_FS_ASSET_DELEGATION", sequenceName = "SEQ_FS_ASSET_DELEGATION", allocationSize = 1)
	private Long id;

	@Column(name = "REFERENCE_NO")
	private String referenceNo;

	@Column(name = "SOURCE_NO")
	private String sourceNo;

	@Column(name = "DESCRIPTION")
	private String description;

	@Column(name = "CANCEL_COMMENT")
	private String cancelComment;

	@Column(name = "REMOVE_COMMENT")
	private String removeComment;

	/**
	 * Ordinal mapping: the stored number is the constant's position in FsAssetType, so the order
	 * of the enum's constants must stay fixed.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "ASSET_TYPE")
	private FsAssetType assetType;

	/**
	 * Requester and inspection have no fetch type, so JPA loads both eagerly with the delegation.
	 * Unlike the items list, reading them needs no open session afterwards.
	 */
	@ManyToOne(targetEntity = FsCostCenterImpl.class)
	@JoinColumn(name = "REQUESTER_ID")
	private FsCostCenter requester;

	@ManyToOne(targetEntity = FsInspectionImpl.class)
	@JoinColumn(name = "INSPECTION_ID")
	private FsInspection inspection;

	/**
	 * Inverse side of the delegation field in FsAssetDelegationItemImpl, which owns DELEGATION_ID.
	 * The list loads lazily on first access and is null on a new object until set.
	 */
	@OneToMany(targetEntity = FsAssetDelegationItemImpl.class, mappedBy = "delegation", fetch = FetchType.LAZY)
	private List<FsAssetDelegationItem> item;

	/**
	 * Both embedded values map to columns of FS_ASSET_DELEGATION and are not created here.
	 */
	@Embedded
	private FsMetadata metadata;

	@Embedded
	private FsFlowdata flowdata;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public String getReferenceNo() {
		return referenceNo;
	}

	@Override
	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
	}

	@Override
	public String getSourceNo() {
		return sourceNo;
	}

	@Override
	public void setSourceNo(String sourceNo) {
		this.sourceNo = sourceNo;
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
	public String getCancelComment() {
		return cancelComment;
	}

	@Override
	public void setCancelComment(String cancelComment) {
		this.cancelComment = cancelComment;
	}

	@Override
	public String getRemoveComment() {
		return removeComment;
	}

	@Override
	public void setRemoveComment(String removeComment) {
		this.removeComment = removeComment;
	}

	@Override
	public FsCostCenter getRequester() {
		return requester;
	}

	@Override
	public void setRequester(FsCostCenter requester) {
		this.requester = requester;
	}

	@Override
	public FsInspection getInspection() {
		return inspection;
	}

	@Override
	public void setInspection(FsInspection inspection) {
		this.inspection = inspection;
	}

	@Override
	public FsAssetType getAssetType() {
		return assetType;
	}

	@Override
	public void setAssetType(FsAssetType assetType) {
		this.assetType = assetType;
	}

	@Override
	public List<FsAssetDelegationItem> getItem() {
		return item;
	}

	@Override
	public void setItem(List<FsAssetDelegationItem> item) {
		this.item = item;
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
	public FsFlowdata getFlowdata() {
		return flowdata;
	}

	@Override
	public void setFlowdata(FsFlowdata flowdata) {
		this.flowdata = flowdata;
	}

}
