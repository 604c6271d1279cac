/*
 * String constants for configuration. The first three are lowercase environment names; the rest
 * are dotted keys whose first segment names their area (FsConfiguration, FsValuation, FsLoan).
 */
package my.utm.fs.core.das.model;

public interface FsConfigurationConstants {
    public static final String CONFIGURATION_LOCAL                    = "local";
    public static final String CONFIGURATION_DEVELOPMENT              = "development";
    public static final String CONFIGURATION_PRODUCTION               = "production";

    public static final String CONFIGURATION_ENVIRONMENT              = "FsConfiguration.environment";

    public static final String CONFIGURATION_REPORT_SERVER              = "FsConfiguration.reportServer";

    public static final String CONFIGURATION_HTP_ADMIN_CONTACT        = "FsConfiguration.HTP.admin.contact";
    public static final String CONFIGURATION_HTP_SECURITY_CONTACT    = "FsConfiguration.HTP.security.contact";

    public static final String VALUATION_DEPRECIATION_RATE            = "FsValuation.depreciationRate";

    public static final String LOAN_WAIVED_EMOLUMENT_CODE            = "FsLoan.waivedEmolumentCode";
    public static final String LOAN_SUPPORT_MIN_AMOUNT                = "FsLoan.support.minAmount";
    public static final String LOAN_RATE                            = "FsLoan.rate";
    /**
     * The key text ends in ".code" even though the constant is named for an agency. Lookups match
     * on the string, so changing the string, not the constant name, is what alters the key.
     */
    public static final String LOAN_INSURER_AGENCY                    = "FsLoan.insurer.code";

    /**
     * These loan keys cover a path, minimum gaps for vehicle and computer loans, and guarantor
     * count and amount limits. Only the key names are fixed here, not their values or units.
     */
    public static final String LOAN_PATH                            = "FsLoan.path";
    public static final String LOAN_VEHICLE_MIN_GAP                    = "FsLoan.vehicle.minGap";
    public static final String LOAN_COMPUTER_MIN_GAP                = "FsLoan.computer.minGap";
    public static final String LOAN_GUARANTOR_MAX_COUNT                = "FsLoan.guarantor.maxCount";
    public static final String LOAN_GUARANTOR_MAX_AMOUNT            = "FsLoan.guarantor.maxAmount";
}
