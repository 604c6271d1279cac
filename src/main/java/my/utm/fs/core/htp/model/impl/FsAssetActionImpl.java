/*
 * Abstract JPA root that holds the columns every asset action shares: numbers, description,
 * comments, type, modality, the requesting cost centre, and embedded metadata and flow data. A
 * subclass can fix its action type when it is built, as FsAssetActivityImpl does in its
 * constructor. The queries raised on an action hang off it through each query's action field.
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
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.impl.FsCostCenterImpl;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.htp.model.FsAssetAction;
import my.utm.fs.core.htp.model.FsAssetActionModality;
import my.utm.fs.core.htp.model.FsAssetActionQuery;
import my.utm.fs.core.htp.model.FsAssetActionType;

/**
 * The root of the asset actions. JOINED inheritance keeps the shared document columns in
 * FS_ASSET_ACTION; the single and batch actions and their kinds join to it on ID.
 */
@Entity(name = "FsAssetAction")
@Table(name = "FS_ASSET_ACTION")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class FsAssetActionImpl implements FsAssetAction, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Under JOINED inheritance a subclass row reuses this id as its primary key, so
	 * SEQ_FS_ASSET_ACTION numbers every kind of action from one sequence; allocationSize 1 takes
	 * one value per insert.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_ASSET_ACTION")
	@SequenceGenerator(name = "SEQ_FS_ASSET_ACTION", sequenceName = "SEQ_FS_ASSET_ACTION", allocationSize = 1)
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
	 * Both enums are stored by ordinal, so the columns hold each constant's position in
	 * FsAssetActionType and FsAssetActionModality; reordering those constants changes the meaning
	 * of stored rows.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "ACTION_TYPE")
	private FsAssetActionType actionType;

	@Enumerated(EnumType.ORDINAL)
	@Column(name = "ACTION_MODALITY")
	private FsAssetActionModality actionModality;

	/**
	 * Loaded lazily: the cost centre is fetched on first access, which needs an open session.
	 */
	@ManyToOne(targetEntity = FsCostCenterImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "REQUESTER_ID")
	private FsCostCenter requester;

	/**
	 * Inverse side of the query relation: each query's action field owns the foreign key, so
	 * adding to this list alone writes nothing.
	 */
	@OneToMany(targetEntity = FsAssetActionQueryImpl.class, mappedBy = "action", fetch = FetchType.LAZY)
	private List<FsAssetActionQuery> queries;

	/**
	 * Embedded objects put their columns into FS_ASSET_ACTION itself.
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
	public FsAssetActionType getActionType() {
		return actionType;
	}

	@Override
	public void setActionType(FsAssetActionType actionType) {
		this.actionType = actionType;
	}

	@Override
	public FsAssetActionModality getActionModality() {
		return actionModality;
	}

	@Override
	public void setActionModality(FsAssetActionModality actionModality) {
		this.actionModality = actionModality;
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
	public List<FsAssetActionQuery> getQueries() {
		return queries;
	}

	/**
	 * Replaces the list reference itself; on an inverse mapping this does not change which queries
	 * point at the action.
	 */
	@Override
	public void setQueries(List<FsAssetActionQuery> queries) {
		this.queries = queries;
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

	/**
	 * Joins the reference number and description with a space. Java string concatenation turns a
	 * null part into the text null, so reference A1 with no description gives "A1 null".
	 */
	public String getSummary() {
		return getReferenceNo() + " " + getDescription();
	}

}
