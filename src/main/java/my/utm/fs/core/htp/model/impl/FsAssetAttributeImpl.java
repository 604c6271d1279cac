/*
 * JPA entity for one attribute row of an asset: an enum key, a text value, and a foreign key to
 * the owning asset. It has the same shape as the application attribute entity, with ASSET_ID in
 * place of APPLICATION_ID.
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

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.htp.model.FsAsset;
import my.utm.fs.core.htp.model.FsAssetAttribute;
import my.utm.fs.core.htp.model.FsAssetAttributeKey;

/**
 * One key-value attribute of an asset.
 */
@Entity(name = "FsAssetAttribute")
@Table(name = "FS_ASSET_ATTRIBUTE")
public class FsAssetAttributeImpl implements FsAssetAttribute, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * allocationSize 1: one value from SEQ_FS_ASSET_ATTRIBUTE per insert.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_ASSET_ATTRIBUTE")
	@SequenceGenerator(name = "SEQ_FS_ASSET_ATTRIBUTE", sequenceName = "SEQ_FS_ASSET_ATTRIBUTE", allocationSize = 1)
	private Long id;

	/**
	 * ATTRIBUTE_KEY holds the ordinal of an FsAssetAttributeKey, so new constants must go at the
	 * end. No unique constraint stops one asset from having the same key twice.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "ATTRIBUTE_KEY")
	private FsAssetAttributeKey key;

	@Column(name = "ATTRIBUTE_VALUE")
	private String value;

	/**
	 * Owning side of the asset link and fetched eagerly by default, so reading an attribute also
	 * reads its asset.
	 */
	@ManyToOne(targetEntity = FsAssetImpl.class)
	@JoinColumn(name = "ASSET_ID")
	private FsAsset asset;

	@Embedded
	private FsMetadata metadata;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public FsAssetAttributeKey getKey() {
		return key;
	}

	@Override
	public void setKey(FsAssetAttributeKey key) {
		this.key = key;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public FsAsset getAsset() {
		return asset;
	}

	@Override
	public void setAsset(FsAsset asset) {
		this.asset = asset;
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
