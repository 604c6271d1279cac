/*
 * Groups the address columns and four lookup references into one embeddable value. An owning
 * entity maps it into its own table with @Embedded, so the value has no id or row of its own.
 * Street lines and postcode are plain strings. City, state, district and country are foreign keys
 * loaded with the owner.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import my.utm.fs.core.das.model.FsCityCode;
import my.utm.fs.core.das.model.FsCountryCode;
import my.utm.fs.core.das.model.FsDistrictCode;
import my.utm.fs.core.das.model.FsStateCode;

/**
 * Fs address data, embedded in the entities that keep an address in their own row. The columns
 * are those of FS_ADDRESS (see FsAddressImpl).
 */
@Embeddable
public class FsAddressInfo implements Serializable {

    @Column(name = "ADDRESS1")
    private String address1;

    @Column(name = "ADDRESS2")
    private String address2;

    @Column(name = "ADDRESS3")
    private String address3;

    @Column(name = "ADDRESS4")
    private String address4;

    @Column(name = "POSTCODE")
    private String postcode;

    @ManyToOne(targetEntity = FsCityCodeImpl.class, fetch = FetchType.EAGER)
    @JoinColumn(name = "CITY_ID")
    private FsCityCode cityCode;

    @ManyToOne(targetEntity = FsStateCodeImpl.class, fetch = FetchType.EAGER)
    @JoinColumn(name = "STATE_ID")
    private FsStateCode state;

    @ManyToOne(targetEntity = FsDistrictCodeImpl.class, fetch = FetchType.EAGER)
    @JoinColumn(name = "DISTRICT_ID")
    private FsDistrictCode district;

    @ManyToOne(targetEntity = FsCountryCodeImpl.class, fetch = FetchType.EAGER)
    @JoinColumn(name = "COUNTRY_ID")
    private FsCountryCode country;

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getAddress4() {
        return address4;
    }

    public void setAddress4(String address4) {
        this.address4 = address4;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    /**
     * Returns the cityCode field. Hibernate loads the whole embedded value as null when all its
     * columns are null.
     */
    public FsCityCode getCity() {
        return cityCode;
    }

    public void setCity(FsCityCode city) {
        this.cityCode = city;
    }

    public FsStateCode getState() {
        return state;
    }

    public void setState(FsStateCode state) {
        this.state = state;
    }

    public FsDistrictCode getDistrict() {
        return district;
    }

    public void setDistrict(FsDistrictCode district) {
        this.district = district;
    }

    public FsCountryCode getCountry() {
        return country;
    }

    public void setCountry(FsCountryCode country) {
        this.country = country;
    }
}
