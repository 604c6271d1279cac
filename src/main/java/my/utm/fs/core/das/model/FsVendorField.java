package my.utm.fs.core.das.model;

/**
 * One row per vendor and field code. The vendor reaches these rows through getFields.
 */
public interface FsVendorField extends FsObject {

    /**
     * @return the vendor
     */
    public FsVendor getVendor();

    /**
     * @return the field
     */
    public FsFieldCode getField();
}
