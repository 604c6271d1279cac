/*
 * Postal address of a given FsAddressType: a combined address string, four address lines and a
 * postcode. It also links to city, state, district and country codes.
 */
package my.utm.fs.core.das.model;

public interface FsAddress {

    Long getId();

    FsAddressType getType();

    String getAddress();

    String getAddress1();

    String getAddress2();

    String getAddress3();

    String getAddress4();

    String getPostcode();

    FsCityCode getCity();

    FsCountryCode getCountry();

    FsStateCode getState();

    FsDistrictCode getDistrict();

}
