/*
 * Maps FS_PKK_KELAS_CODE rows that hold a code, a description and an FsPkkKelasType, plus audit
 * metadata. The summary reads the fields directly instead of going through the getters.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsPkkKelasCode;
import my.utm.fs.core.das.model.FsPkkKelasType;

/**
 * A PKK class (kelas) code; its type is stored by ordinal.
 */
@Entity(name = "FsPkkKelasCode")
@Table(name = "FS_PKK_KELAS_CODE")
public class FsPkkKelasCodeImpl implements FsPkkKelasCode, Serializable {

    /**
     * No allocationSize is set, so the JPA default of 50 applies.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_PKK_KELAS_CODE")
    @SequenceGenerator(name = "SEQ_FS_PKK_KELAS_CODE", sequenceName = "SEQ_FS_PKK_KELAS_CODE")
    private Long id;

    /**
     * nullable = false shapes the generated column as NOT NULL, but setCode itself accepts null.
     */
    @Column(name = "CODE", nullable = false)
    private String code;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * Ordinal storage ties each row to the position of its constant in FsPkkKelasType.
     * FsPkkKepalaCodeImpl stores the same enum the same way, so one reorder shifts both tables.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "TYPE")
    private FsPkkKelasType type;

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
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public FsPkkKelasType getType() {
        return type;
    }

    public void setType(FsPkkKelasType type) {
        this.type = type;
    }

    /**
     * Code "K1" with description "Class" gives "K1 - Class". A null description gives "K1 - null".
     */
    @Transient
    @Override
    public String getSummary() {
        return code + " - " + description;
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
