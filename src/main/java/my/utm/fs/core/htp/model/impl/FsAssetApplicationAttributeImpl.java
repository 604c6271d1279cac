/*
 * JPA entity for one attribute row of an asset application: an enum key, a text value, and a
 * foreign key to the owning application. Together these rows give an application an open set of
 * keyed values without needing a column for each attribute.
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
import my.utm.fs.core.htp.model.FsAssetApplication;
import my.utm.fs.core.htp.model.FsAssetApplicationAttribute;
import my.utm.fs.core.htp.model.FsAssetAttributeKey;

/**
 * One key-value attribute of an asset application.
 */
@Entity(name = "FsAssetApplicationAttribute")
@Table(name = "FS_ASSET_APPL_ATTRIBUTE")
public class FsAssetApplicationAttributeImpl implements FsAssetApplicationAttribute, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * allocationSize 1: each insert takes a single value from SEQ_FS_ASSET_APPL_ATTRIBUTE.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_ASSET_APPL_ATTRIBUTE")
	@SequenceGenerator(name = "SEQ_FS_ASSET_APPL_ATTRIBUTE", sequenceName = "SEQ_FS_ASSET_APPL_ATTRIBUTE", allocationSize = 1)
	private Long id;

	/**
	 * Stored by ordinal, so ATTRIBUTE_KEY holds the constant's position in FsAssetAttributeKey,
	 * and new constants must go at the end. No constraint declared here stops two rows of one
	 * application from sharing a key.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "ATTRIBUTE_KEY")
	private FsAssetAttributeKey key;

	/**
	 * Every value is kept as a String, whatever the key.
	 */
	@Column(name = "ATTRIBUTE_VALUE")
	private String value;

	/**
	 * Owning side of the link and fetched eagerly by default, so loading an attribute also loads
	 * its application.
	 */
	@ManyToOne(targetEntity = FsAssetApplicationImpl.class)
	@JoinColumn(name = "APPLICATION_ID")
	private FsAssetApplication application;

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
	public FsAssetApplication getApplication() {
		return application;
	}

	@Override
	public void setApplication(FsAssetApplication application) {
		this.application = application;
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
