/*
 * Maps a state code row with a sequence-generated id, a two-character code, a name and embedded
 * metadata. Equality and hashing both use only code and name, with nulls handled, so two records
 * with different ids but the same code and name compare equal.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

import my.utm.fs.core.das.model.FsStateCode;

@Entity(name = "FsStateCode")
@Table(name = "FS_STATE_CODE")
public class FsStateCodeImpl implements FsStateCode, Serializable {

    @Id
    @GeneratedValue(generator = "SEQ_FS_STATE_CODE")
    @SequenceGenerator(name = "SEQ_FS_STATE_CODE", sequenceName = "SEQ_FS_STATE_CODE", initialValue = 1)
    private Long id;

    /**
     * Bean validation requires exactly two characters when a value is present, and the column
     * forbids null.
     */
    @Column(name = "CODE", nullable = false)
    @Size(min = 2, max = 2)
    private String code;

    @Column(name = "NAME")
    private String name;

    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    @Transient
    @Override
    public String getSummary() {
        // Joins code and name with a hyphen; a missing part prints as "null".
        return getCode() + "-" + getName();
    }

    @Override
    public int hashCode() {
        // Adds the code hash and the name hash, using 1 for a null code and 2 for a null name, so
        // it agrees with equals by depending only on the same two fields.
        int i = 0;
        i = null == getCode() ? 1 : getCode().hashCode();
        i += null == getName() ? 2 : getName().hashCode();
        return i;
    }

    /**
     * Null-safe equality: two nulls match, exactly one null does not, otherwise the objects' own
     * equals decides.
     */
    private boolean compare(Object s1, Object s2) {
        if (s1 == null && s2 == null)
            return true;
        else if ((s1 != null && s2 == null)
                || (s1 == null && s2 != null))
        {
            return false;
        }
        else
            return s1.equals(s2);
    }

    @Override
    public boolean equals(Object o) {
        // Accepts any FsStateCode implementation and ignores id and metadata, so a transient copy
        // equals its persisted counterpart when code and name match.
        if (o instanceof FsStateCode) {
            FsStateCode that = (FsStateCode) o;

            if (o == null) {
                return false;
            } else {
                return compare(this.getCode(), that.getCode()) && compare(this.getName(), that.getName());
            }
        } else {
            return false;
        }
    }

}
