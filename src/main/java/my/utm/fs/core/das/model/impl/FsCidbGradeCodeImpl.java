/*
 * Persists a contractor grade in FS_CIDB_GRADE_CODE, where the code column is declared non-null
 * and the description and embedded metadata are optional. The getters implement the
 * FsCidbGradeCode interface, and getSummary builds a display label from the fields.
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

import my.utm.fs.core.das.model.FsCidbGradeCode;

/**
 * A CIDB grade of a contractor.
 */
@Entity(name = "FsCidbGradeCode")
@Table(name = "FS_CIDB_GRADE_CODE")
public class FsCidbGradeCodeImpl implements FsCidbGradeCode, Serializable {

    /**
     * No allocationSize is given, so JPA's default of 50 applies and the provider may hand out ids
     * from a reserved block before it goes back to the sequence.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_CIDB_GRADE_CODE")
    @SequenceGenerator(name = "SEQ_FS_CIDB_GRADE_CODE", sequenceName = "SEQ_FS_CIDB_GRADE_CODE")
    private Long id;

    @Column(name = "CODE", nullable = false)
    private String code;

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

    /**
     * Reads the fields directly: code "G7" with a null description yields "G7 - null".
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
