/*
 * Maps an asset issue as a kind of single-asset action, adding a memo, a suggestion, a duration, a
 * cost and the date the issue was raised. Fields shared by all actions come from
 * FsSingleAssetActionImpl.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.htp.model.FsAssetActionType;
import my.utm.fs.core.htp.model.FsAssetIssue;

/**
 * A single-asset action that records an issue raised on the asset, with a suggestion, duration and
 * cost.
 */
@Entity(name = "FsAssetIssue")
@Table(name = "FS_ASSET_ISSUE")
public class FsAssetIssueImpl extends FsSingleAssetActionImpl implements FsAssetIssue, Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "MEMO")
	private String memo;

	@Column(name = "SUGGESTION")
	private String suggestion;

	@Column(name = "DURATION")
	private Integer duration;

	@Column(name = "COST")
	private BigDecimal cost;

	@Column(name = "ISSUED_DATE")
	private Date issuedDate;

	/**
	 * Marks every new instance as an ISSUE action. Hibernate also creates entities through the
	 * no-argument constructor, so rows read back pass through this call before their columns are
	 * applied.
	 */
	public FsAssetIssueImpl() {
		setActionType(FsAssetActionType.ISSUE);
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
	public String getSuggestion() {
		return suggestion;
	}

	@Override
	public void setSuggestion(String suggestion) {
		this.suggestion = suggestion;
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
	public Date getIssuedDate() {
		return issuedDate;
	}

	@Override
	public void setIssuedDate(Date issuedDate) {
		this.issuedDate = issuedDate;
	}

}
