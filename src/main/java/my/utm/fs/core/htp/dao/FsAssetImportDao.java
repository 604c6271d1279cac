/*
 * Declares the persistence contract for asset imports, arranged as an import holding sheets,
 * sheets holding items, and components attached to items. Reads go from an import to its sheets
 * and from a sheet to its items, and a sheet item can also be looked up by barcode. Writes take
 * only the entity and the acting FsUser, with no parent argument, and none returns a value.
 */
package my.utm.fs.core.htp.dao;

import java.util.List;

import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.htp.model.FsAssetImport;
import my.utm.fs.core.htp.model.FsAssetImportComponent;
import my.utm.fs.core.htp.model.FsAssetImportSheet;
import my.utm.fs.core.htp.model.FsAssetImportSheetItem;

public interface FsAssetImportDao {
	
	FsAssetImport findImportById(Long id);
	List<FsAssetImport> findImports();
	
	FsAssetImportSheet findSheetById(Long id);
	List<FsAssetImportSheet> findSheets(FsAssetImport assetImport);
	
	FsAssetImportSheetItem findSheetItemById(Long id);
	FsAssetImportSheetItem findSheetItemByBarcode(String barcode);
	List<FsAssetImportSheetItem> findSheetItems(FsAssetImportSheet sheet);
	
	void addImport(FsAssetImport assetImport, FsUser user);
	void updateImport(FsAssetImport assetImport, FsUser user);
	void removeImport(FsAssetImport assetImport, FsUser user);
	
	void addSheet(FsAssetImportSheet sheet, FsUser user);
	void updateSheet(FsAssetImportSheet sheet, FsUser user);
	void removeSheet(FsAssetImportSheet sheet, FsUser user);
	
	void addItem(FsAssetImportSheetItem item, FsUser user);
	void addItems(List<FsAssetImportSheetItem> items, FsUser user);
	
	void updateItem(FsAssetImportSheetItem item, FsUser user);
	void updateItems(List<FsAssetImportSheetItem> items, FsUser user);
	
	void removeItem(FsAssetImportSheetItem item, FsUser user);
	void removeItems(List<FsAssetImportSheetItem> items, FsUser user);
	
	void addItemComponent(FsAssetImportComponent component, FsUser user);
	void addItemComponents(List<FsAssetImportComponent> components, FsUser user);
	
	/**
	 * Pairs with findSheetItemByBarcode, which returns a single item, so callers can check how
	 * many sheet items carry a barcode.
	 */
	Integer countSheetItemByBarcode(String barcode);
	
}
