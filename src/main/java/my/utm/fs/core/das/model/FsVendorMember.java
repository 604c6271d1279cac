package my.utm.fs.core.das.model;

/**
 * isContactPerson is primitive and never null. This type does not limit how many members are
 * flagged.
 */
public interface FsVendorMember extends FsObject {

    /**
     * @return the vendor
     */
    public FsVendor getVendor();

    /**
     * @return the name
     */
    public String getName();

    /**
     * @return the address
     */
    public String getAddress();

    /**
     * @return the nric No
     */
    public String getNric();

    /**
     * @return the contactPerson
     */
    public boolean isContactPerson();
}
