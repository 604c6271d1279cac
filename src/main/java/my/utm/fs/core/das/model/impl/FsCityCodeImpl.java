/*
 * Maps a city in FS_CITY_CODE as a JPA entity: a four-character code, a name, its state and
 * metadata. Equality and hashing use values rather than the database id. Two cities are equal when
 * code, name and state all match, each compared null-safely through compare, and hashCode sums
 * hashes of the same three values. Two separately loaded or newly built instances with the same
 * values therefore compare equal.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

import my.utm.fs.core.das.model.FsCityCode;
import my.utm.fs.core.das.model.FsStateCode;

@Entity(name = "FsCityCode")
@Table(name = "FS_CITY_CODE")
public class FsCityCodeImpl implements FsCityCode, Serializable {

    /**
     * No column name is given, so the column name defaults to the field name. No allocationSize is
     * set, so the JPA default of 50 applies and the provider may hand out ids from a reserved
     * block rather than calling SEQ_FS_CITY_CODE on every insert.
     */
    @Id
    @GeneratedValue(generator = "SEQ_FS_CITY_CODE")
    @SequenceGenerator(name = "SEQ_FS_CITY_CODE", sequenceName = "SEQ_FS_CITY_CODE", initialValue = 1)
    private Long id;

    @Column(name = "CODE", nullable = false)
    @Size(min = 4, max = 4)
    private String code;

    @Column(nullable = false, name = "NAME")
    private String name;

    /**
     * Each city points at one state through STATE_ID. EAGER loads the state together with the
     * city. CascadeType.ALL makes persist, merge, remove and refresh on a city apply to its state
     * as well.
     */
    @OneToOne(targetEntity = FsStateCodeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "STATE_ID")
    private FsStateCode stateCode;

    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public FsStateCode getStateCode() {
        return stateCode;
    }

    public void setStateCode(FsStateCode stateCode) {
        this.stateCode = stateCode;
    }

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * Joins code and name with a bare hyphen, so code "0101" and name "Central" give
     * "0101-Central".
     */
    @Override
    @Transient
    public String getSummary() {
        return getCode() + "-" + getName();
    }

    /**
     * A missing code, name or state adds the fixed value 1, 2 or 3 to the sum in its place. Adding
     * large hashes can overflow int, which simply wraps around.
     */
    @Override
    public int hashCode() {
        int i = 0;
        i = getCode() == null ? 1 : getCode().hashCode();
        i += getName() == null ? 2 : getName().hashCode();
        i += getStateCode() == null ? 3 : getStateCode().hashCode();
        return i;
    }

    /**
     * Null-safe equality: two nulls are equal, exactly one null is unequal, and otherwise the
     * first value's equals decides.
     */
    private boolean compare(Object s1, Object s2) {
        if (s1 == null && s2 == null) {
            return true;
        } else if (s1 != null && s2 == null || s1 == null && s2 != null) {
            return false;
        } else {
            return s1.equals(s2);
        }
    }

    /**
     * Accepts any FsCityCode implementation, not only this class. It compares code, then name,
     * then state, and stops at the first mismatch. A null argument or an object of another type
     * fails the instanceof test and returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof FsCityCode) {
            FsCityCode that = (FsCityCode) o;
            if (o == null) {
                return false;
            }
            return compare(getCode(), that.getCode())
                    && compare(getName(), that.getName())
                    && compare(getStateCode(), that.getStateCode());
        } else {
            return false;
        }
    }
}
