package my.utm.fs.core.das.model;

/**
 * Each row links one vendor to one grade, one category and one specialization code. The vendor
 * reaches these rows through getCidbs.
 */
public interface FsVendorCidb extends FsObject {

    public Long getId();

    /**
     * @return the vendor
     */
    public FsVendor getVendor();

    /**
     * @return the gradeCode
     */
    public FsCidbGradeCode getGradeCode();

    /**
     * @return the categoryCode
     */
    public FsCidbCategoryCode getCategoryCode();

    /**
     * @return the specializationCode
     */
    public FsCidbSpecializationCode getSpecializationCode();
}
