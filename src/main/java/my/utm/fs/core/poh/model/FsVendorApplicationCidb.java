/*
 * Cidb entry of a vendor application, combining grade, category and specialization codes for one
 * line.
 */
package my.utm.fs.core.poh.model;

import my.utm.fs.core.das.model.FsCidbCategoryCode;
import my.utm.fs.core.das.model.FsCidbGradeCode;
import my.utm.fs.core.das.model.FsCidbSpecializationCode;
import my.utm.fs.core.das.model.FsObject;

public interface FsVendorApplicationCidb extends FsObject {

	@Override
	Long getId();

	FsVendorApplication getVendor();
	FsCidbGradeCode getGradeCode();
	FsCidbCategoryCode getCategoryCode();
	FsCidbSpecializationCode getSpecializationCode();
}
