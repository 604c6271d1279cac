/*
 * Persists a faculty in FS_FACULTY with a code, a description and embedded metadata, taking ids
 * one at a time from SEQ_FS_FACULTY. It carries no links to other entities, and getSummary builds
 * the code and description label.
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

import my.utm.fs.core.das.model.FsFaculty;

/**
 * A faculty.
 */
@Entity(name = "FsFaculty")
@Table(name = "FS_FACULTY")
public class FsFacultyImpl implements FsFaculty, Serializable {

    /**
     * The fixed serialVersionUID keeps serialized instances readable across recompiles as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_FACULTY")
    @SequenceGenerator(name = "SEQ_FS_FACULTY", sequenceName = "SEQ_FS_FACULTY", allocationSize = 1)
    private Long id;

    @Column(name = "CODE")
    private String code;

    @Column(name = "DESCRIPTION")
    private String description;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * Code "F1" and description "Science" give "F1 - Science"; nothing is trimmed or checked for
     * null.
     */
    @Transient
    public String getSummary() {
        return getCode() + " - " + getDescription();
    }
}
