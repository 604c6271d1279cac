package my.utm.fs.core.poh.model;

public enum FsProcurementType {

	/**
	 * Each constant matches a subtype: FsTenderProcurement, FsQuotationProcurement,
	 * FsNegotiationProcurement, FsPurchaseProcurement. Stored by ordinal.
	 */
	TENDER,
	SEBUT_HARGA,
	RUNDINGAN_TERUS,
	PEMBELIAN_TERUS;

}
