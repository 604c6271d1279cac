/*
 * Maps one key/value row of FS_CONFIGURATION, where the key column is non-null and unique, so each
 * key appears once. The value stays text in the database. The getValueAs methods parse it on every
 * call, so a malformed value is accepted on save and fails only when it is read as a number.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsConfiguration;

/**
 * A configuration entry: a text value under a key (see FsConfigurationConstants), read as text or as a number.
 */
@Entity(name = "FsConfiguration")
@Table(name = "FS_CONFIGURATION")
public class FsConfigurationImpl implements FsConfiguration, Serializable {

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_CONFIGURATION")
    @SequenceGenerator(name = "SEQ_FS_CONFIGURATION", sequenceName = "SEQ_FS_CONFIGURATION")
    private Long id;

    /**
     * Declared unique, so with a schema built from this mapping a second row with the same key is
     * rejected.
     */
    @Column(name = "CONFIGURATION_KEY", nullable = false, unique = true)
    private String key;

    @Column(name = "CONFIGURATION_VALUE")
    private String value;

    @Column(name = "DESCRIPTION")
    private String description;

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
    public String getKey() {
        return key;
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Trims before parsing, so " 30 " gives 30; a null value gives null, while text such as "3.5"
     * or "abc" throws NumberFormatException.
     */
    @Transient
    @Override
    public Integer getValueAsInteger() {
        return null == value ? null : Integer.valueOf(value.trim());
    }

    @Transient
    @Override
    public Double getValueAsDouble() {
        return null == value ? null : Double.valueOf(value.trim());
    }

    @Transient
    @Override
    public Long getValueAsLong() {
        return null == value ? null : Long.valueOf(value.trim());
    }

    /**
     * Keeps the written scale: "2.50" gives 2.50 with scale 2, where the Double form gives 2.5 and
     * may not hold decimal fractions exactly.
     */
    @Transient
    @Override
    public BigDecimal getValueAsBigDecimal() {
        return null == value ? null : new BigDecimal(value.trim());
    }

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }
}
