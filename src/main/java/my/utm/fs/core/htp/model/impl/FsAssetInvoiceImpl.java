/*
 * Link entity that ties one asset to one invoice, letting an asset relate to several invoices and
 * an invoice to several assets through separate rows in FS_ASSET_INVOICE. Both sides are lazy
 * many-to-one joins, so the asset and the invoice load only when accessed. The id comes from its
 * own database sequence, and metadata travels with each link row.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.htp.model.FsAsset;
import my.utm.fs.core.htp.model.FsAssetInvoice;
import my.utm.fs.core.pyn.model.FsInvoice;
import my.utm.fs.core.pyn.model.impl.FsInvoiceImpl;

@Entity(name = "FsAssetInvoice")
@Table(name = "FS_ASSET_INVOICE")
public class FsAssetInvoiceImpl implements FsAssetInvoice, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * With allocationSize 1, each inserted link draws exactly one value from SEQ_FS_ASSET_INVOICE.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_ASSET_INVOICE")
	@SequenceGenerator(name = "SEQ_FS_ASSET_INVOICE", sequenceName = "SEQ_FS_ASSET_INVOICE", allocationSize = 1)
	private Long id;

	@ManyToOne(targetEntity = FsAssetImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ASSET_ID")
	private FsAsset asset;

	@ManyToOne(targetEntity = FsInvoiceImpl.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "INVOICE_ID")
	private FsInvoice invoice;

	/**
	 * This field has no mapping annotation, so the provider maps it by the default rules for
	 * FsMetadata's declared type.
	 */
	private FsMetadata metadata;

	@Override
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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
	public FsInvoice getInvoice() {
		return invoice;
	}

	@Override
	public void setInvoice(FsInvoice invoice) {
		this.invoice = invoice;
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
