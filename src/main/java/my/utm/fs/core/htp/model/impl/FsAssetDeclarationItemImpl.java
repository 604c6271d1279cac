/*
 * Maps one line of an asset declaration: its description, price, amount, ordered and delivered
 * quantities, memo and asset type, plus links to a unit code, an asset code and the owning
 * declaration. The DECLARATION_ID column, written from the declaration field, is what places the
 * row in the parent's items list, so that field must be set for the item to appear there. Amount
 * is its own column; nothing here derives it from price or quantities, and the setters store
 * values as given.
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
import my.utm.fs.core.htp.model.FsAssetCode;
import my.utm.fs.core.htp.model.FsAssetDeclaration;
import my.utm.fs.core.htp.model.FsAssetDeclarationItem;
import my.utm.fs.core.htp.model.FsAssetType;

/**
 * One item of an asset declaration, stored in FS_ASSET_DECL_ITEM.
 */
@Entity(name = "FsAssetDeclarationItem")
@Table(name = "FS_ASSET_DECL_ITEM")
public class FsAssetDeclarationItemImpl implements FsAssetDeclarationItem, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Sequence-generated key, one value per insert. It is null until the item is persisted and is
	 * never set by application code.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_ASSET_DECL_ITEM")
	@SequenceGenerator(name = "SEQ_FS_ASSET_DECL_ITEM", sequenceName = "SEQ_FS_ASSET_DECL_ITEM", allocationSize = 1)
	private Long id;

	@Column(name = "DESCRIPTION")
	private String description;

	@Column(name = "PRICE")
	private BigDecimal price;

	@Column(name = "AMOUNT")
	private BigDecimal amount;

	@Column(name = "ORDERED_QUANTITY")
	private BigDecimal orderedQuantity;

	@Column(name = "DELIVERED_QUANTITY")
	private BigDecimal deliveredQuantity;

	@Column(name = "MEMO")
	private String memo;

	/**
	 * Stored as the constant's ordinal, so the column holds a position in FsAssetType. Inserting
	 * or reordering constants would make existing rows read back as a different type.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "ASSET_TYPE")
	private FsAssetType assetType;

	/**
	 * Unit code and asset code are both lazy and load on first access within an open session.
	 */
	@ManyToOne(targetEntity = FsUnitCodeImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "UNIT_CODE_ID")
	private FsUnitCode unitCode;

	@ManyToOne(targetEntity = FsAssetCodeImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ASSET_CODE_ID")
	private FsAssetCode assetCode;

	/**
	 * No fetch type is given, so the JPA default for many-to-one applies and the declaration loads
	 * eagerly with the item.
	 */
	@ManyToOne(targetEntity = FsAssetDeclarationImpl.class)
	@JoinColumn(name = "DECLARATION_ID")
	private FsAssetDeclaration declaration;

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
	public BigDecimal getAmount() {
		return amount;
	}

	@Override
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	@Override
	public BigDecimal getOrderedQuantity() {
		return orderedQuantity;
	}

	@Override
	public void setOrderedQuantity(BigDecimal orderedQuantity) {
		this.orderedQuantity = orderedQuantity;
	}

	@Override
	public BigDecimal getDeliveredQuantity() {
		return deliveredQuantity;
	}

	@Override
	public void setDeliveredQuantity(BigDecimal deliveredQuantity) {
		this.deliveredQuantity = deliveredQuantity;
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
	public FsAssetType getAssetType() {
		return assetType;
	}

	@Override
	public void setAssetType(FsAssetType assetType) {
		this.assetType = assetType;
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
	public FsAssetCode getAssetCode() {
		return assetCode;
	}

	@Override
	public void setAssetCode(FsAssetCode assetCode) {
		this.assetCode = assetCode;
	}

	@Override
	public FsAssetDeclaration getDeclaration() {
		return declaration;
	}

	@Override
	public void setDeclaration(FsAssetDeclaration declaration) {
		this.declaration = declaration;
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
