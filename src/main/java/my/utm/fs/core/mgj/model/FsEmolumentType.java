package my.utm.fs.core.mgj.model;

/**
 * Kind of an emolument code. Stored by ordinal in FS_EMOLUMENT_CODE.EMOLUMENT_TYPE, and the
 * emolument sums bind the constants themselves, so new kinds must go at the end.
 */
public enum FsEmolumentType {

	PENDAPATAN,
	TUNGGAKAN,
	CARUMAN_MAJIKAN,
	CARUMAN_PEKERJA,
	POTONGAN_BALIK,
	POTONGAN_TANPA_CEK,
	POTONGAN_CEK,
	POTONGAN_GUAMAN;

}
