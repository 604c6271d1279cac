/*
 * JPA entity for one line of an asset application. It carries a description, price, position and
 * asset type, and links to the application, an asset code and a unit code. The position is kept in
 * a field named order but exposed as componentOrder, so the accessor names differ from the
 * persistent property name.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsUnitCode;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsUnitCodeImpl;
import my.utm.fs.core.htp.model.FsAssetApplication;
import my.utm.fs.core.htp.model.FsAssetApplicationComponent;
import my.utm.fs.core.htp.model.FsAssetCode;
import my.utm.fs.core.htp.model.FsAssetType;

/**
 * One component of an asset application. The queries order components by the "order" property.
 */
@Entity(name = "FsAssetApplicationComponent")
@Table(name = "FS_ASSET_APPL_COMPONENT")
public class FsAssetApplicationComponentImpl implements FsAssetApplicationComponent, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * allocationSize 1 draws one value from SEQ_FS_ASSET_APPL_COMPONENT per insert.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_ASSET_APPL_COMPONENT")
	@SequenceGenerator(name = "SEQ_FS_ASSET_APPL_COMPONENT", sequenceName = "SEQ_FS_ASSET_APPL_COMPONENT", allocationSize = 1)
	private Long id;

	@Column(name = "DESCRIPTION")
	private String description;

	/**
	 * BigDecimal keeps the price exact in decimal.
	 */
	@Column(name = "PRICE")
	private BigDecimal price;

	@Column(name = "COMPONENT_ORDER")
	private Integer order;

	/**
	 * Stored by ordinal; reordering FsAssetType constants changes the meaning of stored rows.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "ASSET_TYPE")
	private FsAssetType assetType;

	/**
	 * Eager by default, unlike the two lazy code links below.
	 */
	@ManyToOne(targetEntity = FsAssetApplicationImpl.class)
	@JoinColumn(name = "APPLICATION_ID")
	private FsAssetApplication application;

	/**
	 * Lazy links: the code rows load on first access, which needs an open session.
	 */
	@ManyToOne(targetEntity = FsAssetCodeImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ASSET_CODE_ID")
	private FsAssetCode assetCode;

	@ManyToOne(targetEntity = FsUnitCodeImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "UNIT_CODE_ID")
	private FsUnitCode unitCode;

	@Embedded
	private FsMetadata metadata;

	@Override
	public Long getId() {
		return id;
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
	public BigDecimal getPrice() {
		return price;
	}

	@Override
	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	@Override
	public Integer getComponentOrder() {
		return order;
	}

	/**
	 * Writes the field order, which backs COMPONENT_ORDER.
	 */
	@Override
	public void setComponentOrder(Integer componentOrder) {
		this.order = componentOrder;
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
	public FsAssetApplication getApplication() {
		return application;
	}

	@Override
	public void setApplication(FsAssetApplication application) {
		this.application = application;
	}

	@Override
	public FsAssetCode getAssetCode() {
		return assetCode;
	}

	@Override
	public void setAssetCode(FsAssetCode assetCode) {
		this.assetCode = assetCode;
	}

	@Override
	public FsUnitCode getUnitCode() {
		return unitCode;
	}

	@Override
	public void setUnitCode(FsUnitCode unitCode) {
		this.unitCode = unitCode;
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
