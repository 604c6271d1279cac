package my.utm.fs.core.das.model;

/**
 * Each row links one vendor to a kelas, kepala and sub-kepala code. The vendor holds these rows
 * through getPkks.
 */
public interface FsVendorPkk extends FsObject {

    /**
     * @return the ID
     */
    public Long getId();

    /**
     * @return the vendor
     */
    public FsVendor getVendor();

    /**
     * @return the kelasCode
     */
    public FsPkkKelasCode getKelasCode();

    /**
     * @return the kepalaCode
     */
    public FsPkkKepalaCode getKepalaCode();

    /**
     * @return the subKepalaCode
     */
    public FsPkkSubKepalaCode getSubKepalaCode();
}
