/*
 * JPA entity for an asset code: code and description, an optional parent in the same table, a
 * category, a linked FsSodoCode and embedded metadata. getSummary builds display text from the
 * code and description without storing it.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;
import my.utm.fs.core.htp.model.FsAssetCategory;
import my.utm.fs.core.htp.model.FsAssetCode;

/**
 * Entity for FS_ASSET_CODE. Codes form a tree through PARENT_ID and may be linked to an
 * FsSodoCode.
 */
@Entity(name = "FsAssetCode")
@Table(name = "FS_ASSET_CODE")
public class FsAssetCodeImpl implements FsAssetCode, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * allocationSize 1: each insert takes one value from SEQ_FS_ASSET_CODE.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_ASSET_CODE")
	@SequenceGenerator(name = "SEQ_FS_ASSET_CODE", sequenceName = "SEQ_FS_ASSET_CODE", allocationSize = 1)
	private Long id;

	@Column(name = "CODE")
	private String code;

	@Column(name = "DESCRIPTION")
	private String description;

	/**
	 * Self-reference: a root code has a null PARENT_ID. ManyToOne fetches eagerly by default, so
	 * loading a code loads its parent, that parent's parent, and so on up to the root.
	 */
	@ManyToOne(targetEntity = FsAssetCodeImpl.class)
	@JoinColumn(name = "PARENT_ID")
	private FsAssetCode parent;

	/**
	 * Stored by ordinal; COMPUTER is the only constant of FsAssetCategory, so CATEGORY holds 0 for
	 * it, and any constant added must go at the end.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "CATEGORY")
	private FsAssetCategory category;

	/**
	 * Also fetched eagerly by default.
	 */
	@ManyToOne(targetEntity = FsSodoCodeImpl.class)
	@JoinColumn(name = "SODO_CODE_ID")
	private FsSodoCode sodoCode;

	@Embedded
	private FsMetadata metadata;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public void setCode(String code) {
		this.code = code;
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
	public FsAssetCode getParent() {
		return parent;
	}

	@Override
	public void setParent(FsAssetCode parent) {
		this.parent = parent;
	}

	@Override
	public FsAssetCategory getCategory() {
		return category;
	}

	@Override
	public void setCategory(FsAssetCategory category) {
		this.category = category;
	}

	@Override
	public FsSodoCode getSodoCode() {
		return sodoCode;
	}

	@Override
	public void setSodoCode(FsSodoCode sodoCode) {
		this.sodoCode = sodoCode;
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
	@Transient
	public String getSummary() {
		return code + " - " + description;
	}

}
