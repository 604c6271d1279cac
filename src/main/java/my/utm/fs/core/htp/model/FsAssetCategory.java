package my.utm.fs.core.htp.model;

/**
 * Asset Category. Kategori aset.
 * 
 * @see FsAssetCode
 * @see FsAsset
 */
public enum FsAssetCategory {
	COMPUTER
}
