/*
 * Adds an activity's own columns in FS_ASSET_ACTIVITY, joined by id to the shared action row, and
 * sets the inherited action type to ACTIVITY from construction on. The maintainer is a lazily
 * loaded consumer link, while the contract is kept as a plain number and date rather than a
 * related entity.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.impl.FsConsumerImpl;
import my.utm.fs.core.htp.model.FsAssetActionType;
import my.utm.fs.core.htp.model.FsAssetActivity;
import my.utm.fs.core.htp.model.FsAssetActivityType;

/**
 * A single-asset action that records work done on the asset by a maintainer under a contract.
 */
@Entity(name = "FsAssetActivity")
@Table(name = "FS_ASSET_ACTIVITY")
public class FsAssetActivityImpl extends FsSingleAssetActionImpl implements FsAssetActivity, Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "MEMO")
	private String memo;

	@Column(name = "DURATION")
	private Integer duration;

	/**
	 * BigDecimal keeps the cost exact in decimal, so money amounts add up without binary rounding.
	 */
	@Column(name = "COST")
	private BigDecimal cost;

	/**
	 * Stored by ordinal, so reordering FsAssetActivityType constants changes what existing
	 * ACTIVITY_TYPE values mean.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "ACTIVITY_TYPE")
	private FsAssetActivityType activityType;

	/**
	 * Lazy: the consumer row is read on first access, which needs an open session.
	 */
	@ManyToOne(targetEntity = FsConsumerImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "MAINTAINER_ID")
	private FsConsumer maintainer;

	@Column(name = "CONTRACT_NO")
	private String contractNo;

	@Column(name = "CONTRACT_DATE")
	private Date contractDate;

	/**
	 * Each new instance, including those Hibernate creates while loading, starts with type
	 * ACTIVITY. On load, the stored ACTION_TYPE value then overwrites it.
	 */
	public FsAssetActivityImpl() {
		setActionType(FsAssetActionType.ACTIVITY);
	}

	@Override
	public String getMemo() {
		return memo;
	}

	@Override
	public void setMemo(String memo) {
		this.memo = memo;
	}

	@Override
	public Integer getDuration() {
		return duration;
	}

	@Override
	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	@Override
	public BigDecimal getCost() {
		return cost;
	}

	@Override
	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	@Override
	public FsAssetActivityType getActivityType() {
		return activityType;
	}

	@Override
	public void setActivityType(FsAssetActivityType activityType) {
		this.activityType = activityType;
	}

	@Override
	public FsConsumer getMaintainer() {
		return maintainer;
	}

	@Override
	public void setMaintainer(FsConsumer maintainer) {
		this.maintainer = maintainer;
	}

	@Override
	public String getContractNo() {
		return contractNo;
	}

	@Override
	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}

	@Override
	public Date getContractDate() {
		return contractDate;
	}

	@Override
	public void setContractDate(Date contractDate) {
		this.contractDate = contractDate;
	}

}
