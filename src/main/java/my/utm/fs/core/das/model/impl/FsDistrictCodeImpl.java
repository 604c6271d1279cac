/*
 * Maps FS_DISTRICT_CODE as a JPA entity: a four-character code, a name, a one-to-one link to its
 * state, and embedded metadata. Identity in Java is by value, not by database id: equals and
 * hashCode both use the code, the name and the linked state code, with a private helper that
 * treats two nulls as equal. getSummary builds a display string from code and name without storing
 * it.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

import my.utm.fs.core.das.model.FsDistrictCode;
import my.utm.fs.core.das.model.FsStateCode;

@Entity(name = "FsDistrictCode")
@Table(name = "FS_DISTRICT_CODE")
public class FsDistrictCodeImpl implements FsDistrictCode, Serializable {
	@Id
	@GeneratedValue(generator = "SEQ_FS_DISTRICT_CODE")
	@SequenceGenerator(name = "SEQ_FS_DISTRICT_CODE", sequenceName = "SEQ_FS_DISTRICT_CODE", initialValue = 1)
	private Long id;

	/**
	 * Validation accepts only a code of exactly four characters, and the column forbids null.
	 */
	@Column(name = "CODE", nullable = false)
	@Size(min = 4, max = 4)
	private String code;

	@Column(nullable = false, name = "NAME")
	private String name;

	/**
	 * CascadeType.ALL carries persist, merge and remove through to the linked state row, and the
	 * eager fetch loads the state in the same read as the district.
	 */
	@OneToOne(targetEntity = FsStateCodeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "STATE_ID")
	private FsStateCode stateCode;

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
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public FsStateCode getStateCode() {
		return stateCode;
	}

	public void setStateCode(FsStateCode stateCode) {
		this.stateCode = stateCode;
	}

	@Override
    @Transient
	public String getSummary() {
		return getCode() + "-" + getName();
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
	public int hashCode() {
		// Starts from a fixed 1, 2 or 3 for a null code, name or state, then sums; int overflow
		// wraps, which is harmless for a hash. It reads the same three fields equals compares, so
		// ids never affect the result.
		int i = 0;
		i = (getCode() == null) ? 1 : getCode().hashCode();
		i += (getName() == null) ? 2 : getName().hashCode();
		i += (getStateCode() == null) ? 3 : getStateCode().hashCode();
		return i;
	}

	/**
	 * Null-tolerant equality: true when both are null, false when exactly one is, otherwise the
	 * first value's equals decides.
	 */
	private boolean compare(Object s1, Object s2) {
		if (s1 == null && s2 == null) {
			return true;
		}
		if ((s1 != null && s2 == null) || (s1 == null && s2 != null)) {
			return false;
		}
		return s1.equals(s2);
	}

	@Override
	public boolean equals(Object o) {
		// Any FsDistrictCode implementation can match, since the other side is read through
		// interface getters; two unsaved districts with the same code, name and state are
		// therefore equal even though neither has an id.
		if (o instanceof FsDistrictCode) {
			FsDistrictCode that = (FsDistrictCode) o;
			if (o == null) {
				return false;
			}
			return (compare(this.getCode(), that.getCode())
					&& compare(this.getName(), that.getName()) && compare(
					this.getStateCode(), that.getStateCode()));
		}
		return false;
	}
}
