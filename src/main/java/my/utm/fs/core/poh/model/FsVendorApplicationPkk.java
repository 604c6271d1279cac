/*
 * Pkk entry of a vendor application, combining Kelas, Kepala and SubKepala codes for one line.
 */
package my.utm.fs.core.poh.model;

import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsPkkKelasCode;
import my.utm.fs.core.das.model.FsPkkKepalaCode;
import my.utm.fs.core.das.model.FsPkkSubKepalaCode;

public interface FsVendorApplicationPkk extends FsObject {

	@Override
	Long getId();

	FsVendorApplication getVendor();
	FsPkkKelasCode getKelasCode();
	FsPkkKepalaCode getKepalaCode();
	FsPkkSubKepalaCode getSubKepalaCode();

}
