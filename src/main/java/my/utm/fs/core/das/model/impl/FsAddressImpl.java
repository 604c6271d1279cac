/*
 * Maps a row of FS_ADDRESS to a postal address. The address has up to four free-text lines, a
 * postcode, an address type, and eagerly loaded city, district, country and state code rows.
 * getAddress joins some of the non-null parts into one comma-separated string. equals and hashCode
 * work on the same nine values and leave out id and type, so two addresses with different ids but
 * the same content are equal. equals accepts any FsAddress implementation and reads it through its
 * getters.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsAddress;
import my.utm.fs.core.das.model.FsAddressType;
import my.utm.fs.core.das.model.FsCityCode;
import my.utm.fs.core.das.model.FsCountryCode;
import my.utm.fs.core.das.model.FsDistrictCode;
import my.utm.fs.core.das.model.FsStateCode;

@Entity(name = "FsAddress")
@Table(name = "FS_ADDRESS")
public class FsAddressImpl implements FsAddress, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Each new address takes the next SEQ_FS_ADDRESS value; id plays no part in equals or
     * hashCode.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_ADDRESS")
    @SequenceGenerator(name = "SEQ_FS_ADDRESS", sequenceName = "SEQ_FS_ADDRESS", allocationSize = 1)
    private Long id;
    @Enumerated(EnumType.STRING)
    @Column(name = "TYPE")
    private FsAddressType type;
    /**
     * Bean Validation rejects a null first line when it runs; the other lines may be null.
     */
    @NotNull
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
    /**
     * Like the district, country and state links below, this cascades every operation, so removing
     * an address also removes the city row it points to.
     */
    @OneToOne(targetEntity = FsCityCodeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "CITY_ID")
    private FsCityCode cityCode;
    @OneToOne(targetEntity = FsDistrictCodeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "DISTRICT_ID")
    private FsDistrictCode district;
    @OneToOne(targetEntity = FsCountryCodeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "COUNTRY_ID")
    private FsCountryCode country;
    @OneToOne(targetEntity = FsStateCodeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "STATE_ID")
    private FsStateCode state;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    @Override
    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    @Override
    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    @Override
    public String getAddress4() {
        return address4;
    }

    public void setAddress4(String address4) {
        this.address4 = address4;
    }

    @Override
    public FsCityCode getCity() {
        return cityCode;
    }

    public void setCity(FsCityCode city) {
        this.cityCode = city;
    }

    @Override
    public FsStateCode getState() {
        return state;
    }

    public void setState(FsStateCode state) {
        this.state = state;
    }

    @Override
    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    @Override
    public FsCountryCode getCountry() {
        return country;
    }

    public void setCountry(FsCountryCode country) {
        this.country = country;
    }

    @Override
    public FsAddressType getType() {
        return type;
    }

    public void setType(FsAddressType type) {
        this.type = type;
    }

    @Override
    public FsDistrictCode getDistrict() {
        return district;
    }

    public void setDistrict(FsDistrictCode district) {
        this.district = district;
    }

    /**
     * Returns the full address format.
     *
     * @return
     */
    @Override
    public String getAddress() {
        // Each present part gets a leading separator: a comma and space for lines, a bare comma
        // for postcode and state. City, district and country are never included. For address1 "Lot
        // 5", postcode "10000" and a state named "X", rtn becomes ", Lot 5,10000,X".
        String rtn = "";
        if (address1 != null) {
            rtn += ", " + address1;
        }
        if (address2 != null) {
            rtn += ", " + address2;
        }
        if (address3 != null) {
            rtn += ", " + address3;
        }
        if (address4 != null) {
            rtn += ", " + address4;
        }
        if (null != postcode) {
            rtn += "," + postcode;
        }
        if (null != state) {
            rtn += "," + state.getName();
        }

        //clean comma at the beginning of address
        rtn = rtn.trim();
        // Strips the one leading comma after trimming, e.g. ", Lot 5,10000,X" becomes " Lot
        // 5,10000,X"; with no parts set, the result is an empty string.
        if (rtn.startsWith(",")) {
            rtn = rtn.substring(1);
        }
        // Drops the space left over from the comma-and-space separator, giving "Lot 5,10000,X".
        return rtn.trim();
    }

    @Override
    public int hashCode() {
        // Hashes exactly the nine values equals compares, so equal addresses hash alike provided
        // the code entities' own equals and hashCode agree.
        return Objects.hash(getAddress1(), getAddress2(), getAddress3(), getAddress4(), getPostcode(),
                getDistrict(), getCity(), getState(), getCountry());
    }

    /**
     * Null-safe equality of two values.
     *
     * @param s1
     * @param s2
     * @return
     */
    private boolean compare(Object s1, Object s2) {
        // Two nulls are equal, one null is unequal, and otherwise the first value's equals
        // decides; e.g. compare(null, null) is true and compare("A", null) is false.
        if (s1 == null && s2 == null) {
            return true;
        }
        if ((s1 != null && s2 == null) || s1 == null && s2 != null) {
            return false;
        }
        return s1.equals(s2);
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof and returns false; any FsAddress implementation can
        // match, read through its getters.
        if (o instanceof FsAddress) {
            FsAddress that = (FsAddress) o;
            if (that == null) {
                return false;
            }
            // The && chain stops at the first mismatch, so later getters are not called.
            if (compare(this.getAddress1(), that.getAddress1())
                    && compare(getAddress2(), that.getAddress2())
                    && compare(getAddress3(), that.getAddress3())
                    && compare(getAddress4(), that.getAddress4())
                    && compare(getPostcode(), that.getPostcode())
                    && compare(getDistrict(), that.getDistrict())
                    && compare(getCity(), that.getCity())
                    && compare(getState(), that.getState())
                    && compare(getCountry(), that.getCountry())) {
                return true;
            }
            return false;
        }
        return false;
    }
}
